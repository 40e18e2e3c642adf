/*
 * On click, dismisses the owning page's current upgradeDialog, so that field must be set whenever
 * this listener can fire.
 */
package app.devices.main;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {

    public final DeviceMainFragment fragment;

    public DialogDismissClickListener(DeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.upgradeDialog.dismiss();
    }
}
