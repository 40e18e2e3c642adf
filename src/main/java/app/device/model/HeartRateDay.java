package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The heart rates of one stretch of a day as the band sends them: the start time, the first rate,
 * the resting rate (sliceHr) and each sample (epoch seconds).
 */
public class HeartRateDay extends HeaderParser {
    public int hour;
    public int minute;
    public int seconde;
    public int sliceHr;
    public int hr;
    public List<HeartRateSample> items = new ArrayList<>();

    @Override
    public String toString() {
        return "HeartRateDay{" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + seconde
                + ", sliceHr=" + sliceHr + ", hr=" + hr + ", items=" + items + '}';
    }
}
