/*
 * Retries a file upload from its bottom sheet. With a network present, it clears the file's entry
 * from the pending-upload cache and stamps the message with a new send time. It then renames the
 * copy on disk to match that time, saves the message, restarts the upload and broadcasts a chat
 * refresh. Any exception in that sequence marks the message failed again and saves it. Without a
 * network a toast is shown instead, and the sheet is dismissed in every case.
 */
package app.chat.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.livechat.android.R;

import java.io.File;

import app.chat.ChatConfig;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.livechat.sync.TimeUtils;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageMeta;
import app.chat.transcript.FileStorage;
import app.chat.transcript.PendingMessageCache;

public class RetryFileClickListener implements View.OnClickListener {
    public final ChatFragment fragment;
    public final ChatMessage message;
    public final LinearLayout layout;
    public final BottomSheetDialog dialog;

    public RetryFileClickListener(ChatFragment fragment, ChatMessage message, LinearLayout layout, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.message = message;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ChatUtils.isNetworkAvailable()) {
            ChatMessageMeta fileInfo = message.meta;
            // Proceeds only for a message already marked failed, or one whose file url has no
            // active upload in the cache; otherwise only the sheet is dismissed.
            if (message.status == MessageStatus.FAILURE.value() || !PendingMessageCache.getInstance().isActive(fileInfo.url)) {
                PendingMessageCache.getInstance().activePaths.remove(fileInfo.url);
                // No retry starts when the fragment has no chat or the chat's status is 4.
                if (fragment.chat != null && fragment.chat.getStatus() != 4) {
                    long time = TimeUtils.getElapsedTime();
                    message.status = MessageStatus.SENDING.value();
                    // The name on disk is built from the file name and a send time, so the old
                    // time is kept to locate the current file before it is replaced.
                    long previousSendTime = message.sendTime;
                    message.sendTime = time;
                    try {
                        File file = FileStorage.INSTANCE.getFileFromDisk(FileStorage.INSTANCE.getFileName(fileInfo.fileName, previousSendTime));
                        File newFile = new File(file.getParent(), FileStorage.INSTANCE.getFileName(fileInfo.fileName, time));
                        file.renameTo(newFile);
                        // The url is pointed at the path built from the new send time, so the
                        // database row and the upload both use that name.
                        fileInfo.url = newFile.getAbsolutePath();
                        message.meta = fileInfo;
                        ChatDatabase.INSTANCE.syncMessage(v.getContext().getContentResolver(), message);
                        // Whether the file name starts with log_ is passed to the upload as a
                        // flag.
                        PendingMessageCache.getInstance().startUpload(fileInfo.url, message, fileInfo.fileName.startsWith("log_"));
                        Intent intent = new Intent("receivelivechat");
                        intent.putExtra("message", "refreshchat");
                        intent.putExtra("chid", message.chatId);
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                        fragment.recyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                        boolean logEnabled = AppConfig.debugEnabled;
                        // Status was already set to sending above, so it is reset to failure and
                        // saved again.
                        message.status = MessageStatus.FAILURE.value();
                        ChatDatabase.INSTANCE.syncMessage(v.getContext().getContentResolver(), message);
                        if (logEnabled) {
                            Log.e("RetryFileClickListener", "File retry could not be started", e);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(layout.getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
