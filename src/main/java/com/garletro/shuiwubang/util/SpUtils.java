package com.garletro.shuiwubang.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's string preferences (the login account under "LOGIN" and the cached lists). The
 * Application calls {@link #init(Context)} once; until then, values live in memory only and are
 * lost when the process ends. Safe to use from any thread.
 */
public class SpUtils {
    /**
     * Name of the SharedPreferences file.
     */
    public static final String PREFERENCES_NAME = "shuiwubang";

    private static final SpUtils INSTANCE = new SpUtils();

    private volatile SharedPreferences preferences;
    private final Map<String, String> memory = new ConcurrentHashMap<>();

    private SpUtils() {
    }

    /**
     * Backs the preferences with the app's SharedPreferences file. Values saved in memory before
     * this call are written to the file.
     */
    public static void init(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        synchronized (INSTANCE) {
            if (!INSTANCE.memory.isEmpty()) {
                SharedPreferences.Editor editor = sp.edit();
                for (Map.Entry<String, String> entry : INSTANCE.memory.entrySet()) {
                    editor.putString(entry.getKey(), entry.getValue());
                }
                editor.apply();
                INSTANCE.memory.clear();
            }
            INSTANCE.preferences = sp;
        }
    }

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The value stored under key, or defValue when there is none.
     */
    public String getStringValue(String key, String defValue) {
        SharedPreferences sp = preferences;
        if (sp != null) {
            return sp.getString(key, defValue);
        }
        String value = memory.get(key);
        return value == null ? defValue : value;
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public void saveStringToSp(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        SharedPreferences sp = preferences;
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    public void remove(String key) {
        SharedPreferences sp = preferences;
        if (sp != null) {
            sp.edit().remove(key).apply();
        } else {
            memory.remove(key);
        }
    }
}
