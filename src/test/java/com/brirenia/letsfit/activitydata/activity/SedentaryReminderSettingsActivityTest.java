package com.brirenia.letsfit.activitydata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirenia.common.ui.R;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.cache.DeviceSetCache;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtil;
import devices.Iw1WatchJobsTest;

/**
 * The sedentary reminder page: with nothing saved it offers 8:00 to 20:00; a start time picked on
 * the 12-hour wheels and the switch are saved for the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SedentaryReminderSettingsActivityTest {

    @Test
    public void savesThePickedStartTimeAndTheSwitch() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        SedentaryReminderSettingsActivity activity = Robolectric.buildActivity(SedentaryReminderSettingsActivity.class).setup().get();
        assertEquals("8:00", activity.binding.sedentaryBeginValueText.getText().toString());

        // a tap on "Start time" opens the wheels; it and "End time" lie above their times, not on them
        Iw1WatchJobsTest.tap(activity.getWindow().getDecorView(), "Start time");
        HealthDataScreensTest.apart(activity.binding.sedentaryBeginLayout);
        HealthDataScreensTest.apart(activity.binding.sedentaryEndLayout);
        assertTrue(activity.beginPicker.isShowing());
        // afternoon, "3:00"
        activity.beginPicker.wheels[0].setValue(1);
        activity.beginPicker.wheels[1].setValue(2);
        activity.beginPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        activity.binding.sedentarySwitch.setChecked(true);

        LongSitBean saved = DeviceSetCache.getLongSitNotice();
        assertEquals(15, saved.startHour);
        assertEquals(20, saved.endHour);
        assertTrue(saved.onOff);
        assertEquals("3:00", activity.binding.sedentaryBeginValueText.getText().toString());
    }
}
