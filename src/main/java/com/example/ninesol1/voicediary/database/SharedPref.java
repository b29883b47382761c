/*
 * Reads and writes app settings as typed key-value pairs in one private preferences file. The
 * constructor opens the file and creates a single editor that all setters share; each setter
 * except hSetStateRunning calls commit, writing synchronously before returning, while
 * hSetStateRunning uses apply, which writes in the background. Each getter supplies its own
 * default, returned while the key has never been written.
 */
package com.example.ninesol1.voicediary.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the single preferences file "SettingsPref".
 */
public class SharedPref {
    SharedPreferences pref;
    /**
     * One editor is reused for every write; since each setter commits or applies right after its
     * put, no change is left pending between calls.
     */
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "SettingsPref";
    public static final String WORD = "word";
    public static final String RANDOMWORD = "randomword";
    public static final String LANGUAGE = "language";
    public static final String FRLANGUAGE = "frlanguage";
    public static final String PURCHASED = "purchased";
    public static final String KEYCHECKEDITEMPOSITION = "checkedItemPosition";
    public static final String AD_COUNT = "ad_count";
    public static final String KEY_DB = "db";
    public static final String Alarmkey = "alarmkey";
    public static final String RATE_US = "rate_us_popup";
    public static final String DEVICE = "device";
    private static final String ALARM_STATE = "ALARM_STATE";
    private static final String RUNNING_STATE = "running";
    public static final String NOT_RUNNING_STATE = "not_running";
    // Constructor
    public SharedPref(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setDevice(String device){
        editor.putString(DEVICE,device);
        editor.commit();
    }
    public String getDevice(){
        return pref.getString(DEVICE,"small");
    }
    public void setDbVersion(int dbversion){
        editor.putInt(KEY_DB,dbversion);
        editor.commit();
    }
    public int getDbVersion(){
        // Falls back to DBManager.DATABASE_VERSION, which is 1, when no version has been saved.
        return pref.getInt(KEY_DB,DBManager.DATABASE_VERSION);
    }

    public void saveCheckPosition(int checkposition){
        editor.putInt(KEYCHECKEDITEMPOSITION,checkposition);
        editor.commit();
    }
    public int getCheckPosition(){
        return pref.getInt(KEYCHECKEDITEMPOSITION,0);
    }
    public void setRateUs(){
        // Only ever sets the flag to true; no method here clears it.
        editor.putBoolean(RATE_US,true);
        editor.commit();
    }
    /**
     * The exit count is stored under the ad_count key, so this and setExitCount share that one
     * counter.
     */
    public int getExitCount(){
        return pref.getInt(AD_COUNT,0);
    }
    public void setExitCount(int count){
        editor.putInt(AD_COUNT,count);
        editor.commit();
    }
    public boolean getRateUs(){
        return pref.getBoolean(RATE_US,false);
    }
    public int getLanguage(){
        return pref.getInt(LANGUAGE, 0);
    }
    public void setLanguage(int language){
        editor.putInt(LANGUAGE, language);
        editor.commit();
    }
    public int getword(){
        // Starts at 1 when unset, as getrandomword does.
        return pref.getInt(WORD, 1);
    }
    public void setword(int value){
        editor.putInt(WORD, value);
        editor.commit();
    }
    public void setPurchased(boolean TF){
        editor.putBoolean(PURCHASED, TF);
        editor.commit();
    }
    public boolean getPurchased(){
        return pref.getBoolean(PURCHASED, false);
    }
    public void setfrlanguage(boolean TF){
        editor.putBoolean(FRLANGUAGE, TF);
        editor.commit();
    }
    public boolean getfrlanguage(){
        return pref.getBoolean(FRLANGUAGE, false);
    }
    public int getAlarm(){
        return pref.getInt(Alarmkey, 0);
    }
    public void setAlarm(int value){
        editor.putInt(Alarmkey, value);
        editor.commit();
    }
    public int getrandomword(){
        return pref.getInt(RANDOMWORD, 1);
    }
    public void setrandomword(int value){
        editor.putInt(RANDOMWORD, value);
        editor.commit();
    }

    public void hSetStateRunning() {

        editor.putString(ALARM_STATE, RUNNING_STATE);
        // apply returns before the value reaches disk, though later reads through this pref see it
        // at once.
        editor.apply();
    }

    public String hGetAlarmState() {

        // No method here writes the not-running value, so it is only seen as the default before
        // hSetStateRunning is first called.
        return pref.getString(ALARM_STATE, NOT_RUNNING_STATE);
    }


}
