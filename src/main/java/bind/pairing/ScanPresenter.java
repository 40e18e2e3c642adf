/*
 * Holds the observable state of the device scan screen and its not-found dialog. Results reach it
 * through ScanListener, which calls resultCallback, and ScanResultCallback, which fills devices
 * and sets the flags. release stops whichever scan back end the mode selects.
 */
package bind.pairing;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.hb.devices.bo.HbBleDevice;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import app.util.AppUtils;
import app.device.dial.BleConnectHelper;
import app.device2.DeviceManager;
import app.device6.BluetoothGpsHelper;
import app.scale.ScaleConnector;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.callback.ExtraClickCallback;
import device.callback.BleScanCallback;
import device.callback.ResultCallback;

import java.util.List;

public class ScanPresenter {
    public ObservableBoolean hasDevices = new ObservableBoolean(false);
    public ObservableBoolean isLoading = new ObservableBoolean(true);
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableList<HbBleDevice> devices = new ObservableArrayList<>();
    /** The scan screen's names for the loading flag and the two tip lines the layout shows. */
    public ObservableBoolean isScanning = isLoading;
    /**
     * Each alias is the same object as its main field, so an update through either name shows in
     * both; reassigning one of the fields would break that link.
     */
    public ObservableField<String> tipTitle = title;
    public ObservableField<String> tipContent = subtitle;
    public ObservableBoolean isScanFailed = new ObservableBoolean(false);
    /** Set by the scan screen: scales scan through the scale helper. */
    public boolean isScale;
    public Activity activity;
    public Context context;
    public ScanHost host;
    /**
     * Set by ScanResultCallback when an empty result arrives while the scan screen is not on top,
     * so the not-found dialog is deferred; it is cleared when the dialog is shown directly.
     */
    public boolean isPendingEmpty;
    public boolean isWoLaiMode;
    public BleScanCallback scanListener;
    public ResultCallback<List<HbBleDevice>> resultCallback;

    public ScanPresenter(Activity activity, ScanHost host) {
        this.activity = activity;
        this.context = activity;
        this.host = host;
    }

    public BasePopupView popupView;
    // 未找到设备
    public void showNotFoundDialog(String key) {
        try {
            this.popupView = DeviceDialogUtils.showConfirmPopup(this.activity, this.activity.getString(R.string.not_found_devices), this.activity.getString(R.string.bind_fail_msg), this.activity.getString(R.string.cancel), new CancelCallback() {
                public void onCancel() {
                    popupView.dismiss();
                    activity.finish();
                }
            }, this.activity.getString(R.string.reset), new ConfirmCallback() {
                public void onConfirm() {
                    popupView.dismiss();
                    if (host != null) {
                        // Retry assumes the activity is the DeviceScanActivity. It starts its
                        // ripple, then asks for Bluetooth/GPS through the activity's own scan
                        // permission callback.
                        DeviceScanActivity scanActivity = (DeviceScanActivity) activity;
                        scanActivity.rippleView.setIsStart(true);
                        BluetoothGpsHelper.ensureBluetoothEnabled(scanActivity, scanActivity.scanCallback);
                    }
                }
            }, new ExtraClickCallback() {
                public void onClick() {
                    AppUtils.openFeedbackHelp(activity, true);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * isWoLaiMode picks which back end is stopped: the scale connector is released, or the
     * Bluetooth scanning flag is cleared and DeviceManager paused; the other back end is left as
     * it is.
     */
    public void release() {
        if (isWoLaiMode) {
            ScaleConnector.getInstance().release();
        } else {
            BleConnectHelper.scanning = false;
            DeviceManager.getInstance().pause();
        }
    }

    /**
     * Has no methods; showNotFoundDialog only checks whether a host was given before it retries.
     */
    public interface ScanHost {
    }
}
