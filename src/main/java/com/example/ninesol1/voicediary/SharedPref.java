/*
 * Wraps the private "SettingsPref" SharedPreferences file, storing whether a purchase was made and
 * whether the rate-us popup flag is set. Each setter commits synchronously.
 */
package com.example.ninesol1.voicediary;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    SharedPreferences pref;
    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Sharedpref file name
    private static final String PREF_NAME = "SettingsPref";


    public static final String PURCHASED = "purchased";
    public static final String RATE_US = "rate_us_popup";


    // Constructor
    public SharedPref(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }



    public void setPurchased(boolean val) {
        editor.putBoolean(PURCHASED, val);
        editor.commit();
    }

    public boolean getPurchased(){
        // Returns false until setPurchased(true) has been committed.
        return pref.getBoolean(PURCHASED,false);
    }

    public void setRateUs() {
        // Only ever stores true; nothing here clears the flag.
        editor.putBoolean(RATE_US, true);
        editor.commit();
    }


}
