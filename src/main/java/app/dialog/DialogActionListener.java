/*
 * Handles a click on a dialog action by first hiding the parent controller's options view. When
 * focusInput is true it then shows the input container, focuses the message field and opens the
 * soft keyboard, leaving the dialog open; otherwise it dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.chat.transcript.ChatUtils;

public class DialogActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ChatInputController parent;
    public final boolean focusInput;

    public DialogActionListener(ChatInputController parent, boolean focusInput, Dialog dialog) {
        this.parent = parent;
        this.focusInput = focusInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        parent.optionsView.setVisibility(View.GONE);
        if (focusInput) {
            parent.inputContainer.setVisibility(View.VISIBLE);
            parent.messageInput.requestFocus();
            ChatUtils.showKeyboard(parent.messageInput.getContext());
        } else {
            dialog.dismiss();
        }
    }
}
