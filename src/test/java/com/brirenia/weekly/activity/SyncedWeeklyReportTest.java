package com.brirenia.weekly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.MainActivity;
import com.brirenia.honfit.healthcard.R;
import com.hb.devices.cache.DeviceSetCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.device6.DateUtils2;
import app.health.sync2.SyncedBand;
import devices.Iw1WatchJobsTest;

/**
 * Monday chosen as the first day of the week, and two days of last week synced from the watch, one with a
 * run, and a night: the home screen's weekly card names that Monday-to-Sunday week and opens the report, which counts
 * both days, their steps and active minutes, and says how the week compares with the one before (the
 * training time in hours and minutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SyncedWeeklyReportTest {

    @After
    public void tearDown() {
        SyncedBand.stop();
    }

    @Test
    public void lastWeeksReportCountsItsTwoDays() {
        SyncedBand.start("ga-synced-weekly", false);
        // as the settings screen stores the first day of the week
        UnitBean unit = DeviceSetCache.getUnit();
        unit.weekStart = Calendar.MONDAY;
        DeviceSetCache.saveUnit(unit);
        Calendar monday = Calendar.getInstance();
        monday.setTime(DateUtils2.startOfDay(new Date()));
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            monday.add(Calendar.DAY_OF_MONTH, -1);
        }
        Date lastWeek = DateUtils2.addDays(monday.getTime(), -7);
        // the watch's hours, with 50 and 20 active minutes
        SyncedBand.syncWatchHour(DateUtils2.addDays(lastWeek, 2).getTime() + 9 * 3600_000L, 6000, 250, 4200, 50);
        SyncedBand.syncWatchHour(DateUtils2.addDays(lastWeek, 4).getTime() + 9 * 3600_000L, 3000, 120, 2100, 20);
        SyncedBand.syncTrainings(Collections.singletonList(
                SyncedBand.training(2, DateUtils2.addDays(lastWeek, 4).getTime() + 18 * 3600_000L, 65, 5000, 320)));
        SyncedBand.syncNight(DateUtils2.addDays(lastWeek, 3).getTime(), 480);

        MainActivity main = SyncedBand.home();
        SimpleDateFormat day = new SimpleDateFormat("MM/dd", Locale.getDefault());
        String week = day.format(lastWeek) + " - " + day.format(DateUtils2.addDays(lastWeek, 6));
        assertEquals(week, ((TextView) main.findViewById(R.id.weekly_home_tv)).getText().toString());
        main.findViewById(R.id.card_weekly_layout).performClick();
        WeeklyMainActivity report = SyncedBand.open(WeeklyMainActivity.class, shadowOf(main).getNextStartedActivity());

        assertEquals(week, report.timeView.getText().toString());
        assertEquals("4500", report.stepsValueView.getText().toString());
        assertEquals("35", report.exerciseValueView.getText().toString());
        assertEquals("1", report.physicalTimeValueView.getText().toString());
        assertEquals("Days: 1 compared with last week", report.getItemView(7).getText().toString()); // the night
        assertEquals("4500 steps a day compared with last week", report.getItemView(1).getText().toString());
        assertEquals("3.15 km/day compared with last week", report.getItemView(4).getText().toString());
        assertEquals("Trainings: 1 compared with last week", report.getItemView(8).getText().toString());
        // no blank line: the weight change stands in the weight section's own line
        assertNull(report.findViewById(R.id.weight_over_last_week_tv));
        // the training time in hours and minutes, its two numbers coloured
        TextView time = report.getItemView(9);
        assertEquals("1 hr 5 min of training compared with last week", time.getText().toString());
        Spanned coloured = (Spanned) time.getText();
        StringBuilder numbers = new StringBuilder();
        for (ForegroundColorSpan span : coloured.getSpans(0, coloured.length(), ForegroundColorSpan.class)) {
            numbers.append('[').append(coloured.subSequence(coloured.getSpanStart(span), coloured.getSpanEnd(span))).append(']');
        }
        assertEquals("[1 ][ 5 ]", numbers.toString());
        // each day of the week shows its goal mark, and the title bar's Instructions icon opens the report's description
        RecyclerView days = report.findViewById(R.id.weekly_target_list);
        assertTrue(Iw1WatchJobsTest.onScreen(days.getChildAt(0).findViewById(R.id.weekly_activity_list_iv)));
        View instructions = report.getTitleLayout().getRightExtraImageView();
        assertTrue(Iw1WatchJobsTest.onScreen(instructions));
        assertTrue(instructions.performClick());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity", opened.getComponent().getClassName());
    }

    @Test
    public void shareOnAFullPhoneOpensNoChooser() {
        SyncedBand.start("ga-synced-weekly-full", false);
        // a full phone: the media store takes the picture's row but not its bytes (openFile refuses)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
            public int delete(Uri uri, String selection, String[] args) { return 1; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        WeeklyShareActivity share = SyncedBand.open(WeeklyShareActivity.class, null);
        share.binding.shareButton.performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
