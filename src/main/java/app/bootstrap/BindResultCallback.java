/*
 * Result callback that opens a JumpStartDialog for the stored bean, then dismisses and clears the
 * activity's current jump dialog.
 */
package app.bootstrap;

import com.brirenia.letsfit.MainActivity;
import com.hb.devices.bo.jump.JumpStartBean;

import app.jumpstart.ui.JumpStartDialog;
import device.callback.ResultCallback;

public class BindResultCallback implements ResultCallback {
    public final MainActivity activity;
    public final JumpStartBean jumpStartBean;

    public BindResultCallback(MainActivity activity, JumpStartBean jumpStartBean) {
        this.activity = activity;
        this.jumpStartBean = jumpStartBean;
    }

    @Override
    public void onResult(Object result) {
        // The cast throws ClassCastException unless result is a Boolean or null.
        Boolean success = (Boolean) result;
        JumpStartDialog.getInstance(activity, jumpStartBean).show();
        // jumpDialog must be non-null here, since it is dismissed without a check.
        activity.jumpDialog.dismiss();
        activity.jumpDialog = null;
    }
}
