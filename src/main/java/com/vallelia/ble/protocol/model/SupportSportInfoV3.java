/*
 * Describes which sport types are available and how many may be shown, through default, minimum
 * and maximum counts and a sort flag.
 */
package com.vallelia.ble.protocol.model;

import java.util.List;

public class SupportSportInfoV3 {
    public int defaultShowNum;
    /**
     * An int flag rather than a boolean; its values are not interpreted here.
     */
    public int isSupportsSort;
    public int maxShowNum;
    public int minShowNum;
    public List<Integer> sportTypes;

    @Override
    public String toString() {
        return "SupportSportInfoV3{" +
                "defaultShowNum=" + defaultShowNum +
                ", isSupportsSort=" + isSupportsSort +
                ", maxShowNum=" + maxShowNum +
                ", minShowNum=" + minShowNum +
                ", sportTypes=" + sportTypes +
                '}';
    }
}
