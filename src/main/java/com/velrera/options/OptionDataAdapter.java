/*
 * Loads, changes and saves the option settings as one JSON text file, keeping two copies in step:
 * the JSONObject and the OptionData held as static fields of MainActivity. openData must run
 * first, since every getter and setter here reads those statics. It either parses the file through
 * ParsingOptionData or, when the folder is new or anything fails, rebuilds both copies from
 * defaults and writes them out. Each set and increase method updates the JSON key and the
 * OptionData field, then calls writeRe, which rewrites the whole file from the JSON object. Values
 * are stored as strings, such as "true" or "12".
 */
package com.velrera.options;

import android.content.Context;

import com.velrera.MainActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionDataAdapter{
    /**
     * File name inside DATAPATH; reads and writes use DATAPATH + DATANAME.
     */
    private String DATANAME = "option";
    // データベースの場所
    private String DATAPATH;
    public Context mContext;
    /**
     * JSON keys, which must equal the ones in ParsingOptionData: a key written under another name
     * makes parsing stop there, leaving that field and every later one at OptionData's initial
     * values.
     */
    public String BACKGROUND = "background";
    public String SOUND_EFFECT = "sound_effect";
    public String CHARACTER = "character";    
    public String VIRTUAL_CURRENCY = "virtual_currenty";
    public String REMOVE_ADD = "remove_add";
    public String WIN_COUNT = "win_count";
    public String LOSE_COUNT = "lose_count";
    
    public String CHIKI_ENABLE = "chiki_enable";
    public String CHOKO_ENABLE = "choko_enable";
    
    public OptionDataAdapter(Context context){
    	mContext = context;
    	// Ends with a slash so that DATANAME can be appended directly.
    	DATAPATH = "data/data/"+ mContext.getApplicationInfo().packageName + "/hotChicks/";
    }

    public void openData(){
        try{
            // Only checks that the directory exists. If the directory exists but the file is
            // missing or unreadable, openFile returns "" or the partial text, the JSONObject
            // constructor or the parsing throws, and the catch below writes the defaults.
            boolean dbExist = hasDB();
            if(!dbExist){
            	writeDefault();
            }
            else
            {
                JSONObject jsonObject = new JSONObject(openFile());
                MainActivity.mJsonObject = jsonObject;
                // The stored object is turned back into text so that ParsingOptionData parses its
                // own copy. A missing key is caught inside parsing, but a non-numeric currency or
                // count throws NumberFormatException up to the catch below.
                ParsingOptionData data = new ParsingOptionData(MainActivity.mJsonObject.toString());
                MainActivity.mOptionData = new OptionData();
                MainActivity.mOptionData = data.parsing();
            }
        } catch (Exception e) {
           e.printStackTrace();
           writeDefault();
        }
     }
    
    public int getWinCount()
    {
        int win = MainActivity.mOptionData.getWinCount();
        return win;
    }
    
    /**
     * The new value is taken from OptionData, not from the JSON, so both copies get the same
     * number: with 4 wins, the JSON gets "5" and the field gets 5.
     */
    public void increaseWinCount()
    {
    	try {
			MainActivity.mJsonObject.put(WIN_COUNT, String.valueOf((MainActivity.mOptionData.getWinCount()+1)));
			MainActivity.mOptionData.setWinCount(String.valueOf((MainActivity.mOptionData.getWinCount()+1)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        writeRe();
    }
    
    public int getLoseCount()
    {
        int lose = MainActivity.mOptionData.getLoseCount();
        return lose;
    }
    
    public void increaseLoseCount()
    {
    	try {
			MainActivity.mJsonObject.put(LOSE_COUNT, String.valueOf((MainActivity.mOptionData.getLoseCount()+1)));
			MainActivity.mOptionData.setLoseCount(String.valueOf((MainActivity.mOptionData.getLoseCount()+1)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        writeRe();
    }
    
    /**
     * Takes no argument and can only switch ad removal on; nothing here sets it back to "false".
     */
    public void setRemoveAdd()
    {
    	try {
			MainActivity.mJsonObject.put(REMOVE_ADD,"true");
			MainActivity.mOptionData.setRemoveAdd("true");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        writeRe();
    }
    
    public boolean getRemoveAdd()
    {
        boolean removeadd = MainActivity.mOptionData.getRemoveAdd();
        return removeadd;
    }
    
    
    public void setBackground(String back)
    {
    	try {
			MainActivity.mJsonObject.put(BACKGROUND,back);
			MainActivity.mOptionData.setBackground(back);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        writeRe();
    }
    
    public void setSoundEffect(String sound)
    {
    	try {
			MainActivity.mJsonObject.put(SOUND_EFFECT,sound);
			MainActivity.mOptionData.setSoundEffect(sound);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        writeRe();
    }
    
    public void setCharacter(String charaflg)
    {
    	try {
			MainActivity.mJsonObject.put(CHARACTER,charaflg);
			MainActivity.mOptionData.setCharacter(charaflg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        writeRe();
    }
    
    public String getVirtual_Currency()
    {
    	int money = MainActivity.mOptionData.getVirtualCurrency();
        return String.valueOf(money);
    }
    
    /**
     * Adds to the current amount rather than replacing it: with 500 held, money "200" stores
     * "700". A non-numeric string throws NumberFormatException before the try, changing nothing.
     * The sum is plain int addition, so it wraps to a negative value past Integer.MAX_VALUE.
     */
    public void setVirtual_Currency(String money)
    {
        int setMoney = Integer.parseInt(money);
        
    	try {
    		int addMoney = MainActivity.mOptionData.getVirtualCurrency() + setMoney;
			MainActivity.mJsonObject.put(VIRTUAL_CURRENCY, String.valueOf(addMoney));
			MainActivity.mOptionData.setVirtualCurrency(addMoney);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        writeRe();
    }
    
    /**
     * Subtracts a fixed 10000, and the result may drop below zero: 3000 becomes -7000. This
     * changes only the in-memory copies; the file gets the new amount the next time a method calls
     * writeRe.
     */
    public void removeVirtual_Currency()
    {

        int removefee = 10000;
        
    	try {
    		int removeMoney = MainActivity.mOptionData.getVirtualCurrency() - removefee;
			MainActivity.mJsonObject.put(VIRTUAL_CURRENCY, String.valueOf(removeMoney));
			MainActivity.mOptionData.setVirtualCurrency(removeMoney);
		} catch (JSONException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Serialises the whole JSON object with the platform's default charset and copies it to the
     * file in 1024-byte chunks. FileOutputStream truncates the old file first. Errors are printed
     * and swallowed, so callers cannot tell whether the save worked.
     */
    public void writeRe(){
        InputStream in = null;
        OutputStream out = null;
        try {

        	in = new ByteArrayInputStream(MainActivity.mJsonObject.toString().getBytes());
            out = new BufferedOutputStream(new FileOutputStream(DATAPATH + DATANAME));
            
              // バッファを用意してバイナリファイルのコピー
            byte[] buffer= new byte[1024];
            int readSize= 0;
            while((readSize= in.read(buffer))!= -1){
                out.write(buffer, 0, readSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	// Closing the buffered stream flushes its last bytes, so it must run even after an
        	// exception.
        	if(out!=null){
        		try {
        			out.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
            }
            if(in!=null){
                try {
                	in.close();
                } catch (IOException e) {
                	e.printStackTrace();
                }
            }
        }
     }
    
    /**
     * Reads the whole file into memory and returns it as text. If opening or reading fails, it
     * returns what was read so far, which can be "".
     */
    public String openFile(){
        InputStream in = null;
        ByteArrayOutputStream out = null;

		// バッファを用意してバイナリファイルのコピー  
        out = new ByteArrayOutputStream();
        try {

        	in = new BufferedInputStream(new FileInputStream(new File(DATAPATH + DATANAME)));
        	
	        byte[] buffer= new byte[1024];
	        int readSize= 0;
	        while((readSize= in.read(buffer))!= -1){
	        	out.write(buffer, 0, readSize);
	        }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	if(out!=null){
        		try {
        			out.close();
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
            if(in!=null){
                try {
                	in.close();
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        }

        // Decodes with the platform's default charset, the same one writeRe encodes with.
        return (out.toString());
     }
    
    /**
     * Replaces both shared objects with new ones, fills in the defaults, and writes the file with
     * the same copy loop as writeRe. Errors on close are ignored.
     */
    public void writeDefault(){
    	MainActivity.mJsonObject = new JSONObject();
    	MainActivity.mOptionData = new OptionData();

		try {
			// Every value is stored as a string, matching the getString calls in
			// ParsingOptionData.
			MainActivity.mJsonObject.put(BACKGROUND,"true");
			MainActivity.mJsonObject.put(SOUND_EFFECT, "true");
			MainActivity.mJsonObject.put(CHARACTER, "2");
			MainActivity.mJsonObject.put(VIRTUAL_CURRENCY, "0");
			MainActivity.mJsonObject.put(REMOVE_ADD, "false");
			MainActivity.mJsonObject.put(WIN_COUNT, "0");
			MainActivity.mJsonObject.put(LOSE_COUNT, "0");
			MainActivity.mJsonObject.put(CHIKI_ENABLE, "true");
			MainActivity.mJsonObject.put(CHOKO_ENABLE, "true");
			
			// The chiki and choko flags are left to OptionData's initial true values.
			MainActivity.mOptionData.setBackground("true");
			MainActivity.mOptionData.setSoundEffect("true");
			MainActivity.mOptionData.setCharacter("2");
			MainActivity.mOptionData.setVirtualCurrency(0);
			MainActivity.mOptionData.setRemoveAdd("false");
			MainActivity.mOptionData.setWinCount("0");
			MainActivity.mOptionData.setLoseCount("0");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	
        InputStream in = null;
        OutputStream out = null;
        try {

        	in = new ByteArrayInputStream(MainActivity.mJsonObject.toString().getBytes());
            out = new BufferedOutputStream(new FileOutputStream(DATAPATH + DATANAME));
            
              // バッファを用意してバイナリファイルのコピー
            byte[] buffer= new byte[1024];
            int readSize= 0;
            while((readSize= in.read(buffer))!= -1){
                out.write(buffer, 0, readSize);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	if(out!=null){
        		try {
        			out.close();
        		} catch (IOException e) {
        		}
            }
            if(in!=null){
                try {
                	in.close();
                } catch (IOException e) {
                }
            }
        }
     }
    
    /**
     * Checks only for the folder, not the file. When the folder is absent, it creates it as a side
     * effect and returns false, so openData writes the default file into the new folder.
     */
    public boolean hasDB() throws IOException{
        boolean dbExist = new File(DATAPATH).isDirectory();
        if(!dbExist){
            mkdir();
            return false;
        }
        return true;
     }

    /**
     * mkdirs also creates any missing parent folders.
     */
    public void mkdir(){
       try{
          File dstDir = new File(DATAPATH);
          if(!dstDir.exists()){
        	  dstDir.mkdirs();
          }
      }catch(Exception e){
          e.printStackTrace();
      }
    }
}
