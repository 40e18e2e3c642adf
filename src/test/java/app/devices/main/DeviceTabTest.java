package app.devices.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DeviceAlarmActivity;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtil;
import app.device.observer.ConnectManager;
import app.device2.DeviceManager;

/**
 * The device tab of the main screen with a bound, connected ID205L band: its setting rows open their
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        HbBleDevice band = new HbBleDevice();
        band.deviceType = "ID205L";
        band.deviceName = "ID205L";
        band.deviceAddress = "C0:11:22:33:44:88";
        DeviceCache.saveBindDevice(band);
        DeviceCache.saveBindDeviceType("ID205L");
        DeviceCache.saveBindMac(band.deviceAddress);
        DeviceCache.saveIsBind(true);
        DeviceManager.changeDeviceType("ID205L");
        ConnectManager.getInstance().connectState = 7000;
    }

    @After
    public void tearDown() {
        ConnectManager.getInstance().connectState = 7002;
        DeviceCache.saveIsBind(false);
        DeviceCache.saveBindDeviceType("");
        DeviceCache.saveBindDevice(new HbBleDevice());
        DeviceCache.setDeviceFragmentSelectInfo(new HbBleDevice());
    }

    @Test
    public void theRowsOpenTheirSettingScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getWindow().getDecorView();

        tab.findViewById(R.id.devices_info_item_alarm_item).performClick();
        Intent alarms = shadowOf(main).getNextStartedActivity();
        tab.findViewById(R.id.devices_info_item_notity_item).performClick();
        Intent notifications = shadowOf(main).getNextStartedActivity();

        assertEquals(DeviceAlarmActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals(DeviceNotifyListActivity.class.getName(), notifications.getComponent().getClassName());
    }
}
