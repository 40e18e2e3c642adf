/*
 * Exercises the device setting screens under Robolectric with US English resources, a 12-hour time
 * setting and ID205L as the device type: alarms, drink water, do not disturb, menstrual period,
 * stride and vibration. Each test builds its screen through create, start and resume, clicks views
 * as a user would, reads DeviceSetCache or the started intent to see what was kept, and destroys
 * the screen. The cache is shared between tests, so tearDown writes back an empty alarm list,
 * fresh drink-water and do-not-disturb beans and the middle vibration level. Two helpers walk the
 * view tree: one counts shown empty texts, the other climbs from words to their clickable parent.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.set.DrinkWaterBean;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.cache.DeviceSetCache;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.enums.IntensityLevel;
import app.device.observer.ConnectManager;
import app.device2.DeviceManager;

/**
 * The device's setting screens of a bound ID205L band (12-hour phone, US English): each keeps what
 * is set on it and hands it to the device layer; their time picker shows no blank view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class DeviceSettingScreensTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // Written before any screen is built, so pickers open in 12-hour form; the tests that need
        // a 24-hour phone overwrite it before opening their screen.
        Settings.System.putString(CommonUtil.application.getContentResolver(), Settings.System.TIME_12_24, "12");
        DeviceManager.changeDeviceType("ID205L");
        // Only the vibration test replaces this with 7000; every other test runs with 7002.
        ConnectManager.getInstance().connectState = 7002;
    }

    @After
    public void tearDown() {
        // Set back because the vibration test changes it on the shared ConnectManager instance.
        ConnectManager.getInstance().connectState = 7002;
        // The cached settings outlive each test, so these writes keep one test's alarms, quiet
        // hours and vibration level from reaching the next.
        DeviceSetCache.saveAlarm(new ArrayList<>());
        DeviceSetCache.saveDrinkWater(new DrinkWaterBean());
        DeviceSetCache.saveNotDisturb(new NotDisturbBean());
        DeviceSetCache.saveVibrationLevel(IntensityLevel.MIDDLE);
    }

    /**
     * Builds an enabled alarm with the given id and hour; all other fields keep the bean's
     * defaults.
     */
    private static AlarmBean alarm(int id, int hour) {
        AlarmBean alarm = new AlarmBean();
        alarm.id = id;
        alarm.alarmHour = hour;
        alarm.onOff = true;
        return alarm;
    }

    @Test
    public void alarmRowsSwitchAndOpenTheAlarmEditor() {
        List<AlarmBean> saved = new ArrayList<>();
        saved.add(alarm(1, 7));
        saved.add(alarm(2, 18));
        DeviceSetCache.saveAlarm(saved);
        ActivityController<DeviceAlarmActivity> controller = Robolectric.buildActivity(DeviceAlarmActivity.class).setup();
        DeviceAlarmActivity screen = controller.get();
        RecyclerView list = screen.recyclerView;
        // Measured and laid out at a fixed 1080×1920 so the list creates both rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());

        // the evening alarm switched off, offline: kept for the next sync
        View evening = list.getChildAt(1).findViewById(R.id.item_activity_devices_alarm_swtich);
        // The click comes while the switch reports itself pressed, as it would under a finger.
        evening.setPressed(true);
        evening.performClick();
        // Index 1 is the 18:00 alarm. The 7:00 alarm at index 0 must stay on, which shows that the
        // switch changed only its own row.
        assertFalse(DeviceSetCache.getAlarm().get(1).onOff);
        assertTrue(DeviceSetCache.getAlarm().get(0).onOff);
        // The change is also flagged as a device parameter still to be sent.
        assertTrue(DeviceSetCache.isNeedModifyDeviceParam());

        // a tap on the morning alarm's time (the touch reaches the clickable view holding it) opens the alarm
        // editor, not the reminder one
        View clicked = list.getChildAt(0).findViewById(R.id.item_activity_devices_alarm_time_tv);
        // Climbs from the time text to its first clickable ancestor, because the text itself isn't
        // clickable; if no ancestor were clickable, the cast would fail at the view root.
        while (!clicked.isClickable()) {
            clicked = (View) clicked.getParent();
        }
        clicked.performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceAlarmAddActivity.class.getName(), editor.getComponent().getClassName());
        // The default is false, so a missing extra fails as well.
        assertTrue(editor.getBooleanExtra("isClock", false));
        // The alarm handed to the editor is the morning one with hour 7, not the 18:00 one.
        assertEquals(7, ((AlarmBean) editor.getSerializableExtra("clock")).alarmHour);
        controller.pause().stop().destroy();
    }

    @Test
    public void alarmAddedByTapsIsListedWithoutTheEmptyText() {
        ActivityController<DeviceAlarmActivity> controller = Robolectric.buildActivity(DeviceAlarmActivity.class).setup();
        DeviceAlarmActivity screen = controller.get();
        // No alarms are cached at this point (tearDown writes an empty list), so the empty text is
        // shown.
        assertTrue(screen.findViewById(R.id.txt_content).isShown());

        // sd_tv_right is the title's right text: on the list screen it starts the add screen, and
        // on the add screen it saves and finishes.
        screen.findViewById(R.id.sd_tv_right).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        // The add screen is built from the exact intent the list started, so it receives the same
        // extras.
        ActivityController<DeviceAlarmAddActivity> editor = Robolectric.buildActivity(DeviceAlarmAddActivity.class, add).setup();
        editor.get().findViewById(R.id.sd_tv_right).performClick();
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();
        // Pausing and resuming lets the list screen pick up the alarm the editor stored; the two
        // checks below depend on that reload.
        controller.pause().resume();

        assertEquals(1, screen.alarms.size());
        assertFalse(screen.findViewById(R.id.txt_content).isShown());
        controller.pause().stop().destroy();
    }

    @Test
    public void drinkWaterOpensAndItsSwitchIsKept() {
        ActivityController<DrinkWaterActivity> controller = Robolectric.buildActivity(DrinkWaterActivity.class).setup();
        DrinkWaterActivity screen = controller.get();
        // Reads whatever switch state is cached instead of assuming one, so the check only needs
        // the click to flip it.
        boolean before = DeviceSetCache.getDrinkWater().onOff;

        screen.findViewById(R.id.sb_sedentary_settings).performClick();

        assertEquals(!before, DeviceSetCache.getDrinkWater().onOff);
        controller.pause().stop().destroy();
    }

    /** Drink water quiet from 22:00 to 8:00, its screen opened. */
    private static ActivityController<DrinkWaterActivity> drinkWaterQuietAtNight() {
        // The quiet window runs from 22 to 8 across midnight; both start-time tests depend on the
        // end hour being 8.
        DrinkWaterBean water = new DrinkWaterBean();
        water.onOffDND = true;
        water.dndStartHour = 22;
        water.dndEndHour = 8;
        DeviceSetCache.saveDrinkWater(water);
        return Robolectric.buildActivity(DrinkWaterActivity.class).setup();
    }

    @Test
    public void drinkWaterQuietStartIsKeptOrSetAnHourBeforeItsEnd() {
        ActivityController<DrinkWaterActivity> controller = drinkWaterQuietAtNight();
        DrinkWaterActivity screen = controller.get();

        // the start picker confirmed as it opens (10 PM): the start stays at 22
        screen.settingsBinding.secondRow.performClick();
        // Uses the most recently shown dialog; the tap helper gets its decor view and the
        // platform's OK label.
        devices.Iw1WatchJobsTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(android.R.string.ok));
        assertEquals(22, DeviceSetCache.getDrinkWater().dndStartHour);

        // 8 AM, the end hour: the start goes an hour earlier
        screen.settingsBinding.secondRow.performClick();
        // With wheel 0 at 0 and wheel 1 at 7 the chosen start equals the end hour, so the screen
        // stores 8 − 1 = 7 instead of 8.
        screen.dndStartValue.wheels[0].setValue(0);
        screen.dndStartValue.wheels[1].setValue(7);
        devices.Iw1WatchJobsTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(android.R.string.ok));
        assertEquals(7, DeviceSetCache.getDrinkWater().dndStartHour);
        controller.pause().stop().destroy();
    }

    @Test
    public void drinkWaterQuietStartIsChosenOnA24HourPhone() {
        Settings.System.putString(CommonUtil.application.getContentResolver(), Settings.System.TIME_12_24, "24");
        ActivityController<DrinkWaterActivity> controller = drinkWaterQuietAtNight();
        DrinkWaterActivity screen = controller.get();

        screen.settingsBinding.secondRow.performClick();
        // Only wheel 1 is moved; the value 21 becomes the stored start hour.
        screen.dndStartValue.wheels[1].setValue(21);
        devices.Iw1WatchJobsTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(android.R.string.ok));

        assertEquals(21, DeviceSetCache.getDrinkWater().dndStartHour);
        // The summary follows the 24-hour setting, so hour 21 reads 21:00 rather than 9:00 PM.
        assertEquals("21:00", screen.settingsBinding.secondSummary.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void doNotDisturbSwitchesAreShownAndKept() {
        ActivityController<DeviceNotDisturbActivity> controller = Robolectric.buildActivity(DeviceNotDisturbActivity.class).setup();
        DeviceNotDisturbActivity screen = controller.get();

        // The second item's switch must be visible, and clicking it turns quiet mode on in the
        // cache, starting from the bean tearDown saved.
        assertEquals(View.VISIBLE, screen.binding.secondItem.switchButton.getVisibility());
        screen.binding.secondItem.switchButton.performClick();

        assertTrue(DeviceSetCache.getNotDisturb().isOpen);
        controller.pause().stop().destroy();
    }

    @Test
    public void theTimePickerShowsNoBlankView() {
        ActivityController<DeviceNotDisturbActivity> controller = Robolectric.buildActivity(DeviceNotDisturbActivity.class).setup();
        // fourthItem opens the start-time picker as a dialog.
        controller.get().binding.fourthItem.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        // the 12-hour picker (AM/PM, hour, minute) shows words or a wheel's value in each text view
        assertEquals(0, blankTexts(picker.getWindow().getDecorView()));
        controller.pause().stop().destroy();
    }

    @Test
    public void aStartTimeWithAMinutePastTheHoursIsKeptOnSubmit() {
        // a 24-hour phone: the picker has no AM/PM column, and minute 45 lies past the 24 hours
        Settings.System.putString(CommonUtil.application.getContentResolver(), Settings.System.TIME_12_24, "24");
        // 22:45 is cached before the screen opens, so the picker starts on that time, and
        // submitting without moving anything must keep both the hour and the minute.
        NotDisturbBean quiet = new NotDisturbBean();
        quiet.startHour = 22;
        quiet.startMin = 45;
        DeviceSetCache.saveNotDisturb(quiet);
        ActivityController<DeviceNotDisturbActivity> controller = Robolectric.buildActivity(DeviceNotDisturbActivity.class).setup();
        controller.get().binding.fourthItem.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Submits at once, with no wheel moved.
        devices.Iw1WatchJobsTest.tap(picker.getWindow().getDecorView(), controller.get().getString(R.string.submit));
        assertEquals(22, DeviceSetCache.getNotDisturb().startHour);
        assertEquals(45, DeviceSetCache.getNotDisturb().startMin);
        controller.pause().stop().destroy();
    }

    private static int blankTexts(View view) {
        // isShown is false for a view or any of its ancestors that is hidden, so hidden subtrees
        // count 0 and only what is on screen is judged.
        if (!view.isShown()) {
            return 0;
        }
        // Counts 1 for any TextView with empty text; buttons and edit texts are TextViews and
        // count as well.
        int blank = view instanceof TextView && ((TextView) view).getText().length() == 0 ? 1 : 0;
        // Adds the counts of all children recursively, so the result is the total over the whole
        // shown tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                blank += blankTexts(((ViewGroup) view).getChildAt(i));
            }
        }
        return blank;
    }

    @Test
    public void menstrualAndStrideRowsOpenTheirWheelAndPopupByTheirWords() {
        // The period tracking is switched on and saved before the screen opens; the cycle row's
        // words must then be on screen for tapWords to pass.
        MenstrualPeriodBean period = DeviceSetCache.getMenstrualPeriod();
        period.onOff = true;
        DeviceSetCache.saveMenstrualPeriod(period);
        ActivityController<DeviceMenstrualPeriodActivity> menstrual = Robolectric.buildActivity(DeviceMenstrualPeriodActivity.class).setup();
        DeviceMenstrualPeriodActivity screen = menstrual.get();
        tapWords(screen.binding.firstTypeText); // "Menstrual cycle: 28 day"
        assertTrue(screen.cyclePickerView.isShowing());
        menstrual.pause().stop().destroy();

        // the strides of a 175 cm account, set by default: each row opens its Manual input / System default popup
        float height = UserProfile.accountInfo.height;
        // The account's height is kept aside and put back at the end, because
        // UserProfile.accountInfo is shared with later tests.
        UserProfile.accountInfo.height = 175;
        ActivityController<CheckStrideActivity> stride = Robolectric.buildActivity(CheckStrideActivity.class).setup();
        CheckStrideActivity strides = stride.get();
        tapWords(strides.mBinding.tvInputStrideRun); // the run row's "91 cm"
        // The run row's popup is dismissed before the walk row is tapped, so the next check sees
        // only the walk row's popup.
        assertTrue(strides.runActionPopup.isShow());
        strides.runActionPopup.dismiss();
        tapWords(strides.mBinding.tvAutoCheckRunRecordTime); // the walk row's "73 cm" (its popup is kept as runStridePopup)
        assertTrue(strides.runStridePopup.isShow());
        stride.pause().stop().destroy();
        UserProfile.accountInfo.height = height;
    }

    /** A finger on the shown words: the tap reaches the clickable row holding them. */
    private static void tapWords(TextView words) {
        // Fails unless the words are shown, non-empty and on screen according to the shared
        // onScreen helper, so hidden text can't pass as tapped.
        assertTrue(words.isShown() && words.length() > 0 && devices.Iw1WatchJobsTest.onScreen(words));
        View clicked = words;
        // The same climb as in the alarm test, up to the first clickable ancestor.
        while (!clicked.isClickable()) {
            clicked = (View) clicked.getParent();
        }
        // performClick returns true only when a click listener ran, so an ancestor without a
        // listener fails here.
        assertTrue(clicked.performClick());
    }

    @Test
    public void vibrationLevelChosenIsKeptForTheConnectedBand() {
        // Replaces setUp's 7002 with 7000 for this test alone; tearDown sets it back.
        ConnectManager.getInstance().connectState = 7000;
        DeviceSetCache.saveVibrationLevel(IntensityLevel.HIGH);
        ActivityController<DeviceVibrateActivity> controller = Robolectric.buildActivity(DeviceVibrateActivity.class).setup();
        DeviceVibrateActivity screen = controller.get();
        ListView levels = screen.findViewById(R.id.lsv_light);
        // The Robolectric shadow creates the list's item views so that getChildAt finds rows.
        shadowOf(levels).populateItems();
        // This page shares the brightness layout, and the screen-on duration row must stay hidden
        // on it.
        assertFalse("the brightness page's screen-on row", screen.findViewById(R.id.item_duration).isShown());

        // the level already set: nothing changes; then the low level
        levels.performItemClick(levels.getChildAt(0), 0, 0);
        levels.performItemClick(levels.getChildAt(2), 2, 2);

        assertEquals(IntensityLevel.LOW, DeviceSetCache.getVibrationLevel());
        controller.pause().stop().destroy();
    }
}
