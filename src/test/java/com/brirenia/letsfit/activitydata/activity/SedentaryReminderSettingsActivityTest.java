/*
 * Drives SedentaryReminderSettingsActivity under Robolectric: the 12-hour start and end wheels are
 * set by index and confirmed with the submit button. The tests then check the values saved in
 * DeviceSetCache or the text the page shows. In these tests the first wheel picks morning (0) or
 * afternoon (1), and hour index n stands for hour n + 1, so afternoon with index 2 is 15:00. The
 * third test pairs a simulated watch, opens the reminder and language pages from the device tab,
 * and waits until the watch reports the new settings. tearDown puts back the default reminder and
 * clears the app language, so each test starts from the same state.
 */
package com.brirenia.letsfit.activitydata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.brirenia.common.ui.R;
import com.brirenia.letsfit.settings.account.activity.AppLanguageActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivityTest;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.cache.DeviceSetCache;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtil;
import app.devices.main.DeviceMainFragment;
import app.permission.PermissionHelper;
import devices.Iw1WatchJobsTest;
import devices.Iw4Watch;

/**
 * The sedentary reminder page: with nothing saved it offers 8:00 to 20:00; a start time picked on
 * the 12-hour wheels and the switch are saved for the device. On a paired IW4 the reminder's hours, its switch and the
 * watch's language chosen from the device tab reach the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class SedentaryReminderSettingsActivityTest {

    @After
    public void tearDown() {
        // the next test's page finds 8:00 to 20:00, in the phone's language
        DeviceSetCache.saveLongSitNotice(new LongSitBean());
        MMKV.defaultMMKV().remove("hb_app_language");
    }

    @Test
    public void savesThePickedStartTimeAndTheSwitch() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        SedentaryReminderSettingsActivity activity = Robolectric.buildActivity(SedentaryReminderSettingsActivity.class).setup().get();
        // A fresh page reads the default LongSitBean from the cache, so the start shows 8:00.
        assertEquals("8:00", activity.binding.sedentaryBeginValueText.getText().toString());

        // a tap on "Start time" opens the wheels; it and "End time" lie above their times, not on them
        Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "Start time");
        HealthDataScreensTest.apart(activity.binding.sedentaryBeginLayout);
        HealthDataScreensTest.apart(activity.binding.sedentaryEndLayout);
        assertTrue(activity.beginPicker.isShowing());
        // afternoon, "3:00"
        activity.beginPicker.wheels[0].setValue(1);
        activity.beginPicker.wheels[1].setValue(2);
        // Submitting turns afternoon plus index 2 (3:00) into 15 for startHour, as asserted below.
        activity.beginPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        // Setting the switch directly, without a click, is still saved as onOff, which is read
        // back below.
        activity.binding.sedentarySwitch.setChecked(true);

        LongSitBean saved = DeviceSetCache.getLongSitNotice();
        assertEquals(15, saved.startHour);
        // The end keeps its default of 20 because only the start was changed.
        assertEquals(20, saved.endHour);
        assertTrue(saved.onOff);
        assertEquals("3:00", activity.binding.sedentaryBeginValueText.getText().toString());
    }

    @Test
    public void aStartAtTheEndHourMovesTheEndWheelsToTheHourAfter() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        SedentaryReminderSettingsActivity activity = Robolectric.buildActivity(SedentaryReminderSettingsActivity.class).setup().get();

        // 8:00 PM, the end hour: the end moves to 9:00 PM, and its wheels open there
        Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "Start time");
        activity.beginPicker.wheels[0].setValue(1);
        // Afternoon with index 7 is 8:00 PM, hour 20, the same as the default end hour.
        activity.beginPicker.wheels[1].setValue(7);
        activity.beginPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        // The end shows 9:00 because it was pushed one hour past the new start.
        assertEquals("9:00", activity.binding.sedentaryEndValueText.getText().toString());
        Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "End time");
        // The end picker must open on afternoon (1), and its hour wheel must display "9:00"; the
        // text is read from getDisplayedValues at the wheel's current index.
        assertEquals(1, activity.endPicker.wheels[0].getValue());
        assertEquals("9:00", activity.endPicker.wheels[1].getDisplayedValues()[activity.endPicker.wheels[1].getValue()]);
    }

    @Test
    public void onAnIw4TheReminderAndTheLanguageReachTheWatch() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // Bluetooth permissions are granted and the shadow adapter is switched on, so pairing and
        // the connection can go ahead.
        shadowOf(CommonUtil.application).grantPermissions(PermissionHelper.bluetoothPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Iw4Watch watch = new Iw4Watch("C4:7C:8D:6A:44:22");
        // The simulated watch with a fixed MAC is paired through the scan test's helper before the
        // device tab is shown.
        DeviceScanActivityTest.pair(watch, "IW4", "1001");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceMainFragment page = new DeviceMainFragment();
        // commitNow attaches the device tab synchronously to a plain host activity, so its view
        // exists for the connection wait and the taps.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Waits, with 10 as runUntil's limit, until the tab reports a connection; the settings
        // below are sent only over it.
        Iw1WatchJobsTest.runUntil(() -> page.isConnected, 10);

        // 10:00 AM to 9:00 PM on the 12-hour wheels, then the switch off
        Iw1WatchJobsTest.tap(page.getView(), "Sedentary reminder");
        // The tap only starts an intent. The reminder page is built here from the intent the host
        // recorded, so it gets the same extras.
        SedentaryReminderSettingsActivity activity = Robolectric.buildActivity(SedentaryReminderSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "Start time");
        activity.beginPicker.wheels[0].setValue(0);
        // Morning with index 9 is 10:00; afternoon with index 8, set below, is 9:00 PM, hour 21,
        // so the watch should show 10:00-21:00.
        activity.beginPicker.wheels[1].setValue(9);
        activity.beginPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "End time");
        activity.endPicker.wheels[0].setValue(1);
        activity.endPicker.wheels[1].setValue(8);
        activity.endPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        // The watch's settings text carries the switch as 1 or 0 and the hours in 24-hour form;
        // the wait repeats until the sent setting appears.
        Iw1WatchJobsTest.runUntil(() -> watch.shownSettings().contains("sedentary reminder 1, 10:00-21:00, 60 steps"), 10);
        // The click turns the switch from on to off, and the same hours are sent again with 0.
        activity.binding.sedentarySwitch.performClick();
        Iw1WatchJobsTest.runUntil(() -> watch.shownSettings().contains("sedentary reminder 0, 10:00-21:00, 60 steps"), 10);

        // German from the device tab's Language row (BraceletSettings.setLanguage2 numbers it 5)
        Iw1WatchJobsTest.tap(page.getView(), "Language");
        // As with the reminder, the language page is built from the intent the tap started.
        AppLanguageActivity language = Robolectric.buildActivity(AppLanguageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The language list is laid out before the tap, so its rows have positions and the
        // "Deutsch" row can be found by its text.
        DeviceScanActivityTest.layout(language.findViewById(com.brirenia.letsfit.settings.R.id.rcy_language));
        Iw1WatchJobsTest.tap(language.getWindow().getDecorView(), "Deutsch");
        Iw1WatchJobsTest.runUntil(() -> watch.shownSettings().contains("language 5"), 10);
    }
}
