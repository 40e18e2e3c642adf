/*
 * Fills in the call-Bluetooth popup held in activity.callBtPopup once it is created: sizes the
 * container from the activity's popupWidth and popupHeight, sets the title and a scrollable
 * message naming the event's device, and wires three buttons that each dismiss the popup first.
 * The connect button either opens the system Bluetooth settings or sends the event's call MAC
 * through the auxiliary device. activity.callBtPopup must already hold this popup when onCreated
 * runs, since every view is looked up through it.
 */
package app.bootstrap;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.RequestBindCallBTEvent;
import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.R;

import app.ui.manager.AppActivityTracker;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.device.control.DeviceApiBase;
import app.device2.DeviceManager;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import device.callback.NamedIntCallback;

public class BluetoothCallPopup extends BasePopupCallback {
    public final MainActivity activity;
    public final RequestBindCallBTEvent event;

    public BluetoothCallPopup(MainActivity activity, RequestBindCallBTEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onCreated() {
        AppActivityTracker.getInstance().getContext();
        LinearLayout ll = activity.callBtPopup.getContentView().findViewById(R.id.ll_update_pop_container);
        ViewGroup.LayoutParams layoutParams1 = ll.getLayoutParams();
        // A popupWidth of 0 gives the container a fixed 200dp; otherwise it is 32dp narrower than
        // the popup, e.g. popupWidth 1080 gives 1080 minus dpToPx(32).
        if (activity.popupWidth != 0) {
            layoutParams1.width = activity.popupWidth - TimeFormatter.dpToPx(32f);
        } else {
            layoutParams1.width = TimeFormatter.dpToPx(200f);
        }
        TextView connectBt = activity.callBtPopup.getContentView().findViewById(R.id.btn_pop_update_main);
        TextView connectBtCancel = activity.callBtPopup.getContentView().findViewById(R.id.btn_update_pop_cancel);
        TextView connectBtNeverRemind = activity.callBtPopup.getContentView().findViewById(R.id.btn_pop_update_never_remind);
        TextView notifyTxtBt = activity.callBtPopup.getContentView().findViewById(R.id.tv_update_pop_content);

        TextView tvTitle = activity.callBtPopup.getContentView().findViewById(R.id.tv_pop_title);
        String bluetoothText = activity.getString(R.string.blue_call);
        tvTitle.setText(bluetoothText);
        if (activity.popupHeight != 0) {
            // Caps the message at 60% of the popup height, truncated to int: popupHeight 2000
            // gives 1200 px, 1999 gives 1199.
            notifyTxtBt.setMaxHeight((int) (activity.popupHeight * 0.6));
        } else {
            notifyTxtBt.setMaxHeight(TimeFormatter.dpToPx(200f));
        }
        // Lets the message scroll when its text exceeds that max height.
        notifyTxtBt.setMovementMethod(ScrollingMovementMethod.getInstance());
        notifyTxtBt.setText(activity.getString(R.string.confirm_enable_bluetooth_notification, event.deviceName));
        // 连接蓝牙
        connectBt.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                activity.callBtPopup.dismiss();
                // An empty or null callBtMac falls back to opening the system Bluetooth settings
                // screen.
                if (TextUtils.isEmpty(event.callBtMac)) {
                    String action = Settings.ACTION_BLUETOOTH_SETTINGS;
                    Intent intent = new Intent(action);
                    activity.startActivity(intent);
                } else {
                    String btMac = event.callBtMac;
                    // 请求绑定连接通话蓝牙
                    NamedIntCallback callback = new NamedIntCallback() {
                        @Override
                        public void onNamedValue(int value, String name) {
                            AppLogger.logInfo("请求绑定连接通话蓝牙", false);
                        }
                    };
                    // The MAC is only sent when checkConnected returns true and auxDevice is
                    // non-null; otherwise the click ends after the dismiss. The same callback,
                    // which only logs, is passed to both calls.
                    if (DeviceManager.getInstance().checkConnected(callback)) {
                        DeviceApiBase aux = DeviceManager.auxDevice;
                        if (aux != null) {
                            aux.replyString(btMac, callback);
                        }
                    }
                }
            }
        });
        connectBtCancel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                activity.callBtPopup.dismiss();
            }
        });
        connectBtNeverRemind.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                activity.callBtPopup.dismiss();
                // Records the never-remind choice through DeviceCache; cancel differs only by not
                // making this call.
                DeviceCache.setNotifyCallBtDialog();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press, the same value the other popups in this package
        // return.
        return true;
    }
}
