/*
 * Calls DateTimeReceive.onReceive directly with three broadcast intents and counts the
 * TimeChangedEvent posts it makes on the default EventBus, which this test object receives through
 * its subscriber method.
 */
package com.selrovik.com.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.lib.event.TimeChangedEvent;

/** A change of the phone's clock or time zone resets the band's time and tells the screens. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeReceiveTest {
    private int timeChanges;

    @Subscribe
    public void onTimeChanged(TimeChangedEvent event) {
        timeChanges++;
    }

    @After
    public void tearDown() {
        // Runs even after a failed assertion, so the default bus, shared by every test in the run,
        // stops delivering later posts to this finished instance.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void clockAndZoneChangesAreAnnouncedOtherActionsAreNot() {
        EventBus.getDefault().register(this);
        DateTimeReceive receiver = new DateTimeReceive();

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_DATE_CHANGED));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIME_CHANGED));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIMEZONE_CHANGED));

        // Three broadcasts but two events: exactly two of the three actions post a
        // TimeChangedEvent.
        assertEquals(2, timeChanges);
    }
}
