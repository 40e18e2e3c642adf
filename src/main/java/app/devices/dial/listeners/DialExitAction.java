/*
 * Guards leaving the custom dial screen. A throttled tap closes the activity unless a BLE
 * connection is active; in that case it shows the dial_replaceing_tips message and stays.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewCustomDialActivity;

import app.device.dial.BleConnectHelper;
import app.device6.ThrottledClickListener;
import app.device6.ToastUtils;

public class DialExitAction extends ThrottledClickListener {
  public final NewCustomDialActivity activity;

  public DialExitAction(NewCustomDialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onThrottledClick() {
    if (BleConnectHelper.isConnectionActive()) {
      ToastUtils.showWithContext(activity, activity.getString(R.string.dial_replaceing_tips));
    } else {
      activity.finish();
    }
  }
}
