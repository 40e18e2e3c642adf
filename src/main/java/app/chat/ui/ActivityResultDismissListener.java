/*
 * When a dialog is dismissed, hands the chat fragment's onActivityResult a cancelled result with
 * request code 302 and no data.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.DialogInterface;

public class ActivityResultDismissListener implements DialogInterface.OnDismissListener {
    public final ChatFragment fragment;

    public ActivityResultDismissListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.onActivityResult(302, Activity.RESULT_CANCELED, null);
    }
}
