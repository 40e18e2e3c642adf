/*
 * Holds one sample with a minimum heart rate, a maximum heart rate and a timestamp, printed
 * through its own static formatter.
 */
package app.device.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartRateRangeSample implements Serializable, Cloneable {
    public int minHr;
    public int maxHr;
    /**
     * time is in seconds; toString multiplies it by 1000, so time = 60 is formatted from new
     * Date(60000).
     */
    public long time;

    /**
     * This formatter is shared by every instance of this class and uses the JVM's default time
     * zone.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public String toString() {
        return "HealthHeartRateItemV2{" +
                "minHr=" + minHr +
                ",maxHr=" + maxHr +
                ", time=" + format.format(new Date(time * 1000)) +
                '}';
    }
}
