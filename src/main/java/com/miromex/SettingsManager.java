package com.miromex;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Game settings kept in the activity's SharedPreferences. A value that is set reads back at once;
 * save() writes the values set since the last save so they last to the next launch. A missing key
 * reads 0 or false.
 */
public class SettingsManager {
    static SettingsManager _sharedSettingsManager = null;
    private final HashMap<String, Object> unsaved = new HashMap<String, Object>();

    public static SettingsManager sharedSettingsManager() {
        if (_sharedSettingsManager == null) {
            _sharedSettingsManager = new SettingsManager();
        }
        return _sharedSettingsManager;
    }

    private SharedPreferences prefs() {
        return GetActivity.activity.getSharedPreferences("GSGSettings", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        Object value = unsaved.get(key);
        return value != null ? (Integer) value : prefs().getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        Object value = unsaved.get(key);
        return value != null ? (Boolean) value : prefs().getBoolean(key, false);
    }

    public void setValue(String key, int value) {
        unsaved.put(key, value);
    }

    public void setValue(String key, boolean value) {
        unsaved.put(key, value);
    }

    public void save() {
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, Object> entry : unsaved.entrySet()) {
            if (entry.getValue() instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) entry.getValue());
            } else {
                editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            }
        }
        editor.commit();
        unsaved.clear();
    }
}
