package com.galroren.mortal.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Small key-value store over the app's default SharedPreferences. Lists are kept as a JSON array
 * in one string.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /** An unset key gives "". */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk later, but reads through these preferences see the value at once.
        preferences.edit().putString(key, value).apply();
    }

    /** An unset key gives an empty list. */
    public ArrayList<String> getListString(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // Stored text that is not a JSON array is logged and gives what was read so far,
            // usually an empty list.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void putListString(String key, ArrayList<String> list) {
        // Order and duplicates are kept.
        preferences.edit().putString(key, new JSONArray(list).toString()).apply();
    }
}
