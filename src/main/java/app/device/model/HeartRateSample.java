/*
 * Holds one heart-rate value with its timestamp and renders both through a static date formatter.
 */
package app.device.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartRateSample implements Serializable, Cloneable {
    /**
     * time is in seconds since the epoch and is multiplied by 1000 before it is formatted in
     * toString.
     */
    public long time;
    public int hr;

    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public String toString() {
        return "HealthHeartRateItem{" +
                "hr=" + hr +
                ", time=" + format.format(new Date(time * 1000)) +
                '}';
    }
}
