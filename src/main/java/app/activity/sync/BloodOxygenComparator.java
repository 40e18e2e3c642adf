/*
 * Orders blood-oxygen records by heart rate, lowest first, and breaks ties by the numeric value of
 * their date strings.
 */
package app.activity.sync;

import app.device6.StringUtils;
import com.hb.devices.po.activity.HbBloodOxygen;

import java.util.Comparator;

public class BloodOxygenComparator implements Comparator {

    public BloodOxygenComparator(HeartRateQuery query) {
    }

    @Override
    public int compare(Object d1, Object d2) {
        HbBloodOxygen info1 = (HbBloodOxygen) d1;
        HbBloodOxygen info2 = (HbBloodOxygen) d2;
        // Equal rates fall back to date order, e.g. two readings of 70 stamped 1000 and 2000 give
        // -1000, so the earlier one sorts first.
        if (info1.heartRate == info2.heartRate) {
            return (int) (StringUtils.toLong(info1.date) - StringUtils.toLong(info2.date));
        }
        return info1.heartRate - info2.heartRate;
    }
}
