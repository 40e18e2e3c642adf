/*
 * Saves sleep and sport rows through the SDK's singleton managers and reads them back by band, day
 * and month. Every test starts from emptied tables, so its counts see only its own rows.
 */
package com.vallelia.ble.health.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vallelia.ble.common.CommonUtil;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.db.manager.DaoSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

/**
 * Synced nights land in the SDK's own database: one row per band and day, a later sync of the same day
 * replacing it, and month queries going by the stored date.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepSummaryManagerTest {
    /**
     * Any band id serves; BAND + 1 is a band that saved nothing.
     */
    private static final long BAND = 0xA1B2C3L;

    @Before
    public void setUp() {
        // The application context is set before DaoSessionManager is asked for its session, so the
        // database it opens has a context.
        CommonUtil.setAppContext(RuntimeEnvironment.getApplication());
        // Both tables are emptied so rows an earlier test saved do not change this test's counts.
        DaoSessionManager.getInstance().getDaoSession().getHealthSleepDao().deleteAll();
        DaoSessionManager.getInstance().getDaoSession().getHealthSportDao().deleteAll();
    }

    /**
     * clear() zeroes the seconds and milliseconds, and month is 1-based here: at(4, 30, 12, 0) is
     * 30 April 2026 at 12:00 in Calendar's month 3.
     */
    private static Date at(int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, month - 1, day, hour, minute);
        return c.getTime();
    }

    /**
     * Fills the year, month and day fields and also a Date at 07:30 of the same day, so queries by
     * fields and by date both find the row.
     */
    private static HealthSleep night(int year, int month, int day, int minutes) {
        HealthSleep sleep = new HealthSleep();
        sleep.setYear(year);
        sleep.setMonth(month);
        sleep.setDay(day);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 7, 30);
        sleep.setDate(c.getTime());
        sleep.totalSleepMinutes = minutes;
        return sleep;
    }

    @Test
    public void aResyncedDayReplacesItsRowAndMonthQueriesUseTheDate() {
        SleepSummaryManager store = SleepSummaryManager.getInstance();
        store.save(BAND, night(2026, 3, 31, 400));
        store.save(BAND, night(2026, 4, 1, 420));
        // A second save for 1 April with 455 minutes; the assertions below expect it to replace
        // the 420-minute row.
        store.save(BAND, night(2026, 4, 1, 455));

        assertEquals(455, store.getByDay(BAND, 2026, 4, 1).totalSleepMinutes);
        // 31 March and 1 April each count in their own month, one row apiece, and the resaved day
        // is not counted twice.
        assertEquals(1, store.listByMonth(BAND, 2026, 4).size());
        assertEquals(1, store.listByMonth(BAND, 2026, 3).size());
        assertNull(store.getByDay(BAND + 1, 2026, 4, 1));
        store.deleteByDay(BAND, 2026, 4, 1);
        // After deleteByDay the April list, read here through listByYearMonth, is empty.
        assertEquals(0, store.listByYearMonth(BAND, 2026, 4).size());
    }

    @Test
    public void aMonthOfSportRecordsIsListedWhole() {
        HealthSportDataManager store = HealthSportDataManager.getInstance();
        // Days 1, 15 and 30 are the first, middle and last day of April, and all three are
        // expected back.
        for (int day : new int[]{1, 15, 30}) {
            HealthSport sport = new HealthSport();
            sport.setYear(2026);
            sport.setMonth(4);
            sport.setDay(day);
            sport.setDate(at(4, day, 12, 0));
            store.save(BAND, sport);
        }
        assertEquals(3, store.listByMonth(BAND, 2026, 4).size());
    }
}
