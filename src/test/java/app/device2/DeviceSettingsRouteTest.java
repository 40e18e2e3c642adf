/*
 * Checks how settings go through DeviceFacade and DeviceManager to the band SDK on an ID205L.
 * deviceSide is registered with BLEManager, so every model object the SDK is asked to set lands in
 * sent. result records each screen answer as "value name". connectState 7000 is the connected
 * case; otherwise the connection is left at tearDown's 7002. tearDown also restores an empty
 * function table, so one case's flags do not carry into the next.
 */
package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brirenia.common.bean.UnitBean;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.FunctionTableBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.cache.DeviceSetCache;
import com.selrovik.idoo.cache.IDooCache;
import com.tencent.mmkv.MMKV;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.WalkReminder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.device.dial.DeviceFacade;
import app.device.observer.ConnectManager;
import device.callback.NamedIntCallback;

/**
 * A device setting from a settings screen (DeviceFacade) goes through DeviceManager to the bound
 * device's settings delegate while connected, and is kept in DeviceSetCache either way; offline it is
 * marked to be sent on the next connection.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsRouteTest {

    private final List<Object> sent = new ArrayList<>();
    private final List<String> results = new ArrayList<>();

    private final SettingCallBack.ICallBack deviceSide = new SettingCallBack.ICallBack() {
        @Override
        public void onSuccess(SettingCallBack.SettingType type, Object value) {
            // The value is the SDK model object, such as LongSit, WalkReminder or Units.
            sent.add(value);
        }

        @Override
        public void onFailed(SettingCallBack.SettingType type) {
        }
    };

    private final NamedIntCallback result = new NamedIntCallback() {
        @Override
        public void onNamedValue(int value, String name) {
            // An empty name shows as "1 " or "0 ".
            results.add(value + " " + name);
        }
    };

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Registered before each case and removed after it, so sent holds only this case's
        // objects.
        BLEManager.registerSettingCallBack(deviceSide);
        DeviceManager.changeDeviceType("ID205L");
    }

    @After
    public void tearDown() {
        BLEManager.unregisterSettingCallBack(deviceSide);
        ConnectManager.getInstance().connectState = 7002;
        IDooCache.saveBindFunctionTable(new FunctionTableBean());
    }

    private static LongSitBean reminder(boolean on) {
        LongSitBean bean = new LongSitBean();
        bean.onOff = on;
        bean.startHour = 9;
        bean.endHour = 18;
        bean.interval = 30;
        return bean;
    }

    @Test
    public void connectedReminderIsSentToTheBandAndCached() {
        ConnectManager.getInstance().connectState = 7000;

        DeviceFacade.setLongSit(reminder(true), result);

        assertEquals(1, sent.size());
        String longSit = ((LongSit) sent.get(0)).toString();
        // The trailing commas stop startHour=90 or endHour=180 from also matching.
        assertTrue(longSit, longSit.contains("startHour=9,") && longSit.contains("endHour=18,"));
        assertTrue(longSit, longSit.contains("interval=30"));
        assertTrue(DeviceSetCache.getLongSitNotice().onOff);
    }

    @Test
    public void aBandWithWalkReminderGetsOneAndTheScreenIsAnswered() {
        ConnectManager.getInstance().connectState = 7000;
        FunctionTableBean functions = new FunctionTableBean();
        // With walk_reminder set, a WalkReminder goes instead of a LongSit, and the screen gets
        // answer 1.
        functions.walk_reminder = true;
        IDooCache.saveBindFunctionTable(functions);

        DeviceFacade.setLongSit(reminder(true), result);

        assertEquals(1, sent.size());
        assertTrue(sent.get(0) instanceof WalkReminder);
        assertEquals("[1 ]", results.toString());
    }

    @Test
    public void poundsChosenAreSentToTheBandAsPounds() {
        ConnectManager.getInstance().connectState = 7000;
        UnitBean unit = DeviceSetCache.getUnit();
        // Weight 1 (pounds) reaches the band as Units.weight 0x02.
        unit.weight = 1;

        DeviceManager.getInstance().setUnit(unit, result);

        assertEquals(1, sent.size());
        assertEquals(0x02, ((Units) sent.get(0)).weight);
    }

    @Test
    public void offlineReminderIsCachedAndMarkedForTheNextConnection() {
        // Set false first, so the check below shows the offline call is what marks it.
        DeviceSetCache.setIsNeedModifyDeviceParam(false);

        DeviceFacade.setLongSit(reminder(false), result);

        assertTrue(sent.isEmpty());
        // Offline, the screen gets answer 0 and nothing reaches the SDK.
        assertEquals("[0 ]", results.toString());
        assertTrue(DeviceSetCache.isNeedModifyDeviceParam());
        assertFalse(DeviceSetCache.getLongSitNotice().onOff);
        // The offline setting is still cached in full: off, with end hour 18.
        assertEquals(18, DeviceSetCache.getLongSitNotice().endHour);
    }

    @Test
    public void offlineAlarmsGetTheFirstFreeIdAndAnEditReplacesTheCachedOne() {
        AlarmBean wake = new AlarmBean();
        wake.alarmHour = 7;
        // Offline, setAlarm gives the bean the first free id, which is 1 here, and the gym alarm
        // then gets 2.
        DeviceManager.getInstance().setAlarm(wake, result);
        AlarmBean gym = new AlarmBean();
        gym.alarmHour = 18;
        DeviceManager.getInstance().setAlarm(gym, result);

        AlarmBean later = new AlarmBean();
        later.id = wake.id;
        later.alarmHour = 8;
        // Reusing id 1 replaces that cached alarm in its place, so there are still two alarms and
        // hour 8 sits first.
        DeviceManager.getInstance().setAlarm(later, result);

        List<AlarmBean> cached = DeviceSetCache.getAlarm();
        assertEquals(2, cached.size());
        assertEquals(1, cached.get(0).id);
        assertEquals(8, cached.get(0).alarmHour);
        assertEquals(2, cached.get(1).id);
        assertEquals(18, cached.get(1).alarmHour);
    }
}
