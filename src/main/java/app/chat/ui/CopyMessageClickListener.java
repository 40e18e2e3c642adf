/*
 * Copies a chat message's text to the system clipboard when its bottom-sheet action is tapped,
 * shows a confirmation toast, then dismisses the sheet. The fragment's activity supplies both the
 * clipboard service and the toast context, so nothing is copied or shown while the fragment has no
 * activity.
 */
package app.chat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.livechat.android.R;

import app.chat.model.ChatMessage;

public class CopyMessageClickListener implements View.OnClickListener {
    public final ChatFragment fragment;
    public final ChatMessage message;
    public final BottomSheetDialog dialog;

    public CopyMessageClickListener(ChatFragment fragment, ChatMessage message, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The message text serves as both the clip's label and its content.
            ClipData clip = ClipData.newPlainText(message.text, message.text);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            // The success toast is shown whether or not the clipboard service was found.
            Toast.makeText(fragment.getActivity(), R.string.livechat_messages_action_copy_success, Toast.LENGTH_SHORT).show();
        }
        // Closes the sheet even when no activity was attached and nothing was
        // copied.
        dialog.dismiss();
    }
}
