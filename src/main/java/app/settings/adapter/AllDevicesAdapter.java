package app.settings.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;
import com.brirenia.letsfit.settings.devices.ScaleDeviceInfoActivity;
import com.hb.devices.cache.DeviceCache;

import java.util.List;

import app.activity.sync.DeviceInfoManager;
import app.common.CommonUtil;
import app.device.bind.model.DeviceInfo;
import app.devices.dial.listeners.AllDeviceCancelCallback;
import app.devices.dial.listeners.AllDeviceConfirmCallback;
import app.devices.dial.listeners.AllDeviceDialogCallbacks;
import app.devices.dial.listeners.AllDeviceFinishCallback;
import app.devices.dial.listeners.DeviceConnectCallback;
import app.sport.SportTypeUtils;

/**
 * 设备管理列表: the bound device(s) and the history devices of the account, under their titles. Tapping a
 * device that is not the current one asks to switch to it; a row's delete button unbinds the current
 * device, or drops a history device from the account.
 */
public class AllDevicesAdapter extends DeviceListAdapter {

    /** The screen's actions; the rows hand it to the dialog callbacks. */
    public interface DeviceActionListener {
    }

    public final DeviceActionListener listener;
    /** The last row of each section: it shows no divider. */
    public boolean[] sectionEnds = new boolean[0];

    public AllDevicesAdapter(Activity context, List<DeviceInfo> devices, DeviceActionListener listener) {
        super(context, devices);
        this.listener = listener;
    }

    /** Marks the rows that end a section (the row before a title, and the last row). */
    public void computeSectionIndexes() {
        int size = devices.size();
        sectionEnds = new boolean[size];
        for (int i = 0; i < size; i++) {
            boolean isRow = devices.get(i).beanType == DeviceInfo.TYPE_DEVICE_DATA_NOW
                    || devices.get(i).beanType == DeviceInfo.TYPE_DEVICE_DATA_HISTORY;
            boolean nextIsTitle = i == size - 1 || (devices.get(i + 1).beanType != DeviceInfo.TYPE_DEVICE_DATA_NOW
                    && devices.get(i + 1).beanType != DeviceInfo.TYPE_DEVICE_DATA_HISTORY);
            sectionEnds[i] = isRow && nextIsTitle;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final DeviceInfo device = devices.get(position);
        if (holder instanceof DeviceTitleHolder) {
            if (device.beanType == DeviceInfo.TYPE_NO_DATA) {
                ((DeviceTitleHolder) holder).titleText.setText(R.string.no_device_bound);
            }
            return;
        }
        DeviceDataHolder dataHolder = (DeviceDataHolder) holder;
        dataHolder.listItem.setLineVisible(position >= sectionEnds.length || !sectionEnds[position]);
        dataHolder.listItem.setStatusViewShow(true);
        dataHolder.listItem.setStatusViewText(device.getStatusText(context));
        dataHolder.listItem.setStatusViewSelect(device.status == 7000);
        dataHolder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device.isCurrentBind != 1) {
                    askSwitch(device);
                } else if (SportTypeUtils.isScaleType(device.deviceType)) {
                    // the bound scale's own page
                    CommonUtil.startActivity(context, ScaleDeviceInfoActivity.class);
                }
            }
        });
        dataHolder.deleteText.setVisibility(View.VISIBLE);
        dataHolder.deleteText.setText(device.isCurrentBind == 1 ? R.string.device_row_unbind : R.string.delete);
        dataHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDevice(device);
            }
        });
    }

    /** Asks whether to switch to the device; yes connects it. */
    public void askSwitch(DeviceInfo device) {
        AllDeviceDialogCallbacks owner = (AllDeviceDialogCallbacks) listener;
        DeviceDialogUtils.showPopup(context, "", context.getString(R.string.switch_device_tips),
                context.getString(R.string.cancel), new AllDeviceCancelCallback(owner.activity),
                context.getString(R.string.yes), new AllDeviceConfirmCallback(owner, device));
    }

    /** The current device is unbound (asked first); a history device is dropped from the account's list. */
    public void removeDevice(DeviceInfo device) {
        AllDeviceActivity activity = ((AllDeviceDialogCallbacks) listener).activity;
        if (device.isCurrentBind == 1) {
            DeviceDialogUtils.showPopup(context, "", context.getString(R.string.devices_unbind_msg),
                    context.getString(R.string.cancel), new AllDeviceCancelCallback(activity),
                    context.getString(R.string.device_row_unbind),
                    new DeviceConnectCallback(activity, SportTypeUtils.isScaleType(device.deviceType),
                            new AllDeviceFinishCallback(activity), AllDeviceActivity.toHbBleDevice(activity, device)));
        } else {
            activity.deviceToRemove = device;
            DeviceInfoManager.getInstance().deleteLocalDevice(DeviceCache.getUserId(), device.mac, activity.deleteDeviceCallback);
        }
    }
}
