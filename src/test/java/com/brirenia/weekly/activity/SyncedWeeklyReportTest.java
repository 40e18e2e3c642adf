package com.brirenia.weekly.activity;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.health.sync2.SyncedBand;

/**
 * Two days of last week synced, one with a run: the weekly report, built when a sync ends, counts
 * both days of the week its header names, and says how the week compares with the one before.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncedWeeklyReportTest {

    @After
    public void tearDown() {
        SyncedBand.stop();
    }

    @Test
    public void lastWeeksReportCountsItsTwoDays() {
        SyncedBand.start("ga-synced-weekly", false);
        Date lastWeek = DateUtils2.addDays(DateUtils2.startOfWeek(new Date()), -7);
        SyncedBand.syncDay(DateUtils2.addDays(lastWeek, 2).getTime(), 6000, 250, 4200);
        SyncedBand.syncDay(DateUtils2.addDays(lastWeek, 4).getTime(), 3000, 120, 2100);
        SyncedBand.syncTrainings(Collections.singletonList(
                SyncedBand.training(2, DateUtils2.addDays(lastWeek, 4).getTime() + 18 * 3600_000L, 30, 5000, 320)));
        // What the home does when a sync ends.
        AppHelper.checkWeeklyReport(true, result -> { });
        SyncedBand.settle();

        WeeklyMainActivity report = SyncedBand.open(WeeklyMainActivity.class, null);

        SimpleDateFormat day = new SimpleDateFormat("MM/dd", Locale.getDefault());
        assertEquals(day.format(lastWeek) + " - " + day.format(DateUtils2.addDays(lastWeek, 6)), report.timeView.getText().toString());
        assertEquals("4500", report.stepsValueView.getText().toString());
        assertEquals("1", report.physicalTimeValueView.getText().toString());
        assertEquals("4500 steps a day compared with last week", report.getItemView(1).getText().toString());
    }
}
