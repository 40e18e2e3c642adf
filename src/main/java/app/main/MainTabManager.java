/*
 * Runs the main screen's bottom tabs and the device, scale and process lifecycle tied to that
 * screen. The constructor resets global connection and upload flags, registers a locale-change
 * receiver and clears auxiliary device state; release undoes these. After that, release either
 * keeps the process or finishes every task and kills it. setupTabs rebuilds the TabLayout from
 * tabItems and sends selections to selectTab, which resumes the page, moves the ViewPager and
 * marks the tab view. The tabLayout, viewPager, pageAdapter and tabItems fields are assigned from
 * outside and must be set before setupTabs or selectTab runs.
 */
package app.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.common.services.LocationService;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.broadcast.LocaleChangeReceiver;
import com.brirenia.letsfit.ui.tab.TabItemView;
import com.tencent.mmkv.MMKV;

import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.device.util.CalendarSchemeFactory;
import device.callback.ResultCallback;
import app.device.connect.BleConnectManager;
import app.device.control.api.DeviceApi;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.enums.ConnectType;
import app.device2.DeviceManager;
import app.feedback.model.CountState;
import app.livechat.ChatManager;
import app.log.AppLogger;
import app.scale.ScaleConnector;
import scale.cache.ScaleCache;
import app.scale.connect.ScaleConnectHelper;
import app.tabs.TabPagerAdapter;
import app.tabs.TabType;
import app.ui.manager.AppActivityTracker;
import app.trend.TrendHelper;
import app.trend.UnreadCheckCallback;
import app.trend.model2.ItemLists;
import app.trend.model2.SelectableItem;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService;


public class MainTabManager {

    public List<TabItemView> tabItems = new LinkedList<>();

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pageAdapter;
    public List<TabType> pages = new LinkedList<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Index of the last selected or reselected tab. onTabReselected compares against it before
     * overwriting it.
     */
    public int currentTab = 0;
    public LocaleChangeReceiver localeReceiver = null;
    public FragmentActivity activity;
    /**
     * Read once at construction, so later changes to the static switch do not affect whether this
     * instance starts the database server.
     */
    public boolean debugMode = LetsfitInfo.serverSwitchEnabled;
    public boolean initialized;
    /**
     * The -1 initializer is replaced with the wall-clock milliseconds before the constructor
     * returns.
     */
    public long createTime = -1;
    /** Read from the main screen's "refresh" extra and handed to the tab pages. */
    public boolean needRefresh;

    public MainTabManager(FragmentActivity activity) {
        this.activity = activity;
        createTime = System.currentTimeMillis();
        // If a main page was already created in this process, keepAlive is cleared, so release no
        // longer keeps the process alive for that reason alone.
        if (LetsfitInfo.mainPageCreated) {
            LetsfitInfo.keepAlive = false;
        }
        LetsfitInfo.mainPageCreated = true;
        LetsfitInfo.isConnected = false;
        // release sets this back to true on its exit path, so a new main screen lets uploads run
        // again.
        HealthDataUploader.getInstance().interruptUpload = false;
        localeReceiver = new LocaleChangeReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // Registered against the activity; release unregisters it and nulls the field, so a second
        // release does not unregister it twice.
        activity.registerReceiver(localeReceiver, filter);

        DeviceApi api = DeviceManager.getInstance().auxDevice;
        if (api != null) api.clearState();
        BleConnectManager.restoreLostBindRecord();

        ScaleConnector.getInstance().onConnectFailed();

        // Starts the SQLiteStudio remote server for inspecting the database
        if (debugMode) {
            // The remote server is started only once; a repeated creation leaves the running one.
            SQLiteStudioService.instance().start(activity.getApplicationContext());
            AppLogger.logInfo("db测试工具----------------", false);
        }
    }

    /**
     * Removes the old tabs and listeners first, so repeated calls do not duplicate them. The
     * red-dot state is refreshed before the tabs are added; the first tab's dot may be set later
     * by an asynchronous callback.
     */
    public final void setupTabs() {
        AppUtils.setFlagWithInt("主页tab适配---tabCount---> ", tabLayout.getTabCount(), false);
        tabLayout.removeAllTabs();
        // With no indicator, selection is shown only by the custom views, which selectTab marks
        // with setSelected.
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.clearOnTabSelectedListeners();
        refreshHotStatus();
        updateDeviceTabHot();

        for (TabItemView tabView: tabItems) {
            tabLayout.addTab(
                    tabLayout.newTab()
                            .setCustomView(tabView));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                AppUtils.setFlagWithInt("tab页切换了---onTabReselected---> ", position, false);
                // Only the first tab posts a CountState, and its count is always 0. done is true
                // when position 0 was already the current tab. For example, tapping tab 0 again
                // while currentTab is 0 posts done = true.
                if (position == 0) {
                    CountState packet = new CountState();
                    packet.count = position;
                    if (position == currentTab){
                        packet.done = true;
                    } else {
                        packet.done = false;
                    }
                    EventBus.getDefault().post(packet);
                }
                currentTab = position;
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                AppUtils.setFlagWithInt("tab页切换了---onTabSelected--->", position, false);
                currentTab = position;
                MainTabManager.selectTab(MainTabManager.this, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });
    }

    public void resume() {
        BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
        DeviceFacade.resetDeviceName();

        AppLogger.logInfo("【Scale】 初始化界面 onResume", false);
        ScaleConnectHelper.autoConnect(null);

        AppHelper.ensureNotificationServiceRunning(activity.getApplicationContext());
    }

    /**
     * Under the default sport scheme, the first tab's dot is considered only when a card item with
     * value 4 is checked. Otherwise it is always considered. When it is considered, the trend list
     * is loaded and the callback sets the dot from the result. If the scheme is the default and no
     * such item is checked, the dot is cleared without loading anything.
     */
    public void refreshHotStatus() {
        boolean showRed = true;
        if (CalendarSchemeFactory.isDefaultSport()) {
            showRed = false;
            ItemLists items = CalendarSchemeFactory.loadCardData();
            for (int i = 0; i < items.items.size(); i++) {
                SelectableItem item = items.items.get(i);
                if (item.value == 4 && item.checked) {
                    showRed = true;
                }
            }
        }
        if (showRed) {
            TrendHelper.loadTrendList(false, new UnreadCheckCallback(new ResultCallback() {
                @Override
                public void onResult(Object hot) {
                    setFirstTabHot((Boolean) hot);
                }
            }));
        } else {
            setFirstTabHot(false);
        }
    }

    public void updateMessageTabHot() {
        boolean showRed = AppHelper.shouldShowDialHot();
        // The size check skips the update when there are fewer than two tabs, avoiding an index
        // error.
        if (tabItems != null && tabItems.size() > 1)  {
            tabItems.get(1).setHot(showRed);
        }
    }

    public void updateDeviceTabHot() {
        ChatManager.getInstance();
        // The third tab shows a dot only if both conditions hold: there is at least one unread
        // item and a device is bound.
        boolean showRed = AppUtils.getUnreadCount() > 0 && AppHelper.hasBoundDevice();
        if (tabItems != null && tabItems.size() > 2)  {
            tabItems.get(2).setHot(showRed);
        }
    }

    public void setFirstTabHot(boolean show) {
        if (tabItems != null && tabItems.size() > 0) {
            tabItems.get(0).setHot(show);
        }
    }

    /**
     * Tears down the scale link, the pages, the receiver, pending main-thread callbacks and the
     * database server. Then it either returns, keeping the process, or records the exit time,
     * resets the account, finishes all activities and tasks, and kills its own process.
     */
    public void release() {
        if (ScaleCache.isDeviceBound()) {
            AppLogger.logError("【Scale】 初始化界面 退出页面 onDestroy", true);
            ScaleConnectHelper.disconnectDevice();
        }
        if (pageAdapter != null) {
            pageAdapter.release();
        }
        if (localeReceiver != null) {
            activity.unregisterReceiver(localeReceiver);
            localeReceiver = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        ScaleCache.saveAllocationAccount("");

        // Stops the SQLiteStudio remote server: its socket and client handlers close and its thread ends.
        SQLiteStudioService.instance().stop();
        final boolean hasVibraListener = DeviceCache.getBindDeviceType().equals("E22");
        // The process stays alive while a background service still needs it
        if (ForegroundService.isNotifyRunInBackground() && (DeviceCache.getNotifyStatus() || hasVibraListener) || LocationService.running || LetsfitInfo.keepAlive) return;

        MMKV.defaultMMKV().putLong("exit_app_time", System.currentTimeMillis());

        AccountManager.getInstance().reset();
        HealthDataUploader.getInstance().interruptUpload = true;
        AppActivityTracker.getInstance().finishAllActivities();
        LetsfitInfo.isConnected = false;
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            task.finishAndRemoveTask();
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * The index must be valid in both pageAdapter.tabs and tabItems. The fragment's onResume is
     * called directly, and setCurrentItem jumps there without animation. Other tab views are not
     * deselected here.
     */
    public static void selectTab(MainTabManager controller, int tab) {
        controller.pageAdapter.createFragment(controller.pageAdapter.tabs.get(tab)).onResume();
        controller.viewPager.setCurrentItem(tab, false);
        controller.tabItems.get(tab).setSelected(true);
    }
}
