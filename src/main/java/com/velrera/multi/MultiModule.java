/*
 * Holds a SmartFox client for a multiplayer session, with one listener for all of its events, plus
 * a win/loss tally for each match. init must run before mSfsClient is used. It creates the client
 * and registers mContext for nine event types, and destroy removes those same nine and
 * disconnects. init_round resets the tally and sets the state to ON_THE_GAME, and each setWin or
 * setLose call moves the round counter on.
 */
package com.velrera.multi;

import sfs2x.client.SmartFox;
import sfs2x.client.core.IEventListener;

public class MultiModule
{
	public SmartFox mSfsClient;
	public IEventListener mContext;
	/**
	 * Holds one of the three constants below; because FINISH_GAME is also 0, a new module starts
	 * in the finished state.
	 */
	public int MULTI_STATE = 0;
	public int FINISH_GAME = 0;
	public int ON_THE_GAME = 1;
	public int ADD_WIN = 2;
	public int mLoseCount;
	public int mCurrentRound;
	public int mWinCount;	
	
	public MultiModule(IEventListener pContext)
	{
		mContext = pContext;
	}
	
	public void setLose()
	{
		mLoseCount++;
		// After init_round the counter starts at 1, so one win and one loss leave mCurrentRound at
		// 3, the number of the next round.
		mCurrentRound++;
	}
	public void setWin()
	{
		mWinCount++;
		mCurrentRound++;
	}	
	public void init_round()
	{
		MULTI_STATE = ON_THE_GAME;
		mWinCount = 0;
		mLoseCount = 0;
		mCurrentRound = 1;
	}	
	public void finish_game()
	{
		MULTI_STATE = FINISH_GAME;
	}
	
    public void init() 
    {
    	mSfsClient = new SmartFox(true);
		mSfsClient.addEventListener("connection", mContext);
		mSfsClient.addEventListener("connectionLost", mContext);
		mSfsClient.addEventListener("login", mContext);
    	mSfsClient.addEventListener("roomJoin", mContext);
    	mSfsClient.addEventListener("roomJoinError", mContext);
    	mSfsClient.addEventListener("userEnterRoom", mContext);
    	mSfsClient.addEventListener("userExitRoom", mContext);
    	mSfsClient.addEventListener("objectMessage", mContext);
    	mSfsClient.addEventListener("roomCreationError", mContext);
    }    
    public void destroy() 
    {
    	// Lets destroy be called even when init never ran.
    	if (mSfsClient != null)
    	{
    		mSfsClient.removeEventListener("connection", mContext);
    		mSfsClient.removeEventListener("connectionLost", mContext);
    		mSfsClient.removeEventListener("login", mContext);
        	mSfsClient.removeEventListener("roomJoin", mContext);
        	mSfsClient.removeEventListener("userEnterRoom", mContext);
        	mSfsClient.removeEventListener("userExitRoom", mContext);
        	mSfsClient.removeEventListener("objectMessage", mContext);    		
        	mSfsClient.removeEventListener("roomJoinError", mContext);
        	mSfsClient.removeEventListener("roomCreationError", mContext);    		
    		mSfsClient.disconnect();
    	}
    }
}
