/*
 * Holds one shared Gson for turning values into JSON text and back. The database DAOs use it to
 * store arrays and lists in text columns and to rebuild them.
 */
package com.vallelia.ble.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON of the device's settings and of the records' list columns.
 */
public final class JsonUtil {
    /**
     * One Gson instance is reused for every call, since Gson is thread-safe once built.
     */
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Returns a new mutable list in every case: null, empty, or the JSON literal null (which Gson
     * parses to a null array) all give an empty list rather than null.
     */
    public static <T> List<T> jsonToList(String json, Class<T[]> arrayType) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        T[] items = GSON.fromJson(json, arrayType);
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
