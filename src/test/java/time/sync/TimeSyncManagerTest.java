/*
 * Checks the minute-tick sync with Robolectric. After a user, a bind flag and a connect state are
 * set up, the test counts the SyncAllDataEvent posts on the default EventBus that each
 * ACTION_TIME_TICK broadcast causes. TimeSyncManager.receiver, TimeSyncManager.instance and
 * ConnectManager.instance are static and outlive a test, so tearDown clears them and unregisters
 * the test from the bus.
 */
package time.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.SyncAllDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtil;
import app.device.dial.JumpDeviceHelper;
import app.device.observer.ConnectManager;

/** While a bound rope is connected and skipping, every minute asks for a full sync; once it drops, the ticks stop. */
@RunWith(RobolectricTestRunner.class)
public class TimeSyncManagerTest {
    private int syncRequests;

    @Subscribe
    public void onSyncAll(SyncAllDataEvent event) {
        syncRequests++;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        TimeSyncManager.receiver = null;
        TimeSyncManager.instance = null;
        ConnectManager.instance = null;
    }

    @Test
    public void minuteTicksSyncTheConnectedRopeUntilItDisconnects() {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtil.init(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceCache.saveUserId("u1");
        DeviceCache.saveIsBind(true);
        ConnectManager.getInstance().notifyConnectState(7000, null);
        // Registration comes after the connect state is set, and the subscriber is not sticky, so
        // any sync posted by that state change itself is not counted; only the ticks' posts are.
        EventBus.getDefault().register(this);

        JumpDeviceHelper.setJumping2(true);
        tick(app);
        assertEquals(1, syncRequests);

        ConnectManager.getInstance().notifyConnectState(7002, null);
        tick(app);
        tick(app);
        assertEquals(1, syncRequests);
        assertNull(TimeSyncManager.receiver);
    }

    private static void tick(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast is delivered through the main looper, so idling it runs the receiver
        // before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
