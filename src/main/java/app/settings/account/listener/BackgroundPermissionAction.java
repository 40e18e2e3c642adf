/*
 * Handles a throttled click on the background location screen. It posts a
 * BackgroundRunSettingEvent on the default EventBus, releases the activity's disposable and turns
 * off background GPS collection. It then routes by the activity's measureType before finishing:
 * type 0 returns RESULT_OK to the caller, -99 just closes, and any other value opens
 * CalveNexActivity with that type as an extra.
 */
package app.settings.account.listener;

import android.app.Activity;
import android.content.Intent;

import app.device.dial.DeviceFacade;
import app.device6.ThrottledClickListener;
import com.hb.devices.event.BackgroundRunSettingEvent;
import com.brirenia.letsfit.settings.account.activity.RequestBackgroundLocationActivity;
import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity;
import org.greenrobot.eventbus.EventBus;

public class BackgroundPermissionAction extends ThrottledClickListener {
    public final RequestBackgroundLocationActivity activity;

    public BackgroundPermissionAction(RequestBackgroundLocationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        EventBus.getDefault().post(new BackgroundRunSettingEvent());
        activity.releaseDisposable();
        DeviceFacade.setAllowBackCollectGps(false);
        // The default label comes first, but Java only takes it when neither case 0 nor case -99
        // matches; for example, measureType 3 launches CalveNexActivity and passes 3 along.
        switch (activity.measureType) {
            default:
                Intent intent = new Intent();
                intent.setClass(activity, CalveNexActivity.class);
                intent.putExtra("step_measure_activity_measure_type", activity.measureType);
                activity.startActivity(intent);
                break;
            case 0:
                activity.setResult(Activity.RESULT_OK);
                break;
            case -99:
                break;
        }
        // finish runs after every branch, including -99, so the screen closes whatever the measure
        // type.
        activity.finish();
    }
}
