package app.dial.cloud.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.BaseHttp;
import com.brirenia.common.net.request.RequestAccountBean;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.downfile.UpgradeListener;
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
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ble.scan.DeviceHelper;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device.observer.ConnectManager;
import app.device2.DeviceManager;
import app.util.AppUtils;
import cloudstub.CloudServer;

/**
 * The dial market of a bound, connected ID205L band: the cloud stand-in's dials are listed, and a
 * dial's button downloads its file from the stand-in's /files/ and hands it to the band.
 */
@RunWith(RobolectricTestRunner.class)
public class DialMarketFragmentTest {
    private CloudServer server;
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
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        server = new CloudServer(LetsfitInfo.getAesKey(), null);
        System.setProperty("cloud.server", server.start(0));
        LetsfitInfo.initServerUrls();
        AccountHttp.getInstance().init();
        signIn("dana@example.org");
        DeviceCache.saveBindDeviceType("ID205L");
        DeviceCache.saveBindMac("C0:11:22:33:44:66");
        DeviceCache.saveIsBind(true);
        DeviceManager.changeDeviceType("ID205L");
        ConnectManager.getInstance().connectState = 7000;
        DeviceFacade.addUpgradeListener(watcher);
    }

    @After
    public void tearDown() {
        DeviceFacade.removeUpgradeListener(watcher);
        ConnectManager.getInstance().connectState = 7002;
        DeviceCache.saveIsBind(false);
        DeviceCache.saveBindDeviceType("");
        NewDialActivity.tipsShown = false;
        server.stop();
        System.clearProperty("cloud.server");
        LetsfitInfo.initServerUrls();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void signIn(String email) throws InterruptedException {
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
    }

    /** The row of the dial with this name. */
    private static View rowOf(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_item_dial_market_name);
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
        View analog = rowOf(list, "Analog white");
        View digital = rowOf(list, "Digital black");

        analog.findViewById(R.id.apb_item_dial_market).performClick();
        // a second dial tapped while the first one is on its way waits
        digital.findViewById(R.id.apb_item_dial_market).performClick();
        await(() -> !upgrade.isEmpty());

        DialCloudBean dial = market.adapter.getDialCloudBeans().get(0);
        File file = DeviceHelper.getDialFile(dial.fileUrl, "ID205L", dial.skin_id, dial.version);
        assertTrue(file.exists());
        assertEquals(dial.md5, FileUtil.getFileMD5(file));
        assertFalse(upgrade.isEmpty());
        assertFalse(upgrade.contains("file error"));
        controller.pause().stop().destroy();
    }
}
