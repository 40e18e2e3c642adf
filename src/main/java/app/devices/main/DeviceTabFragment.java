/*
 * Hosts the device tab: the fl_device container gets a child fragment chosen from the bind state
 * and the selected device, and a blurred header bar and an empty view are shown one at a time.
 * refreshContent is the single path that swaps the child. It runs on resume, on any BooleanHolder
 * posted to EventBus, and on connect status 7002 from BleConnectHelper. Afterwards it queries the
 * user's device entries so EmptyStateCallback can show or hide the all-devices link. onCreateView
 * registers the EventBus subscriber and the connect listener, and onDestroyView removes both and
 * tears down the shared TTS engine.
 */
package app.devices.main;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;

import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.ui.base.BaseFragment;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.device6.TtsManager;
import app.ui.util.screen.StatusBarUtils;
import app.device.bind.model.BooleanHolder;
import app.jumpstart.ui.JumpInfoFragment;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.sport.SportTypeUtils;
import app.util.AppUtils;
import device.callback.StatusCallback;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import scale.cache.ScaleCache;

public class DeviceTabFragment extends BaseFragment
        implements View.OnClickListener, DeviceConnectListener, StatusCallback {

    /**
     * Every replace into fl_device uses this one tag, so the container holds a single child and
     * each refresh swaps out the previous one.
     */
    public String fragmentTag = "fragment";
    /**
     * Kept across refreshes, so the same panel instance is re-added for supported devices rather
     * than rebuilt; its sessionHelper points back here only while it is the shown child.
     */
    public DeviceMainFragment actionPanel = new DeviceMainFragment();
    public View emptyView;
    public BlurView blurView;
    public View allDevicesView;
    public LinearLayout mineLayout;

    /**
     * Uses bg_main when selected and color_tab_bg otherwise, then requests layout so the bar
     * redraws; getContext() must be non-null, so call this only while attached.
     */
    public void updateBlurOverlay(boolean isSelected) {
        if (blurView != null) {
            blurView.setOverlayColor(getContext().getColor(isSelected ? R.color.bg_main : R.color.color_tab_bg));
            blurView.requestLayout();
        }
    }

    /**
     * Does nothing once detached, since child fragment transactions need the fragment to be added,
     * nor while the screen is stopped under another (its state saved): onResume refreshes it.
     */
    public final void refreshContent() {
        if (isAdded() && !isStateSaved()) {
            boolean isBind;
            // Counts as bound if either the connection cache or the jump machine cache reports a
            // bind.
            if (!ConnectCache.isBinded() && !MachineCache.getIsJumpBind()) {
                isBind = false;
            } else {
                isBind = true;
            }
            HbBleDevice selectedDevice = AppHelper.getSelectedDevice();
            AppLogger.logJson("DeviceMainFragment:刷新界面----> " + isBind, selectedDevice, false);
            if (isBind) {
                // A bind with no selected device or an empty address falls to the empty fragment,
                // the same as no bind.
                if (selectedDevice != null && StringUtils.isNotEmpty(selectedDevice.deviceAddress)) {
                    String deviceType = selectedDevice.deviceType;
                    // Jump devices get their own info fragment and other types go to the shared
                    // panel. A type SportTypeUtils rejects replaces nothing and leaves the current
                    // child, though the device view is still shown.
                    if (SelroVikType.isWoLaiJump(deviceType)) {
                        FragmentManager childFragmentManager = getChildFragmentManager();
                        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                        beginTransaction.replace(R.id.fl_device, new JumpInfoFragment(),
                                fragmentTag);
                        beginTransaction.commit();
                    } else if (!SportTypeUtils.isUnsupportedDeviceType(deviceType)) {
                        if (actionPanel == null) {
                            actionPanel = new DeviceMainFragment();
                            actionPanel.sessionHelper = this;
                        }
                        // Set again for a panel that already existed, because the empty branches
                        // clear it.
                        actionPanel.sessionHelper = this;
                        FragmentManager childFragmentManager = getChildFragmentManager();
                        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                        beginTransaction.replace(R.id.fl_device,
                                actionPanel, fragmentTag);
                        beginTransaction.commit();
                    }
                    showDeviceView(true);
                } else {
                    showDeviceView(false);
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                    beginTransaction.replace(R.id.fl_device, new DeviceEmptyFragment(),
                            fragmentTag);
                    beginTransaction.commit();
                    // Drops the panel's back-reference while it is not the shown child.
                    DeviceMainFragment actionPanel = this.actionPanel;
                    if (actionPanel != null) {
                        actionPanel.sessionHelper = null;
                    }
                }
            } else {
                showDeviceView(false);
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                beginTransaction.replace(R.id.fl_device, new DeviceEmptyFragment(),
                        fragmentTag);
                beginTransaction.commit();
                // Same back-reference clearing as the branch above, for the unbound case.
                DeviceMainFragment actionPanel = this.actionPanel;
                if (actionPanel != null) {
                    actionPanel.sessionHelper = null;
                }
            }
            // Below API 31 the device list is always queried; from 31 on only when the Bluetooth
            // permissions need no request for the top activity.
            if (Build.VERSION.SDK_INT < 31 || !PermissionHelper.needsPermissionRequest(AppActivityTracker.getInstance().getTopActivity(), PermissionHelper.bluetoothPermissions, false)) {
                // The callback only toggles allDevicesView from the size of the returned list.
                BleConnectHelper.queryDeviceEntries(DeviceCache.getUserId(), new EmptyStateCallback(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_device_main, viewGroup, false);
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Lets onStatus receive connect status codes until onDestroyView removes it.
        BleConnectHelper.addConnectListener(this);
        this.allDevicesView = inflate.findViewById(R.id.tv_all_devices);
        this.allDevicesView.setOnClickListener(this);
        // Both all-devices views share onClick and open the same screen.
        inflate.findViewById(R.id.tv_all_devices2).setOnClickListener(this);
        this.emptyView = inflate.findViewById(R.id.cl_empty_view);
        this.blurView = (BlurView) inflate.findViewById(R.id.cl_data_view);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        // The header is 44dp plus the status bar: for example 132 px plus a 72 px bar gives 204
        // px. A zero bar height keeps the layout's own height.
        if (statusBarHeight != 0) {
            this.blurView.getLayoutParams().height = TimeFormatter.dpToPx(44.0f) + statusBarHeight;
        }
        mineLayout = (LinearLayout) inflate.findViewById(R.id.mine);
        Activity activity = getActivity();
        if (activity != null) {
            // 设置模糊效果的参数
            Drawable windowBackground = activity.getWindow().getDecorView().getBackground();
            // Uses the window background for transparent areas and blurs at radius 20; skipped
            // when no activity is attached.
            blurView.setupWith(mineLayout) // mineLayout 是被模糊的根视图
                            .setFrameClearDrawable(windowBackground)
                            .setBlurAlgorithm(
                                    new RenderScriptBlur(activity))
                            .setBlurRadius(20f)
                            .setHasFixedTransformationMatrix(true);
        }
        // TTS is only initialised when a jump bind is set and a selected device exists that is
        // not a jump device.
        HbBleDevice selectedDevice = AppHelper.getSelectedDevice();
        if (MachineCache.getIsJumpBind() && selectedDevice != null && !SelroVikType.isWoLaiJump(selectedDevice.deviceType)) {
            TtsManager.getInstance().initEngine(getActivity(), new TtsManager.TtsCallback() {
                @Override
                public void onResult(int i) {
                    AppUtils.setFlagWithInt("DeviceMainFragment---TTS初始化---> ", i,
                            false);
                }
            });
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations from onCreateView, so no event or status reaches a fragment
        // without a view.
        EventBus.getDefault().unregister(this);
        BleConnectHelper.removeConnectListener(this);
        // 释放 TTS 引擎并清空单例
        TtsManager ttsManager = TtsManager.getInstance();
        // Runs whether or not the engine was started in onCreateView. Stop comes before shutdown,
        // and ready and callback are reset so nothing uses the released engine.
        TextToSpeech textToSpeech = ttsManager.engine;
        if (textToSpeech != null) {
            textToSpeech.stop();
            ttsManager.engine.shutdown();
            ttsManager.engine = null;
        }
        ttsManager.ready = false;
        ttsManager.callback = null;
        TtsManager.instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the child each time the tab is shown, so it matches the current bind state and
        // selected device.
        refreshContent();
    }

    /**
     * The empty view and the blurred header are exclusive: true shows the header and hides the
     * empty view, and false does the reverse. Views not yet inflated are skipped.
     */
    public final void showDeviceView(boolean isVisible) {
        if (this.emptyView != null) {
            this.emptyView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
        if (this.blurView != null) {
            this.blurView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ignored while a scale sync is running.
        if (!ScaleCache.isSyncingWithHint(true)) {
            CommonUtil.startActivity(getContext(), AllDeviceActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindDevicesEvent(BooleanHolder holder) {
        AppLogger.logInfo(AppUtils.newBuilderFromString(" DeviceMainFragment onUnBindDevicesEvent isBind:")
                .append(holder.value).toString(), false);
        refreshContent();
    }

    @Override
    public void onStatus(int code) {
        // Only status 7002 refreshes; every other code is ignored.
        if (code == 7002) {
            refreshContent();
        }
    }

    @Override
    public String getPageName() {
        return "DeviceMainFragment";
    }
}
