/*
 * Opens the alarm editor with Robolectric in US English and acts on it as a user would. One test
 * turns the wheels and taps the right title text to save; the others open the repeat-day popup,
 * tick or untick a row found by its realValue, and confirm. Results are read back from the alarm
 * settings cache or from the screen's alarm. The IW1 Lite P test swaps the cached bound type and
 * restores it in finally, so later tests see the type they started with.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.brirenia.common.bean.SetListItem;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.letsfit.settings.R;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Adding an alarm: the time turned on the wheels is saved, switched on, and the screen closes (with no
 * device connected the alarm waits in the settings cache for the next sync); the repeat days ticked in
 * the day list are the alarm's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class DeviceAlarmAddActivityTest {

    @Before
    public void setUp() {
        // The application is set before MMKV is initialised with it, so the settings caches can be
        // read once a screen opens.
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
    }

    @Test
    public void savingANewAlarmKeepsTheChosenTime() {
        // A 24-hour clock makes wheel index 7 mean hour 7, which is why the saved alarmHour is 7.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.TIME_12_24, "24");
        DeviceAlarmAddActivity screen = Robolectric.buildActivity(DeviceAlarmAddActivity.class).setup().get();
        // The cache can already hold alarms, so the check is one more than before, with the new
        // alarm last.
        int before = DeviceSetCache.getAlarm().size();

        screen.itemsBinding.hourWheel.setCurrentItem(7);
        screen.itemsBinding.minuteWheel.setCurrentItem(30);
        // The right title text saves the alarm and closes the screen.
        screen.getRightTextView().performClick();

        List<AlarmBean> alarms = DeviceSetCache.getAlarm();
        assertEquals(before + 1, alarms.size());
        AlarmBean saved = alarms.get(alarms.size() - 1);
        assertEquals(7, saved.alarmHour);
        assertEquals(30, saved.alarmMinute);
        assertTrue(saved.onOff);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void repeatDaysChosenInTheListAreKept() {
        DeviceAlarmAddActivity screen = Robolectric.buildActivity(DeviceAlarmAddActivity.class).setup().get();

        screen.findViewById(R.id.activity_devices_repeat).performClick();
        // The popup the repeat row just opened, kept in a static. Confirming sets it back to null,
        // as the final assert checks.
        BottomListPopupView days = DeviceDialogUtils.currentPopup;
        // a new alarm starts with every day ticked: untick Monday
        int monday = -1;
        // Looks for the row whose realValue is 1 (Monday), keeping the last match, and taps the
        // child at the same index in listLayout. realValue r maps to weekRepeat index r − 1, so
        // unticking Monday clears index 0.
        for (int i = 0; i < days.data.size(); i++) {
            if (((SetListItem) days.data.get(i)).realValue == 1) {
                monday = i;
            }
        }
        days.listLayout.getChildAt(monday).performClick();
        days.getContentView().findViewById(R.id.tv_confirm).performClick();

        assertArrayEquals(new boolean[]{false, true, true, true, true, true, true}, screen.alarm.weekRepeat);
        assertNull(DeviceDialogUtils.currentPopup);
    }
    @Test
    public void anIw1LitePAlarmKeepsItsDaysWhenOneIsAdded() {
        // an IW1 Lite P alarm on Wednesdays: Friday ticked too, the alarm rings on both
        String bound = DeviceCache.getBindDeviceType();
        // The original type is saved first and put back in finally, even if an assert fails.
        DeviceCache.saveBindDeviceType("IW1 Lite P");
        try {
            AlarmBean wednesdays = new AlarmBean();
            wednesdays.weekRepeat[2] = true;
            // The "clock" and "isClock" extras open the editor on an existing alarm instead of a
            // new one.
            Intent edit = new Intent(RuntimeEnvironment.getApplication(), DeviceAlarmAddActivity.class)
                    .putExtra("clock", wednesdays).putExtra("isClock", true);
            DeviceAlarmAddActivity screen = Robolectric.buildActivity(DeviceAlarmAddActivity.class, edit).setup().get();

            screen.findViewById(R.id.activity_devices_repeat).performClick();
            BottomListPopupView days = DeviceDialogUtils.currentPopup;
            int friday = -1;
            for (int i = 0; i < days.data.size(); i++) {
                // Friday has realValue 5, so ticking it sets index 4. Together with Wednesday at
                // index 2, that gives the expected array.
                if (((SetListItem) days.data.get(i)).realValue == 5) {
                    friday = i;
                }
            }
            days.listLayout.getChildAt(friday).performClick();
            days.getContentView().findViewById(R.id.tv_confirm).performClick();

            assertArrayEquals(new boolean[]{false, false, true, false, true, false, false}, screen.alarm.weekRepeat);
        } finally {
            DeviceCache.saveBindDeviceType(bound);
        }
    }
}
