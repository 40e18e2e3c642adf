/*
 * Drives the app's health screens end to end under Robolectric. Most tests write data off the main
 * thread through synced, open the home tab with openHome, tap a card with tapHome, build the
 * screen that tap started from its intent, and then read its texts and views. The tests share
 * today's start, the main activity and home fragment that openHome sets, and static profile fields
 * and caches that setUp seeds and some tests restore. tearDown closes the databases between tests.
 * later spaces taps more than a second apart, and layout gives views real sizes so shown-and-sized
 * checks can hold.
 */
package com.brirenia.letsfit.activitydata.activity;

import static com.brirenia.letsfit.activitydata.activity.HealthDataScreensTest.HOUR;
import static com.brirenia.letsfit.activitydata.activity.HealthDataScreensTest.MAC;
import static com.brirenia.letsfit.activitydata.activity.HealthDataScreensTest.day;
import static com.brirenia.letsfit.activitydata.activity.HealthDataScreensTest.night;
import static com.brirenia.letsfit.activitydata.activity.HealthDataScreensTest.page;
import static com.brirenia.letsfit.activitydata.activity.HealthDataScreensTest.text;
import static com.brirenia.letsfit.activitydata.activity.HealthDataScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.ui.WebViewActivity;
import com.calrovia.ble.bean.WeightData_A3;
import com.brirenia.honfit.healthcard.activity.HealthCardEditActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.settings.account.activity.SubAccountAddActivity;
import com.brirenia.trend.activity.TrendDetailWeeklyActivity;
import com.calrovia.plugin.ble.data.tracker.ATBloodOxygenData;
import com.calrovia.plugin.ble.data.tracker.ATDataProfile;
import com.calrovia.plugin.ble.data.tracker.ATStepSummary;
import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.scale.db.ScaleDeviceDbHelp;
import com.selrovik.idoo.bean.IDooTrainBean;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import app.account.AccountDaoUtil;
import app.account2.UserProfile;
import app.activitydata.fragment.ActivityDataFragment;
import app.activitydata.fragment.RestingHeartRateWeekFragment;
import app.activitydata.fragment.HeartRateDayFragment;
import app.activitydata.fragment.HourlyActivityDayFragment;
import app.activitydata.fragment.ExerciseMonthFragment;
import app.activitydata.fragment.HourlyActivityMonthFragment;
import app.activitydata.fragment.RegularSleepDayFragment;
import app.activitydata.fragment.SleepFragment;
import app.activitydata.fragment.WeightSummaryFragment;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.devices.health.db.activity.DailyActivityManager;
import app.feedback.model.LoadingFlag;
import app.health.sync2.HealthTrainingSync;
import app.health.sync2.SyncDataInserter;
import app.health.sync2.SyncedBand;
import app.healthcard.HealthCardFragment;
import app.model.weight.WeightingItem;
import app.scale.bind2.WeightDataSaver;
import app.trend.action.TrendAnalyzer;
import device.callback.ObjectCallback;
import shadows.ShadowMMKV;

/**
 * The health jobs from the home screen, as a user taps them: the home page's edit and daily data, the steps and
 * hourly activity pages, the heart card and the blood oxygen of a night, the sleep pages, and a weighing given to
 * the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HealthJobsTest {
    /**
     * Midnight of the current day in epoch milliseconds; every synced record and expected date is
     * placed relative to it.
     */
    private final long today = DateUtils2.startOfDay(new Date()).getTime();
    /**
     * Set by openHome; tapHome reads the activities this host starts.
     */
    private AppCompatActivity main;
    /**
     * The home fragment inside main, also set by openHome.
     */
    private HealthCardFragment home;

    @Before
    public void setUp() {
        // The application has to be stored first, because the next line passes it to
        // MMKV.initialize.
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // Seeds the bound user and device in the cache before any screen reads it.
        DeviceCache.saveUserId("2020");
        DeviceCache.saveBindMac(MAC);
        DeviceCache.saveBindName("IW1");
        DeviceCache.saveBindDeviceType("IW1");
        // Drops the device database helper and its cache left by a previous test, so this test
        // starts without them.
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
        ScaleDeviceDbHelp.instance = null;
        DeviceSetCache.saveUnit(new UnitBean()); // metric
        // The static profile is shared by all tests, so the birthday and height are set afresh
        // each time.
        UserProfile.accountInfo.birthday = "1990-05-01";
        UserProfile.accountInfo.height = 175;
    }

    @After
    public void tearDown() {
        // Closes the databases and resets the MMKV shadow so that no stored rows or keys carry
        // into the next test.
        HealthDataScreensTest.closeDatabases();
        ShadowMMKV.reset();
    }

    /** What the app's sync stores, written off the main thread as the sync does. */
    private static void synced(Runnable work) throws InterruptedException {
        // The work runs on its own thread, and join blocks until it ends, so the data is stored
        // before the next line reads it.
        Thread sync = new Thread(work);
        sync.start();
        sync.join();
    }

    /** The home tab as the main screen shows it, laid out on a phone's screen. */
    private void openHome() throws InterruptedException {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = new HealthCardFragment(false);
        // commitNow attaches the fragment at once rather than on a later main-loop pass.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Waits until the presenter and the list adapter exist, because the layout below needs the
        // list filled.
        waitFor(() -> home.presenter != null && home.binding.recyclerView.getAdapter() != null);
        layout(main, 1920);
        // its scroll listener is hung a second after the page opens
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        // The second pass lays out whatever the page added during the wait.
        layout(main, 1920);
    }

    /**
     * Measures the whole window at exactly 1080 pixels wide and the given height, then places it
     * at the origin, so views report nonzero sizes.
     */
    private static void layout(Activity activity, int height) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** Taps the shown view of the home page with that id and opens the screen it starts. */
    private <T extends Activity> T tapHome(int id, Class<T> screen) {
        // Throws if no view with this id is in the page.
        View view = home.getView().findViewById(id);
        // A view that is hidden or has zero height fails here, before the click.
        assertTrue(view.isShown() && view.getHeight() > 0); // on the screen, with room for a finger
        view.performClick();
        // Takes the intent the click started; if nothing was started it is null and the next line
        // throws.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Builds and resumes the started screen with that intent, so its extras reach it.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** A while later: past a tap's throttle (the app's listeners read the wall clock). */
    private static void later() throws InterruptedException {
        // 1100 ms is longer than the one-second throttle, and idling afterwards runs whatever the
        // main looper was holding.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts the home page's event handlers that threw (the bus only logs them). */
    public static class HomeBusFailures {
        /**
         * Number of failures caused by the home fragment; failures from other subscribers are not
         * counted.
         */
        int count;

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            // causingSubscriber names the object whose handler threw, so only the home fragment's
            // failures are counted.
            if (event.causingSubscriber instanceof HealthCardFragment) {
                count++;
            }
        }
    }

    @Test
    public void homeTakesARefreshLeftOnTheBusBeforeItOpened() throws Exception {
        HomeBusFailures failures = new HomeBusFailures();
        EventBus.getDefault().register(failures);
        // Sticky, so the fragment receives it as soon as it registers while opening.
        EventBus.getDefault().postSticky(new LoadingFlag(true));
        try {
            openHome();
            assertEquals(0, failures.count);
        } finally {
            // Both are undone in finally, so the sticky flag and the counter never reach later
            // tests, even when the assertion fails.
            EventBus.getDefault().removeStickyEvent(LoadingFlag.class);
            EventBus.getDefault().unregister(failures);
        }
    }

    @Test
    public void homeEditsItsCardsAfterAScrollAndMarksTodayOnTheDailyData() throws Exception {
        // The day record is written before the trainings, and both are written before the home
        // page opens.
        synced(() -> SyncDataInserter.getInstance().insertActivities(Collections.singletonList(day(today, 2500, 1700, 0))));
        IDooTrainBean run = new IDooTrainBean(); // a 5 km run today earns a medal
        // The run lasts half an hour over 5000 m, starting at midnight.
        run.type = 2;
        run.date = today;
        run.endDate = today + HOUR / 2;
        run.durations = 1800;
        run.distance = 5000;
        IDooTrainBean walk = new IDooTrainBean(); // and a walk after it: the daily data lists both
        walk.type = 1;
        // The walk starts an hour after midnight, so it is the later of the two trainings.
        walk.date = today + HOUR;
        walk.endDate = today + 2 * HOUR;
        walk.durations = 3600;
        walk.distance = 3000;
        synced(() -> HealthTrainingSync.getInstance().insertTrainingData(Arrays.asList(run, walk)));
        openHome();
        // a scroll down and back to the top: the page's texts come back, the edit link takes taps
        home.binding.scrollView.scrollTo(0, 300);
        View header = home.binding.blurView.findViewById(R.id.txt_title); // over the scrolled page, it reads its title
        assertTrue(header.isShown());
        assertEquals("Overview", text(header));
        home.binding.scrollView.scrollTo(0, 0);
        // Full alpha means the edit link is visible again after the page scrolled back to the top.
        assertEquals(1f, home.binding.editText.getAlpha(), 0f);
        assertEquals("Today", text(home.getView().findViewById(R.id.tv_normal_activity_date)));

        home.binding.editText.performClick();
        assertEquals(HealthCardEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the exercise card's month page gives its daily average with the unit
        ExerciseDetailActivity exercise = tapHome(R.id.rl_card_target, ExerciseDetailActivity.class);
        ExerciseMonthFragment month = page(exercise, ExerciseMonthFragment.class);
        // Waits until the day value is hidden, which is the point at which the month's figures are
        // shown.
        waitFor(() -> !month.binding.dayValueText.isShown());
        assertEquals("0", text(month.binding.avgValueText)); // the day's record holds no exercise minutes
        assertEquals("min", text(month.binding.avgUnitText));
        assertTrue(month.binding.avgUnitText.isShown());

        later();
        DailyDataActivity daily = tapHome(R.id.rl_card_activity, DailyDataActivity.class);
        ActivityDataFragment data = daily.dailyFragment;
        // hasScheme is true once the selected day carries its data mark.
        waitFor(() -> data.binding.calendarView.getSelectedCalendar().hasScheme());
        assertTrue(data.binding.calendarView.getSelectedCalendar().hasScheme()); // today's mark, not 1970's
        // Exactly two rows: the run and the walk.
        waitFor(() -> data.listAdapter.items.size() == 2);
        layout(daily, 1920);
        // each training of the day is a row of its own on the screen, the latest first
        for (int i = 0; i < 2; i++) {
            View row = data.recordList.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(row.isShown() && row.getHeight() > 0 && row.getHeight() < 1920 / 4);
            // Row 0 is the walk at one hour after midnight, and row 1 is the run at midnight, so
            // the later training comes first.
            assertEquals(i == 0 ? "Walk" : "Run", text(row.findViewById(R.id.tv_training_name)));
            assertFalse(row.findViewById(R.id.txt_delete).isShown()); // the page deletes nothing: no Delete
        }
        // today's medal is in the page's medal list, and a tap on it opens the medal
        View medal = data.medalList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5 km run", text(medal.findViewById(R.id.txt_title)));
        medal.performClick();
        assertEquals("com.brirenia.letsfit.medal.activity.MedalDetailActivity", shadowOf(daily).getNextStartedActivity().getComponent().getClassName());
        // the day's share card gives its time with AM or PM (a 12-hour phone)
        later();
        data.binding.shareIcon.performClick();
        // The share screen is built from the intent the share icon started, then the main looper
        // is idled so its views fill.
        Activity share = Robolectric.buildActivity(ShareActivityDataActivity.class, shadowOf(daily).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(share.findViewById(R.id.share_view_time)).startsWith("12:00 AM, "));

        // a tap on the first day of the shown week picks that day: the page's title names it
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.setTimeInMillis(today);
        // Steps back to the week's first day; for example, on a Wednesday (4) with weeks starting
        // on Sunday (1) it goes back (4 - 1 + 7) % 7 = 3 days, and the + 7 keeps the result
        // non-negative, such as (1 - 2 + 7) % 7 = 6 for a Sunday in a week that starts on Monday.
        first.add(java.util.Calendar.DATE, -((first.get(java.util.Calendar.DAY_OF_WEEK) - data.binding.calendarView.getWeekStart() + 7) % 7));
        String number = String.valueOf(first.get(java.util.Calendar.DAY_OF_MONTH));
        java.util.ArrayList<View> cells = new java.util.ArrayList<>();
        // findViewsWithText matches any text that contains the number, ignoring case, so a search
        // for "1" also finds "10" or "21".
        data.binding.calendarView.mWeekPager.findViewsWithText(cells, number, View.FIND_VIEWS_WITH_TEXT);
        // Keeps only the cells whose text is exactly the number, and the assertion below requires
        // exactly one.
        cells.removeIf(cell -> !number.contentEquals(((android.widget.TextView) cell).getText()));
        assertEquals(1, cells.size());
        cells.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first.get(java.util.Calendar.DAY_OF_MONTH), data.binding.calendarView.getSelectedCalendar().getDay());
        assertEquals(app.device6.DateUtils2.formatDisplayDate(first.getTime(), false), text(data.binding.titleText));
    }

    /** A day the watch has hours of but no overview yet, with a rope skipping: the day's calories count both. */
    @Test
    public void aDayWithoutAnOverviewCountsTheWatchsCaloriesAndTheSkippings() throws Exception {
        // An hourly item an hour after midnight with 120 calories and no overview record for the
        // day.
        HbHealthDailyActivityItem hour = new HbHealthDailyActivityItem();
        hour.date = String.valueOf(today + HOUR);
        hour.step_count = 500;
        hour.calory = 120;
        HbHealthTraining skipping = new HbHealthTraining();
        // A training of type 3000 two hours after midnight, with 80 calories.
        skipping.type = 3000;
        skipping.date = String.valueOf(today + 2 * HOUR);
        skipping.calories = 80;
        synced(() -> {
            DeviceDbHelp db = DailyActivityManager.getInstance().getDeviceDb();
            db.dailyActivityItemDao().insert(hour);
            db.trainingDao().insertAll(skipping);
        });
        String date = DateUtils2.formatDate(new Date(today));
        // A one-element array, so the callback can store the result from inside the anonymous
        // class.
        Map<String, HbActivityBean>[] days = new Map[1];
        // The range starts and ends on the same formatted date, so the map holds at most today's
        // entry.
        DailyActivityManager.getInstance().queryActivityRange("", date, date, false, false, new ObjectCallback<Map<String, HbActivityBean>>() {
            @Override
            public void onResult(Map<String, HbActivityBean> result) {
                days[0] = result;
            }

            @Override
            public void accept(Map<String, HbActivityBean> result) {
            }
        });
        waitFor(() -> days[0] != null);
        // 120 from the hourly item plus 80 from the training gives 200.
        assertEquals(200, days[0].get(date).total_calory);
    }

    @Test
    public void stepsAverageTheSevenDaysBeforeTodayAndHourlyPagesShowTheHoursStood() throws Exception {
        // One day in milliseconds, used to place the records of yesterday and the day before.
        long day = 24 * HOUR;
        synced(() -> SyncDataInserter.getInstance().insertActivities(Arrays.asList(
                day(today - 2 * day, 6000, 4000, 11), day(today - day, 10080, 7500, 10), day(today, 5000, 3000, 0))));
        openHome();

        StepsDetailActivity steps = tapHome(R.id.ll_steps_nums, StepsDetailActivity.class);
        waitFor(() -> steps.stepsBinding.highlights.dailyAverageLayout.getVisibility() == View.VISIBLE);
        // the chart's seven days are the week before today: 10 080 and 6 000, today's 5 000 left out
        assertEquals("Daily average of the last 7 days: 8040 steps", text(steps.stepsBinding.highlights.dailyAverageText));
        assertTrue(HealthDataScreensTest.seen(steps.stepsBinding.highlights.barChart)); // with its chart

        later();
        HourlyActivityDetailActivity hourly = tapHome(R.id.ll_standby_times, HourlyActivityDetailActivity.class);
        HourlyActivityDayFragment dayPage = page(hourly, HourlyActivityDayFragment.class);
        HourlyActivityMonthFragment month = page(hourly, HourlyActivityMonthFragment.class);
        // Waits for both pages: the day's data must be loaded and the month's total must be above
        // zero.
        waitFor(() -> dayPage.activityInfo != null && !"0".equals(text(month.binding.summary.totalNumText)));
        // the headline holds the hours stood today, the detail row the goal
        assertEquals(R.id.tv_fg_hourly_day_time_hour_value, dayPage.binding.valueText.getId());
        assertEquals("1", text(dayPage.binding.valueText));
        assertEquals("12", text(dayPage.binding.minuteText));
        // the goal row, under the day's chart, opens the goal's picker
        String goal = hourly.getString(R.string.hourly_activity_goal);
        // Finds the shown row with the goal's text, then scrolls until it is on screen before
        // tapping it.
        View goalRow = HealthDataScreensTest.shown(hourly.getWindow().getDecorView(), goal);
        HealthDataScreensTest.scrollTo(goalRow);
        assertTrue(HealthDataScreensTest.seen(goalRow));
        devices.Iw1WatchJobsTest.tap(hourly.getWindow().getDecorView(), goal);
        // The tap opens the goal picker dialog held by the day page's helper.
        assertTrue(dayPage.dataHelper.dialog.isShowing());
        // the month's daily average and its unit, its total beside the totals' unit
        assertEquals(R.id.tv_fg_hourly_month_time_hour_value_text, month.binding.unitView.getId());
        assertEquals("1", text(month.binding.unitView));
        assertEquals("h", text(month.binding.valueView));
        assertEquals(R.id.total_num_tv, month.binding.summary.totalNumText.getId());
        assertEquals("h", text(month.binding.summary.totalNumUnitText));
        // the month comparison, which this page never fills, stays hidden
        assertEquals(View.GONE, hourly.binding10.highlights.monthCompareLayout.getVisibility());
    }

    @Test
    public void aStandingGoalPickedForTodayShowsItsHoursLeftInTheTipAndKeepsTheLearnMoreLink() throws Exception {
        synced(() -> SyncDataInserter.getInstance().insertActivities(Arrays.asList(day(today, 5000, 3000, 0))));
        openHome();
        HourlyActivityDetailActivity hourly = tapHome(R.id.ll_standby_times, HourlyActivityDetailActivity.class);
        HourlyActivityDayFragment dayPage = page(hourly, HourlyActivityDayFragment.class);
        waitFor(() -> dayPage.activityInfo != null);
        devices.Iw1WatchJobsTest.tap(hourly.getWindow().getDecorView(), hourly.getString(R.string.hourly_activity_goal));
        // Keeps the shared standing goal so it can be put back after the picker saves a new one.
        int goal = UserProfile.accountTarget.standing;
        dayPage.dataHelper.wheels[0].setValue(2); // 8 hours
        // Submit saves the picked goal and refreshes the day page's tip.
        dayPage.dataHelper.rootView.findViewById(R.id.btnSubmit).performClick();
        // The assertions below read the views, which already hold the text, so restoring the goal
        // here does not change them.
        UserProfile.accountTarget.standing = goal; // the shared goal back as the other cases expect it
        // 8 hours less the 1 stood today, in the tip the day's result fills
        assertEquals("7 h to your goal", text(dayPage.binding.tipText));
        assertEquals("Learn more", text(dayPage.binding.hourText));
    }

    /** A day's summary as an IW1 sends it (command 0x1B), with the resting heart rate it worked out. */
    private static ATStepSummary daySummary(long dayStart, int steps, int calories, int restingRate) {
        // 25 bytes: 1 + 1 + 1 + 2 in the head, 3 for steps, 4 for the day's start in seconds, 2, 4
        // for calories, 2, 2, and then 3 single bytes.
        ByteBuffer b = ByteBuffer.allocate(25);
        b.put((byte) 0x1B).put((byte) 1).put((byte) 1).putShort((short) 1);
        // Steps are written as three big-endian bytes; for example, 8000 becomes 0x00, 0x1F, 0x40.
        b.put((byte) (steps >> 16)).put((byte) (steps >> 8)).put((byte) steps).putInt((int) (dayStart / 1000))
                .putShort((short) 0).putInt(calories).putShort((short) 60).putShort((short) (steps * 3 / 4))
                .put((byte) 0).put((byte) 200).put((byte) restingRate);
        // The library's parser reads the packet for this MAC, and its result is cast to a step
        // summary.
        return (ATStepSummary) ATDataProfile.parseData(b.array(), MAC);
    }

    /** Continuous blood oxygen as an IW1 sends it (command 0x8E): hourly from start, each with the heart rate then. */
    private static ATBloodOxygenData bloodOxygen(long start, int heartRate, int... levels) {
        // 2 head bytes, then 7 bytes per reading (a 4-byte time in seconds, the level, the heart
        // rate and a zero byte); eight readings make 58 bytes.
        ByteBuffer b = ByteBuffer.allocate(2 + 7 * levels.length);
        b.put((byte) 0x8E).put((byte) levels.length);
        for (int i = 0; i < levels.length; i++) {
            // Reading i is stamped i hours after start, with the same heart rate for every
            // reading.
            b.putInt((int) ((start + i * HOUR) / 1000)).put((byte) levels[i]).put((byte) heartRate).put((byte) 0);
        }
        return (ATBloodOxygenData) ATDataProfile.parseData(b.array(), MAC);
    }

    @Test
    public void heartCardOpensItsPagesWithTheRestingRateAndTheNightShowsItsBloodOxygen() throws Exception {
        synced(() -> {
            app.health.exercise.SyncDataInserter iw1 = new app.health.exercise.SyncDataInserter();
            // A day summary with a resting rate of 60, which is the value the home card is
            // expected to show.
            iw1.insertActivities(Collections.singletonList(daySummary(today, 8000, 300, 60)), null);
            // Eight hourly readings that start an hour before midnight, so they fall within the
            // night synced on the next line.
            iw1.insertBloodOxygen(Collections.singletonList(bloodOxygen(today - HOUR, 64, 95, 96, 97, 98, 97, 96, 95, 96)));
            SyncDataInserter.getInstance().insertSleeps(Collections.singletonList(night(today - HOUR, 480)));
        });
        openHome();
        // Waits until the home card shows the resting rate from the summary.
        waitFor(() -> "60".equals(text(home.getView().findViewById(R.id.day_silent_heart_data))));
        assertEquals("60", text(home.getView().findViewById(R.id.day_silent_heart_data)));

        // each heart page shows its day's chart above its help, whose "Learn more" opens the page about the rate
        HeartAllDayActivity allDay = tapHome(R.id.card_heart_data_layout, HeartAllDayActivity.class);
        assertTrue(HealthDataScreensTest.seen(page(allDay, HeartRateDayFragment.class).getView().findViewById(R.id.bc_exercise_day)));
        later();
        devices.Iw1WatchJobsTest.tap(allDay.getWindow().getDecorView(), allDay.getString(R.string.know_more));
        assertEquals(WebViewActivity.class.getName(), shadowOf(allDay).getNextStartedActivity().getComponent().getClassName());
        HeartStaticActivity resting = tapHome(R.id.card_silent_heart_layout, HeartStaticActivity.class);
        RestingHeartRateWeekFragment week = page(resting, RestingHeartRateWeekFragment.class);
        // The week page's figure also comes from that day's resting rate of 60.
        waitFor(() -> "60".equals(text(week.binding.unitText)));
        assertEquals("60", text(week.binding.unitText));
        assertTrue(HealthDataScreensTest.seen(week.getView().findViewById(R.id.bc_exercise_day)));
        later();
        devices.Iw1WatchJobsTest.tap(resting.getWindow().getDecorView(), resting.getString(R.string.know_more));
        assertEquals(WebViewActivity.class.getName(), shadowOf(resting).getNextStartedActivity().getComponent().getClassName());

        later();
        RegularSleepActivity sleep = tapHome(R.id.sleep_root, RegularSleepActivity.class);
        RegularSleepDayFragment night = page(sleep, RegularSleepDayFragment.class);
        // Waits until the sleep view reports that it found oxygen readings for the night.
        waitFor(() -> night.binding.sleepBloodView.hasOxygenData);
        assertEquals("96", text(night.binding.sleepBloodView.averageOxygenText)); // 770 / 8
    }

    @Test
    public void aNightWithTwoBloodOxygenReadingsShowsItsOxygen() throws Exception {
        synced(() -> {
            // Only two readings, 95 and 97, at one hour before midnight and at midnight.
            new app.health.exercise.SyncDataInserter().insertBloodOxygen(Collections.singletonList(bloodOxygen(today - HOUR, 64, 95, 97)));
            SyncDataInserter.getInstance().insertSleeps(Collections.singletonList(night(today - HOUR, 480)));
        });
        openHome();
        RegularSleepActivity sleep = tapHome(R.id.sleep_root, RegularSleepActivity.class);
        RegularSleepDayFragment night = page(sleep, RegularSleepDayFragment.class);
        // (95 + 97) / 2 = 96.
        waitFor(() -> "96".equals(text(night.binding.sleepBloodView.averageOxygenText)));
        assertTrue(night.binding.sleepBloodView.hasOxygenData);
    }

    @Test
    public void sleepDayWithoutANightShowsNoneAndTheSleepTimeKeepsItsSwitches() throws Exception {
        // The night starts 25 hours before today's midnight, so it belongs to yesterday and not to
        // today.
        synced(() -> SyncDataInserter.getInstance().insertSleeps(Collections.singletonList(night(today - 25 * HOUR, 480))));
        openHome();
        // today: no night yet, so the card gives none in place of its hours and minutes
        assertEquals("-- h", text(home.getView().findViewById(R.id.card_sleep_nodata_info)));
        assertTrue(home.getView().findViewById(R.id.card_sleep_nodata_info).isShown());
        assertFalse(home.getView().findViewById(R.id.tv_fg_sleep_day_time_minute_unit).isShown());
        RegularSleepActivity sleep = tapHome(R.id.sleep_root, RegularSleepActivity.class);
        RegularSleepDayFragment day = page(sleep, RegularSleepDayFragment.class);
        layout(sleep, 1920);
        com.brirenia.control.customview.LeftRightPlusMinusView stepper = day.binding.regularSleepDayView;
        // the date stepper's arrows stand left and right of the date, in one row
        com.brirenia.trend.activity.SyncedTrendTest.inARow(stepper.leftButton, stepper.textView, stepper.rightButton);
        // The left arrow steps the date back one day, to yesterday's night.
        stepper.leftButton.performClick(); // yesterday's night
        assertEquals(DateUtils2.formatDate(new Date(today - 24 * HOUR)), text(stepper.textView));
        waitFor(() -> !day.sleepDays.isEmpty());
        // The night lasts 480 minutes, which is 8 hours.
        assertEquals("8", text(day.binding.hourValue));
        assertFalse(day.binding.editButton.isShown()); // an edit saves today's night: none on another day
        assertEquals("13%", text(day.binding.deepPercentNew)); // 60 of 480 min
        // 25 hours before midnight is 11 PM.
        assertEquals("11:00PM", text(day.binding.sleepDayStart)); // under the chart
        later();
        day.binding.regularSleepDayView.rightButton.performClick(); // today again
        // Stepping forward brings back today, which has no nights.
        waitFor(() -> day.sleepDays.isEmpty());
        assertEquals("0", text(day.binding.hourValue));
        assertEquals("--", text(day.binding.startEndTime));
        assertEquals("0 min", text(day.binding.deepTimeNew));
        assertTrue(day.binding.editButton.isShown());
        day.binding.editButton.performClick();
        assertEquals(SleepModifyActivity.class.getName(), shadowOf(sleep).getNextStartedActivity().getComponent().getClassName());

        SleepFragment week = page(sleep, SleepFragment.class);
        assertEquals("h", text(week.binding.tvFgSleepWeekTimeHourUnit));
        week.binding.rlSleepActvToSet.performClick();
        Intent setTime = shadowOf(sleep).getNextStartedActivity();
        // The first screen is built with the same intent that the second screen reuses, and it is
        // fully destroyed before that second screen opens.
        ActivityController<SetSleepTimeActivity> first = Robolectric.buildActivity(SetSleepTimeActivity.class, setTime).setup();
        // Clicking toggles the wake-up switch; the reopened screen must show it off.
        first.get().sleepBinding.getUpRingSwitch.performClick();
        first.get().onBackPressed();
        first.pause().stop().destroy();
        SetSleepTimeActivity again = Robolectric.buildActivity(SetSleepTimeActivity.class, setTime).setup().get();
        // The new instance reads the saved switches, so the wake-up switch stays off and the
        // bedtime switch stays on.
        assertEquals(false, again.sleepBinding.getUpRingSwitch.isChecked());
        assertEquals(true, again.sleepBinding.goToBedSwitch.isChecked());
    }

    @Test
    public void aWeighingGivenToTheAccountShowsOnTheCardAndTheWeightPages() throws Exception {
        AccountBean me = new AccountBean();
        me.uid = "2020";
        me.email = "bob@example.org";
        me.nickName = "bob";
        me.height = 175;
        me.birthday = "1990-05-01";
        me.gender = 1;
        UserProfile.accountInfo.email = me.email;
        UserProfile.accountInfo.uid = me.uid;
        // The scale cache's login id must match the account's uid.
        MMKV.defaultMMKV().putString("scale_cache_login_user_id", me.uid);
        AccountDaoUtil.database = AccountDatabase.getInstance(CommonUtil.application);
        // One minute ago in epoch seconds; the reading takes seconds, while the item below takes
        // milliseconds (at * 1000).
        long at = System.currentTimeMillis() / 1000 - 60;
        WeightData_A3 reading = new WeightData_A3();
        reading.setUtc(at);
        reading.setWeight(73.1);
        reading.setBroadcastId("D42B10772008");
        // the account, and the scale's weighing as its sync stores it: given to nobody yet
        synced(() -> {
            AccountDaoUtil.database.getAccountDao().insert(me);
            new WeightDataSaver().saveWeights(Collections.singletonList(reading));
        });
        // the weighings of three weeks restored at log-in, and the trend analysis of the app's start: the weight trend unlocks
        SyncedBand.restoreWeighings(74.0f, 73.6f, 73.3f);
        TrendAnalyzer.getInstance().startAnalysis(me.uid, false);
        waitFor(() -> !TrendAnalyzer.getInstance().isAnalyzing);

        // the weighing page, as the main screen opens it with the scale's weight, offers it on the assign page
        WeightingItem weighed = new WeightingItem();
        weighed.date = String.valueOf(at * 1000L);
        weighed.weight = 73.1;
        weighed.uid = me.uid;
        weighed.d_mac = AppHelper.formatMacAddress("D42B10772008");
        ActivityController<WeightMeasuringActivity> measuring = Robolectric.buildActivity(WeightMeasuringActivity.class,
                new Intent(CommonUtil.application, WeightMeasuringActivity.class).putExtra("entity", weighed)).setup();
        assertEquals("73.1", text(measuring.get().binding.measuringValue));
        assertEquals("Weighing", text(measuring.get().findViewById(R.id.sd_tv_title)));
        // Advances the main looper by the measuring page's display time, after which it starts the
        // assign page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WeightMeasuringActivity.SHOW_MILLIS));
        Intent offered = shadowOf(measuring.get()).getNextStartedActivity();
        AssignWeightActivity assign = Robolectric.buildActivity(AssignWeightActivity.class, offered).setup().get();
        // Waits for more than one row: the account and the add row.
        waitFor(() -> assign.accountAdapter.getData().size() > 1);
        layout(assign, 1920);
        assign.getRightTextView().performClick(); // Submit before choosing: nothing is given
        // Submitting with no account chosen leaves the page open.
        assertFalse(assign.isFinishing());
        later();
        // "Add a sub-account" (the last row): a child added there is listed and ticked on the open page
        assign.contentBinding.recyclerView.getChildAt(1).performClick();
        SubAccountAddActivity add = Robolectric.buildActivity(SubAccountAddActivity.class,
                shadowOf(CommonUtil.application).getNextStartedActivity()).setup().get();
        add.account.nickName = "anna";
        add.account.birthday = "2020-01-01";
        add.account.height = 120;
        // Sets the view model's three flags before Submit is pressed.
        add.viewModel.loading = add.viewModel.loaded = add.viewModel.saving = true;
        add.getRightTextView().performClick();
        // More than three rows once the child is added; the child is listed at index 1 and comes
        // ticked.
        waitFor(() -> assign.accountAdapter.getData().size() > 3);
        assertEquals("anna", assign.accountAdapter.getData().get(1).content);
        assertTrue(assign.accountAdapter.getData().get(1).selected);
        later();
        layout(assign, 1920);
        // Taps the row with the account's name and lays the list out again so its tick is drawn.
        devices.Iw1WatchJobsTest.tap(assign.getWindow().getDecorView(), "bob"); // the account: its row shows its tick
        layout(assign, 1920);
        assertTrue(devices.Iw1WatchJobsTest.onScreen(assign.contentBinding.recyclerView.getChildAt(0).findViewById(R.id.img_tick)));
        assign.getRightTextView().performClick();
        // Giving the weighing away closes both the assign page and the measuring page.
        waitFor(() -> assign.isFinishing() && measuring.get().isFinishing());
        assertTrue(measuring.get().isFinishing());
        measuring.pause().stop().destroy();

        openHome();
        View weight = home.getView().findViewById(R.id.tv_weight);
        waitFor(() -> "73.1".equals(text(weight)));
        assertEquals("73.1", text(weight));
        assertEquals("8.8 kg above your target", text(home.getView().findViewById(R.id.tv_detail)));
        View card = weight;
        // tv_weight takes no clicks itself, so the loop climbs to the nearest ancestor that has a
        // click listener and taps it.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WeightSummaryActivity.class.getName(), started.getComponent().getClassName());
        WeightSummaryActivity summary = Robolectric.buildActivity(WeightSummaryActivity.class, started).setup().get();
        layout(summary, 1920);
        // one title bar, the summary's own, whose back icon closes the page (at the end)
        assertFalse(summary.getTitleLayout().isShown());
        View title = page(summary, WeightSummaryFragment.class).getView().findViewById(R.id.rl_weight_fragment_title);
        assertEquals("Weight", text(title.findViewById(R.id.tv_acdata_tittle)));
        View dayValue = summary.findViewById(R.id.tv_fg_check_weight_day_value);
        waitFor(() -> "73.1".equals(text(dayValue)));
        assertEquals("73.1", text(dayValue));
        // the title bar names the account whose weighings show, and the day page holds no dead button
        View account = page(summary, WeightSummaryFragment.class).getView().findViewById(R.id.sd_tv_right);
        waitFor(() -> "bob".equals(text(account)));
        assertEquals("bob", text(account));
        assertNull(summary.findViewById(R.id.btn_edit));
        // with the trend unlocked, the title bar's statistics button opens the weight trend
        View statistics = page(summary, WeightSummaryFragment.class).getView().findViewById(R.id.iv_sd_extra);
        // The statistics button shows only once the trend is unlocked, then a new layout gives it
        // a width.
        waitFor(statistics::isShown);
        layout(summary, 1920);
        assertTrue(statistics.isShown() && statistics.getWidth() > 0);
        statistics.performClick();
        assertEquals(TrendDetailWeeklyActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        View back = title.findViewById(R.id.sd_iv_left);
        assertTrue(devices.Iw1WatchJobsTest.onScreen(back));
        // The back icon in the fragment's title bar finishes the summary page.
        back.performClick();
        assertTrue(summary.isFinishing());
    }

    @Test
    public void theAssignPageTicksTheAccountTheLastWeighingWasGivenTo() throws Exception {
        AccountBean me = new AccountBean();
        me.uid = "3030";
        me.email = "carol@example.org";
        me.nickName = "carol";
        AccountBean child = new AccountBean();
        child.uid = "3031";
        child.email = me.email;
        child.nickName = "dan";
        // The status bit marks this account as a sub-account of the main account, which shares the
        // same email.
        child.status = com.brirenia.common.net.request.AccountStatus.STATUS_BIT_SUB_ACCOUNT;
        UserProfile.accountInfo.email = me.email;
        UserProfile.accountInfo.uid = me.uid;
        MMKV.defaultMMKV().putString("scale_cache_login_user_id", me.uid);
        AccountDaoUtil.database = AccountDatabase.getInstance(CommonUtil.application);
        synced(() -> AccountDaoUtil.database.getAccountDao().insert(me, child));
        // Stores the child as the account the last weighing went to, which the assign page reads
        // when it opens.
        scale.cache.ScaleCache.saveAllocationAccount(child.uid); // the last weighing went to the child

        WeightingItem weighed = new WeightingItem();
        weighed.date = String.valueOf(System.currentTimeMillis() - 60_000);
        weighed.weight = 30.2;
        AssignWeightActivity assign = Robolectric.buildActivity(AssignWeightActivity.class,
                new Intent(CommonUtil.application, AssignWeightActivity.class).putExtra("entity", weighed)).setup().get();
        // More than two rows: the main account, the child and the add row.
        waitFor(() -> assign.accountAdapter.getData().size() > 2);
        assertEquals("dan", assign.selectedAccount.nickName);
        // Row 0 is the main account and row 1 is the child, and only the child starts ticked.
        assertFalse(assign.accountAdapter.getData().get(0).selected); // the only tick is the child's
        assertTrue(assign.accountAdapter.getData().get(1).selected);
    }

    @Test
    public void aWeighingAtTheTargetWeightReadsGoalReachedOnTheCard() throws Exception {
        // The target equals the weight saved below, so the card has a difference of zero to
        // report.
        UserProfile.accountInfo.targe_weight = 70.3f;
        try {
            WeightingItem weighed = new WeightingItem();
            weighed.wId = "w-target";
            weighed.uid = "-1";
            weighed.d_mac = "AA:BB:CC:00:00:20";
            weighed.date = String.valueOf(System.currentTimeMillis() - 60_000);
            weighed.weight = 70.3;
            boolean[] saved = {false};
            // Saves the weighing through the helper, and the callback sets the flag that the wait
            // reads.
            app.activitydata.weight.WeightDataHelper.saveWeight(weighed, result -> saved[0] = true);
            waitFor(() -> saved[0]);

            openHome();
            View weight = home.getView().findViewById(R.id.tv_weight);
            waitFor(() -> "70.3".equals(text(weight)));
            assertEquals("Goal reached", text(home.getView().findViewById(R.id.tv_detail)));
        } finally {
            // Put back in finally so no later test sees a target weight.
            UserProfile.accountInfo.targe_weight = 0;
        }
    }
}
