/*
 * Stores a dated record made of inherited year, month and day, its own hour and minute, totals,
 * two groups of date-time parts and a list of SleepItem pairs. toString prints every field,
 * including each item's time and state.
 */
package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SleepDay extends HeaderParser {
    public int hour;
    public int minute;
    /**
     * itemSize is a separate stored value; nothing here ties it to items.size(), so the two can
     * differ.
     */
    public int totalSleepTime;
    public int itemSize;
    /**
     * The e-prefixed fields form a year-to-minute group kept as separate integers, with no range
     * checks.
     */
    public int eYear;
    public int eMonth;
    public int eDay;
    public int eHour;
    public int eMinute;
    /**
     * The s-prefixed fields form a second year-to-minute group with the same layout as the
     * e-prefixed ones.
     */
    public int sYear;
    public int sMonth;
    public int sDay;
    public int sHour;
    public int sMinute;
    /**
     * Starts empty, so toString prints items=[] until entries are added.
     */
    public List<SleepItem> items = new ArrayList<>();

    /**
     * A pair of integers, time and state, that toString prints exactly as stored.
     */
    public static class SleepItem implements Serializable {
        public int time;
        public int state;

        @Override
        public String toString() {
            return "Item{" +
                    "time=" + time +
                    ", state=" + state +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "HealthSleep{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", totalSleepTime=" + totalSleepTime +
                ", itemSize=" + itemSize +
                ", eYear=" + eYear +
                ", eMonth=" + eMonth +
                ", eDay=" + eDay +
                ", eHour=" + eHour +
                ", eMinute=" + eMinute +
                ", sYear=" + sYear +
                ", sMonth=" + sMonth +
                ", sDay=" + sDay +
                ", sHour=" + sHour +
                ", sMinute=" + sMinute +
                ", items=" + items +
                '}';
    }
}
