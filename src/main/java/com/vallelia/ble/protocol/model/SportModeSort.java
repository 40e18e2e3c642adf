/*
 * Holds an ordering of sport modes as an array of index/type pairs, each pair a nested item.
 */
package com.vallelia.ble.protocol.model;

import java.util.Arrays;

public class SportModeSort {
    public SportModeSortItem[] items;

    public static class SportModeSortItem{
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
        // Arrays.toString prints null for a null array and otherwise calls each item's toString.
        return "SportModeSort{" +
                "items=" + Arrays.toString(items) +
                '}';
    }
}
