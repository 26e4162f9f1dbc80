/*
 * Holds the option settings in memory as public fields with getters and setters. Most setters take
 * the strings kept in the saved JSON and convert them, so only the exact text "true" turns a flag
 * on, and counts are read with Integer.parseInt.
 */
package com.velrera.options;

import android.util.Log;

public class OptionData {
	
	public boolean REMOVE_ADD = false;
	
	/**
	 * Starts at 2, the same character the default file stores, and setCharacter keeps it within 1
	 * to 3.
	 */
	public int CHARACTOR = 2;
	public int VIRTUAL_CURRENCY = 0;
	public boolean BACKGROUND;
	public boolean SOUNDEFFECT;
	public int WIN_COUNT;
	public int LOSE_COUNT;
	
	/**
	 * Both start true, and writeDefault relies on this because it sets neither of them on a fresh
	 * OptionData.
	 */
	public boolean CHIKI_ENABLE = true;
	public boolean CHOKO_ENABLE = true;
	

	
	public boolean getChiki()
	{
		return CHIKI_ENABLE;
	}
	
	public boolean getChoko()
	{
		return CHOKO_ENABLE;
	}
	
	public void setChiki(String chiki)
	{
		if(chiki.equals("true"))
		{
			CHIKI_ENABLE = true;
		}
		else
		{
			CHIKI_ENABLE = false;
		}
	}
	
	public void setChoko(String choko)
	{
		if(choko.equals("true"))
		{
			CHOKO_ENABLE = true;
		}
		else
		{
			CHOKO_ENABLE = false;
		}
	}
	
	public int getVirtualCurrency()
	{
		return VIRTUAL_CURRENCY;
	}
	
	public void setVirtualCurrency(int money)
	{
    	VIRTUAL_CURRENCY = money;
	}
	
	public boolean getRemoveAdd()
	{
		return REMOVE_ADD;
	}
	
	public void setRemoveAdd(String flg)
	{
		if(flg.equals("true"))
		{
			Log.i("vg","remove");
			REMOVE_ADD = true;
		}
		else
		{
			REMOVE_ADD = false;
		}
	}
	
	/**
	 * A non-numeric or null string throws NumberFormatException here and leaves the count
	 * unchanged.
	 */
	public void setWinCount(String win)
	{
		int count = Integer.parseInt(win);
		WIN_COUNT = count;
	}
	
	public int getWinCount()
	{
		return WIN_COUNT;
	}
	
	public void setLoseCount(String lose)
	{
		int count = Integer.parseInt(lose);
		LOSE_COUNT = count;
	}
	
	public int getLoseCount()
	{
		return LOSE_COUNT;
	}
	

	public void setBackground(String back)
	{
		if(back.equals("true"))
		{
			BACKGROUND = true;
		}
		else
		{
			BACKGROUND = false;
		}
	}
	

	public void setSoundEffect(String sound)
	{
		if(sound.equals("true"))
		{
			SOUNDEFFECT = true;
		}
		else
		{
			SOUNDEFFECT = false;
		}
	}
	
	/**
	 * Any text other than "1" or "2", such as "3", "" or "x", selects 3.
	 */
	public void setCharacter(String flg)
	{
		if(flg.equals("1"))
		{
			CHARACTOR = 1;
		}
		else if(flg.equals("2"))
		{
			CHARACTOR = 2;
		}
		else
		{
			CHARACTOR = 3;
		}
	}

}
