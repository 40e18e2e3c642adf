/*
 * Models one activity record as a flat set of numeric totals plus several lists of nested
 * time-stamped items (heart rate, steps, per-km values, GPS points, miles, calories). All nested
 * classes and the outer toString share the static format field, which turns second-based
 * timestamps into readable date-time text. Nothing here computes or checks values; the class only
 * stores what a caller assigns and renders it as a string.
 */
package app.device.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthActivityRecord implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form of this outer class readable across
     * builds for as long as the field set stays compatible.
     */
    public static final long serialVersionUID = 1L;
    /**
     * startTime and endTime are treated as seconds since the epoch, because toString multiplies
     * them by 1000 before building a Date.
     */
    public long startTime;
    public long endTime;
    public int hr_data_interval_minute;
    public int type;
    public String singleSportId;
    public int step;
    public int durations;
    public int calories;
    public int distance;
    public float maxSpeed;
    public float avgSpeed;
    public float minSpeed;
    public int halfHourse;
    public int fullHourse;
    public int power;
    public int avgSpace;
    public int avgHr;
    public int speed;
    /**
     * Every list starts as an empty ArrayList, so items can be added without a null check and
     * toString prints [] for an empty list.
     */
    public List<HeartRateItem> hrs = new ArrayList<>();
    public List<StepItem> steps = new ArrayList<>();
    public List<KmSpeedItem> kms = new ArrayList<>();
    public List<KmTimeItem> kmTimes = new ArrayList<>();
    public int timeKm;
    public int avgStepP;
    public int avgStepF;
    public int oxgen;
    public String version;
    /**
     * starTime is a separate field from startTime, and toString prints it as a raw number rather
     * than a formatted date.
     */
    public long starTime;
    public List<GpsPoint> gps = new ArrayList<>();
    public List<MileItem> miles = new ArrayList<>();
    public List<CalorieItem> calorieList = new ArrayList<>();
    public Date date;

    /**
     * toString prints only min, lat and lng, and prints min as a raw number; the other fields are
     * stored but left out of the text.
     */
    public static class GpsPoint implements Serializable {
        public long min;
        public float lat;
        public float lng;
        public int accuracy;
        public int type;
        public float kmLat;
        public float kmLng;
        public float offsetkm;
        public float height;

        @Override
        public String toString() {
            return "Gps{" +
                    "min=" + min +
                    ", lat=" + lat +
                    ", lng=" + lng +
                    '}';
        }
    }

    /**
     * Three integers that toString prints exactly as stored.
     */
    public static class KmSpeedItem implements Serializable {
        public int seconde;
        public int space;
        public int stepP;

        @Override
        public String toString() {
            return "KmSpeed{" +
                    "seconde=" + seconde +
                    ", space=" + space +
                    ", stepP=" + stepP +
                    '}';
        }
    }

    /**
     * min is read as seconds since the epoch; for example, min = 90 becomes new Date(90000) and is
     * printed through the shared format.
     */
    public static class StepItem implements Serializable {
        public long min;
        public int step;
        public int distance;

        @Override
        public String toString() {
            return "Step{" +
                    "min=" + format.format(new Date(min * 1000)) +
                    ", step=" + step +
                    ", distance=" + distance +
                    '}';
        }
    }

    /**
     * seconde is formatted as a date-time like the other timestamps, while lat and lng are stored
     * here as int, unlike the float coordinates in GpsPoint.
     */
    public static class KmTimeItem implements Serializable {
        public long seconde;
        public int lat;
        public int lng;

        @Override
        public String toString() {
            return "KmTime{" +
                    "seconde=" + format.format(new Date(seconde * 1000)) +
                    ", lat=" + lat +
                    ", lng=" + lng +
                    '}';
        }
    }

    /**
     * min is converted from seconds to milliseconds before formatting, the same way as in
     * StepItem.
     */
    public static class HeartRateItem implements Serializable {
        public long min;
        public int hr;

        @Override
        public String toString() {
            return "Hr{" +
                    "min=" + format.format(new Date(min * 1000)) +
                    ", hr=" + hr +
                    '}';
        }
    }

    /**
     * time is printed as a raw number, with no date formatting.
     */
    public static class MileItem implements Serializable {
        public long time;

        @Override
        public String toString() {
            return "Mile{" +
                    "time=" + time +
                    '}';
        }
    }

    /**
     * min is formatted as a second-based timestamp, and calorie is printed unchanged.
     */
    public static class CalorieItem implements Serializable {
        public long min;
        public int calorie;

        @Override
        public String toString() {
            return "Calorie{" +
                    "min=" + format.format(new Date(min * 1000)) +
                    ", calorie=" + calorie +
                    '}';
        }
    }

    /**
     * A single static formatter serves every toString in this file and uses the JVM's default time
     * zone and locale, so changing its pattern changes all of their output.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The date field is left out of this string, and each list is printed through its items' own
     * toString.
     */
    @Override
    public String toString() {
        return "HealthActivity{" +
                "startTime=" + format.format(new Date(startTime * 1000)) +
                ", endTime=" + format.format(new Date(endTime * 1000)) +
                ", hr_data_interval_minute=" + hr_data_interval_minute +
                ", type=" + type +
                ", singleSportId=" + singleSportId +
                ", step=" + step +
                ", durations=" + durations +
                ", calories=" + calories +
                ", distance=" + distance +
                ", maxSpeed=" + maxSpeed +
                ", avgSpeed=" + avgSpeed +
                ", minSpeed=" + minSpeed +
                ", halfHourse=" + halfHourse +
                ", fullHourse=" + fullHourse +
                ", power=" + power +
                ", avgSpace=" + avgSpace +
                ", avgHr=" + avgHr +
                ", speed=" + speed +
                ", kmTimes=" + kmTimes +
                ", timeKm=" + timeKm +
                ", avgStepP=" + avgStepP +
                ", avgStepF=" + avgStepF +
                ", oxgen=" + oxgen +
                ", version='" + version + '\'' +
                ", starTime=" + starTime +
                ", gps=" + gps +
                ", kms=" + kms +
                ", miles=" + miles +
                ", calorieList=" + calorieList +
                ", hrs=" + hrs +
                ", steps=" + steps +
                '}';
    }
}
