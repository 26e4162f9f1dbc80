/*
 * Turns the saved option JSON text into a fresh OptionData. parsing reads nine keys one after
 * another, and each get method passes that key's string to the matching OptionData setter. A
 * missing key throws JSONException, which parsing catches: fields read before it keep their file
 * values, the rest keep OptionData's initial values, and the partly filled object is still
 * returned.
 */
package com.velrera.options;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsingOptionData {
    public String mRawData; // 解析前の生データ
    public JSONObject mJsonObject;
    public OptionData mOptionData;
	public String BACKGROUND = "background";
	public String SOUND_EFFECT = "sound_effect";
	public String CHARACTER = "character";
	public String VIRTUAL_CURRENCY = "virtual_currenty";
	public String REMOVE_ADD = "remove_add";
	public String WIN_COUNT = "win_count";
	public String LOSE_COUNT = "lose_count";
	
	public String CHIKI_ENABLE = "chiki_enable";
	public String CHOKO_ENABLE = "choko_enable";
	
    /**
     * Only stores the text; nothing is parsed until parsing() runs, and each instance fills its
     * own OptionData.
     */
    public ParsingOptionData(String data) {
        mRawData = data;
        mOptionData = new OptionData();
    }
    /**
     * The order of the calls decides what survives a missing key. Without "win_count", background
     * through ad removal come from the file, while wins, losses and both enable flags stay 0, 0,
     * true and true. Unreadable text makes the JSONObject constructor throw, which returns an
     * object with all initial values.
     */
    public OptionData parsing() {
        try {
                mJsonObject = new JSONObject(mRawData);

                getBackground(); //背景設定読み込み
                getSoundEffect(); // サウンドエフェクト読み込み
                getCharater(); // キャラクタ読み込み
                getVirtualCurrency(); // 仮想通貨読み込み
                getRemoveAdd(); //広告有無取得
                getWinCount(); //勝ち数取得
                getLoseCount();
                getChikiEnable(); //チキの有効/無効取得
                getChokoEnable(); //チョコの有効/無効取得
        } catch (JSONException e) {
                // JSONパース中にエラーが発生した場合の処理
        	e.printStackTrace();
        }
        return mOptionData;        //結果データを返す
    }

    public void getRemoveAdd() throws JSONException
    {
            /* 広告有無有無の取得します */
            String remove_raw_data = mJsonObject.getString(REMOVE_ADD);
            mOptionData.setRemoveAdd(remove_raw_data);
    }

    public void getBackground() throws JSONException
    {
            /* 背景の有無の取得します */
            String background_raw_data = mJsonObject.getString(BACKGROUND);
            mOptionData.setBackground(background_raw_data);
    }

    public void getSoundEffect() throws JSONException
    {
            /* SoundEffectの有無の取得します */
            String SoundEffect_raw_data = mJsonObject.getString(SOUND_EFFECT);
            mOptionData.setSoundEffect(SoundEffect_raw_data);
    }

    public void getCharater() throws JSONException
    {
            /* キャラクタの種類の取得します */
            String Charater_raw_data = mJsonObject.getString(CHARACTER);
            mOptionData.setCharacter(Charater_raw_data);
    }

    public void getVirtualCurrency() throws JSONException
    {
            /* 仮想通貨の取得します */
            String VirtualCurrency_raw_data = mJsonObject.getString(VIRTUAL_CURRENCY);
            // Integer.parseInt throws NumberFormatException on non-numeric text, and parsing does
            // not catch that, so it reaches the caller. The same holds for the win and loss
            // counts.
            mOptionData.setVirtualCurrency(Integer.parseInt(VirtualCurrency_raw_data));
    }

    public void getWinCount() throws JSONException
    {
            /* 勝ち数の取得します */
            String WinCount_raw_data = mJsonObject.getString(WIN_COUNT);
            mOptionData.setWinCount(WinCount_raw_data);
    }

    public void getLoseCount() throws JSONException
    {
            /* 負け数の取得します */
            String LoseCount_raw_data = mJsonObject.getString(LOSE_COUNT);
            mOptionData.setLoseCount(LoseCount_raw_data);
    }
    
    public void getChikiEnable() throws JSONException
    {
            /* チキの有効/無効の取得します */
            String ChikiEnable_raw_data = mJsonObject.getString(CHIKI_ENABLE);
            // Only the exact text "true" enables it; "TRUE" or "1" disables it.
            mOptionData.setChiki(ChikiEnable_raw_data);
    }
    
    public void getChokoEnable() throws JSONException
    {
            /* チョコの有効/無効の取得します */
            String ChokoEnable_raw_data = mJsonObject.getString(CHOKO_ENABLE);
            mOptionData.setChoko(ChokoEnable_raw_data);
    }
}
