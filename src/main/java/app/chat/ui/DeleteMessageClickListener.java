/*
 * Deletes one message row from the chat database when its bottom-sheet action is tapped, then asks
 * listeners to redraw that chat. Rows are matched on the message id. A local broadcast carrying
 * the fragment's chat id tells receivers of the receivelivechat action to refresh, and then the
 * sheet is dismissed.
 */
package app.chat.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.chat.ChatConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.database.ChatContract.MessageTable;
import app.chat.model.ChatMessage;

public class DeleteMessageClickListener implements View.OnClickListener {
    public final ChatFragment fragment;
    public final ChatMessage message;
    public final BottomSheetDialog dialog;

    public DeleteMessageClickListener(ChatFragment fragment, ChatMessage message, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reaches the content resolver through the SDK's stored context rather than the clicked
        // view's context.
        ContentResolver contentResolver = ChatConfig.sdkInstance.context.getContentResolver();
        ChatDatabase.INSTANCE.delete(contentResolver, MessageTable.CONTENT_URI, "MSGID =? ", new String[]{message.msgId});
        // Receivers filter on the receivelivechat action; the message extra names the request and
        // chid names the chat to refresh.
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", fragment.chat.getChid());
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
        dialog.dismiss();
    }
}
