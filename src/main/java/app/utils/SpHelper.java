package app.utils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import app.sport.SportTypeUtils;

/**
 * One SharedPreferences wrapper per name, kept in the shared instances map.
 */
@SuppressLint("ApplySharedPref")
public final class SpHelper {
    public final static Map<String, SpHelper> instances = new HashMap<>();
    public SharedPreferences prefs;

    public SpHelper(String name, int mode) {
        prefs = SportTypeUtils.getContext().getSharedPreferences(name, mode);
    }

}
