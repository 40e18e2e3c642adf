package com.brirenia.letsfit.settings.devices.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DeviceScreens;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.db.DeviceDbHelp;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.db.dao.DailyActivityDaoImpl;
import app.db.dao.SleepDaoImpl;
import app.device2.DeviceManager;
import app.devices.main.DeviceTabFragment;
import app.device6.DateUtils2;
import app.permission.PermissionHelper;
import app.ui.binding.DeviceListBinding;
import app.ui.binding.ProgressItemBinding;
import ble.ota.BleManager;
import ble.ota.ContextHolder;
import device.callback.SyncCallback;
import devices.Iw1WatchJobsTest;

/**
 * Pairing a watch from the start of pairing: the chooser's IW2 row opens the Bluetooth search, the
 * watches in range are listed, and tapping one opens the binding screen, which starts connecting it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DeviceScanActivityTest {
    private final DeviceScreens screens = new DeviceScreens();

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
    }

    @After
    public void tearDown() {
        screens.close();
        BleManager.initialized = false;
        ContextHolder.INSTANCE.appContext = null;
        DeviceBindingActivity.instance = null;
        DeviceScanActivity.activeInstance = null;
    }

    @Test
    public void chooserScanBinding() {
        ChooseDeviceActivity chooser = screens.open(ChooseDeviceActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // "Help" follows the list's rows
        RecyclerView models = chooser.chooseBinding.deviceList;
        int[] help = new int[2];
        int[] list = new int[2];
        chooser.chooseBinding.feedbackText.getLocationInWindow(help);
        models.getLocationInWindow(list);
        assertTrue(help[1] >= list[1] + models.getHeight());
        Iw1WatchJobsTest.tap(models, "IW2");
        Intent toScan = shadowOf(chooser).getNextStartedActivity();
        assertEquals(DeviceScanActivity.class.getName(), toScan.getComponent().getClassName());

        DeviceScanActivity scan = screens.open(DeviceScanActivity.class, toScan);
        assertEquals(scan.getString(R.string.auto_sacnning), scan.viewModel.tipTitle.get());
        // the search's two lines lie one below the other
        shadowOf(Looper.getMainLooper()).idle();
        apart(((DeviceListBinding) scan.dataBinding).titleText, ((DeviceListBinding) scan.dataBinding).descText);
        inRange("AA:BB:CC:DD:EE:01", "IW2 1A2B", -50);
        inRange("AA:BB:CC:DD:EE:02", "IW2 3C4D", -60);
        inRange("AA:BB:CC:DD:EE:03", "IW1 5E6F", -55);
        // the search lists what it found when it ends, after five seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, scan.listView.getAdapter().getCount());
        layout(scan.listView);
        View row = scan.listView.getChildAt(0);
        scan.listView.performItemClick(row, 0, scan.listView.getItemIdAtPosition(0));

        Intent toBind = shadowOf(scan).getNextStartedActivity();
        HbBleDevice chosen = (HbBleDevice) toBind.getSerializableExtra("key_device");
        assertEquals("AA:BB:CC:DD:EE:01", chosen.getDeviceAddress());
        DeviceBindingActivity binding = screens.open(DeviceBindingActivity.class, toBind);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the pairing screen's words ("Please confirm the pairing on the device") are shown with a size
        assertTrue(Iw1WatchJobsTest.onScreen(((ProgressItemBinding) binding.dataBinding).statusText));
        // the phone opens the watch's GATT link: only the watch's answer is missing now
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        assertFalse(shadowOf(watch).getBluetoothGatts().isEmpty());
        assertNotNull(binding.loadingBar);
    }

    @Test
    public void iw4PairedFromTheChooserSyncsItsDays() throws Exception {
        UserProfile.accountInfo.uid = "1001";
        DeviceCache.saveUserId("1001");
        // an IW1 was the watch before, its sync manager made by a pull: the IW4's row switches away from it
        DeviceManager.changeDeviceType("IW1");
        DeviceManager.getInstance().setStateListener(null);
        ChooseDeviceActivity chooser = screens.open(ChooseDeviceActivity.class, null);
        RecyclerView models = chooser.chooseBinding.deviceList;
        layout(models);
        models.findViewHolderForAdapterPosition(6).itemView.performClick(); // IW4, the fifth model
        devices.Iw4Watch watch = new devices.Iw4Watch("AA:BB:CC:DD:EE:04").worn(2); // in range before the search
        watch.version = 808;
        watch.putInRange();
        DeviceScanActivity scan = screens.open(DeviceScanActivity.class, shadowOf(chooser).getNextStartedActivity());
        // the ZH search starts half a second after the screen asks for it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        layout(scan.listView);
        scan.listView.performItemClick(scan.listView.getChildAt(0), 0, scan.listView.getItemIdAtPosition(0));

        // the manifest's ZhBraceletService links the watch, which takes the account it is bound to
        DeviceBindingActivity binding = screens.open(DeviceBindingActivity.class, shadowOf(scan).getNextStartedActivity());
        Iw1WatchJobsTest.runUntil(() -> binding.getString(R.string.bind_suc).equals(binding.presenter.tipText.get()), 60);
        Iw1WatchJobsTest.runUntil(() -> "1001".equals(watch.user), 10);

        // the health tab's sync: yesterday's steps and the night before it land in the device database
        List<String> sync = new ArrayList<>();
        DeviceManager.getInstance().setStateListener(new SyncCallback() {
            @Override public void start() { }
            @Override public void onProgress(int progress) { }
            @Override public void onMapReady(int total, Map<Integer, Integer> data) { sync.add("done"); }
        });
        Iw1WatchJobsTest.runUntil(() -> sync.contains("done"), 60);
        String yesterday = String.valueOf(DateUtils2.getDayStart(new Date()).getTime() - 86400000L);
        DeviceDbHelp db = DeviceDbHelp.getInstance(CommonUtil.application);
        assertEquals(10080, Executors.newSingleThreadExecutor().submit(() -> ((DailyActivityDaoImpl) db.dailyActivityDao())
                .getByDateAndMac(yesterday, "AA:BB:CC:DD:EE:04")).get(10, TimeUnit.SECONDS).total_step_count);
        assertEquals(480, Executors.newSingleThreadExecutor().submit(() -> ((SleepDaoImpl) db.sleepDao())
                .getByDate(yesterday)).get(10, TimeUnit.SECONDS).total_sleep_minutes);
        // the device tab, as the main screen hosts it, shows what the watch reported at its sync
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceTabFragment tab = new DeviceTabFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Iw1WatchJobsTest.runUntil(() -> tab.actionPanel.getView() != null && !tab.actionPanel.binding.hasPendingBindings(), 10);
        assertEquals("8.0.8", ((TextView) tab.actionPanel.getView().findViewById(R.id.activity_devices_info_version_tv)).getText().toString());
        assertEquals("Battery 80%", ((TextView) tab.actionPanel.getView().findViewById(R.id.activity_devices_info_energe_tv)).getText().toString());

        // its firmware over the linked watch: the prepare is answered, the file goes in blocks and the watch, having
        // checked it, runs 809 and restarts
        long linked = DeviceCache.getConnectLastTime();
        java.nio.file.Files.copy(new java.io.File("stubs/cloudstub/files/fw_4_809.bin").toPath(),
                app.sport.SportTypeUtils.createFile("IW4").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        List<String> upgrade = new ArrayList<>();
        DeviceManager.getInstance().upgradeFirmwareFile(DeviceCache.getBindDevice(), new com.hb.devices.downfile.UpgradeListener() {
            @Override public void onSuccess() { upgrade.add("done"); }
            @Override public void onProgress(int progress) { upgrade.add(progress + "%"); }
            @Override public void onFileError() { upgrade.add("file error"); }
            @Override public void onStart() { }
            @Override public void onCanceled() { }
            @Override public void onFailed(int reason) { upgrade.add("failed " + reason); }
        });
        Iw1WatchJobsTest.runUntil(() -> upgrade.contains("done") || upgrade.contains("file error"), 30);
        assertEquals("100%", upgrade.get(upgrade.size() - 2));
        assertEquals("done", upgrade.get(upgrade.size() - 1));
        assertEquals(809, watch.version);

        // linked again after its restart (a link made since the upgrade began, as the app and the tab see it), it is
        // unbound on the device tab (taken 5 s after the tab's query of the settings has ended) and the popup's Submit:
        // the watch is reset and its link ends
        Iw1WatchJobsTest.runUntil(() -> DeviceCache.getConnectLastTime() > linked && ConnectCache.isConnected()
                && tab.actionPanel.isConnected && !DeviceManager.getInstance().isSyncing()
                && !DeviceSetCache.isDeviceIsSetting() && DeviceSetCache.isDeviceIsSettingTime() > 0
                && System.currentTimeMillis() - DeviceSetCache.isDeviceIsSettingTime() >= 5000, 60);
        Iw1WatchJobsTest.tap(tab.getView(), "Unbind");
        Iw1WatchJobsTest.tap(main.getWindow().getDecorView(), main.getString(R.string.submit));
        Iw1WatchJobsTest.runUntil(() -> "0".equals(watch.user) && !DeviceCache.isBinded(), 20);
        // the device tab shown again: Add, then IW4; the new search lists the same watch, and it pairs again
        AppCompatActivity again = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DeviceTabFragment()).commitNow();
        Iw1WatchJobsTest.tap(again.getWindow().getDecorView(), again.getString(R.string.add_device));
        ChooseDeviceActivity chooserAgain = screens.open(ChooseDeviceActivity.class, shadowOf(again).getNextStartedActivity());
        layout(chooserAgain.chooseBinding.deviceList);
        chooserAgain.chooseBinding.deviceList.findViewHolderForAdapterPosition(6).itemView.performClick();
        DeviceScanActivity search = screens.open(DeviceScanActivity.class, shadowOf(chooserAgain).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, search.listView.getAdapter().getCount());
        layout(search.listView);
        search.listView.performItemClick(search.listView.getChildAt(0), 0, search.listView.getItemIdAtPosition(0));
        DeviceBindingActivity pairing = screens.open(DeviceBindingActivity.class, shadowOf(search).getNextStartedActivity());
        Iw1WatchJobsTest.runUntil(() -> pairing.getString(R.string.bind_suc).equals(pairing.presenter.tipText.get()), 60);
        Iw1WatchJobsTest.runUntil(() -> "1001".equals(watch.user), 10);
    }

    /**
     * Pairs a watch (an IW1, or one of the ZH family: IW4, N07) from the search screen, opened for its type as the chooser opens it:
     * the watch comes in range, its row is tapped and the pairing screen, opened with the intent the search started,
     * binds it for the signed-in account, and the app keeps the device's record; the search screen closes, as on the
     * phone.
     */
    public static void pair(devices.BleDeviceStandIn watch, String type, String account) {
        long since = System.currentTimeMillis();
        UserProfile.accountInfo.uid = account;
        DeviceCache.saveUserId(account);
        DeviceManager.getInstance();
        ActivityController<DeviceScanActivity> search = Robolectric.buildActivity(DeviceScanActivity.class,
                new Intent(CommonUtil.application, DeviceScanActivity.class).putExtra("key_scan_device_type", type)).setup();
        DeviceScanActivity scan = search.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the ZH search starts half a second later
        watch.putInRange();
        Iw1WatchJobsTest.runUntil(() -> scan.listView.getAdapter().getCount() > 0, 20);
        layout(scan.listView);
        scan.listView.performItemClick(scan.listView.getChildAt(0), 0, scan.listView.getItemIdAtPosition(0));
        DeviceBindingActivity binding = Robolectric.buildActivity(DeviceBindingActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        Iw1WatchJobsTest.runUntil(() -> binding.getString(R.string.bind_suc).equals(binding.presenter.tipText.get()), 60);
        // the settings pushed after the bind, then the device's record (its bind time; the weather starts off)
        Iw1WatchJobsTest.runUntil(() -> DeviceCache.getBindDeviceTime() >= since, 30);
        search.pause().stop().destroy();
    }

    /** A watch advertising its name comes into range of every running Bluetooth search. */
    public static void inRange(String mac, String name, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(device, rssi, new byte[0]);
        }
    }

    /** The views are on the screen, each of some size, and none lies on another. */
    public static void apart(View... views) {
        List<Rect> placed = new ArrayList<>();
        for (View view : views) {
            assertTrue(view + ": of no size or off the screen", Iw1WatchJobsTest.onScreen(view));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            for (Rect other : placed) {
                assertFalse(view + " lies on another view", Rect.intersects(rect, other));
            }
            placed.add(rect);
        }
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
