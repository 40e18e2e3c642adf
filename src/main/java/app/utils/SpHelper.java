/*
 * Opens one SharedPreferences file by name and mode. instances caches helpers by name and is a
 * plain HashMap, so AppUtils locks SpHelper.class around every access.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import app.base.ContextHelper;

@SuppressLint("ApplySharedPref")
public final class SpHelper {
    public final static Map<String, SpHelper> instances = new HashMap<>();
    public SharedPreferences prefs;

    public SpHelper(String name, int mode) {
        prefs = ContextHelper.getContext().getSharedPreferences(name, mode);
    }

}
