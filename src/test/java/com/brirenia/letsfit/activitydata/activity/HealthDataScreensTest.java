/*
 * Seeds two past days of band data (activity, heart rate, sleep, blood oxygen) through
 * SyncDataInserter and two scale weighings through WeightDataHelper, then opens each health screen
 * with Robolectric and checks the numbers its day, week and month pages show. setUp picks a Friday
 * and the Saturday after it in last month, binds the band in DeviceCache and stores the selected
 * day under first_page_selected_date so the screens open on day2. The static helpers build the
 * records, wait on the main looper for loading to settle, find fragments and views, and check
 * layout (shown, on screen, not overlapping). tearDown closes the databases the screens opened and
 * resets the MMKV shadow, so each test starts from its own setUp.
 */
package com.brirenia.letsfit.activitydata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.DailySummaryView;
import com.brirenia.letsfit.activitydata.view.SleepWeekStatisticsView;
import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.hb.scale.db.ScaleDeviceDbHelp;
import com.selrovik.idoo.bean.IDooRateItemBean;
import com.selrovik.idoo.bean.IDooRateMainBean;
import com.selrovik.idoo.bean.IDooTrainBean;
import com.selrovik.idoo.bean.SourceActivityBean;
import com.selrovik.idoo.bean.SourceRateBean;
import com.selrovik.idoo.bean.SourceSleepBean;
import com.tencent.mmkv.MMKV;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import activity.sleep.adapter.AchievementAdapter;
import activity.sleep.adapter.TrainingAdapter;
import app.activitydata.fragment.ActivityDataFragment;
import app.activitydata.fragment.CheckDistanceDayFragment;
import app.activitydata.fragment.CheckDistanceMonthFragment;
import app.activitydata.fragment.DistanceWeekFragment;
import app.activitydata.fragment.HeartRateMonthFragment;
import app.activitydata.fragment.HeartRateWeekFragment;
import app.activitydata.fragment.HeartRateDayFragment;
import app.activitydata.fragment.RegularSleepDayFragment;
import app.activitydata.fragment.RegularSleepWeekFragment;
import app.activitydata.fragment.SleepFragment;
import app.activitydata.fragment.StepsDetailDayFragment;
import app.activitydata.fragment.StepsDetailWeekFragment;
import app.activitydata.fragment.StepsMonthFragment;
import app.activitydata.fragment.WeightMonthSummaryFragment;
import app.activitydata.weight.WeightDataHelper;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.health.sync2.HealthTrainingSync;
import app.health.sync2.SyncDataInserter;
import app.healthcard.activity.SleepCard;
import app.model.weight.WeightingItem;
import shadows.ShadowMMKV;
import com.brirenia.common.net.request.AccountBean;
import app.bean.SectionItem;

/**
 * Two days of a band (and a scale) put in through the app's own sync inserters; each health screen,
 * opened as its starter opens it, shows those days' numbers on its day, week and month pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataScreensTest {
    /**
     * Every band record carries this MAC, matching the bound MAC saved in setUp.
     */
    static final String MAC = "C0:FF:EE:00:00:20";
    static final long MINUTE = 60_000L;
    /**
     * MINUTE and HOUR are in milliseconds, the unit of every date built below.
     */
    static final long HOUR = 60 * MINUTE;
    /** A Friday and the Saturday after it, of last month: one week, one month, both past. */
    private long day1;
    private long day2;

    @Before
    public void setUp() throws Exception {
        // The database singletons are cleared before use so this test opens them anew for the
        // bound band.
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        DeviceCache.saveUserId("2020");
        DeviceCache.saveBindMac(MAC);
        DeviceCache.saveBindName("Band");
        DeviceCache.saveBindDeviceType("T1");
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
        ScaleDeviceDbHelp.instance = null;
        DeviceSetCache.saveUnit(new UnitBean()); // metric
        // Walks from the start of this month back one month and 9 days forward, then to the next
        // Saturday: for example if last month's 10th is a Wednesday, day2 is the 13th and day1 the
        // 12th.
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtils2.startOfMonth(new Date()));
        c.add(Calendar.MONTH, -1);
        c.add(Calendar.DAY_OF_MONTH, 9);
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // day2 is the first Saturday from last month's 10th on, so it falls on the 10th to 16th
        // and day1 on the 9th to 15th, both in the same past month.
        day2 = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, -1);
        day1 = c.getTimeInMillis();
        // Noon of day2, so a screen reading this key lands inside day2 whichever way it rounds to
        // a day.
        MMKV.defaultMMKV().putLong("first_page_selected_date", day2 + 12 * HOUR);
        // A minimum check date 40 days before day1, well before any day these tests look at.
        MMKV.defaultMMKV().putLong("minumum_check_data_date", day1 - 40 * 24 * HOUR);

        // day1 has 5000 steps and 3000 m, day2 3000 steps and 2110 m, giving the 8000 steps and
        // 5.11 km checked for the week and month pages.
        SourceActivityBean active1 = day(day1, 5000, 3000);
        SourceActivityBean active2 = day(day2, 3000, 2110);
        // Night 1 runs 480 minutes from 23:00 the evening before day1 to 07:00 on day1; night 2
        // runs 390 minutes, the 6 h 30 checked on the sleep day page.
        SourceSleepBean night1 = night(day1 - HOUR, 480);       // 23:00 to 07:00
        SourceSleepBean night2 = night(day2 + 30 * MINUTE, 390); // 00:30 to 07:00
        // The inserts run on their own thread and are joined, so all rows are stored before any
        // screen is built.
        Thread sync = new Thread(() -> {
            SyncDataInserter inserter = SyncDataInserter.getInstance();
            inserter.insertActivities(Arrays.asList(active1, active2));
            inserter.insertHeartRates(Arrays.asList(rates(active1, 120, 90), rates(active2, 110, 70)));
            inserter.insertSleeps(Arrays.asList(night1, night2));
            List<HbBloodOxygen> oxygen = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                HbBloodOxygen o = new HbBloodOxygen();
                o.d_mac = MAC;
                // Three oxygen readings on day2 at 02:00, 03:00 and 04:00, valued 95, 96 and 97,
                // whose average is the 96 shown on the sleep page.
                o.date = String.valueOf(day2 + (2 + i) * HOUR);
                o.bloodOxygen = 95 + i;
                oxygen.add(o);
            }
            inserter.saveBloodOxygen(true, oxygen);
        });
        sync.start();
        sync.join();
        // Each saveWeight result counts the latch down; the loop idles the main looper between 10
        // ms waits so callbacks posted there can run, giving up after 2000 rounds.
        CountDownLatch saved = new CountDownLatch(2);
        WeightDataHelper.saveWeight(weighing("w1", day1 + 9 * HOUR, 70.0), result -> saved.countDown());
        WeightDataHelper.saveWeight(weighing("w2", day2 + 9 * HOUR, 68.0), result -> saved.countDown());
        for (int i = 0; i < 2000 && saved.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            saved.await(10, TimeUnit.MILLISECONDS);
        }
    }

    @After
    public void tearDown() {
        // The bound band, units and selected day written in setUp live in the MMKV shadow, so it
        // is reset after closing the databases.
        closeDatabases();
        ShadowMMKV.reset(); // the selected day, the bound band and the units set here
    }

    /** Closes the band's and the scale's databases the screens opened, so the next test opens them anew. */
    static void closeDatabases() {
        // Close only what a screen actually opened, then clear the singletons and the cache either
        // way.
        if (DeviceDbHelp.instance != null) {
            DeviceDbHelp.instance.close();
        }
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
        if (ScaleDeviceDbHelp.instance != null) {
            ScaleDeviceDbHelp.instance.close();
        }
        ScaleDeviceDbHelp.instance = null;
    }

    /**
     * Calories are steps / 50 in integer division, for example 5000 steps give 100.
     */
    private static HealthSportItem slot(int steps, int distance) {
        HealthSportItem item = new HealthSportItem();
        item.stepCount = steps;
        item.calory = steps / 50;
        item.distance = distance;
        return item;
    }

    /** A day of activity in hour slots; its steps are walked at 10:00. */
    private static SourceActivityBean day(long start, int steps, int distance) {
        return day(start, steps, distance, 10);
    }

    /**
     * Builds 24 one-hour slots (time space 60) starting at slot 0; the whole day's steps, calories
     * and distance sit in the slot of the given hour, so the slots add up to the day's totals.
     */
    static SourceActivityBean day(long start, int steps, int distance, int hour) {
        HealthSport sport = new HealthSport();
        sport.setDate(new Date(start));
        sport.setTimeSpace(60);
        sport.setStartTime(0);
        sport.totalStepCount = steps;
        sport.totalCalory = steps / 50;
        sport.totalDistance = distance;
        SourceActivityBean bean = new SourceActivityBean();
        bean.healthSport = sport;
        bean.itemList = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            bean.itemList.add(h == hour ? slot(steps, distance) : slot(0, 0));
        }
        return bean;
    }

    /** Two readings of the day: high at 10:05, low at 15:00. */
    private static SourceRateBean rates(SourceActivityBean day, int high, int low) {
        // Readings are placed at 10:05 and 15:00 of the activity day; for day2 these are 110 and
        // 70, the day page's max and min, while day1's 120 is the week's max.
        long start = day.healthSport.getDate().getTime();
        SourceRateBean bean = new SourceRateBean();
        bean.heartRate = new IDooRateMainBean();
        bean.heartRate.date = start;
        bean.activityBean = day;
        bean.itemList = new ArrayList<>();
        long[] times = {start + 10 * HOUR + 5 * MINUTE, start + 15 * HOUR};
        int[] values = {high, low};
        for (int i = 0; i < 2; i++) {
            IDooRateItemBean item = new IDooRateItemBean();
            item.date = times[i];
            item.rateValue = values[i];
            // Each reading covers 60 seconds.
            item.offsetSecond = 60;
            bean.itemList.add(item);
        }
        return bean;
    }

    /**
     * Dates are stored as millisecond strings, as the band records keep them.
     */
    private static HbHealthSleepItem segment(long start, int status, int minutes) {
        HbHealthSleepItem item = new HbHealthSleepItem();
        item.date = String.valueOf(start);
        item.sleep_status = status;
        item.offsetMinute = minutes;
        item.d_mac = MAC;
        return item;
    }

    /** A night: a deep hour, a 20-minute wake, then light sleep. */
    static SourceSleepBean night(long bed, int minutes) {
        HbHealthSleep sleep = new HbHealthSleep();
        sleep.d_mac = MAC;
        // The night's date is the start of the day it ends on, so night 1 (ending 07:00 on day1)
        // belongs to day1 and night 2 to day2.
        sleep.date = String.valueOf(DateUtils2.startOfDay(new Date(bed + minutes * MINUTE)).getTime());
        sleep.sleep_start_time = String.valueOf(bed);
        sleep.sleep_ended_time = String.valueOf(bed + minutes * MINUTE);
        sleep.total_sleep_minutes = minutes;
        sleep.deep_sleep_minutes = 60;
        sleep.awake_sleep_minutes = 20;
        // Light sleep is the rest after the 60 deep and 20 awake minutes; for 390 minutes that is
        // 310.
        sleep.light_sleep_minutes = minutes - 80;
        sleep.awake_count = 1;
        SourceSleepBean bean = new SourceSleepBean();
        bean.healthSleep = sleep;
        bean.itemList = new ArrayList<>(Arrays.asList(segment(bed, 3, 60), segment(bed + 60 * MINUTE, 1, 20)));
        // For 390 minutes the light stages start at 80, 200 and 320 and last 120, 120 and 70
        // minutes, so the segments end exactly at the night's end.
        for (int at = 80; at < minutes; at += 120) { // light sleep in stages of two hours at most
            bean.itemList.add(segment(bed + at * MINUTE, 2, Math.min(120, minutes - at)));
        }
        return bean;
    }

    /**
     * The weighings use uid "-1" and a scale MAC of their own, apart from the band's.
     */
    private static WeightingItem weighing(String id, long time, double kg) {
        WeightingItem item = new WeightingItem();
        item.wId = id;
        item.uid = "-1";
        item.d_name = "scale";
        item.d_mac = "AA:BB:CC:00:00:20";
        item.date = String.valueOf(time);
        item.weight = kg;
        return item;
    }

    /**
     * Sleeps 10 ms and idles the main looper up to 3000 times until the condition holds, then
     * idles once more; it does not fail on timeout, the assertions after it do.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the activity's top-level fragments and returns the first of the given type;
     * missing means the screen did not show that page.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The shown words and pictures inside the view: each of some size, none on another. */
    static void apart(View view) {
        List<Rect> shown = new ArrayList<>();
        collect(view, shown);
        for (int i = 0; i < shown.size(); i++) {
            assertTrue(shown.get(i).toString(), shown.get(i).width() > 0 && shown.get(i).height() > 0);
            for (int j = 0; j < i; j++) {
                assertTrue(shown.get(j) + " under " + shown.get(i), !Rect.intersects(shown.get(i), shown.get(j)));
            }
        }
    }

    /**
     * A hidden view is skipped with its whole subtree; only non-empty texts and images with a
     * drawable are collected, in window coordinates.
     */
    private static void collect(View view, List<Rect> shown) {
        if (!view.isShown()) {
            return;
        }
        if ((view instanceof TextView && ((TextView) view).getText().length() > 0)
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            shown.add(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    static String text(android.view.View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /**
     * The day page shows day2's 3000 steps; week and month both add up to 8000.
     */
    @Test
    public void stepsPagesShowTheDayTheWeekAndTheMonth() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(StepsDetailActivity.class).setup().get();
        StepsDetailDayFragment day = page(activity, StepsDetailDayFragment.class);
        StepsDetailWeekFragment week = page(activity, StepsDetailWeekFragment.class);
        StepsMonthFragment month = page(activity, StepsMonthFragment.class);
        waitFor(() -> text(month.binding.weekMonthTotal.totalNumText).equals("8000")
                && text(week.binding.summary.totalNumText).equals("8000") && text(day.binding.minuteValueText).equals("3000"));

        assertEquals("3000", text(day.binding.minuteValueText));
        assertEquals("8000", text(week.binding.summary.totalNumText));
        assertEquals("8000", text(month.binding.weekMonthTotal.totalNumText));
        // 8000 steps over the 2 days with data gives the 4000 average.
        assertEquals("4000", text(month.binding.hourValueText)); // the average of the two days
        assertEquals("2", text(month.binding.weekMonthTotal.totalDaysText));
    }

    @Test
    public void stepsWeekAndMonthPagesStepBackByAWeekAndByAMonth() throws Exception {
        StepsDetailActivity activity = Robolectric.buildActivity(StepsDetailActivity.class).setup().get();
        StepsDetailWeekFragment week = page(activity, StepsDetailWeekFragment.class);
        StepsMonthFragment month = page(activity, StepsMonthFragment.class);
        waitFor(() -> text(month.binding.weekMonthTotal.totalNumText).equals("8000") && text(week.binding.summary.totalNumText).equals("8000"));

        // the Week tab (its dot beside its name), then the week's left arrow; the Month tab, then its own
        devices.Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "Week");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seen(((com.brirenia.letsfit.activitydata.view.TabItemDetailView) activity.stepsBinding.tabLayout.getTabAt(1).getCustomView()).iconView));
        // Each arrow is scrolled into view and checked as seen before it is clicked, as a user
        // would have to reach it.
        scrollTo(week.binding.stepsPicker.leftButton);
        assertTrue(seen(week.binding.stepsPicker.leftButton));
        week.binding.stepsPicker.leftButton.performClick();
        devices.Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "Month");
        shadowOf(Looper.getMainLooper()).idle();
        scrollTo(month.binding.lrpmStepsDetailMonth.leftButton);
        assertTrue(seen(month.binding.lrpmStepsDetailMonth.leftButton));
        month.binding.lrpmStepsDetailMonth.leftButton.performClick();
        // A week and a month before, no steps are stored, so both totals fall to 0.
        waitFor(() -> text(week.binding.summary.totalNumText).equals("0") && text(month.binding.weekMonthTotal.totalNumText).equals("0"));

        // The expected week label is the week holding day2 minus 7 days, written as its first and
        // last day in yyyy-MM-dd joined by " - ".
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day2);
        c.add(Calendar.DAY_OF_MONTH, -7);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        assertEquals(day.format(DateUtils2.startOfWeek(c.getTime())) + " - " + day.format(DateUtils2.endOfWeek(c.getTime())),
                text(week.binding.stepsPicker.textView));
        assertEquals("0", text(week.binding.summary.totalNumText)); // the week before holds no steps
        c.setTimeInMillis(day2);
        // The month label is day2's month minus one, in DateUtils2's month format.
        c.add(Calendar.MONTH, -1);
        assertEquals(DateUtils2.formatMonth(c.getTime(), false), text(month.binding.lrpmStepsDetailMonth.textView));
        assertEquals("0", text(month.binding.weekMonthTotal.totalNumText)); // and its own total
    }

    @Test
    public void stepsWeekPageOfTheCurrentWeekRunsFromItsFirstDayToToday() throws Exception {
        Locale locale = Locale.getDefault();
        long today = DateUtils2.startOfDay(new Date()).getTime();
        // If today is the week's first day, the locale is switched between UK and US (Monday or
        // Sunday start) so the week begins before today and the two seeded days differ.
        if (DateUtils2.startOfWeek(new Date()).getTime() == today) { // a locale whose week began before today
            Locale.setDefault(DateUtils2.getWeekStartDay() == Calendar.SUNDAY ? Locale.UK : Locale.US);
        }
        try {
            // Steps are put on the week's first day (1000) and today (2500), both in the hour-0
            // slot; the week page of the current week must add them to 3500.
            long first = DateUtils2.startOfWeek(new Date()).getTime();
            Thread sync = new Thread(() -> SyncDataInserter.getInstance().insertActivities(
                    Arrays.asList(day(first, 1000, 700, 0), day(today, 2500, 1700, 0))));
            sync.start();
            sync.join();
            MMKV.defaultMMKV().putLong("first_page_selected_date", new Date().getTime()); // as today's card opens it
            FragmentActivity activity = Robolectric.buildActivity(StepsDetailActivity.class).setup().get();
            StepsDetailWeekFragment week = page(activity, StepsDetailWeekFragment.class);
            waitFor(() -> text(week.binding.summary.totalNumText).equals("3500"));

            assertEquals("3500", text(week.binding.summary.totalNumText));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void heartRatePagesShowTheStoredReadings() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(HeartAllDayActivity.class).setup().get();
        HeartRateDayFragment day = page(activity, HeartRateDayFragment.class);
        HeartRateWeekFragment week = page(activity, HeartRateWeekFragment.class);
        HeartRateMonthFragment month = page(activity, HeartRateMonthFragment.class);
        // The day page shows day2 (110 and 70); the week and month include day1's 120.
        waitFor(() -> day.heartRateBean != null && text(week.binding.maxRateText).equals("120")
                && text(month.binding.maxRateText).equals("120"));

        assertEquals("110", text(day.binding.maxRateText));
        assertEquals("70", text(day.binding.minValueText));
        // the 10 o'clock bar's marker: one reading of 110, shown as it was stored
        assertEquals(110, day.heartRateBean.map.get("10:00").maxRate);
        assertEquals(110, day.heartRateBean.map.get("10:00").minRate);
        assertEquals("120", text(week.binding.maxRateText));
        assertEquals("70", text(week.binding.minValueText));
        assertEquals("120", text(month.binding.maxRateText));
    }

    @Test
    public void sleepDayPageShowsTheNightOfTheDayWithItsOxygenAndQuality() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(RegularSleepActivity.class).setup().get();
        RegularSleepDayFragment day = page(activity, RegularSleepDayFragment.class);
        // Waits for the night to load and for the quality view's list to be set before reading any
        // text.
        waitFor(() -> !day.sleepDays.isEmpty() && day.binding.sleepQualityView.sleepList != null);

        // Only night 2 ends on day2, so the day page holds a single night.
        assertEquals(1, day.sleepDays.size());
        // 390 minutes shown as 6 hours and 30 minutes.
        assertEquals("6", text(day.binding.hourValue));
        assertEquals("30", text(day.binding.minuteValue));
        assertEquals("h", text(day.binding.hourUnit));
        assertTrue(day.binding.sleepBloodView.hasOxygenData);
        assertEquals("96", text(day.binding.sleepBloodView.averageOxygenText));
        // The quality view's 6 and 1 match the night's whole hours and its single wake
        // (awake_count 1).
        assertEquals("6", text(day.binding.sleepQualityView.durationText));
        assertEquals("1", text(day.binding.sleepQualityView.wakeupText));
        // Only the day is compared, since the diary's dateMillis may carry any time within it.
        assertEquals(DateUtils2.startOfDay(new Date(day2)).getTime(),
                DateUtils2.startOfDay(new Date(day.binding.sleepFeelView.dateMillis)).getTime());
        // the night's chart has room, and each block under it lays its words and pictures one below the other
        assertTrue(day.binding.sleepChart.getHeight() > 0);
        apart(day.binding.sleepBloodView);
        apart(day.binding.sleepQualityView);
        apart(day.binding.sleepFeelView);
        SleepFragment week = page(activity, SleepFragment.class);
        RegularSleepWeekFragment month = page(activity, RegularSleepWeekFragment.class);
        for (View chart : new View[]{week.binding.bcRegularSleepWeek, week.binding.swvWeek.mHoursChart, week.binding.ssvWeek.pieChart,
                month.binding.bcRegularSleepMonth, month.binding.smvMonth.durationChart, month.binding.smsvMonth.pieChart}) {
            assertTrue(chart.getHeight() > 0); // the week's and the month's charts have room too
        }
        // the help icons of the night's oxygen, quality and diary, and of the week and the month, open their pages
        View[] helps = {day.getView().findViewById(R.id.iv_sleep_blood), day.getView().findViewById(R.id.iv_sleep_quality),
                day.getView().findViewById(R.id.iv_sleep_diary), week.getView().findViewById(R.id.iv_sleep_week_statistics),
                month.getView().findViewById(R.id.iv_sleep_week_statistics)};
        // One key per help icon in the same order; the week and month icons both open the diary
        // text.
        String[] keys = {"SLEEP_BLOOD", "SLEEP_QUALITY", "SLEEP_DIARY", "SLEEP_DIARY", "SLEEP_DIARY"};
        for (int i = 0; i < helps.length; i++) {
            assertTrue(((ImageView) helps[i]).getDrawable() != null); // a picture to tap
            // Only the three blocks of the night page lie below the window; the week and month
            // icons are clicked as they are.
            if (i < 3) { // the night's blocks lie below the window: a swipe up brings each into it
                scrollTo(helps[i]);
                assertTrue(devices.Iw1WatchJobsTest.onScreen(helps[i]));
            }
            helps[i].performClick();
            // Each click is checked at once, so every started intent is taken off the queue before
            // the next click.
            Intent help = shadowOf(activity).getNextStartedActivity();
            assertEquals(FunctionDescriptionActivity.class.getName(), help.getComponent().getClassName());
            assertEquals(keys[i], help.getStringExtra("FUNCTION_DESCRIPTION_KEY"));
        }

        // the week page's marker of that day names the night's bed and wake times
        waitFor(() -> week.sleepInfoDays != null);
        String marker = "";
        // Adds up the content of every bar entry carrying a ChartMarkerBean, across all data sets
        // of the week's hours chart.
        for (com.github.mikephil.charting.interfaces.datasets.IBarDataSet set : week.binding.swvWeek.mHoursChart.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getData() instanceof app.bean.ChartMarkerBean
                        && ((app.bean.ChartMarkerBean) set.getEntryForIndex(i).getData()).content != null) {
                    marker += ((app.bean.ChartMarkerBean) set.getEntryForIndex(i).getData()).content;
                }
            }
        }
        // Night 2 runs from 00:30 to 07:00 of day2; the marker must start with that range, then a
        // space and its 6 hours.
        String night = app.device6.TimeFormatter.formatTimeRangeAmPm(new Date(day2 + 30 * MINUTE), new Date(day2 + 7 * HOUR), activity);
        assertTrue(marker, marker.startsWith(night + " 6"));
    }

    @Test
    public void sleepWeekStatisticsMarkTheDaysOfTheWeekShown() throws Exception {
        // Opening on today makes the step back land on the week before the current one.
        MMKV.defaultMMKV().putLong("first_page_selected_date", new Date().getTime()); // as today's card opens it
        FragmentActivity activity = Robolectric.buildActivity(RegularSleepActivity.class).setup().get();
        SleepFragment week = page(activity, SleepFragment.class);
        // a step back: the statistics load the week of the day stepped to, and the calendar shows a day of it
        week.binding.lrpmRegularSleepWeek.leftButton.performClick();
        SleepWeekStatisticsView statistics = week.binding.ssvWeek;
        // Waits for the statistics to load that week's calendar items before the selected day is
        // checked.
        waitFor(() -> statistics.calendarItems != null && !statistics.calendarItems.isEmpty());

        assertTrue(statistics.calendarView.getSelectedCalendar().hasScheme()); // that day carries its mark
    }

    /**
     * A share's title is its percent and its subtitle that percent followed by " h".
     */
    private static app.model2.Record share(String percent) {
        app.model2.Record record = new app.model2.Record();
        record.title = percent;
        record.subtitle = percent + " h";
        return record;
    }

    @Test
    public void sleepWeekRatiosShowNoneOfTheWeekBefore() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(RegularSleepActivity.class).setup().get();
        SleepWeekStatisticsView statistics = page(activity, SleepFragment.class).binding.ssvWeek;
        SleepWeekStatisticsView.updateDataView(statistics, Arrays.asList(share("50"), share("30"), share("20")));
        // the next week has a single share: the second and third slots are empty, not last week's
        SleepWeekStatisticsView.updateDataView(statistics, Collections.singletonList(share("100")));
        assertEquals("", text(statistics.ratio2Text) + text(statistics.ratio3Label));
    }

    @Test
    public void weightMonthPageShowsEachDaysWeighing() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WeightSummaryActivity.class);
        // The start time is passed as a millisecond string under "time".
        start.putExtra("time", String.valueOf(day2 + 9 * HOUR)); // as the home card's weight card opens it
        FragmentActivity activity = Robolectric.buildActivity(WeightSummaryActivity.class, start).setup().get();
        // The month page is a child fragment of one of the screen's top-level fragments, so both
        // levels are searched.
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (g instanceof WeightMonthSummaryFragment && !((WeightMonthSummaryFragment) g).dayList.isEmpty()) {
                        return true;
                    }
                }
            }
            return false;
        });
        WeightMonthSummaryFragment month = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                if (g instanceof WeightMonthSummaryFragment) {
                    month = (WeightMonthSummaryFragment) g;
                }
            }
        }
        List<Float> weighed = new ArrayList<>();
        // Days with no weighing hold 0 and are dropped, leaving day1's 70 kg and day2's 68 kg in
        // day order.
        for (Float value : month.dayList) {
            if (value != 0) {
                weighed.add(value);
            }
        }
        assertEquals(Arrays.asList(70.0f, 68.0f), weighed);
        // (70 + 68) / 2 = 69, the month's shown average.
        assertEquals("69", text(month.mBinding.unitView));
    }

    @Test
    public void distancePagesShowTheNumberAndItsUnit() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(CheckDistanceActivity.class).setup().get();
        CheckDistanceDayFragment day = page(activity, CheckDistanceDayFragment.class);
        DistanceWeekFragment week = page(activity, DistanceWeekFragment.class);
        CheckDistanceMonthFragment month = page(activity, CheckDistanceMonthFragment.class);
        // Each page shows this km unit once loaded, which is what the wait checks.
        String km = activity.getString(com.brirenia.letsfit.activitydata.R.string.thousand_meter_unit);
        waitFor(() -> text(day.binding.valueText).equals(km) && text(month.binding.valueText).equals(km)
                && text(week.binding.valueView).equals(km));

        // each page writes its number into the view of its "_value" id, and the unit beside it
        assertEquals(com.brirenia.letsfit.activitydata.R.id.tv_fg_check_distance_day_time_hour_value, day.binding.unitText.getId());
        // Day2's 2110 m shown in km as 2.11; the week adds day1's 3000 m to give 5.11.
        assertEquals("2.11", text(day.binding.unitText));
        assertEquals(com.brirenia.letsfit.activitydata.R.id.tv_fg_check_distance_week_value, week.binding.unitView.getId());
        assertEquals("5.11", text(week.binding.totalLayout.totalNumText));
        assertEquals(com.brirenia.letsfit.activitydata.R.id.tv_fg_check_distance_month_time_hour_value, month.binding.unitText.getId());
        assertEquals(km, text(month.binding.summary.totalNumUnitText));
    }

    @Test
    public void dailyDataPageShowsTheDayWithItsTrainingAndMedalLists() throws Exception {
        // the page opens on today: a third day, walked just after midnight, with a run
        long today = DateUtils2.startOfDay(new Date()).getTime();
        // A run on today from 01:00 to 02:00, 3600 seconds and 3000 m, stored through
        // HealthTrainingSync.
        IDooTrainBean run = new IDooTrainBean();
        run.type = 2;
        run.date = today + HOUR;
        run.endDate = today + 2 * HOUR;
        run.durations = 3600;
        run.distance = 3000;
        Thread sync = new Thread(() -> {
            // Today's 2500 steps are added alongside, so the daily page's step text begins with
            // 2500.
            SyncDataInserter.getInstance().insertActivities(Collections.singletonList(day(today, 2500, 1700, 0)));
            HealthTrainingSync.getInstance().insertTrainingData(Collections.singletonList(run));
        });
        sync.start();
        sync.join();
        DailyDataActivity activity = Robolectric.buildActivity(DailyDataActivity.class).setup().get();
        ActivityDataFragment daily = activity.dailyFragment;
        waitFor(() -> daily.recordList != null && text(daily.binding.stepsValueText).startsWith("2500")
                && daily.listAdapter.items.size() == 1);

        assertTrue(daily.recordList.getAdapter() instanceof TrainingAdapter);
        View back = daily.getView().findViewById(R.id.iv_acdata_back); // 48 dp, as the title bars' back icon
        // 48 dp in pixels at the screen's density; for example density 2 gives 96 by 96.
        int side = Math.round(48 * activity.getResources().getDisplayMetrics().density);
        assertEquals(side + "x" + side, back.getWidth() + "x" + back.getHeight());
        assertTrue(daily.medalList.getAdapter() instanceof AchievementAdapter);
        assertTrue(text(daily.binding.stepsValueText), text(daily.binding.stepsValueText).startsWith("2500/"));
        // a tap on each row's title (the page scrolled to it) opens its detail page, whose day page shows its chart
        // and, under it, its last words (the goal row where it has one)
        int[] titles = {R.string.target_exercise, R.string.hourly_activity, R.string.target_step,
                R.string.dynamic_consumption_tittle, R.string.acvt_distance};
        Class<?>[] pages = {ExerciseDetailActivity.class, HourlyActivityDetailActivity.class, StepsDetailActivity.class,
                DynamicConsumptionActivity.class, CheckDistanceActivity.class};
        // Each title at index i is tapped and must start the page class at the same index of
        // pages.
        for (int i = 0; i < titles.length; i++) {
            devices.Iw1WatchJobsTest.tap(daily.getView(), activity.getString(titles[i]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<Activity>) pages[i], started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View chart = dayChart(page.getWindow().getDecorView());
            View dayPage = chart;
            // Climbs from the chart to the view whose parent is the ViewPager, the shown day page
            // itself, so its last words are searched only inside that page.
            while (!(dayPage.getParent() instanceof androidx.viewpager.widget.ViewPager)) {
                dayPage = (View) dayPage.getParent();
            }
            for (View view : new View[]{chart, lastWords(dayPage)}) {
                scrollTo(view);
                assertTrue(pages[i].getSimpleName(), seen(view));
            }
        }
        // the day's run, under the five rows
        View row = daily.recordList.findViewHolderForAdapterPosition(0).itemView;
        scrollTo(row);
        assertTrue(seen(row));
    }

    @Test
    public void dailyDataPageHoldsOneDayPageAfterTheScreenTurns() throws Exception {
        org.robolectric.android.controller.ActivityController<DailyDataActivity> screen =
                Robolectric.buildActivity(DailyDataActivity.class).setup();
        // Recreating rebuilds the activity as on a screen turn; after idling, exactly one
        // ActivityDataFragment must be attached.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        long pages = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityDataFragment).count();
        assertEquals(1, pages);
        assertTrue(screen.get().dailyFragment.isAdded());
    }

    @Test
    public void dailySummaryShowsOneCardWhenItsDayIsSetAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(DailySummaryActivity.class).setup().get();
        DailySummaryView summary = new DailySummaryView(activity, null);
        HbActivityBean bean = new HbActivityBean();
        bean.date = String.valueOf(day1);
        // The same bean is set twice with only its date changed; the view must replace its card,
        // not add a second.
        summary.setActivityBean(bean);
        bean.date = String.valueOf(day2);
        summary.setActivityBean(bean);
        assertEquals(1, summary.getChildCount());
    }

    @Test
    public void dailyDistanceMarkerShowsMilesLikeItsBar() throws Exception {
        UnitBean imperial = new UnitBean();
        imperial.distance = 1;
        // distance 1 in the saved units selects miles for the pages opened after it.
        DeviceSetCache.saveUnit(imperial);
        long today = DateUtils2.startOfDay(new Date()).getTime();
        Thread sync = new Thread(() -> SyncDataInserter.getInstance().insertActivities(
                Collections.singletonList(day(today, 2500, 1700, 0))));
        sync.start();
        sync.join();
        DailyDataActivity activity = Robolectric.buildActivity(DailyDataActivity.class).setup().get();
        com.github.mikephil.charting.charts.BarChart chart = activity.dailyFragment.binding.distanceCheckChart;
        // Waits until the chart has data with a bar above zero.
        waitFor(() -> chart.getData() != null && chart.getData().getYMax() > 0);

        // 1700 m is 1.06 mi: the bar and its marker both say so
        com.github.mikephil.charting.interfaces.datasets.IBarDataSet set = chart.getData().getDataSetByIndex(0);
        String marker = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getY() > 0) {
                // 1700 m divided by 1609.344 m per mile gives 1.056, shown as 1.06; the delta of
                // 0.005 lets the float bar value pass.
                assertEquals(1.06, set.getEntryForIndex(i).getY(), 0.005);
                marker = ((app.bean.ChartMarkerBean) set.getEntryForIndex(i).getData()).content;
            }
        }
        assertEquals("1.06", marker);
    }

    /** The shown text view with these words. */
    static View shown(View root, String words) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !view.isShown() || !words.contentEquals(((android.widget.TextView) view).getText()));
        assertEquals(words, 1, found.size());
        return found.get(0);
    }

    /** The first shown chart: on a detail page, that of its pager's shown page. */
    static View dayChart(View view) {
        if (view instanceof com.github.mikephil.charting.charts.Chart) {
            return view.isShown() ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View chart = dayChart(((ViewGroup) view).getChildAt(i));
            if (chart != null) {
                return chart;
            }
        }
        return null;
    }

    /** The last shown text view with words in the view. */
    static View lastWords(View view) {
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View words = lastWords(((ViewGroup) view).getChildAt(i));
            if (words != null) {
                return words;
            }
        }
        return view instanceof android.widget.TextView && view.isShown() && text(view).length() > 0 ? view : null;
    }

    /** Some of the view shows in the window, not cut away by the views around it. */
    static boolean seen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Swipes the scroll views that hold the view until it shows in the window, as a finger does. */
    static void scrollTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // as the tests' tap swipes
    }

    @Test
    public void homeSleepCardShowsLastNight() throws Exception {
        long today = DateUtils2.startOfDay(new Date()).getTime();
        // A 240-minute night from 20:00 the evening before to midnight today; its date is today's
        // start, so the card counts it as last night's 4 hours.
        Thread sync = new Thread(() -> SyncDataInserter.getInstance().insertSleeps(
                Collections.singletonList(night(today - 4 * HOUR, 240)))); // 20:00 to midnight
        sync.start();
        sync.join();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SleepCard card = new SleepCard(host);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The card's own holder methods back a one-item adapter, so its holder is built and bound
        // as a list would.
        card.adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return card.createViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                card.bindViewHolder(holder);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        list.setAdapter(card.adapter);
        host.setContentView(list);
        // setCount(0) starts the card's load; sleepInfo being set marks that the data has arrived.
        card.setCount(0);
        waitFor(() -> card.sleepInfo != null);
        // Zero specs are UNSPECIFIED in both directions, so the list measures to its content
        // before being laid out at 1080 by 1920.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        SleepCard.SleepCardHolder holder = (SleepCard.SleepCardHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("4", text(holder.hourValue));
        assertEquals(android.view.View.VISIBLE, holder.durationProgress.getVisibility());
    }

    @Test
    public void weighingInPoundsShowsEachValueConvertedAndItsDetailBesideTheUnit() throws Exception {
        UnitBean pounds = new UnitBean();
        // weight 1 in the saved units selects pounds.
        pounds.weight = 1;
        DeviceSetCache.saveUnit(pounds);
        WeightingItem item = weighing("w3", day2 + 9 * HOUR, 70.0);
        // The muscle row shows 30 kg as 66.1 lb, at 2.20462 lb per kg.
        item.muscle = 30.0;
        SectionItem entity = new SectionItem();
        entity.extra = item;
        AccountBean owner = new AccountBean();
        owner.uid = "-1";
        owner.height = 170;
        // The record screen reads the weighing and the owner's account from these two extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WeightRecordNewActivity.class)
                .putExtra("entity", entity).putExtra("ACCOUNT_BEAN", owner);
        WeightRecordNewActivity record = Robolectric.buildActivity(WeightRecordNewActivity.class, open).setup().get();
        RecyclerView rows = record.binding.recyclerView;
        rows.measure(0, 0);
        // A 4000-pixel tall layout leaves room for row 3 to be bound and found.
        rows.layout(0, 0, 1080, 4000);

        android.view.View muscle = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("66.1", text(muscle.findViewById(com.brirenia.letsfit.activitydata.R.id.tv_weight_detail_item_val)));
        assertEquals("lb", text(muscle.findViewById(com.brirenia.letsfit.activitydata.R.id.tv_weight_detail_item_val_util)));

        // Row 0 opens the weight detail screen for the same weighing.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(record).getNextStartedActivity();
        WeightDetailActivity weight = Robolectric.buildActivity(WeightDetailActivity.class, detail).setup().get();
        assertEquals(com.brirenia.letsfit.activitydata.R.id.tv_fg_check_weight_day_value, weight.detailBinding.unitView.getId());
        // 70 kg is 154.32 lb, shown rounded as 154.3; the view with the value id holds the number
        // and valueView holds the unit.
        assertEquals("154.3", text(weight.detailBinding.unitView));
        assertEquals("lb", text(weight.detailBinding.valueView));
    }
}
