package com.brirenia.letsfit.settings.devices.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DeviceScreens;
import com.brirenia.letsfit.settings.devices.ScaleDeviceInfoActivity;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnSyncingListener;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;

import com.calrovia.plugin.ble.device.logic.LSScanController;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtil;
import app.permission.PermissionHelper;
import app.scale.ScaleConnector;
import app.scale.connect.ScaleConnectHelper;
import app.scale.model.WeightRecordWrapper;
import devices.Gbf2008Scale;
import devices.Iw1Watch;
import devices.Iw1WatchJobsTest;
import scale.cache.ScaleCache;

/**
 * A first body scale, while a watch is current: the chooser's scale row opens the scale binding screen, which hands
 * the model to the scale connector, asks the Bluetooth permissions and, once allowed, starts the search for it; the scale found (the stand-in of
 * stubs/devices) is paired and bound beside the watch's link, its weighing reaches the app and its page shows what
 * it reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleDeviceBindingActivityTest {
    private final DeviceScreens screens = new DeviceScreens();
    private static final String MAC = "D4:2B:10:77:20:08";
    private static final String WATCH = "C4:7C:8D:6A:11:01";
    private final List<Double> weights = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtil.application = app;
        MMKV.initialize(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(PermissionHelper.bluetoothPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // signed in: the account's user id, which the scale layer keeps as its login
        DeviceCache.saveUserId("1001");
        MMKV.defaultMMKV().putString("scale_cache_login_user_id", "1001");
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onWeighing(WeightRecordWrapper record) {
        weights.add(record.weightingItem.weight);
    }

    @After
    public void tearDown() {
        screens.close();
        LSScanController.getInstance().stopScan();
        ScaleConnectHelper.scanCallback = null;
        ScaleConnector.deviceType = "";
        ScaleConnector.needReset = true;
        ScaleConnector.scaleDevice = null;
        ScaleConnector.baseDevice = null;
        EventBus.getDefault().unregister(this);
        Iw1WatchJobsTest.releaseDevices(MAC);
        Iw1WatchJobsTest.releaseDevices(WATCH);
    }

    @Test
    public void scaleChooserBindsAndWeighs() {
        // a watch is current: its sync runs on the same engine while the scale is paired and weighed
        Iw1Watch watch = new Iw1Watch(WATCH);
        watch.bonded = true;
        watch.putInRange();
        LSDeviceInfo current = new LSDeviceInfo();
        current.setMacAddress(WATCH);
        current.setProtocolType("A5");
        LSBluetoothManager.getInstance().initManager(CommonUtil.application);
        LSBluetoothManager.getInstance().addDevice(current);
        List<LSConnectState> watchStates = new ArrayList<>();
        LSBluetoothManager.getInstance().startDeviceSync(new OnSyncingListener() {
            @Override
            public void onStateChanged(String broadcastId, LSConnectState state) {
                watchStates.add(state);
            }
        });
        Iw1WatchJobsTest.runUntil(() -> watchStates.contains(LSConnectState.ConnectSuccess), 20);

        ChooseDeviceActivity chooser = screens.open(ChooseDeviceActivity.class, null);
        assertTrue(chooser.chooseBinding.feedbackText.length() > 0);
        RecyclerView models = chooser.chooseBinding.deviceList;
        models.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        models.layout(0, 0, 1080, 4000);
        // the scale is the last model, after the QR row and the hidden header
        int scaleRow = ChooseDeviceActivity.DEVICE_MODELS.length + 1;
        models.findViewHolderForAdapterPosition(scaleRow).itemView.performClick();
        Intent toBind = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ScaleDeviceBindingActivity.class.getName(), toBind.getComponent().getClassName());

        // the user has taken the Bluetooth permissions back in the phone's settings: the screen asks them first
        shadowOf(CommonUtil.application).denyPermissions(PermissionHelper.bluetoothPermissions);
        ScaleDeviceBindingActivity binding = screens.open(ScaleDeviceBindingActivity.class, toBind);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(binding.getString(R.string.stand_scale_not_move),
                ((TextView) binding.findViewById(R.id.activity_device_binding_status_tv)).getText().toString());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
        // the phone's permission dialog answered Allow, handed back to the screen as the system does
        ShadowActivity.IntentForResult asked = shadowOf(binding).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(CommonUtil.application).grantPermissions(names);
        Intent allowed = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        ReflectionHelpers.callInstanceMethod(Activity.class, binding, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, asked.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, allowed),
                ClassParameter.from(String.class, "permissions"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("GBF-2008-BF", ScaleConnector.deviceType);
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());

        // a new scale, never paired, with someone standing on it: paired, bound, then weighed
        Gbf2008Scale scale = new Gbf2008Scale(MAC, 71.4);
        scale.weigh();
        Iw1WatchJobsTest.runUntil(() -> scale.bound && binding.isFinishing() && !weights.isEmpty(), 60);
        assertEquals(71.4, weights.get(0), 0.001);
        // the watch's link stayed up beside the scale's; the scale's page shows the battery and version it reported
        assertFalse(watchStates.contains(LSConnectState.Disconnect));
        Iw1WatchJobsTest.runUntil(() -> !ScaleCache.getFirmwareVersion().isEmpty(), 20);
        ScaleDeviceInfoActivity page = screens.open(ScaleDeviceInfoActivity.class, null);
        assertEquals("90%", page.energeText.getText().toString());
        assertEquals("1.0", page.versionText.getText().toString());
        assertTrue(page.versionText.isShown()); // the page's own version view, not one inside its list items
        assertTrue("Unbind lies under the upgrade row", page.unbindButton.getHeight() > 0 && page.unbindButton.getTop() >= page.upgradeItem.getBottom());
        // the scale sleeps after its sync: the engine's retries fail and the page stays open
        long later = SystemClock.uptimeMillis() + 12_000;
        Iw1WatchJobsTest.runUntil(() -> page.isFinishing() || SystemClock.uptimeMillis() > later, 30);
        assertFalse(page.isFinishing());
    }
}
