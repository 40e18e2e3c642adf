/*
 * Holds a dated pressure record: an hour and minute beside the inherited year, month and day, plus
 * a list of PressureItem entries. Each item stores fzValue and ssValue together with its own
 * date-time parts.
 */
package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PressureDay extends HeaderParser {
    public int hour;
    public int minute;
    /**
     * Starts as an empty list, so toString prints items=[] until entries are added.
     */
    public List<PressureItem> items = new ArrayList<>();

    /**
     * toString prints only fzValue and ssValue; the item's own year through minute are stored but
     * are not part of the text.
     */
    public static class PressureItem implements Serializable {
        public int fzValue;
        public int ssValue;
        public int day;
        public int hour;
        public int minute;
        public int month;
        public int year;

        @Override
        public String toString() {
            return "Item{" +
                    "fzValue=" + fzValue +
                    ", ssValue=" + ssValue +
                    '}';
        }
    }

    /**
     * Prints the inherited year, month and day, then hour, minute and each item's short form.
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
