/*
 * Holds a count, num, beside a list of index/type pairs; nothing here keeps num equal to the list
 * size.
 */
package com.vallelia.ble.protocol.model;

import java.util.List;

public class SportModeSortV3 {
    public int num;
    public List<SportModeSortItemV3> item;

    public static class SportModeSortItemV3 {
        public int index;
        public int type;

        @Override
        public String toString() {
            return "SportModeSortItem{" +
                    "index=" + index +
                    ", type=" + type +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The List's own toString formats the items, or null is printed if item is unset.
        return "SportModeSortV3{" +
                "num=" + num +
                ", item=" + item +
                '}';
    }
}
