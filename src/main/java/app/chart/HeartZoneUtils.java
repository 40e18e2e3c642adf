package app.chart;

import app.account2.UserProfile;

/**
 * Heart-rate zones of a training: the share of the training time spent in each of five zones of
 * the maximum heart rate (220 - age): 50-60 %, 60-70 %, 70-80 %, 80-90 %, 90 % and above.
 * Samples below 50 % count in no zone, so the shares may add up to less than 100.
 */
public final class HeartZoneUtils {

    private HeartZoneUtils() {
    }

    /**
     * @param samples  heart rates, one per {@code interval} seconds
     * @param interval seconds between samples (0 means 5)
     * @param seconds  training duration in seconds
     * @return the five percentages (rounded down) joined by commas, e.g. "10,20,30,0,0"; "" when
     * the duration is not positive
     */
    public static String calculateZones(int[] samples, int interval, int seconds) {
        if (seconds <= 0) {
            return "";
        }
        if (interval == 0) {
            interval = 5;
        }
        int maxRate = 220 - UserProfile.getAge();
        int[] zoneSeconds = new int[5];
        if (samples != null) {
            for (int rate : samples) {
                int zone = zoneOf(rate, maxRate);
                if (zone >= 0) {
                    zoneSeconds[zone] += interval;
                }
            }
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < zoneSeconds.length; i++) {
            if (i > 0) {
                result.append(',');
            }
            result.append((int) Math.floor(100.0 * zoneSeconds[i] / seconds));
        }
        return result.toString();
    }

    /** Zone index 0..4 of a rate, or -1 below 50 % of {@code maxRate}. */
    public static int zoneOf(int rate, int maxRate) {
        if (rate >= 0.9 * maxRate) {
            return 4;
        } else if (rate >= 0.8 * maxRate) {
            return 3;
        } else if (rate >= 0.7 * maxRate) {
            return 2;
        } else if (rate >= 0.6 * maxRate) {
            return 1;
        } else if (rate >= 0.5 * maxRate) {
            return 0;
        }
        return -1;
    }
}
