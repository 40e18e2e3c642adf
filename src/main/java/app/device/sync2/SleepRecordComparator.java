/*
 * Orders DailyInfo records by ascending day start in milliseconds, as given by
 * SyncManager.getDayStartMillis for the owner. Records with the same start compare as equal (0),
 * and so does any pair whose comparison throws, after the stack trace is printed.
 */
package app.device.sync2;

import app.model3.DailyInfo;

import java.util.Comparator;

public class SleepRecordComparator implements Comparator {

    public final SyncManager owner;

    public SleepRecordComparator(SyncManager owner) {
        this.owner = owner;
    }

    public int compare(Object first, Object second) {
        int i = 0;
        DailyInfo info1 = (DailyInfo) first;
        DailyInfo info2 = (DailyInfo) second;
        try {
            long firstDayStart =SyncManager.getDayStartMillis(owner,info1);
            long secondDayStart =SyncManager.getDayStartMillis(owner,info2);
            if (firstDayStart > secondDayStart) {
                i = 1;
            } else if (firstDayStart < secondDayStart) {
                i = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
