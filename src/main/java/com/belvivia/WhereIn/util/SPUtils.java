/*
 * Thin wrapper over one private preferences file, opened by name so separate files keep separate
 * keys. Every write uses apply, so reads see the value at once while the disk write happens later.
 */
package com.belvivia.WhereIn.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences file by name. One-argument getters return "", -1 or false when unset.
 */
public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key here; use the two-argument form when
        // -1 is a valid value.
        return sp.getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in this file, not only those written through this object.
        sp.edit().clear().apply();
    }
}
