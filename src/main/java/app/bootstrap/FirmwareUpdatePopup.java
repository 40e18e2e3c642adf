/*
 * Fills in the firmware-update popup held in activity.otaUpdatePopup from an OTAUpdateResult:
 * sizes it like the other popups, shows the formatted version plus the HTML change notes, and
 * wires three buttons that each dismiss the popup first. The update button stops low-battery
 * devices with a warning dialog, then, unless the device state reports busy, starts
 * DeviceUpgradeActivity with the download URL, size, MD5, force flag and version as extras. The
 * never-remind button stores a per-device, per-version flag in the default MMKV instance.
 */
package app.bootstrap;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.R;
import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;
import com.tencent.mmkv.MMKV;

import app.ui.manager.AppActivityTracker;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device6.StringUtils;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import ui.dialog.CommonDialog;
import device.state.DeviceStateHelper;

public class FirmwareUpdatePopup extends BasePopupCallback {
    public final MainActivity activity;
    public final OTAUpdateResult result;
    public final String deviceId;

    public FirmwareUpdatePopup(MainActivity activity, OTAUpdateResult result, String deviceId) {
        this.activity = activity;
        this.result = result;
        this.deviceId = deviceId;
    }

    @Override
    public void onCreated() {
        // Strings in this method come from the tracker's context rather than the activity.
        Context context = AppActivityTracker.getInstance().getContext();
        LinearLayout ll = activity.otaUpdatePopup.getContentView().findViewById(R.id.ll_update_pop_container);
        ViewGroup.LayoutParams layoutParams1 = ll.getLayoutParams();
        // Same sizing as the call-Bluetooth popup: 200dp when popupWidth is 0, else popupWidth
        // less 32dp.
        if (activity.popupWidth != 0) {
            layoutParams1.width = activity.popupWidth - TimeFormatter.dpToPx(32f);
        } else {
            layoutParams1.width = TimeFormatter.dpToPx(200f);
        }
        TextView otaUpdateMain = activity.otaUpdatePopup.getContentView().findViewById(R.id.btn_pop_update_main);
        TextView otaUpdateCancel = activity.otaUpdatePopup.getContentView().findViewById(R.id.btn_update_pop_cancel);
        TextView otaUpdateNotRemind = activity.otaUpdatePopup.getContentView().findViewById(R.id.btn_pop_update_never_remind);
        TextView otaContentView = activity.otaUpdatePopup.getContentView().findViewById(R.id.tv_update_pop_content);
        if (activity.popupHeight != 0) {
            // Max height is 60% of popupHeight, truncated: 1500 gives 900 px.
            otaContentView.setMaxHeight((int) (activity.popupHeight * 0.6));
        } else {
            otaContentView.setMaxHeight(TimeFormatter.dpToPx(200f));
        }
        otaContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // TextUtils.concat joins the plain header with the Spanned from Html.fromHtml, keeping the
        // description's HTML styling; the header is version label, colon, two spaces, formatted
        // fwVer, newline, feature label, newline.
        otaContentView.setText(TextUtils.concat(context.getString(R.string.version) + ":" +
                "  " + StringUtils.formatVersion(result.fwVer) + "\n" +
                context.getString(R.string.jerry_feature) + "\n",
                Html.fromHtml(result.getDesByLan())));
        otaUpdateMain.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                activity.otaUpdatePopup.dismiss();
                // The battery check is skipped for device types that SelroVikType.isWoLaiJump
                // accepts.
                if (!SelroVikType.isWoLaiJump(result.deviceType)) {
                    DeviceBaseInfo baseInfo = DeviceFacade.getDeviceInfo(result.deviceType);
                    // A device with energe below 50 is stopped here: 49 shows the 50% warning and
                    // returns, 50 goes on. A null baseInfo also goes on.
                    if (baseInfo != null && baseInfo.energe < 50) {
                        if (activity.otaUpdatePopup != null) {
                            activity.otaUpdatePopup.dismiss();
                        }
                        CommonDialog.createSimple(AppActivityTracker.getInstance().getTopActivity(), AppActivityTracker.getInstance().getContext().getString(R.string.deviceupgrade_center_top50, "50%"), AppActivityTracker.getInstance().getContext().getString(R.string.ok), null).show();
                        return;
                    }
                }

                // When isBusy(true) returns true the click ends with no activity started and no
                // message shown here.
                if (!DeviceStateHelper.isBusy(true)) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(activity, DeviceUpgradeActivity.class);
                    intent.putExtra("key_local_upgrade", false);
                    if (result != null) {
                        HbBleDevice device = BleConnectHelper.getDeviceByType(result.deviceType);
                        DeviceBaseInfo deviceInfo = DeviceFacade.getDeviceInfo(result.deviceType);
                        // The device's version is overwritten with the firmware version from the
                        // device info only when both lookups succeed; a null device is still put
                        // as the extra.
                        if (device != null && deviceInfo != null) {
                            device.version = deviceInfo.firmwareVersion;
                        }
                        intent.putExtra("key_device", device);
                        intent.putExtra("key_url", result.fileUrl);
                        // File size and version are passed as the StringUtils parsers return them,
                        // not as the raw result fields.
                        intent.putExtra("key_file_size", StringUtils.parseFileSize(result.fileSize));
                        intent.putExtra("key_file_md5", result.md5);
                        intent.putExtra("key_force_update", result.flag);
                        intent.putExtra("key_ota_version", StringUtils.parseVersion(result.fwVer));
                    }
                    activity.startActivity(intent);
                }
            }
        });
        otaUpdateCancel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                activity.otaUpdatePopup.dismiss();
            }
        });
        otaUpdateNotRemind.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                activity.otaUpdatePopup.dismiss();
                // The key joins the device's common string with fwVer, so the flag covers only
                // this firmware version; a later fwVer forms a new key.
                String key = DeviceCache.getCommStrByDevice(deviceId) + result.fwVer;
                MMKV.defaultMMKV().putBoolean(key, true);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press, as the other popups here do.
        return true;
    }
}
