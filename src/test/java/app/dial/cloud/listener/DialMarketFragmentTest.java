package app.dial.cloud.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.net.request.BaseHttp;
import com.brirenia.common.net.request.RequestAccountBean;
import com.brirenia.common.net.request.RequestCloudDialBean;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.DialUserListResult;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.control.customview.AnimDownloadProgressButton;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import com.brirenia.letsfit.settings.devices.DownloadDialActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivityTest;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.po.dial.HbCloudDialUser;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.account.HealthDataUploader;
import app.account2.UserProfile;
import app.activity.sync.CloudDialManager;
import app.ble.scan.DeviceHelper;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.permission.PermissionHelper;
import app.settings.adapter.DeviceListAdapter;
import app.util.AppUtils;
import cloudstub.CloudServer;
import devices.Iw1Watch;
import devices.Iw4Watch;
import devices.Iw1WatchJobsTest;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The dial market of a paired IW1 watch with firmware 2.0.0: the cloud stand-in's dials are listed, and a
 * dial's button downloads its file from the stand-in's /files/ and hands it to the watch; the Downloaded page
 * sets a downloaded dial up again. An IW4 paired next takes a market dial its button pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class DialMarketFragmentTest {
    private static final String MAC = "C4:7C:8D:6A:11:24";
    private static final String IW4 = "C4:7C:8D:6A:11:44";
    private CloudServer server;
    private final Iw1Watch watch = new Iw1Watch(MAC);
    private final List<String> upgrade = new ArrayList<>();
    private final UpgradeListener watcher = new UpgradeListener() {
        public void onSuccess() { upgrade.add("success"); }
        public void onProgress(int progress) { }
        public void onFileError() { upgrade.add("file error"); }
        public void onStart() { upgrade.add("start"); }
        public void onCanceled() { upgrade.add("canceled"); }
        public void onFailed(int reason) { upgrade.add("failed"); }
    };

    @Before
    public void setUp() throws Exception {
        Application phone = RuntimeEnvironment.getApplication();
        CommonUtil.application = phone;
        MMKV.initialize(phone);
        shadowOf(phone.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(phone).grantPermissions(PermissionHelper.bluetoothPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        server = new CloudServer(LetsfitInfo.getAesKey(), null);
        System.setProperty("cloud.server", server.start(0));
        LetsfitInfo.initServerUrls();
        AccountHttp.getInstance().init();
        LSBluetoothManager.getInstance().initManager(phone);
        Iw1WatchJobsTest.releaseDevices(MAC);
        watch.firmware = "V200";
        DeviceScanActivityTest.pair(watch, "IW1", signIn("dana@example.org"));
        DeviceFacade.addUpgradeListener(watcher);
    }

    @After
    public void tearDown() {
        DeviceFacade.removeUpgradeListener(watcher);
        Iw1WatchJobsTest.releaseDevices(MAC);
        app.device.sync.Iw1DeviceManager.getInstance().onFinished();
        DeviceCache.saveIsBind(false);
        DeviceCache.saveBindDeviceType("");
        NewDialActivity.tipsShown = false;
        server.stop();
        System.clearProperty("cloud.server");
        LetsfitInfo.initServerUrls();
    }

    private static void await(BooleanSupplier done) {
        Iw1WatchJobsTest.runUntil(done, 30);
    }

    private long successes() {
        return upgrade.stream().filter("success"::equals).count();
    }

    private static String signIn(String email) {
        RequestAccountBean user = new RequestAccountBean();
        user.email = email;
        user.password = AppUtils.encrypt(AppUtils.md5("secret"));
        user.token = "";
        boolean[] done = new boolean[1];
        AccountHttp.getInstance().register(user, false, new ResultCallback<RegisterResult>() {
            public void onSuccess(RegisterResult data) { done[0] = true; }
            public void onFail(int code) { done[0] = true; }
        });
        await(() -> done[0]);
        LoginResult[] login = new LoginResult[1];
        AccountHttp.getInstance().login(null, null, null, user, false, new ResultCallback<LoginResult>() {
            public void onSuccess(LoginResult data) { login[0] = data; }
            public void onFail(int code) { }
        });
        await(() -> login[0] != null);
        user.token = login[0].token;
        user.uid = login[0].uid;
        BaseHttp.setRequestAccount(user);
        return user.uid;
    }

    /** The row of the dial with this name (in the view nameId). */
    private static View rowOf(RecyclerView list, int nameId, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(nameId);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no dial " + name);
    }

    @Test
    public void aListedDialIsDownloadedAndHandedToTheBand() throws Exception {
        ActivityController<NewDialActivity> controller = Robolectric.buildActivity(NewDialActivity.class).setup();
        NewDialActivity screen = controller.get();
        screen.binding.dialTabs.getTabAt(1).select();
        DialMarketFragment market = (DialMarketFragment) screen.binding.dialPager.getAdapter()
                .instantiateItem(screen.binding.dialPager, 1);
        await(() -> market.adapter != null && market.adapter.getDialCloudBeans().size() >= 2);
        RecyclerView list = market.binding.dialMarketList;
        assertTrue(market.adapter.getDialCloudBeans().size() >= 2);
        // the Gallery's title, banner, "All" row and list lie one below the other
        await(() -> list.getHeight() > 0);
        DeviceScanActivityTest.apart(market.binding.dialMarketTitleText, market.binding.banner,
                market.binding.dialMarketAllLayout, list);
        View analog = rowOf(list, R.id.tv_item_dial_market_name, "Analog white");
        View digital = rowOf(list, R.id.tv_item_dial_market_name, "Digital black");
        // a type's heading takes the grid's whole row, its dials the rows below it
        View classic = rowOf(list, R.id.tv_item_dial_market_head_name, "Classic");
        assertTrue(analog.getTop() >= classic.getBottom());
        // the dial's picture shows over its placeholder once it is loaded
        await(() -> analog.findViewById(R.id.rl_item_dial_market_placeholer).getVisibility() == View.INVISIBLE);
        View picture = rowOf(list, R.id.tv_item_dial_market_name, "Analog white").findViewById(R.id.iv_item_dial_market);
        assertTrue("the dial's picture", picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);

        analog.findViewById(R.id.apb_item_dial_market).performClick();
        // a second dial tapped while the first one is on its way waits
        digital.findViewById(R.id.apb_item_dial_market).performClick();
        await(() -> !upgrade.isEmpty());

        DialCloudBean dial = market.adapter.getDialCloudBeans().get(0);
        File file = DeviceHelper.getDialFile(dial.fileUrl, "IW1", dial.skin_id, dial.version);
        assertTrue(file.exists());
        assertEquals(dial.md5, FileUtil.getFileMD5(file));
        assertFalse(upgrade.isEmpty());
        assertFalse(upgrade.contains("file error"));
        // the second one tapped again once the first is on the watch (the list drops a tap within 500 ms of the last)
        await(() -> successes() == 1);
        Thread.sleep(600);
        rowOf(list, R.id.tv_item_dial_market_name, "Digital black").findViewById(R.id.apb_item_dial_market).performClick();
        await(() -> successes() == 2 && watch.files.size() == 2);

        // the Downloaded page (Mine's Downloaded row): the first dial set up again shows its push on its own row and
        // ends as the current dial, the other one offered again
        screen.binding.dialTabs.getTabAt(0).select();
        ((InstalledFragment) screen.binding.dialPager.getAdapter().instantiateItem(screen.binding.dialPager, 0))
                .binding.downloadDialLayout.performClick();
        DownloadedDialFragment downloaded = Robolectric.buildActivity(DownloadDialActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get().fragment;
        await(() -> downloaded.adapter != null && downloaded.adapter.getData().size() >= 2);
        RecyclerView rows = downloaded.binding.rcvFgDownloadedDial;
        TextView analogRow = rowOf(rows, R.id.tv_item_dial_name, "Analog white").findViewById(R.id.tv_item_dial_desc);
        assertEquals(screen.getString(R.string.setup_current_dial), analogRow.getText().toString());
        analogRow.performClick();
        await(() -> successes() == 3);
        assertEquals(3, watch.files.size());
        assertEquals(screen.getString(R.string.current_dial), ((TextView) rowOf(rows, R.id.tv_item_dial_name, "Analog white")
                .findViewById(R.id.tv_item_dial_desc)).getText().toString());
        assertEquals(screen.getString(R.string.setup_current_dial), ((TextView) rowOf(rows, R.id.tv_item_dial_name, "Digital black")
                .findViewById(R.id.tv_item_dial_desc)).getText().toString());

        // an IW4 paired next is the current watch: a market dial its button pushes reaches it (the watch-face prepare
        // answered, the file on the big-data channel), which keeps it, and reads "Current dial"
        UserProfile.accountInfo.status |= AccountStatus.STATUS_BIT_ACTIVE; // uploads wait for the account's activation
        Iw4Watch iw4 = new Iw4Watch(IW4);
        DeviceScanActivityTest.pair(iw4, "IW4", DeviceCache.getUserId());
        NewDialActivity iw4Screen = Robolectric.buildActivity(NewDialActivity.class).setup().get();
        iw4Screen.binding.dialTabs.getTabAt(1).select();
        DialMarketFragment iw4Market = (DialMarketFragment) iw4Screen.binding.dialPager.getAdapter()
                .instantiateItem(iw4Screen.binding.dialPager, 1);
        await(() -> iw4Market.adapter != null && iw4Market.adapter.getDialCloudBeans().size() >= 2);
        RecyclerView iw4List = iw4Market.binding.dialMarketList;
        await(() -> iw4List.getHeight() > 0);
        // the settings sent after pairing are on the watch: the heart-rate setting waits on the app's single background
        // thread, so a task queued there behind it has run, and the wear frames it sent are answered (the app's queue
        // of them stays empty for a second); a push asked for earlier would share their replies
        Single.fromCallable(() -> 0).subscribeOn(Schedulers.single()).blockingGet();
        long[] queued = {System.currentTimeMillis()};
        await(() -> {
            if (!app.clockdial.ZhDeviceManager.braceletService.protocol.pendingQueue.isEmpty()) {
                queued[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - queued[0] >= 1000;
        });
        int pushes = upgrade.size();
        rowOf(iw4List, R.id.tv_item_dial_market_name, "Analog white").findViewById(R.id.apb_item_dial_market).performClick();
        await(() -> upgrade.size() > pushes && !upgrade.get(upgrade.size() - 1).equals("start"));
        assertEquals(iw4Screen.getString(R.string.current_dial), ((AnimDownloadProgressButton) rowOf(iw4List,
                R.id.tv_item_dial_market_name, "Analog white").findViewById(R.id.apb_item_dial_market)).currentText.toString());
        assertEquals("1001", iw4.dial);
        // its upload reports none of the IW1's dials; they wait for the IW1
        HealthDataUploader.getInstance().startUpload();
        await(() -> HealthDataUploader.getInstance().uploadDisposable == null);
        // the IW1's row (the earlier device's) on the device list, Yes: the IW1 is current again
        AllDeviceActivity devices = Robolectric.buildActivity(AllDeviceActivity.class).setup().get();
        await(() -> devices.adapter.getItemCount() == 4);
        DeviceScanActivityTest.layout(devices.recyclerView);
        ((DeviceListAdapter.DeviceDataHolder) devices.recyclerView.findViewHolderForAdapterPosition(3)).listItem.performClick();
        devices.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        await(() -> MAC.equals(DeviceCache.getBindMac()) && ConnectCache.isConnected());

        // the next upload (the one a pull's sync ends with) reports both to the cloud's record for the watch, with
        // status 3: each push the watch took made it the watch's dial (a push that failed is kept as 4); both are then
        // marked sent, so a later upload has nothing to send
        HealthDataUploader.getInstance().startUpload();
        Map<String, Integer> cloud = new HashMap<>();
        RequestCloudDialBean watchDials = new RequestCloudDialBean();
        watchDials.d_mac = MAC;
        watchDials.deviceType = "IW1";
        await(() -> {
            AccountHttp.getInstance().getMyCloudDialList(0, watchDials, new ResultCallback<DialUserListResult>() {
                public void onSuccess(DialUserListResult data) {
                    for (DialCloudBean reported : data.data) {
                        cloud.put(reported.skin_id, reported.status);
                    }
                }
                public void onFail(int code) { }
            });
            return cloud.size() == 2;
        });
        for (DialCloudBean listed : market.adapter.getDialCloudBeans()) {
            if (listed.name.equals("Analog white") || listed.name.equals("Digital black")) {
                assertEquals(listed.name, 3, (int) cloud.get(listed.skin_id));
            }
        }
        List<HbCloudDialUser> unsent = new ArrayList<>();
        await(() -> {
            Thread read = new Thread(() -> {
                unsent.clear();
                unsent.addAll(CloudDialManager.getInstance().getDeviceDb().cloudDialUserDao().getAllUnUpload());
            });
            read.start();
            try {
                read.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return unsent.isEmpty();
        });
        watchDials.d_mac = IW4; // and under the IW4 its own dial, with status 3
        watchDials.deviceType = "IW4";
        DialUserListResult[] underIw4 = new DialUserListResult[1];
        await(() -> {
            AccountHttp.getInstance().getMyCloudDialList(0, watchDials, new ResultCallback<DialUserListResult>() {
                public void onSuccess(DialUserListResult data) { underIw4[0] = data; }
                public void onFail(int code) { }
            });
            return underIw4[0] != null;
        });
        assertEquals(1, underIw4[0].data.length);
        assertEquals(3, underIw4[0].data[0].status);
        controller.pause().stop().destroy();
    }
}
