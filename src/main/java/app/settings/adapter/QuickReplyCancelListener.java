/*
 * Cancel handler for the edit popup; it keeps no state and does nothing.
 */
package app.settings.adapter;

import app.ui.widget.popup.callback.CancelCallback;

public class QuickReplyCancelListener implements CancelCallback {

    public QuickReplyCancelListener(QuickReplyAdapter quickReplyAdapter) {
    }

    @Override
    public void onCancel() {
    }
}
