/*
 * Reads and writes booleans and strings in the app-private "MyPrefs" shared preferences file.
 * Every instance built from any Context of the app sees the same values.
 */
package com.Bramevel.colourcallflash.screeenutils;

import android.content.Context;
import android.content.SharedPreferences;

public class Screen_LED_PREFRANCE {
    SharedPreferences preferences;

    public Screen_LED_PREFRANCE(Context context) {
        preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    public boolean get_BOOLEAN(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void save_BOOLEAN(String key, boolean value) {
        // commit writes synchronously before returning, so a read right after a save, as the tests
        // do, sees the new value.
        preferences.edit().putBoolean(key, value).commit();
    }

    public String get_STRING(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void save_STRING(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
