/*
 * Sets up account "u23", the ID205L type, a connected state, notification access for the app's
 * monitor service, and three installed launcher apps. The tests then turn switches on in the
 * per-app list and post notifications to the monitor service. DeviceManager.auxDevice is replaced
 * by a DeviceSettingManager subclass that only adds each bean to sent, so every test checks what
 * reached the band by reading sent. tearDown puts back the saved delegate, the connect state and
 * the uid, clears the notify store's static list and flag, removes the saved switch keys and turns
 * the master switch off, because these statics and stores outlive each test.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.NotifyMessageInfo;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.letsfit.settings.R;
import com.brirenia.common.bean.NotifyStatusBean;
import com.hb.devices.cache.DeviceCache;
import com.selrovik.com.service.NotificationMonitorService;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.control.DeviceApiBase;
import app.device.observer.ConnectManager;
import app.device.setting.DeviceSettingManager;
import app.device2.DeviceManager;
import app.notify.NotifySettingsStore;
import app.settings.adapter.NotifyStatusAdapter;
import device.callback.ResultCallback;
import devices.Iw1WatchJobsTest;

/**
 * Notifications of a bound, connected ID205L band: the master switch and two apps' switches are
 * turned on in the per-app list ("How to fix it" then opens its page); a notification of each app
 * then reaches the band's settings delegate, one of an app left off does not.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNotifyListActivityTest {

    /**
     * These packages are installed in setUp, and each is labelled with its last segment: "chat",
     * "news" and "game".
     */
    private static final String CHAT = "org.example.chat";
    private static final String NEWS = "org.example.news";
    private static final String GAME = "org.example.game";

    /**
     * Every bean the replaced delegate is handed, in the order the notifications were posted.
     */
    private final List<NotifyMessageInfo> sent = new ArrayList<>();
    /**
     * The delegate that was in place before a test replaced it; tearDown puts it back only if it
     * was set.
     */
    private DeviceApiBase boundApi;
    private String uid;

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        uid = UserProfile.accountInfo.uid;
        // "u23" is the suffix of the saved key "hb_notify_list_status_u23" that the second test
        // writes and tearDown removes.
        UserProfile.accountInfo.uid = "u23";
        DeviceManager.changeDeviceType("ID205L");
        // tearDown sets the connect state back to 7002.
        ConnectManager.getInstance().connectState = 7000;
        ForegroundService.setNotifyRunInBackground(true);
        // the phone lets the app read notifications, and three apps are installed
        String app = CommonUtil.application.getPackageName();
        // Android keeps the allowed notification listeners as flattened component names in this
        // secure setting. Listing the monitor service here grants the app notification access.
        Settings.Secure.putString(CommonUtil.application.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class.getName()).flattenToString());
        for (String pkg : new String[]{CHAT, NEWS, GAME}) {
            install(pkg);
        }
    }

    @After
    public void tearDown() {
        if (boundApi != null) {
            DeviceManager.auxDevice = boundApi;
        }
        ConnectManager.getInstance().connectState = 7002;
        NotifySettingsStore.notifyStatusList.clear();
        NotifySettingsStore.initialized = false;
        MMKV.defaultMMKV().removeValuesForKeys(new String[]{"hb_notify_list_status_u23", "notify_run_background"});
        DeviceCache.saveNotifyStatus(false);
        UserProfile.accountInfo.uid = uid;
    }

    /**
     * Installs a package whose label is its last segment, so "org.example.news" shows as "news".
     * It also adds a launcher entry for MAIN/LAUNCHER intents, so a query for launcher apps finds
     * it.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(CommonUtil.application.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(CommonUtil.application.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    private static void waitForRows(RecyclerView list) throws InterruptedException {
        // Waits up to 500 passes of 10 ms until the list has at least two rows. It then lays the
        // list out 4000 pixels tall, so the rows the tests use have holders.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The switch of the app's row (the other apps follow the phone and message rows and a header). */
    private static View switchOf(RecyclerView list, String pkg) {
        NotifyStatusAdapter adapter = (NotifyStatusAdapter) list.getAdapter();
        List<NotifyStatusBean> others = adapter.statusList.unselectedPackages;
        for (int i = 0; i < others.size(); i++) {
            if (pkg.equals(others.get(i).packageName)) {
                return list.findViewHolderForAdapterPosition(adapter.selectedCount + 1 + i).itemView
                        .findViewById(R.id.btn_switch);
            }
        }
        throw new AssertionError("no row " + pkg);
    }

    private static StatusBarNotification notification(String pkg, String text) {
        // The notice carries its package as the title, and the given text as both content text and
        // ticker, on channel "chat". The second test builds its notices with a ticker only.
        Notification notification = new Notification.Builder(CommonUtil.application, "chat")
                .setContentTitle(pkg).setContentText(text).setTicker(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, 0, notification, Process.myUserHandle(),
                System.currentTimeMillis());
    }

    @Test
    public void notificationsOfTheAppsSwitchedOnReachTheBand() throws Exception {
        // The controller is kept so the screen can be paused, stopped and destroyed before
        // notifications are posted.
        ActivityController<DeviceNotifyListActivity> controller = Robolectric.buildActivity(DeviceNotifyListActivity.class).setup();
        DeviceNotifyListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_notify_list);
        waitForRows(list);
        // no row shows a blank description beside its name (the phone's, the messages' and each app's)
        for (int i = 0; i < list.getChildCount(); i++) {
            View desc = list.getChildAt(i).findViewById(R.id.txt_desc);
            // A row with no description view, or with one that is not shown, passes.
            assertTrue(desc == null || !desc.isShown());
        }
        // the apps left off are listed by their names: game above news, though news was installed first
        ArrayList<View> game = new ArrayList<>();
        ArrayList<View> news = new ArrayList<>();
        list.findViewsWithText(game, "game", View.FIND_VIEWS_WITH_TEXT);
        list.findViewsWithText(news, "news", View.FIND_VIEWS_WITH_TEXT);
        // Index 1 of each location is the y position in the window, so "game above news" means a
        // smaller y for game.
        int[] gameAt = new int[2];
        int[] newsAt = new int[2];
        game.get(0).getLocationInWindow(gameAt);
        news.get(0).getLocationInWindow(newsAt);
        assertTrue(gameAt[1] < newsAt[1]);

        // The master switch goes on first, and its state is read back from the device cache.
        screen.notifySwitch.switchButton.performClick();
        assertTrue(DeviceCache.getNotifyStatus());
        // Only chat and news are switched on, and game stays off. That difference is what the
        // count of two checks later.
        switchOf(list, CHAT).performClick();
        switchOf(list, NEWS).performClick();
        // once on, "How to fix it" opens the page of its paragraphs
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the view whose text is the "see solution" string. The page it starts is opened from
        // the intent the screen started.
        Iw1WatchJobsTest.tap(screen.getWindow().getDecorView(), screen.getString(R.string.see_solution));
        DeviceNotifySolutionActivity solution = Robolectric.buildActivity(DeviceNotifySolutionActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> title = new ArrayList<>();
        solution.recyclerBinding.recyclerView.findViewsWithText(title, solution.getString(R.string.notify_solution_title),
                View.FIND_VIEWS_WITH_TEXT);
        // The solution page's title must be on screen, not just present somewhere in its list.
        assertTrue(Iw1WatchJobsTest.onScreen(title.get(0)));
        controller.pause().stop().destroy();

        // what the band's settings delegate is handed
        boundApi = DeviceManager.auxDevice;
        DeviceManager.auxDevice = new DeviceSettingManager() {
            @Override
            public void sendNotifyMessage(NotifyMessageInfo bean, ResultCallback<Boolean> callback) {
                sent.add(bean);
            }
        };
        // Creates the monitor service through Robolectric, so onNotificationPosted can be called
        // directly.
        NotificationMonitorService service = Robolectric.setupService(NotificationMonitorService.class);
        service.onNotificationPosted(notification(CHAT, "Lunch at noon?"));
        service.onNotificationPosted(notification(NEWS, "Storm warning"));
        service.onNotificationPosted(notification(GAME, "Your crops are ready"));

        // Three notices go in and two come out. Game's is dropped, and the order follows posting:
        // chat first, then news with its content "Storm warning".
        assertEquals(2, sent.size());
        assertEquals(CHAT, sent.get(0).packageName);
        assertEquals("Storm warning", sent.get(1).content);
    }

    @Test
    public void twoAppsNoticesWithoutBodyTextBothReachTheBand() {
        // the master switch and the chat and news apps on, as the list saves them
        DeviceCache.saveNotifyStatus(true);
        // The saved switch list is package names each followed by ";", here the chat and news
        // packages.
        MMKV.defaultMMKV().putString("hb_notify_list_status_u23", CHAT + ";" + NEWS + ";");
        boundApi = DeviceManager.auxDevice;
        DeviceManager.auxDevice = new DeviceSettingManager() {
            @Override
            public void sendNotifyMessage(NotifyMessageInfo bean, ResultCallback<Boolean> callback) {
                sent.add(bean);
            }
        };
        NotificationMonitorService service = Robolectric.setupService(NotificationMonitorService.class);
        // These notices have a title and a ticker but no content text, so the ticker is what the
        // band receives: "Storm warning" for the second one.
        for (String[] notice : new String[][]{{CHAT, "Ann: Lunch at noon?"}, {NEWS, "Storm warning"}}) {
            Notification tickerOnly = new Notification.Builder(CommonUtil.application, "chat")
                    .setContentTitle(notice[0]).setTicker(notice[1]).build();
            service.onNotificationPosted(new StatusBarNotification(notice[0], notice[0], 1, null, 10001, 0, 0,
                    tickerOnly, Process.myUserHandle(), System.currentTimeMillis()));
        }

        assertEquals(2, sent.size());
        assertEquals("Storm warning", sent.get(1).tickerText);
    }

    @Test
    public void anAppSwitchedOnStaysOnBesideAnAppLeftOffWhosePackageNameIsPartOfItsOwn() throws Exception {
        String brief = "org.example.new"; // a part of the news app's package name
        // The saved string "org.example.news;" contains "org.example.new" as a substring. A
        // substring lookup would let this app through, so the count of one checks that it does
        // not.
        install(brief);
        ActivityController<DeviceNotifyListActivity> controller = Robolectric.buildActivity(DeviceNotifyListActivity.class).setup();
        DeviceNotifyListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_notify_list);
        waitForRows(list);
        // The master switch and news go on, while the shorter package stays off. The screen is
        // then destroyed before the service is created.
        screen.notifySwitch.switchButton.performClick();
        switchOf(list, NEWS).performClick();
        controller.pause().stop().destroy();

        boundApi = DeviceManager.auxDevice;
        DeviceManager.auxDevice = new DeviceSettingManager() {
            @Override
            public void sendNotifyMessage(NotifyMessageInfo bean, ResultCallback<Boolean> callback) {
                sent.add(bean);
            }
        };
        NotificationMonitorService service = Robolectric.setupService(NotificationMonitorService.class);
        service.onNotificationPosted(notification(NEWS, "Flood warning"));
        service.onNotificationPosted(notification(brief, "Road closed"));

        // Only the news notice reaches the band; "Road closed" from the shorter package does not.
        assertEquals(1, sent.size());
        assertEquals(NEWS, sent.get(0).packageName);
    }
}
