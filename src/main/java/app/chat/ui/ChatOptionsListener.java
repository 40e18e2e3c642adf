package app.chat.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The buttons of the request-log dialog: sharing sends the log's lines to the chat as the
 * visitor's message; declining only closes the dialog.
 */
public class ChatOptionsListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;
    public final ArrayList<String> lines;

    public ChatOptionsListener(ChatFragment fragment, ArrayList<String> lines) {
        this.fragment = fragment;
        this.lines = lines;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && lines != null && !lines.isEmpty()) {
            fragment.onBotAction(TextUtils.join("\n", lines), null);
        }
        dialog.dismiss();
    }
}
