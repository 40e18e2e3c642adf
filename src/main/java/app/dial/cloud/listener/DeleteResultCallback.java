/*
 * Handles the device's answer to a dial delete request started by DialDeleteAction.
 */
package app.dial.cloud.listener;

import android.view.View;

import com.brirenia.letsfit.settings.R;
import device.callback.ResultCallback;

public class DeleteResultCallback implements ResultCallback {
    public final DialDeleteAction action;

    public DeleteResultCallback(DialDeleteAction action) {
        this.action = action;
    }

    @Override
    public void onResult(Object data) {
        // Only a true result changes anything. The item is removed at the position saved when the
        // delete was confirmed, and the installed count label and edit button are refreshed. Edit
        // mode ends once no items remain, and a refresh of the installed list is scheduled.
        boolean result = (Boolean) data;
        if (result) {
            action.listener.fragment.adapter.remove(action.position);
            action.listener.fragment.binding.installNumText.setText(action.listener.fragment.getString(R.string.installed) + "(" + action.listener.fragment.adapter.getData().size() + ")");
            action.listener.fragment.binding.editText.setVisibility(action.listener.fragment.adapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
            if (action.listener.fragment.adapter.getData().size() == 0) {
                action.listener.fragment.exitEditMode();
            }
            InstalledFragment.scheduleRefresh(action.listener.fragment);
        }
    }
}
