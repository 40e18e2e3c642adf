package devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.AppLanguageActivity;
import com.brirenia.letsfit.settings.devices.DeviceHeartBreakActivity;
import com.brirenia.letsfit.settings.devices.DeviceNotDisturbActivity;
import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;
import com.brirenia.letsfit.settings.devices.NewCustomDialActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivityTest;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.ReceiveDataCallback;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.data.tracker.setting.ATLanguage;
import com.calrovia.plugin.ble.device.logic.GattClientManager;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.DeviceHttp;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.request.HealthDataHttp;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.CommonUtil;
import app.db.dao.DailyActivityDaoImpl;
import app.device.observer.ConnectManager;
import app.devices.main.DeviceMainFragment;
import app.devices.main.DeviceTabFragment;
import app.device2.DeviceManager;
import app.device6.DateUtils2;
import app.permission.PermissionHelper;
import cloudstub.CloudServer;
import device.callback.SyncCallback;

/** An IW1 watch in range (the stand-in of stubs/devices): found and bound, synced, set, upgraded. */
@RunWith(RobolectricTestRunner.class)
public class Iw1WatchJobsTest {
    /** The server the run points the app at otherwise (surefire: a closed local port), set back afterwards. */
    private final String otherServer = System.getProperty("cloud.server");

    private static final String MAC = "C4:7C:8D:6A:11:01";
    private static final String SCALE = "D4:2B:10:77:20:08";
    final Iw1Watch watch = new Iw1Watch(MAC);
    private CloudServer server;
    private final String deviceTypeBefore = DeviceManager.deviceType;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtil.application = app;
        MMKV.initialize(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(PermissionHelper.bluetoothPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DeviceCache.saveUserId("1001");
        server = new CloudServer(LetsfitInfo.getAesKey(), null);
        System.setProperty("cloud.server", server.start(0));
        LetsfitInfo.initServerUrls();
        DeviceHttp.getInstance().init();
        HealthDataHttp.getInstance().init();
        AccountHttp.getInstance().init();
        FamilyHttp.getInstance().init();
        // the engine outlives a test: what an earlier test left running ends first
        LSBluetoothManager.getInstance().initManager(app);
        releaseDevices(MAC);
    }

    @After
    public void tearDown() {
        releaseDevices(MAC);
        DeviceCache.saveIsBind(false); // the next test pairs the watch again: a bound watch is left out of the search
        LsBleManager.getInstance().setMeasureDevice(null);
        LsBleManager.getInstance().stopDataReceiveService();
        app.device.sync.Iw1DeviceManager.getInstance().onFinished();
        if (DeviceManager.instance != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(DeviceManager.instance);
        }
        DeviceManager.instance = null;
        DeviceManager.currentDevice = null;
        DeviceManager.auxDevice = null;
        DeviceManager.deviceType = deviceTypeBefore;
        server.stop();
        if (otherServer == null) {
            System.clearProperty("cloud.server");
        } else {
            System.setProperty("cloud.server", otherServer);
        }
        LetsfitInfo.initServerUrls();
    }

    @Test
    public void theWatchIsBoundAndSyncsTwoDaysAndTakesASettingAndAFirmware() throws Exception {
        long today = DateUtils2.getDayStart(new Date()).getTime() / 1000L;
        long yesterday = today - 86400;
        watch.addSteps(yesterday + 9 * 3600, 1200, 50, 900);
        watch.addSteps(yesterday + 10 * 3600, 800, 30, 600);
        watch.addSteps(today + 3600, 500, 20, 400);
        watch.addNight(yesterday - 2 * 3600, yesterday + 6 * 3600);
        watch.addHeartRates(yesterday + 9 * 3600, 600, 70, 75, 80);
        watch.addExercise(2, yesterday + 7 * 3600, yesterday + 7 * 3600 + 1800, 4800, 320, 5000, 148, 171, 5, 15, 40, 30, 10);
        watch.putInRange();
        // a scale bound before: its data receiving runs on the same engine while the watch is searched and bound
        LsDeviceInfo scale = new LsDeviceInfo();
        scale.setMacAddress(SCALE);
        scale.setProtocolType("A6");
        LsBleManager.getInstance().initialize(CommonUtil.application);
        LsBleManager.getInstance().addMeasureDevice(scale);
        assertTrue(LsBleManager.getInstance().startDataReceiveService(new ReceiveDataCallback() { }));

        // a search opened and closed lists the watch; the search opened again (in bound()) lists it again
        DeviceManager.getInstance();
        Intent toSearch = new Intent(CommonUtil.application, DeviceScanActivity.class).putExtra("key_scan_device_type", "IW1");
        ActivityController<DeviceScanActivity> first = Robolectric.buildActivity(DeviceScanActivity.class, toSearch).setup();
        runUntil(() -> first.get().listView.getAdapter().getCount() > 0, 20);
        first.pause().stop().destroy();
        bound();

        // sync: the watch's two days land in the database
        final List<String> sync = new ArrayList<>();
        DeviceManager.getInstance().setStateListener(new SyncCallback() {
            @Override public void start() { sync.add("start"); }
            @Override public void onProgress(int progress) { sync.add("" + progress); }
            @Override public void onMapReady(int total, Map<Integer, Integer> data) { sync.add("done"); }
        });
        runUntil(() -> sync.contains("done"), 60);
        DailyActivityDaoImpl days = (DailyActivityDaoImpl) DeviceDbHelp.getInstance(CommonUtil.application).dailyActivityDao();
        assertEquals(2000, Executors.newSingleThreadExecutor().submit(() ->
                days.getByDateAndMac(String.valueOf(yesterday * 1000L), MAC)).get(10, TimeUnit.SECONDS).total_step_count);
        assertEquals(500, Executors.newSingleThreadExecutor().submit(() ->
                days.getByDateAndMac(String.valueOf(today * 1000L), MAC)).get(10, TimeUnit.SECONDS).total_step_count);
        // and its run, with the share of time in each heart rate zone in percent
        assertEquals("5.0,15.0,40.0,30.0,10.0", Executors.newSingleThreadExecutor().submit(() -> DeviceDbHelp.getInstance(CommonUtil.application)
                .trainingDao().getByDateAndMac(String.valueOf((yesterday + 7 * 3600) * 1000L), MAC)).get(10, TimeUnit.SECONDS).heartRateZone);

        // a setting reaches the watch
        DeviceManager.getInstance().setTimeFormat2(false, null);
        runUntil(() -> watch.settings.containsKey(0x76) && watch.settings.get(0x76)[1] == 0, 10);

        // the device page (the device tab, hosted as the main screen hosts it), its settings on a 12-hour phone, tapped as shown: the rows whose commands the A5
        // protocol lacks are not offered; do not disturb keeps its 12 PM (noon) start when the picker is confirmed;
        // heart rate warning and the dial page open (the installed dials listed)
        Settings.System.putString(CommonUtil.application.getContentResolver(), Settings.System.TIME_12_24, "12");
        NotDisturbBean quiet = DeviceSetCache.getNotDisturb();
        quiet.startHour = 12;
        DeviceSetCache.saveNotDisturb(quiet);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity main = host.get();
        DeviceTabFragment tab = new DeviceTabFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        runUntil(() -> tab.actionPanel.getView() != null, 10);
        DeviceMainFragment page = tab.actionPanel;
        runUntil(() -> page.isConnected && !page.binding.hasPendingBindings(), 10);
        for (int absent : new int[]{R.id.devices_info_item_quick_reply, R.id.devices_info_item_find_watch,
                R.id.devices_info_item_handup_item_2}) {
            assertFalse(page.getView().findViewById(absent).isShown());
        }
        tap(page.getView(), "Do not disturb");
        ActivityController<DeviceNotDisturbActivity> dnd = Robolectric.buildActivity(DeviceNotDisturbActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        watch.settings.remove(0xB3);
        assertTrue("the start time row is laid out", dnd.get().findViewById(R.id.activity_devices_start).getHeight() > 0);
        tap(dnd.get().getWindow().getDecorView(), "Start time");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Submit");
        runUntil(() -> watch.settings.containsKey(0xB3), 10);
        assertEquals(12, watch.settings.get(0xB3)[3]);
        dnd.pause().stop().destroy();
        tap(page.getView(), "Heart rate warning");
        assertEquals(DeviceHeartBreakActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(CommonUtil.application).grantPermissions(PermissionHelper.mediaPermissions);
        tap(page.getView(), "Dial market");
        ActivityController<NewCustomDialActivity> dials = Robolectric.buildActivity(NewCustomDialActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView installed = dials.get().findViewById(R.id.rcv_fg_install);
        runUntil(() -> installed.getAdapter().getItemCount() > 0, 10);
        DeviceScanActivityTest.layout(installed);
        assertTrue(installed.getChildCount() > 0);
        dials.pause().stop().destroy();

        // a firmware from the device page: its row, the dialog's Submit, the upgrade screen over the stopped main
        // screen downloads the cloud server's file and the watch takes it; it comes back with the new version
        View row = page.getView().findViewById(R.id.devices_info_item_upgrade_item);
        // the row names the firmware the cloud server offers once the page has asked for it
        runUntil(() -> page.isConnected && page.deviceInfo.energe >= 50
                && ((TextView) row.findViewById(R.id.txt_desc)).length() > 0, 30);
        row.performClick();
        runUntil(() -> page.upgradeDialog != null && page.upgradeDialog.isShowing(), 20);
        page.upgradeDialog.confirmView.performClick();
        host.pause();
        ActivityController<DeviceUpgradeActivity> screen = Robolectric.buildActivity(DeviceUpgradeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        host.stop();
        DeviceUpgradeActivity upgrade = screen.get();
        runUntil(upgrade::isFinishing, 60);
        assertEquals(100, upgrade.roundProgressView.getProgress());
        screen.pause();
        host.restart().resume();
        screen.stop().destroy();
        runUntil(() -> "120".equals(DeviceCache.getBindDeviceVersion()), 60);
        assertEquals("V120", watch.firmware);

        // the watch's language from its row: German reaches the watch, and once the app starts again the
        // device page names it
        runUntil(() -> page.isConnected, 30);
        tap(page.getView(), "Language");
        ActivityController<AppLanguageActivity> language = Robolectric.buildActivity(AppLanguageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        DeviceScanActivityTest.layout(language.get().findViewById(R.id.rcy_language));
        watch.settings.remove(0xAA);
        tap(language.get().getWindow().getDecorView(), "Deutsch");
        runUntil(() -> watch.settings.containsKey(0xAA), 10);
        assertEquals(ATLanguage.German.getLanguageCode(), watch.settings.get(0xAA)[1]);
        AppCompatActivity again = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceMainFragment restarted = new DeviceMainFragment();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, restarted).commitNow();
        assertEquals("Deutsch", ((TextView) restarted.getView().findViewById(R.id.devices_info_item_language_item)
                .findViewById(R.id.txt_desc)).getText().toString());
    }

    @Test
    public void unbindIsOfferedAfterASettingsWriteLeftItsFlagSet() throws Exception {
        DeviceScanActivityTest.pair(watch, "IW1", "1001");
        final List<String> sync = new ArrayList<>();
        DeviceManager.getInstance().setStateListener(new SyncCallback() {
            @Override public void start() { }
            @Override public void onProgress(int progress) { }
            @Override public void onMapReady(int total, Map<Integer, Integer> data) { sync.add("done"); }
        });
        runUntil(() -> sync.contains("done"), 60);
        // a settings write that never finished left its flag set; the device page's Unbind is tapped later
        DeviceSetCache.setDeviceIsSetting(true);
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceMainFragment page = new DeviceMainFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        runUntil(() -> page.isConnected, 10);
        assertTrue(page.secondaryButton.isShown());
        page.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = main.getWindow().getDecorView().findViewById(R.id.tv_confirm);
        assertTrue("the unbind dialog is shown", confirm != null && confirm.isShown());
    }

    /** A finger on the shown text under root: the tap reaches the clickable view holding it. */
    public static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle(); // what was just shown is laid out before a finger reaches it
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !view.isShown() || !text.contentEquals(((TextView) view).getText()));
        assertEquals(text, 1, found.size());
        View words = found.get(0); // a swipe brings words below a scroll view's shown part up first
        words.requestRectangleOnScreen(new android.graphics.Rect(0, 0, words.getWidth(), words.getHeight()), true);
        assertTrue(text + ": of no size or off the screen, out of a finger's reach", onScreen(words));
        View clicked = found.get(0);
        while (!clicked.isClickable()) {
            clicked = (View) clicked.getParent();
        }
        assertTrue(clicked.performClick());
    }

    /**
     * A finger put on the middle of the view, moved dx sideways in ten steps within ms and lifted, each event dispatched
     * through the view's window as the phone delivers it: a swipe, a tap, or held still past the long-press timeout a
     * long press.
     */
    public static void press(View view, float dx, long ms) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("of no size or off the screen, out of a finger's reach", onScreen(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE,
                    at[0] + view.getWidth() / 2f + dx * Math.min(i, 10) / 10, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            ShadowLooper.idleMainLooper(ms / 11, TimeUnit.MILLISECONDS);
        }
    }

    /** The shown view with that text in a window over the screen of the view (a popup menu's item), not in that screen. */
    public static View over(View screen, String text) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (View window : windows.subList(windows.indexOf(screen.getRootView()) + 1, windows.size())) {
            ArrayList<View> found = new ArrayList<>();
            window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !view.isShown());
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new AssertionError("no window over the screen shows " + text);
    }

    /** A view a finger can reach: of some size and not wholly outside its window. */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        return view.getWidth() > 0 && view.getHeight() > 0 && at[0] < window.getWidth() && at[1] < window.getHeight()
                && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0;
    }

    /**
     * The watch (put in range by the caller), bound from the search screen (the chooser's IW1 row opens it): the watch is listed, a tap on
     * its row opens the pairing screen, which binds it.
     */
    void bound() throws Exception {
        DeviceManager.getInstance();
        ActivityController<DeviceScanActivity> search = Robolectric.buildActivity(DeviceScanActivity.class, new Intent(
                CommonUtil.application, DeviceScanActivity.class).putExtra("key_scan_device_type", "IW1")).setup();
        DeviceScanActivity scan = search.get();
        runUntil(() -> scan.listView.getAdapter().getCount() > 0, 20);
        DeviceScanActivityTest.layout(scan.listView);
        scan.listView.performItemClick(scan.listView.getChildAt(0), 0, scan.listView.getItemIdAtPosition(0));
        DeviceBindingActivity binding = Robolectric.buildActivity(DeviceBindingActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        runUntil(() -> binding.getString(R.string.bind_suc).equals(binding.presenter.tipText.get()), 60);
        assertTrue(watch.bonded);
        assertEquals(MAC, DeviceCache.getBindMac());
        search.pause().stop().destroy(); // the search screen closes once the watch is bound
    }

    /** Ends the Bluetooth engine's sync, scan and links, which outlive a test. */
    public static void releaseDevices(String mac) {
        LSBluetoothManager.getInstance().stopDeviceSync();
        LSBluetoothManager.getInstance().stopSearch();
        LSBluetoothManager.getInstance().deleteDevice(mac);
        GattClientManager.getInstance().removeAllClients();
        ConnectManager.getInstance().connectState = 7002;
    }

    /** Runs the main looper, the clock and the app's threads until done, or fails after seconds. */
    public static void runUntil(BooleanSupplier done, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    try {
                        shadowOf(looper).idle();
                    } catch (IllegalStateException | NullPointerException quitOrNotYetMade) {
                        // the app's thread ended its looper since, or is still making it (Robolectric lists a
                        // looper before its control service is set): nothing to run on it now
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
