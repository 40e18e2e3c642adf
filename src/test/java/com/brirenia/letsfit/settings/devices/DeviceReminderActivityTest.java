/*
 * Saves one untyped alarm and one reminder-typed entry to the device settings cache, then opens
 * the reminders screen. The test checks that only the reminder is listed and that the empty view
 * is hidden. It then clicks the title bar's right text, which must start DeviceAlarmAddActivity
 * with isClock false.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.cache.DeviceSetCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.device.enums.AlarmReminderType;

/**
 * The reminders screen lists the device's reminders (not its alarms), and Add opens the add screen in
 * reminder mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceReminderActivityTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
    }

    @Test
    public void listsRemindersAndAddsAReminder() {
        List<AlarmBean> saved = new ArrayList<>();
        // Its type is left at AlarmBean's default; only the second bean is marked TYPE_REMINDER.
        AlarmBean alarm = new AlarmBean();
        alarm.title = "Wake up";
        saved.add(alarm);
        AlarmBean reminder = new AlarmBean();
        reminder.title = "Pills";
        reminder.type = AlarmReminderType.TYPE_REMINDER;
        saved.add(reminder);
        // Saved before the screen is built, so the list is filled from the cache as the screen
        // opens.
        DeviceSetCache.saveAlarm(saved);

        DeviceReminderActivity screen = Robolectric.buildActivity(DeviceReminderActivity.class).setup().get();

        // Of the two saved entries only "Pills" passes the screen's filter, so exactly one is
        // listed.
        assertEquals(1, screen.reminders.size());
        assertEquals("Pills", screen.reminders.get(0).title);
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        screen.getRightTextView().performClick();
        // Reads the intent the click started; no activity is actually launched under Robolectric.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceAlarmAddActivity.class.getName(), started.getComponent().getClassName());
        // The default is true, so the check fails both when the extra is missing and when it is
        // true.
        assertFalse(started.getBooleanExtra("isClock", true));
    }
}
