/*
 * On click, opens the device scan route through ARouter with slide animations. The capture
 * activity's device type travels in a bundle, and the capture activity is then finished.
 */
package scan.capture;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.zxinglibrary.R;
import com.brirenia.zxinglibrary.android.CaptureActivity;

public class DeviceScanClickListener implements View.OnClickListener {

    public final CaptureActivity activity;

    public DeviceScanClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.move_right_in_activity, R.anim.move_left_out_activity);
        Bundle b = new Bundle();
        // The device type is carried under the "key_scan_device_type" key.
        b.putString("key_scan_device_type", activity.deviceType);
        ARouter.getInstance().build("/device/scan")
                .with(b)
                .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                .navigation();

        // Finishing after navigation removes the capture screen, so pressing back from the scan
        // route does not return to it.
        activity.finish();
    }
}
