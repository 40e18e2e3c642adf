/*
 * Counts occurrences of string keys in a HashMap and serialises the counts with Gson; reset
 * empties the map.
 */
package com.vallelia.ble.event.stat.one;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class EventCounter {

    private Map<String, Integer> counts = new HashMap<String, Integer>();

    public void reset() {
        counts.clear();
    }

    public void increment(String key) {
        if (counts.containsKey(key)) {
            int value = counts.get(key);
            int newValue = ++value;
            counts.put(key, newValue);
        } else {
            counts.put(key, 1);
        }
    }

    public String toJsonString() {
        if (counts.size() == 0) {
            // With no counts the literal text null is returned, not the {} Gson would give for an
            // empty map.
            return "null";
        }
        return new Gson().toJson(counts);
    }

}
