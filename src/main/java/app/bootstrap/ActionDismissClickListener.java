/*
 * Click handler that closes the permission dialog held on MainActivity and clears that field,
 * doing nothing when no dialog is currently stored.
 */
package app.bootstrap;

import android.view.View;

import com.brirenia.letsfit.MainActivity;

import app.device6.BluetoothGpsHelper.DialogHolder;

public class ActionDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ActionDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHolder dialog = activity.permissionDialog;
        // The null check makes repeated clicks harmless.
        if (dialog != null) {
            dialog.dismiss();
            activity.permissionDialog = null;
        }
    }
}
