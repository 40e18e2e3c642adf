/*
 * Handles a throttled click on the background location screen by allowing background GPS
 * collection, turning on the foreground service's run-in-background flag and calling
 * finishAndNotify. On Android 13 (TIRAMISU) and later it first requests notification permission.
 * Its update and cancel callbacks run the same three steps, so the result of the request doesn't
 * change what is stored.
 */
package app.settings.account.listener;

import android.os.Build;

import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.ThrottledClickListener;
import app.device6.UpdateListener;
import app.ui.widget.popup.callback.CancelCallback;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.RequestBackgroundLocationActivity;

public class LocationPermissionAction extends ThrottledClickListener {
    public final RequestBackgroundLocationActivity activity;

    public LocationPermissionAction(RequestBackgroundLocationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // The activity's disposable is released first, on both branches.
        activity.releaseDisposable();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CommonUtil.requestNotificationPermission(activity,
                    R.string.highlight_85,
                    R.string.highlight_85, new UpdateListener() {
                        @Override
                        public void onUpdate() {
                            DeviceFacade.setAllowBackCollectGps(true);
                            ForegroundService.setNotifyRunInBackground(true);
                            activity.finishAndNotify();
                        }
                    }, new CancelCallback() {
                        @Override
                        public void onCancel() {
                            // Cancelling does the same as granting: background collection is still
                            // allowed and the screen still closes.
                            DeviceFacade.setAllowBackCollectGps(true);
                            ForegroundService.setNotifyRunInBackground(true);
                            activity.finishAndNotify();
                        }
                    });
        } else {
            // Before Android 13, notification permission isn't requested at runtime, so the three
            // steps run at once.
            DeviceFacade.setAllowBackCollectGps(true);
            ForegroundService.setNotifyRunInBackground(true);
            activity.finishAndNotify();
        }
    }
}
