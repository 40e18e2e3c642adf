package app.bootstrap;

import com.brirenia.letsfit.MainActivity;

import app.jumpstart.ui.JumpStartDialog;
import device.callback.ResultCallback;

/**
 * After a bind result, opens the JumpStart dialog and closes the previous jump dialog.
 */
public class BindResultCallback implements ResultCallback {
    public final MainActivity.JumpStartCallback owner;

    public BindResultCallback(MainActivity.JumpStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        // The result is cast to Boolean but not used; the dialogs switch the same way whatever the
        // outcome.
        Boolean success = (Boolean) result;
        JumpStartDialog.getInstance(owner.activity, owner.jumpStartBean).show();
        owner.activity.jumpDialog.dismiss();
        // Cleared so the activity keeps no reference to the dismissed dialog.
        owner.activity.jumpDialog = null;
    }
}
