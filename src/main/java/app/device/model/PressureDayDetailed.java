/*
 * Matches PressureDay in shape, with a list of PressureDetailItem entries that each add a
 * timeOffset field. The dated header fields year, month and day are inherited from HeaderParser.
 */
package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PressureDayDetailed extends HeaderParser {
    public int hour;
    public int minute;
    /**
     * Starts as an empty list, so toString prints items=[] when no entries are present.
     */
    public List<PressureDetailItem> items = new ArrayList<>();

    /**
     * Like PressureDay.PressureItem, but with an extra timeOffset integer; toString still prints
     * only fzValue and ssValue.
     */
    public static class PressureDetailItem implements Serializable {
        public int fzValue;
        public int ssValue;
        public int day;
        public int hour;
        public int minute;
        public int month;
        public int year;
        public int timeOffset;

        @Override
        public String toString() {
            return "Item{" +
                    "fzValue=" + fzValue +
                    ", ssValue=" + ssValue +
                    '}';
        }
    }

    /**
     * Uses the same HealthPressed label and field order as PressureDay, so the two printed forms
     * cannot be told apart by the label alone.
     */
    @Override
    public String toString() {
        return "HealthPressed{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", items=" + items +
                '}';
    }
}
