/*
 * Opens SetSleepTimeActivity, sets the bedtime wheels by index and submits them, then reads the
 * start hour and minute saved in DeviceSetCache.
 */
package com.brirenia.letsfit.activitydata.activity;

import static org.junit.Assert.assertEquals;

import com.brirenia.common.ui.R;
import com.hb.devices.cache.DeviceSetCache;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtil;

/** The regular sleep time page: a bedtime picked on the 12-hour wheels is saved for the device as 0..23. */
@RunWith(RobolectricTestRunner.class)
public class SetSleepTimeActivityTest {

    @Test
    public void savesThePickedBedtime() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        SetSleepTimeActivity activity = Robolectric.buildActivity(SetSleepTimeActivity.class).setup().get();

        // Tapping the row opens the start picker whose wheels are set below.
        activity.sleepBinding.sleepTimeRow.performClick();
        // afternoon, "10", "30"
        activity.startPicker.wheels[0].setValue(1);
        // Afternoon with hour index 9 ("10") is stored as 22, and minute index 6 ("30") as 30.
        activity.startPicker.wheels[1].setValue(9);
        activity.startPicker.wheels[2].setValue(6);
        activity.startPicker.rootView.findViewById(R.id.btnSubmit).performClick();

        assertEquals(22, DeviceSetCache.getSleepMonitor().startHour);
        assertEquals(30, DeviceSetCache.getSleepMonitor().startMin);
    }
}
