/*
 * Shows two tabs, installed dials and a dial market, in a pager whose tab strip uses custom tab
 * views that can carry red dots. onCreate sizes the tab strip from the label text, swaps the
 * generated tabs for custom views, and registers an upgrade listener and this activity as a device
 * status listener. Each onResume starts a background check of downloaded cloud dials, whose result
 * toggles the red dot on the Mine tab. onStatus shows a disconnect dialog once, gated by the
 * static tipsShownGlobal flag. onDestroy dismisses that dialog, removes both listeners and resets
 * both static flags.
 */
package com.brirenia.letsfit.settings.devices;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.DialTabItemView;

import app.activity.sync.CloudDialDownloadedList;
import app.activity.sync.CloudDialRecordManager;
import device.callback.ResultCallback;
import device.callback.StatusCallback;
import app.device.observer.DialDownloadObserver;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.CloudDialUpdateChecker;
import app.device.dial.DeviceFacade;
import ui.dialog.CommonDialog;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.util.AppUtils;
import app.ui.binding.MyDialBinding;
import app.ui.widget.TabPagerAdapter;
import app.devices.dial.listeners.NewDialBackHandler;
import app.devices.dial.listeners.NewDialTabListener;
import app.devices.dial.listeners.NewDialUpgradeListener;
import app.devices.dial.listeners.NewDialExitClickListener;
import app.dial.cloud.listener.DialMarketFragment;
import app.dial.cloud.listener.InstalledFragment;

import java.util.ArrayList;

/***
 * 自定义表盘
 */
public class NewDialActivity extends BaseActivity implements StatusCallback {
    public CommonDialog tipsDialog;
    public MyDialBinding binding;
    public DialTabItemView mineTab, galleryTab;
    public String disconnectTips;
    public boolean resumed;
    /**
     * Static flags are shared by all instances; onStatus checks and sets tipsShownGlobal, and
     * onDestroy resets both flags.
     */
    public static boolean tipsShown, tipsShownGlobal;

    public UpgradeListener upgradeListener;




    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dial;
    }

    @Override
    public void onBackPressed() {
        if (DialDownloadObserver.getInstance().downloading || BleConnectHelper.isConnectionActive()) {
            ToastUtils.showWithContext(this, getString(R.string.dial_replaceing_tips));
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding = (MyDialBinding) dataBinding;
        }
        setTitle(getString(R.string.device_custom_dial));
        setLeftClickListener(new NewDialBackHandler(this));

        String mine = getString(R.string.Mine);
        String gallery = getString(R.string.Gallery);
        // Both labels are joined so a single measurement gives their combined width.
        String theme = mine + gallery;

        //测量文本宽度
        Paint paint = new Paint();
        // Measures at 16 dp, which is the size the width calculation assumes.
        int textSize = TimeFormatter.dpToPx(16);
        Rect rect = AppUtils.createRectForText(paint, textSize);
        paint.getTextBounds(theme, 0, theme.length(), rect);

        //增加tabLayout 的宽度
        ViewGroup.LayoutParams layoutParams =  binding.dialTabs.getLayoutParams();
        // The strip width is the measured text width plus 80 dp in pixels; for example, 200 px of
        // text plus the pixel value of 80 dp.
        layoutParams.width = rect.width() + TimeFormatter.dpToPx(80);
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        InstalledFragment installedFragment = new InstalledFragment();
        fragmentArrayList.add(installedFragment);
        fragmentArrayList.add(new DialMarketFragment());
        binding.dialPager.setOffscreenPageLimit(2);
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragmentArrayList, null);
        binding.dialPager.setAdapter(adapter);

        // This creates default tabs from the adapter; they are selected, then removed, and
        // replaced by the two custom tab views in the same order as the pager pages.
        binding.dialTabs.setupWithViewPager(binding.dialPager);
        //默认选中第一个tab
        binding.dialTabs.getTabAt(0).select();
        mineTab = new DialTabItemView(this, R.string.Mine, false);
        galleryTab = new DialTabItemView(this, R.string.Gallery, false);
        binding.dialTabs.removeAllTabs();
        // The Gallery dot is decided once here; only the Mine dot is refreshed on each resume.
        galleryTab.setRedDotVisible(AppHelper.shouldShowDialHot());
        binding.dialTabs.addTab(binding.dialTabs.newTab().setCustomView(mineTab));
        binding.dialTabs.addTab(binding.dialTabs.newTab().setCustomView(galleryTab));
        //添加选中监听
        binding.dialTabs.addOnTabSelectedListener(new NewDialTabListener(this, installedFragment));
        //添加升级回调监听
        upgradeListener = new NewDialUpgradeListener(this);
        // This registration and the status listener below are undone in onDestroy.
        DeviceFacade.addUpgradeListener(upgradeListener);
        BleConnectHelper.addConnectListener(this);
        binding.myDialLayout.setIntercept(false);
        binding.myDialLayout.setClickable(true);

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the base onDestroy so that its window is not left
        // attached to a destroyed activity.
        if (this.tipsDialog != null && this.tipsDialog.isShowing()) {
            this.tipsDialog.dismiss();
        }
        super.onDestroy();
        if (upgradeListener != null) {
            DeviceFacade.removeUpgradeListener(upgradeListener);
        }
        tipsShown = false;
        BleConnectHelper.removeConnectListener(this);
        tipsShownGlobal =false;

    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot is refreshed each time the page returns to the foreground, so it follows
        // changes made while the page was hidden.
        refreshRedDotState();
        resumed = true;
    }

    //刷新小红点状态
    public final void refreshRedDotState() {
        final ResultCallback mUnreadDialsStateCallback = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The result is cast to Boolean; the Mine tab is only touched if it has already
                // been created in onCreate.
                Boolean hasUnreadDial = (Boolean) result;
                if (mineTab != null) {
                    mineTab.setRedDotVisible(hasUnreadDial);
                }
            }
        };

        CloudDialRecordManager dialManager = CloudDialRecordManager.getInstance();
        // Builds the downloaded-list query for the bound device type with the arguments "", 10000
        // and a checker carrying the callback and 1, and hands it to CommonUtil.runAsync.
        CommonUtil.runAsync(new CloudDialDownloadedList(dialManager, DeviceCache.getBindDeviceType(), "", 10000,
                new CloudDialUpdateChecker(mUnreadDialsStateCallback, 1)));
    }

    @Override
    public void onStatus(int status) {
        // As in the custom dial page, any status other than 7000 is handled as a disconnect.
        if (status != 7000) {
            AppLogger.logTagInfo(pageTag, "设备断开连接了", false);
            disconnectTips = getString(R.string.device_disconnect_then_tips);
            //判断当前activity 是不是这个类
            // 如果是顶部
            if (CommonUtil.isAppActivityTop(NewDialActivity.class)
                    && resumed
                    && !tipsShownGlobal
            ) {
                // A dialog that is already visible is reused rather than replaced.
                if (tipsDialog == null || !tipsDialog.isShowing()) {
                    if (getString(R.string.please_open_ble).equals(disconnectTips) ||
                            getString(R.string.device_disconnect_then_tips).equals(disconnectTips)
                    ) {
                        tipsDialog = CommonDialog.createSimple(this,
                                disconnectTips, getString(R.string.get_it),
                                new NewDialExitClickListener(this));
                    }
                    // tipsShownGlobal is set only once the dialog is shown on a live activity,
                    // which blocks further dialogs until onDestroy.
                    if (!isFinishing()) {
                        tipsDialog.show();
                        tipsShownGlobal = true;
                    }
                }
            }
        }
    }


    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
