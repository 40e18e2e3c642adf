/*
 * Closes and clears the activity's permission dialog on click when one is stored; its body matches
 * ActionDismissClickListener.
 */
package app.bootstrap;

import android.view.View;

import com.brirenia.letsfit.MainActivity;

import app.device6.BluetoothGpsHelper.DialogHolder;

public class PendingActionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PendingActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHolder dialog = activity.permissionDialog;
        // A missing dialog makes the click a no-op.
        if (dialog != null) {
            dialog.dismiss();
            activity.permissionDialog = null;
        }
    }
}
