/*
 * Shows a list that mixes section headers with bound-device rows, picking the row kind from each
 * DeviceInfo's beanType. Types 2 and 3 get a device row and every other type gets a header. Header
 * text depends on whether beanType is 0. A device row shows the device's icon, name, MAC and
 * formatted version. Tapping a row logs an analytics event and opens a web page with support for
 * that device type.
 */
package app.settings.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.device.bind.model.DeviceInfo;
import app.device.dial.AppHelper;
import app.device6.StringUtils;
import app.device6.ThrottledClickListener;

import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import java.util.List;

/**
 * 绑定设备列表
 */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the Activity passed to the constructor; used for inflating rows, reading strings and
     * starting the help page.
     */
    public Context context;
    /**
     * The caller's list itself, not a copy, so any change to it must be followed by a RecyclerView
     * notify call before the next bind.
     */
    public List<DeviceInfo> devices;

    public DeviceListAdapter(Activity context, List<DeviceInfo> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever rows above it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        DeviceInfo bean = devices.get(position);
        // The returned beanType is the viewType that onCreateViewHolder tests against 2 and 3, so
        // both methods must agree on these values.
        return bean.beanType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 类型 2、3 为设备条目，其余为分组标题
        if (viewType != 2 && viewType != 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_all_devices_title_view, null);
            return new DeviceTitleHolder(view);
        }
        return new DeviceDataHolder(LayoutInflater.from(context).inflate(R.layout.adapter_all_devices_data_view, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceInfo device = devices.get(position);

        if (holder instanceof DeviceDataHolder) {
            DeviceDataHolder deviceDataHolder = (DeviceDataHolder) holder;
            // Set on every bind because holders are recycled between positions.
            deviceDataHolder.listItem.setTitleTextSize(18);
            deviceDataHolder.listItem.setItemIcon(CommonUtil.getDeviceImageRes(device.deviceType));
            deviceDataHolder.listItem.setItemName(device.deviceName + " " + StringUtils.maskMac(device.mac, 4));
            deviceDataHolder.listItem.setItemDesc(context.getString(R.string.mac) + "  " + device.mac);

            // XJ devices show the raw version number; other devices pass it through formatVersion
            // before formatVersionText.
            if (SelroVikType.isXJDevice(device.deviceType)) {
                deviceDataHolder.listItem.setSecondTitleText(StringUtils.formatVersionText(device.version + ""));
            } else {
                deviceDataHolder.listItem.setSecondTitleText(StringUtils.formatVersionText(StringUtils.formatVersion(device.version) + ""));
            }
            if (device.isCurrentBind == 1) {
                deviceDataHolder.listItem.setLineVisible(true);
            }

            // This branch always decides the divider, so the setLineVisible call above has no
            // lasting effect. The last row never shows it, and other rows hide it only for the
            // current bind: isCurrentBind 1 at position 0 of 3 gives false, and isCurrentBind 0
            // gives true.
            if (position == devices.size() - 1) {
                deviceDataHolder.listItem.setLineVisible(false);
            } else {
                deviceDataHolder.listItem.setLineVisible(device.isCurrentBind == 1 ? false : true);
            }
            // The delete control is hidden for every row, since this list only shows devices.
            deviceDataHolder.deleteText.setVisibility(View.GONE);

            deviceDataHolder.listItem.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    // Logged before the null check, so the event is recorded even when nothing
                    // opens.
                    AppHelper.logAnalyticsEventString("APP设置帮助", "类型", "在线帮助H5");
                    // device is the item captured when this row was bound, not re-read at click
                    // time.
                    if (device == null || context == null) return;
                    Bundle bundle = new Bundle();
                    // The page address depends only on the device type; the title is the
                    // feedback-help string.
                    bundle.putString("url", UrlConfig.getSupportPage(device.deviceType));
                    bundle.putString("title", context.getString(R.string.feedback_help));
                    CommonUtil.startActivityWithBundle(context, WebViewActivity.class, false, bundle);
                }
            });
        } else if (holder instanceof DeviceTitleHolder) {
            String title;
            // beanType 0 heads the current-device section; any other header type heads the history
            // section.
            if (device.beanType == 0) {
                title = context.getString(R.string.connect_device_now);
            } else {
                title = context.getString(R.string.connect_device_history);
            }
            ((DeviceTitleHolder) holder).titleText.setText(title);
        }
    }

    //绑定区
    public static final class DeviceTitleHolder extends RecyclerView.ViewHolder {

        /**
         * Resolved once in the constructor so binds can set text without a view lookup.
         */
        public TextView titleText;

        public DeviceTitleHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.adapter_all_devices_title_view_title);
        }
    }
    //正常设备区

    public static final class DeviceDataHolder extends RecyclerView.ViewHolder {

        /**
         * Row view that takes icon, name, description, version text, divider and click handling.
         */
        public ListItemView listItem;
        /**
         * Found here but only ever hidden by onBindViewHolder.
         */
        public TextView deleteText;

        public DeviceDataHolder(View view) {
            super(view);

            listItem = view.findViewById(R.id.adapter_all_devices_data_view_text);
            deleteText = view.findViewById(R.id.adapter_all_devices_data_view_text_delete);
        }
    }

}
