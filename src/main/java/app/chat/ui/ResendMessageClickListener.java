/*
 * Re-sends a text message from its bottom sheet. It marks the message as sending with a fresh send
 * time and writes that state to the database. It then starts a background send task for the
 * fragment's chat and visitor, dismisses the sheet and scrolls the list back to its first
 * position.
 */
package app.chat.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.livechat.sync.TimeUtils;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.model.ChatMessage;
import app.chat.task.SendMessageTask;

public class ResendMessageClickListener implements View.OnClickListener {

    public final ChatFragment fragment;
    public final ChatMessage message;
    public final BottomSheetDialog dialog;

    public ResendMessageClickListener(ChatFragment fragment, ChatMessage message, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        message.status = MessageStatus.SENDING.value();
        message.sendTime = TimeUtils.getElapsedTime();
        // The sending status and new time are stored before the task starts.
        ChatDatabase.INSTANCE.syncMessage(v.getContext().getContentResolver(), message);
        new SendMessageTask(fragment.chat.getChid(), message, null, fragment.chat.getVisitorid()).start();
        dialog.dismiss();
        fragment.recyclerView.scrollToPosition(0);
    }
}
