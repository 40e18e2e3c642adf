package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The blood oxygen readings of one day as the band sends them: the start time, the summary the
 * band keeps (last, highest and lowest value, count of readings) and each reading.
 */
public class BloodOxygenDay extends HeaderParser {
    public int hour;
    public int minute;
    public int count;
    public int lastValue;
    public int maxValue;
    public int minValue;
    public List<BloodOxygenItem> items = new ArrayList<>();

    /** One reading: its time in epoch seconds and its value in percent. */
    public static class BloodOxygenItem implements Serializable {
        public long time;
        public int value;
        public int max;
        public int min;

        @Override
        public String toString() {
            return "{time=" + time + ", value=" + value + '}';
        }
    }

    @Override
    public String toString() {
        return "BloodOxygenDay{" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ", count=" + count
                + ", last=" + lastValue + ", max=" + maxValue + ", min=" + minValue + ", items=" + items + '}';
    }
}
