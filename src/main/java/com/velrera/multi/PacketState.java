/*
 * Holds the flags and key/value strings for one multiplayer packet state. The constructor clears
 * every boolean flag, while all string fields stay null until other code assigns them.
 */
package com.velrera.multi;

public class PacketState
{
	public boolean mDie;
	public boolean mMyGame_Time;
	public boolean mYourGame_Time;
	public boolean mMyMoreGame;
	public boolean mYourMoreGame;
	public boolean mFire;
	public boolean mBomb;
	
	public String mMyGame_Time_key;
	public String mMyGame_Time_value;
	public String mYourGame_Time_key;
	public String mYourGame_Time_value;
	public String mMyMoreGame_value;
	public String mYourMoreGame_value;
	
	public String mFire_key;
	public String mFire_value;
	public String mBomb_key;
	public String mBomb_value;
	
	public PacketState()
	{
		mDie = false;
		mMyGame_Time = false;
		mYourGame_Time = false;
		mMyMoreGame = false;
		mYourMoreGame = false;
		mFire = false;
		mBomb = false;
	}
}
