/*
 * Shows the bound jump-rope device and its start modes, and holds the shared state that the click
 * listeners and callbacks in this package read and write. onCreateView binds the views, fills the
 * minute, second and count lists, registers for battery events and connection changes, and
 * attaches a listener to each button and to the status text. refreshDeviceInfo runs on resume, on
 * battery events and on connection changes; it redraws the device card and records connState. The
 * pickers, their data, the cached jump target and the countdown dialog live here so the listeners
 * and showCountDown can reuse them across taps.
 */
package app.jumpstart.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.jump.JumpTargetBean;
import com.hb.devices.event.BatteryComEvent;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.machine.conn.MultipleConnObserve;
import com.hb.devices.machine.conn.OnMultipleConnListener;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtil;
import app.device.dial.JumpDeviceHelper;
import app.device6.StringUtils;
import app.device6.TtsManager;
import app.permission.PermissionHelper;
import app.log.AppLogger;
import app.ui.manager.AppActivityTracker;
import app.ui.base.BaseFragment;
import app.ui.widget.picker.data.PickerData;
import app.ui.widget.picker.view.WheelPickerView;
import app.util.AppUtils;
import jump.connect.JumpDeviceDelegate;

public class JumpInfoFragment extends BaseFragment implements OnMultipleConnListener {

    @Override
    public String getPageName() {
        return JumpInfoFragment.class.getName();
    }

    /**
     * Does nothing while the fragment's countdown is showing. Otherwise getInstance returns the
     * shared dialog, building one if none exists, and it is shown. StartResultCallback takes
     * targetCount before sportType, the reverse of this method's parameter order, and the call
     * passes them in that order.
     */
    public static void showCountDown(JumpInfoFragment fragment, int sportType, int targetCount) {
        if (null == fragment.countDownDialog || !fragment.countDownDialog.isShowing()) {
            fragment.countDownDialog
                    = CountDownDialog.getInstance(fragment.getActivity(),
                    new StartResultCallback(fragment, targetCount, sportType));
            fragment.countDownDialog.show();
        }
    }

    /**
     * Shared with CountClickListener and TimeClickListener, which refill the title, lists and
     * start indexes before each show.
     */
    public PickerData countPickerData = new PickerData();
    public PickerData timePickerData = new PickerData();

    /**
     * Created on the first tap by the matching listener and reused afterwards.
     */
    public WheelPickerView<Integer> countPicker;
    public WheelPickerView<Integer> timePicker;

    /**
     * Reloaded from MachineCache by the count and time listeners before each picker is shown, and
     * saved back after a confirmed start.
     */
    public JumpTargetBean jumpTarget;

    public final void refreshDeviceInfo() {
        DeviceBaseInfo deviceBaseInfo = null;
        // On Android 12 and later, when needsPermissionRequest reports true for the Bluetooth
        // permissions, the card is built from the cached bound device instead of JumpDeviceHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] shouldRequestPermissionArray = PermissionHelper.bluetoothPermissions;
            boolean needRequest = PermissionHelper.needsPermissionRequest(
                    AppActivityTracker.getInstance().getContext(), shouldRequestPermissionArray, false
            );
            if (needRequest) {
                HbBleDevice deviceBase = MachineCache.getBindJumpDevice();
                if (deviceBase != null) {
                    deviceBaseInfo = new DeviceBaseInfo();
                    deviceBaseInfo.d_mac = deviceBase.deviceAddress;
                    deviceBaseInfo.d_name = deviceBase.deviceName;
                    deviceBaseInfo.d_type = deviceBase.deviceType;
                    deviceBaseInfo.deviceId = deviceBase.deviceId;
                    // Shows the higher of the cached level and JumpDeviceDelegate.batteryLevel;
                    // for example, 40 and 65 give 65.
                    deviceBaseInfo.energe = Math.max(deviceBase.energe, JumpDeviceDelegate.batteryLevel);
                    deviceBaseInfo.firmwareVersion = deviceBase.version;
                }
            } else {
                deviceBaseInfo = JumpDeviceHelper.getBindJumpDeviceInfo();
            }
        } else {
            deviceBaseInfo = JumpDeviceHelper.getBindJumpDeviceInfo();
        }
        // With no device info or no context the views are left as they were, and connState keeps
        // its previous value (0 before the first update).
        if (deviceBaseInfo != null) {
            if (getContext() != null) {
                deviceImage.setImageResource(CommonUtil.getDeviceImageRes(deviceBaseInfo.d_type));
                nameText.setText(deviceBaseInfo.d_name);
                nameText.setTextColor(getContext().getColor(R.color.color_FEFFFE));
                versionText.setText(StringUtils.formatVersion(deviceBaseInfo.firmwareVersion));
                macText.setText(AppUtils.newBuilderFromString("MAC:").append(deviceBaseInfo.d_mac).toString());

                // BindClickListener reads this value to decide whether a tap on the status text
                // opens the binding screen.
                connState = JumpDeviceHelper.getJumpConnectStatus();
                // 7000: 已连接
                if (connState == 7000) {
                    nameText.setAlpha(1.0F);
                    versionText.setAlpha(1.0F);
                    macText.setAlpha(1.0F);
                    deviceImage.setAlpha(1.0F);

                    statusText.setText(getString(R.string.device_connected));
                    statusText.setTextColor(getContext().getColor(R.color.white));
                    freedomBtn.setUnAbleClick(true);
                    countBtn.setUnAbleClick(true);
                    timeBtn.setUnAbleClick(true);
                } else {
                    nameText.setAlpha(0.4F);
                    versionText.setAlpha(0.4F);
                    macText.setAlpha(0.4F);
                    deviceImage.setAlpha(0.4F);

                    statusText.setText(getString(R.string.reconnect));
                    statusText.setTextColor(getContext().getColor(R.color.color_32D74B));
                    freedomBtn.setUnAbleClick(false);
                    countBtn.setUnAbleClick(false);
                    timeBtn.setUnAbleClick(false);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it touches views through refreshDeviceInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryComEvent(BatteryComEvent event) {
        if (event != null) {
            AppLogger.logInfo(AppUtils.newBuilderFromString("跳绳---设备电量更新了---> ")
                    .append(event.energe).toString(), false);
            refreshDeviceInfo();
        }
    }

    public ImageView deviceImage;
    public TextView nameText;
    public TextView versionText;
    public TextView macText;
    public TextView statusText;
    public ListItemView freedomBtn;
    public ListItemView timeBtn;
    public ListItemView countBtn;
    public ListItemView optBtn;

    public View rootView;

    public int connState;

    public CountDownDialog countDownDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jump_info, container, false);
        // The guard keeps a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        TtsManager.getInstance().initEngine(getActivity(), new TtsManager.TtsCallback() {
            @Override
            public void onResult(int result) {
                AppLogger.logInfo("JumpInfoFragment---TTS初始化---> " + result, false);
            }
        });
        // Matched by removeConnectListener in onDestroyView; connection changes arrive in
        // setMultipleStatus.
        MultipleConnObserve.getInstance().addConnectListener(this);
        jumpTarget = MachineCache.getJumpTargetParam();

        deviceImage = rootView.findViewById(R.id.activity_devices_info_device_img);
        deviceImage.setImageResource(R.mipmap.connect_the_device_id205l);
        nameText = rootView.findViewById(R.id.activity_devices_info_name_tv);
        versionText = rootView.findViewById(R.id.activity_devices_info_version_tv);
        macText = rootView.findViewById(R.id.activity_devices_info_mac_tv);
        statusText = rootView.findViewById(R.id.tv_status_content);
        freedomBtn = rootView.findViewById(R.id.layout_card_jump_info_freedom_btn);
        timeBtn = rootView.findViewById(R.id.layout_card_jump_info_time_btn);
        countBtn = rootView.findViewById(R.id.layout_card_jump_info_count_btn);
        optBtn = rootView.findViewById(R.id.layout_card_jump_info_opt_btn);
        freedomBtn.setTitleColor(getResources().getColor(R.color.white));
        timeBtn.setTitleColor(getResources().getColor(R.color.white));
        countBtn.setTitleColor(getResources().getColor(R.color.white));
        optBtn.setTitleColor(getResources().getColor(R.color.white));

        // Cleared first because the lists are fields and onCreateView can run again for the same
        // fragment; without this the entries would double.
        minuteList.clear();
        secondList.clear();
        countList.clear();
        // 初始化分钟选择-数据源
        for(int i = 1; i <= 99; i++) {
            minuteList.add(i);
        }
        // 初始化秒选择-数据源
        for(int i = 0; i <= 5; i++) {
            // Six second values, 0 to 50 in steps of 10, so a picked time is a multiple of ten
            // seconds, from 60 to 5990.
            secondList.add(i * 10);
        }
        // 初始化次数选择-数据源
        for(int i = 5; i <= 10; i++) {
            // Counts ascend without duplicates: 50 to 100 in steps of 10 (6 entries), 150 to 500
            // in steps of 50 (8), then 600 to 9900 in steps of 100 (94). That is 108 in all,
            // matching the 50-9900 range in the count picker title.
            countList.add(i * 10);
        }
        for(int i = 3; i <= 10; i++) {
            countList.add(i * 50);
        }
        for(int i = 6; i <= 99; i++) {
            countList.add(i * 100);
        }

        freedomBtn.setOnClickListener(new FreedomClickListener(this));
        countBtn.setOnClickListener(new CountClickListener(this));
        timeBtn.setOnClickListener(new TimeClickListener(this));
        optBtn.setOnClickListener(new OptClickListener(this));
        statusText.setOnClickListener(new BindClickListener(this));

        // onResume skips refreshDeviceInfo until this is set, since the views are null before
        // onCreateView.
        ready = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so events stop reaching views that are
        // being destroyed.
        EventBus.getDefault().unregister(this);
        MultipleConnObserve.getInstance().removeConnectListener(this);
        super.onDestroyView();
    }

    public boolean ready = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!this.ready) {
            return;
        }
        refreshDeviceInfo();
    }

    @Override
    public void setMultipleStatus(HbBleDevice hbBleDevice, int i) {
        refreshDeviceInfo();
    }

    // 分钟数据源
    public List<Integer> minuteList = new ArrayList<Integer>();
    // 秒数据源
    public List<Integer> secondList = new ArrayList<Integer>();
    // 次数数据源
    public List<Integer> countList = new ArrayList<Integer>();
}
