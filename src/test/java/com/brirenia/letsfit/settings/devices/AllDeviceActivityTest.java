/*
 * Drives the device list screen against the local device table and checks the rows its adapter
 * builds: a title row, then the current device, then a second title, then the earlier devices.
 * setUp fixes the cached user, bound address and type, and empties the table. tearDown closes the
 * opened screens, stops the worker, and nulls the table singleton and the screen's static
 * instance, so each test starts from an empty table. Table inserts and queries run on a single
 * worker and are awaited with timeouts, while waitFor turns the main looper until the list takes
 * the expected shape. The IW1 test pairs watches through the scan and binding screens via pairIw1,
 * then waits for a sync callback.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivityTest;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.DeviceInfoEntry;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.CommonUtil;
import app.db.dao.DailyActivityDaoImpl;
import app.device.observer.ConnectManager;
import app.device2.DeviceManager;
import app.device6.DateUtils2;
import app.permission.PermissionHelper;
import app.settings.adapter.DeviceListAdapter;
import device.callback.SyncCallback;
import devices.Iw1WatchJobsTest;

/**
 * The device list of an account with two watches: the bound one and an earlier one, read from the
 * local device table. Tapping the earlier watch asks to switch and Yes starts connecting it; once it
 * answers it is listed as the connected one, and the other one's delete removes it from the account's list. An IW4
 * paired then is unbound from its row. An IW1 still bonded, an earlier device, pairs again from the search.
 */
@RunWith(RobolectricTestRunner.class)
public class AllDeviceActivityTest {
    /**
     * Two IW1 addresses that differ only in their last byte; each one builds its watch and also
     * picks that watch's row out of the scan list, so the two pairings can be told apart.
     */
    private static final String E501 = "C4:7C:8D:6A:E5:01";
    private static final String E502 = "C4:7C:8D:6A:E5:02";
    /**
     * Opens each screen under test from its class and an optional intent; tearDown closes it
     * first.
     */
    private final DeviceScreens screens = new DeviceScreens();
    /**
     * All table calls go through this single thread, so they run off the main looper that waitFor
     * keeps turning. Each future is awaited for at most 20 seconds, so a stuck query fails the
     * test instead of hanging it.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        // The application is set in CommonUtil before MMKV is initialised with it, because the
        // caches below are written right after.
        Application app = RuntimeEnvironment.getApplication();
        CommonUtil.application = app;
        MMKV.initialize(app);
        // Grants the Bluetooth permissions, switches the adapter on and enables GPS, the
        // conditions a device search on Android usually checks.
        shadowOf(app).grantPermissions(PermissionHelper.bluetoothPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // User "1001" is the uId that entry() writes, so the inserted rows belong to the account
        // the screen lists. The bound address and type name the IW2 as the current device.
        DeviceCache.saveUserId("1001");
        DeviceCache.saveBindMac("AA:BB:CC:DD:EE:01");
        DeviceCache.saveBindDeviceType("IW2");
        // Resets the table for this user and drops its cached instances, so no rows from an
        // earlier test reach the list.
        DeviceDbHelp.resetForCurrentUser();
        DeviceDbHelp.dbCache.clear();
    }

    @After
    public void tearDown() {
        // Screens close first and the worker is stopped, interrupting any query still running;
        // only then is the table closed. Its singleton is nulled so the next test's getInstance
        // opens it afresh, and the screen's static instance is cleared because statics outlive
        // each test's activity.
        screens.close();
        worker.shutdownNow();
        DeviceDbHelp.instance.close();
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
        AllDeviceActivity.activeInstance = null;
    }

    @Test
    public void switchAndDelete() throws Exception {
        // The insert is awaited before the screen opens, so the first load of the list sees both
        // the current IW2 (isCurrentBind 1) and the earlier EW1.
        worker.submit(() -> DeviceDbHelp.getInstance(CommonUtil.application).deviceInfoDao().insert(
                entry("IW2", "AA:BB:CC:DD:EE:01", 1), entry("EW1", "AA:BB:CC:DD:EE:02", 0))).get(20, TimeUnit.SECONDS);

        AllDeviceActivity screen = screens.open(AllDeviceActivity.class, null);
        // now: title, IW2; earlier: title, EW1
        waitFor(() -> screen.adapter.getItemCount() == 4);
        // Robolectric does not lay out the RecyclerView on its own, and
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // every holder() or title() call follows a layout.
        layout(screen.recyclerView);
        // Position 3 is the EW1: title at 0, IW2 at 1, title at 2, EW1 at 3. Tapping it brings up
        // the switch dialog, whose confirm button is then found in the window's decor view.
        holder(screen, 3).listItem.performClick();
        TextView yes = screen.getWindow().getDecorView().findViewById(R.id.tv_confirm);
        yes.performClick();
        // Runs the work posted by Yes, so the selection and the connecting flag are set before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks that the selected device is the very entry object shown at position 3,
        // not just an equal copy.
        assertSame(screen.displayList.get(3), screen.selectedDevice);
        assertTrue(screen.isConnecting);

        // the EW1 answers: it is the connected device now, the IW2 an earlier one
        DeviceCache.saveBindMac("AA:BB:CC:DD:EE:02");
        // Passes the same status value that entry() gives the current row. Because the bound
        // address is now the EW1's, the rebuilt list should put the EW1 at 1 and the IW2 at 3.
        ConnectManager.getInstance().notifyConnectState(7000, null);
        // The null check on position 3 comes before its type is read, and && stops there, so a
        // list that is still being rebuilt only makes waitFor try again instead of throwing.
        waitFor(() -> !screen.isConnecting && "EW1".equals(screen.displayList.get(1).deviceType)
                && screen.displayList.get(3) != null && "IW2".equals(screen.displayList.get(3).deviceType));
        layout(screen.recyclerView);
        // After the rebuild, position 0 carries the "now" title and position 2 the "history"
        // title.
        assertEquals(screen.getString(R.string.connect_device_now), title(screen, 0));
        assertEquals(screen.getString(R.string.connect_device_history), title(screen, 2));
        assertEquals(screen.getString(R.string.delete), holder(screen, 3).deleteText.getText().toString());
        // Deleting the only earlier device takes the count from 4 to 2, so the earlier title is
        // dropped along with its row, leaving the title and the EW1.
        holder(screen, 3).deleteText.performClick();
        waitFor(() -> screen.adapter.getItemCount() == 2);
        // Reads the table back on the worker: only the EW1 is left for user 1001, which shows the
        // delete reached the table and not just the adapter.
        List<DeviceInfoEntry> left = worker.submit(() -> DeviceDbHelp.getInstance(CommonUtil.application)
                .deviceInfoDao().getDevices("1001")).get(20, TimeUnit.SECONDS);
        assertEquals(1, left.size());
        assertEquals("EW1", left.get(0).d_type);

        // an IW4 paired now is the connected one; its Unbind resets the watch, and it leaves the list and the account
        devices.Iw4Watch watch = new devices.Iw4Watch("AA:BB:CC:DD:EE:04");
        // Pairs the IW4 for user 1001 through the scan test's helper, which makes it the bound
        // device before a fresh list screen opens.
        DeviceScanActivityTest.pair(watch, "IW4", "1001");
        AllDeviceActivity list = screens.open(AllDeviceActivity.class, null);
        // Waits for four rows with the IW4 at position 1: title, IW4, title, EW1.
        waitFor(() -> list.adapter.getItemCount() == 4 && "IW4".equals(list.displayList.get(1).deviceType));
        layout(list.recyclerView);
        // The delete on the current device's row is the unbind; its confirm comes from the dialog
        // in the window.
        holder(list, 1).deleteText.performClick();
        list.getWindow().getDecorView().<TextView>findViewById(R.id.tv_confirm).performClick();
        // Done only when the watch's user is "0", nothing is bound any more and the list screen is
        // finishing.
        Iw1WatchJobsTest.runUntil(() -> "0".equals(watch.user) && !DeviceCache.isBinded() && list.isFinishing(), 10);
        left = worker.submit(() -> DeviceDbHelp.getInstance(CommonUtil.application).deviceInfoDao().getDevices("1001"))
                .get(20, TimeUnit.SECONDS);
        // The IW4 is gone from the account's rows and the EW1 is still the only one.
        assertEquals(1, left.size());
        assertEquals("EW1", left.get(0).d_type);
    }

    @Test
    public void theBoundWatchIsListedAsNowAndAnEarlierScaleAsEarlier() throws Exception {
        // Only the current IW2 is stored, so the list starts with two rows: its title and the IW2.
        worker.submit(() -> DeviceDbHelp.getInstance(CommonUtil.application).deviceInfoDao().insert(
                entry("IW2", "AA:BB:CC:DD:EE:01", 1))).get(20, TimeUnit.SECONDS);
        AllDeviceActivity screen = screens.open(AllDeviceActivity.class, null);
        waitFor(() -> screen.adapter.getItemCount() == 2);

        // the account's scales answer: one earlier scale, not bound now
        app.model.DeviceRecord scale = new app.model.DeviceRecord();
        scale.d_type = "GBF-2008-BF";
        scale.d_name = "GBF-2008-BF";
        scale.d_mac = "AA:BB:CC:DD:EE:03";
        // A null first list and a single scale as the second list. The scale becomes the earlier
        // section, which the asserts read back as title beanType 0, IW2, title beanType 1, scale.
        AllDeviceActivity.refreshDeviceLists(screen, null, java.util.Collections.singletonList(scale));

        // now: title, IW2; earlier: title, the scale
        assertEquals(4, screen.displayList.size());
        assertEquals(0, screen.displayList.get(0).beanType);
        assertEquals("IW2", screen.displayList.get(1).deviceType);
        assertEquals(1, screen.displayList.get(2).beanType);
        assertEquals("GBF-2008-BF", screen.displayList.get(3).deviceType);
    }

    @Test
    public void aStillBondedIw1TappedOnTheSearchPairs() throws Exception {
        // an IW1 paired, then a second one paired and made current: the first stays bonded, an earlier device
        devices.Iw1Watch earlier = new devices.Iw1Watch(E501);
        // Pairing the second watch makes the first an earlier device. The assert below checks that
        // the first one is still bonded.
        pairIw1(earlier, E501);
        pairIw1(new devices.Iw1Watch(E502), E502);
        assertTrue(earlier.bonded);
        // its row on the search pairs it as after an Unbind: the pairing screen ends, the watch is current and syncs
        long today = DateUtils2.getDayStart(new Date()).getTime() / 1000L;
        // Adds 700 steps one hour after today's start. These steps are what the synced daily row
        // must total.
        earlier.addSteps(today + 3600, 700, 30, 500);
        // Tapping the earlier watch's row on the search again makes its address the bound one.
        pairIw1(earlier, E501);
        assertEquals(E501, DeviceCache.getBindMac());
        List<String> sync = new ArrayList<>();
        // Only onMapReady records anything, so "done" means the sync reached its final data map.
        DeviceManager.getInstance().setStateListener(new SyncCallback() {
            @Override public void start() { }
            @Override public void onProgress(int progress) { }
            @Override public void onMapReady(int total, Map<Integer, Integer> data) { sync.add("done"); }
        });
        Iw1WatchJobsTest.runUntil(() -> sync.contains("done"), 60);
        // The DAO is fetched here, but its query runs on the worker. The row is keyed by the day
        // start in milliseconds, as a string, together with the address.
        DailyActivityDaoImpl days = (DailyActivityDaoImpl) DeviceDbHelp.getInstance(CommonUtil.application).dailyActivityDao();
        assertEquals(700, worker.submit(() -> days.getByDateAndMac(String.valueOf(today * 1000L), E501))
                .get(10, TimeUnit.SECONDS).total_step_count);
        // Releases both watches so no pairing state carries into later tests.
        Iw1WatchJobsTest.releaseDevices(E501);
        Iw1WatchJobsTest.releaseDevices(E502);
    }

    /** The IW1 search (as the chooser opens it), the watch's row tapped: the pairing screen says it is paired. */
    private void pairIw1(devices.Iw1Watch watch, String mac) {
        // Puts the watch in range before the scan screen opens, so the search can list it.
        watch.putInRange();
        // Opens the search for type "IW1" through the same extra that the chooser passes.
        DeviceScanActivity scan = screens.open(DeviceScanActivity.class, new Intent(CommonUtil.application,
                DeviceScanActivity.class).putExtra("key_scan_device_type", "IW1"));
        List<String> listed = new ArrayList<>();
        // Rebuilds the list of addresses from the view model on each pass. It is cleared first so
        // the indexes match the model's current order, and the wait ends once the wanted address
        // appears.
        Iw1WatchJobsTest.runUntil(() -> {
            listed.clear();
            scan.viewModel.devices.forEach(device -> listed.add(device.deviceAddress));
            return listed.contains(mac);
        }, 20);
        // Lays out the list so getChildAt(row) returns a view for the row being tapped.
        layout(scan.listView);
        // The row's position in the ListView is taken as its index in the view model's list.
        int row = listed.indexOf(mac);
        scan.listView.performItemClick(scan.listView.getChildAt(row), row, scan.listView.getItemIdAtPosition(row));
        // The tap starts the pairing screen, which is opened from the intent the scan screen
        // started.
        DeviceBindingActivity binding = screens.open(DeviceBindingActivity.class, shadowOf(scan).getNextStartedActivity());
        // Waits until the pairing screen's tip text is the "bound" string.
        Iw1WatchJobsTest.runUntil(() -> binding.getString(R.string.bind_suc).equals(binding.presenter.tipText.get()), 60);
    }

    private static String title(AllDeviceActivity screen, int position) {
        // The cast expects position 0 or 2, where the title rows sit; the view is null unless the
        // list was laid out first.
        return ((DeviceListAdapter.DeviceTitleHolder) screen.recyclerView.findViewHolderForAdapterPosition(position))
                .titleText.getText().toString();
    }

    private static DeviceListAdapter.DeviceDataHolder holder(AllDeviceActivity screen, int position) {
        return (DeviceListAdapter.DeviceDataHolder) screen.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Runs the main looper and its clock until the condition holds, while the device table answers on its worker. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 passes of 10 ms real sleep plus 10 ms of looper clock, about 5 seconds in
        // all. The real sleep lets the worker thread finish its query, and the final assert fails
        // if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void layout(View view) {
        // Measures and lays out at exactly 1080 by 1920 so the first rows get views and holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static DeviceInfoEntry entry(String type, String mac, int current) {
        // A table row for user 1001 with its name set to its type. Current 1 gives status 7000 and
        // anything else 7002: entry("EW1", ..., 0) stores isCurrentBind 0 and status 7002.
        DeviceInfoEntry entry = new DeviceInfoEntry();
        entry.uId = "1001";
        entry.d_type = type;
        entry.d_name = type;
        entry.d_mac = mac;
        entry.isCurrentBind = current;
        entry.status = current == 1 ? 7000 : 7002;
        return entry;
    }
}
