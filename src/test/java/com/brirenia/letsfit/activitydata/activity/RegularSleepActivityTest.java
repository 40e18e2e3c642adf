/*
 * Drives the sleep screen under Robolectric in two tests. The first stores one night in the device
 * database from a worker thread, opens RegularSleepActivity and polls the main looper until the
 * day fragment has loaded it, then checks the hours and minutes shown. The second signs in to a
 * stubbed cloud session and pulls the diary's choices from it. It taps a feel and a status on
 * today's day page, reopens the screen and reads both back from the day, week and month pages. The
 * helpers open the screen and wait for its diary (diary), check each answer list's layout
 * (sideBySide) and run database queries on another thread (read).
 */
package com.brirenia.letsfit.activitydata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SleepFeelView;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthSleep;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.account.sleep.SleepRecordHelper;
import app.account2.UserProfile;
import app.activity.sync.SleepDataManager;
import app.activitydata.fragment.RegularSleepDayFragment;
import app.activitydata.fragment.RegularSleepWeekFragment;
import app.activitydata.fragment.SleepFragment;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.util.AppUtils;
import cloudstub.CloudSession;
import devices.Iw1WatchJobsTest;

/**
 * The sleep screen's day page shows the night stored for the selected day: its length in hours and minutes; today's
 * diary keeps what was picked on it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegularSleepActivityTest {

    @Test
    public void theDayPageShowsTheStoredNight() throws Exception {
        // The app reads its context from this static field, and MMKV has to be initialized with it
        // before the selected date can be written below.
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // Clearing the cached instance and handles makes the insert and the activity open the
        // database again in this test's files, rather than reuse handles an earlier test opened.
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
        long today = AppUtils.startOfDayMillis();
        // 10 × 3,600,000 ms past midnight is 10:00 today, so the day page opens on today, the date
        // the night is filed under.
        MMKV.defaultMMKV().putLong("first_page_selected_date", today + 10 * 3_600_000L);
        final HbHealthSleep night = new HbHealthSleep();
        night.date = String.valueOf(today);
        // The night runs from 22:30 the evening before (90 minutes before midnight) to 06:00 (360
        // minutes after), 450 minutes in all, which matches total_sleep_minutes and the 300 + 150
        // split of light and deep sleep.
        night.sleep_start_time = String.valueOf(today - 90 * 60_000L);
        night.sleep_ended_time = String.valueOf(today + 360 * 60_000L);
        night.total_sleep_minutes = 450;
        night.light_sleep_minutes = 300;
        night.deep_sleep_minutes = 150;
        // The insert runs on its own thread and join waits for it, so the row exists before the
        // activity queries it; the other stores and reads in these tests also run off the main
        // thread.
        Thread writer = new Thread(() -> SleepDataManager.getInstance().getDeviceDb().sleepDao().insert(night));
        writer.start();
        writer.join();

        RegularSleepActivity activity = Robolectric.buildActivity(RegularSleepActivity.class).setup().get();
        RegularSleepDayFragment day = null;
        // Keeps the last RegularSleepDayFragment among the activity's fragments; if none is
        // attached, day stays null and the poll below fails with a NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegularSleepDayFragment) {
                day = (RegularSleepDayFragment) f;
            }
        }
        // Loading is asynchronous: each pass sleeps 10 ms and runs the main looper's queued work,
        // for at most 3000 passes (about 30 s), and stops as soon as sleepDays has an entry.
        for (int i = 0; i < 3000 && day.sleepDays.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, day.sleepDays.size());
        // The stored 450 minutes are shown as 7 hours and 30 minutes.
        assertEquals("7", day.binding.hourValue.getText().toString());
        assertEquals("30", day.binding.minuteValue.getText().toString());
    }

    @Test
    public void aFeelAndAStatusPickedTodayStayPickedAndShowInTheWeekAndMonthDiary() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // Today at 10:00 again, so the day page and the diary's saved entry are both for today's
        // date.
        MMKV.defaultMMKV().putLong("first_page_selected_date", AppUtils.startOfDayMillis() + 10 * 3_600_000L);
        // Try-with-resources closes the cloud session at the end, even when an assertion fails.
        try (CloudSession cloud = new CloudSession()) {
            cloud.signUpAndIn("lee@example.org", "secret1");
            // the app's data sync (HealthDataUploader's timer) asks each task for the server's data: the diary's choices
            app.sleep.feel.sync.SyncDataObserver.getInstance().getServerData();
            // Polls until the diary's table holds 10 choices for the current language code; each
            // count is taken off the main thread through read.
            CloudSession.waitFor("the choices", () -> read(() -> SleepRecordHelper.getInstance().getDatabase().getSleepFeelDao()
                    .getElementsByLanguage(CommonUtil.getLanguageCode()).size()) == 10);
            RegularSleepDayFragment day = diary();
            SleepFeelView answers = day.binding.sleepFeelView;
            answers.foldIcon.performClick(); // both status lists shown
            shadowOf(Looper.getMainLooper()).idle();
            // All three lists must show every answer within reach; sideBySide checks each one.
            for (RecyclerView list : new RecyclerView[]{answers.feelRecycler, answers.statusRecycler, answers.badStatusRecycler}) {
                sideBySide(answers, list);
            }
            HealthDataScreensTest.apart(answers); // the pictures above their words
            View feel = day.binding.sleepFeelView.feelRecycler.getChildAt(0); // the first feel
            assertEquals("Refreshed", ((TextView) feel.findViewById(R.id.txt_sleep_feel_title)).getText().toString());
            View picture = feel.findViewById(R.id.img_icon); // swiped into the window, then tapped
            // Scrolls the picture into the window first. Because of the && below, the click
            // happens only once onScreen has passed.
            picture.requestRectangleOnScreen(new android.graphics.Rect(0, 0, picture.getWidth(), picture.getHeight()), true);
            assertTrue(Iw1WatchJobsTest.onScreen(picture) && picture.performClick());
            // The feel is saved asynchronously, so the test waits until there is a row for the
            // signed-in account's uid and for today's date as DateUtils2.toDateInt builds it from
            // the current time.
            CloudSession.waitFor("the feel kept", () -> read(() -> SleepRecordHelper.getInstance().getDatabase()
                    .getSleepFeelElementDao().getSleepFeelByUidAndDate(UserProfile.accountInfo.uid, DateUtils2.toDateInt(
                    System.currentTimeMillis() + ""))) != null);
            // Picks the status by its text; the week and month pages later expect it as their
            // first entry.
            Iw1WatchJobsTest.tap(day.getView(), "Exercise");

            // the page left and opened again: both stay picked, and the week's and the month's diary count them
            day.getActivity().finish();
            RegularSleepDayFragment again = diary();
            assertTrue(again.binding.sleepFeelView.feelAdapter.items.get(0).selected);
            assertTrue(again.binding.sleepFeelView.statusAdapter.items.get(0).selected);
            // The week and month variables hold the SleepFragment and RegularSleepWeekFragment
            // found in the reopened activity.
            SleepFragment week = HealthDataScreensTest.page(again.getActivity(), SleepFragment.class);
            RegularSleepWeekFragment month = HealthDataScreensTest.page(again.getActivity(), RegularSleepWeekFragment.class);
            // Waits until each page has grouped its data into exactly one week, the one holding
            // today's picks.
            HealthDataScreensTest.waitFor(() -> week.binding.ssvWeek.weekAdapter.weeks.size() == 1
                    && month.binding.smsvMonth.calendarAdapter.weeks.size() == 1);
            for (RecyclerView rows : new RecyclerView[]{week.binding.ssvWeek.weekRecycler, month.binding.smsvMonth.weekRecyclerView}) {
                View row = rows.getChildAt(0); // the week's title above its answers
                assertTrue(((RecyclerView) row.findViewById(R.id.rcl_sleep_item)).getChildCount() > 0);
                HealthDataScreensTest.apart(row);
            }
            // With one picked feel in the week, "Refreshed" is the top label, at 100%.
            assertEquals("Refreshed", week.binding.ssvWeek.ratio1Label.getText().toString());
            assertEquals("100%", week.binding.ssvWeek.ratio1Text.getText().toString());
            assertEquals("Exercise", week.binding.ssvWeek.weekAdapter.weeks.get(0).entries.get(0).path);
            assertEquals("Refreshed", month.binding.smsvMonth.ratio1ValueText.getText().toString());
            assertEquals("Exercise", month.binding.smsvMonth.calendarAdapter.weeks.get(0).entries.get(0).path);
        }
    }

    /** Each of the list's answers shown beside the others, as wide as its words and 24 dp (as the diary measures them). */
    private static void sideBySide(SleepFeelView diary, RecyclerView list) {
        // Every item must be laid out as a child, with none left out, before the children are
        // checked one by one.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        list.requestRectangleOnScreen(new android.graphics.Rect(0, 0, list.getWidth(), list.getHeight()), true); // the page swiped up
        for (int i = 0; i < list.getChildCount(); i++) {
            View answer = list.getChildAt(i);
            TextView words = answer.findViewById(R.id.txt_sleep_feel_title);
            // The title must be on screen and the item's right edge within the list's width; the
            // failure message names the title.
            assertTrue(words.getText() + ": out of reach", Iw1WatchJobsTest.onScreen(words) && answer.getRight() <= list.getWidth());
            ViewGroup.MarginLayoutParams around = (ViewGroup.MarginLayoutParams) answer.getLayoutParams();
            // Status items must equal the diary's own text measurement, margins included, within 1
            // px.
            if (list != diary.feelRecycler) { // a feel is as wide as its picture where that is wider
                assertEquals(diary.measureTextWidth(words.getText().toString()), around.leftMargin + answer.getWidth() + around.rightMargin, 1);
            }
        }
    }

    /** The sleep screen opened on today, its diary's choices shown. */
    private static RegularSleepDayFragment diary() throws Exception {
        // setup() takes the activity through create, start and resume, with its views attached.
        RegularSleepActivity activity = Robolectric.buildActivity(RegularSleepActivity.class).setup().get();
        RegularSleepDayFragment day = HealthDataScreensTest.page(activity, RegularSleepDayFragment.class);
        // Waits until the feel adapter exists and the feel list has laid out at least one item, so
        // callers can read and tap answers straight away.
        HealthDataScreensTest.waitFor(() -> day.binding.sleepFeelView.feelAdapter != null
                && day.binding.sleepFeelView.feelRecycler.getChildCount() > 0);
        return day;
    }

    /** What the app's database gives, read off the main thread as the app reads it. */
    private static <T> T read(Supplier<T> query) {
        try {
            // Runs the query on a new single-thread executor and waits up to 10 seconds. A
            // timeout, an interruption or an exception from the query becomes an AssertionError
            // that carries its cause.
            return Executors.newSingleThreadExecutor().submit(query::get).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
