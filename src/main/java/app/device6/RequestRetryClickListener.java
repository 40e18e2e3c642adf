/*
 * Click handler that re-requests location permissions through
 * BluetoothGpsHelper.requestPermission, passing the call through runOnUiThread so it runs on the
 * activity's UI thread even if the click arrives elsewhere.
 */
package app.device6;

import android.app.Activity;
import android.view.View;

public class RequestRetryClickListener implements View.OnClickListener {
        public final Activity activity;
        public final BluetoothGpsHelper.PermissionCallback callback;

        public RequestRetryClickListener(Activity activity, BluetoothGpsHelper.PermissionCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            activity.runOnUiThread(() -> {
                BluetoothGpsHelper.requestPermission(activity, callback);
            });
        }
    }
