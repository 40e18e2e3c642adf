/*
 * Stores a dated heart-rate record: four summary integers plus a list of HeartRateRangeSample
 * entries. The year, month and day that toString prints are inherited from HeaderParser.
 */
package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HeartRateDayV2 extends HeaderParser {
    public int sliceHr;
    public int minHr;
    public int maxHr;
    public int currentHr;
    /**
     * The list starts empty, so toString prints items=[] until samples are added.
     */
    public List<HeartRateRangeSample> items = new ArrayList<>();

    @Override
    public String toString() {
        return "HealthHeartRateV2{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", sliceHr=" + sliceHr +
                ", minHr=" + minHr +
                ", maxHr=" + maxHr +
                ", currentHr=" + currentHr +
                ", items=" + items +
                '}';
    }
}
