/*
 * Cancel callback for an adapter dialog; cancelling runs no code and keeps no adapter reference.
 */
package settings.family.action;

import com.brirenia.letsfit.settings.family.adapter.FamilyItemAdapter;

import app.ui.widget.popup.callback.CancelCallback;

public class DialogCancelListener implements CancelCallback {
    public DialogCancelListener(FamilyItemAdapter adapter) {
    }

    @Override
    public void onCancel() {
    }
}
