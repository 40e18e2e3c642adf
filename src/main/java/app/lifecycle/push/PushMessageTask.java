/*
 * Turns an incoming push payload held in a Hashtable into a stored chat message. run reads the
 * sender, display name and meta table. When meta has a positive typing delay, it first shows a
 * temporary chat under the fixed id "trigger_temp_chid", broadcasts a list refresh and waits, then
 * removes that chat and stores the message; otherwise it stores the message at once.
 * storeIncomingMessage writes through ChatDatabase, queues the notification on the SDK handler and
 * broadcasts a chat refresh. run blocks its calling thread for the whole delay.
 */
package app.lifecycle.push;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatConfig;
import app.chat.NotificationHelper;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.db.status.PushSource;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.livechat.sync.TimeUtils;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;

import java.util.Hashtable;

public class PushMessageTask implements Runnable {

    /**
     * Payload keyed by "sender", "dname", "msgid", "msg" and "meta". Both methods read it, and it
     * is never modified here.
     */
    public Hashtable params;

    public PushMessageTask(Hashtable params) {
        this.params = params;
    }

    /**
     * Text, display name and message id come from params rather than msgContent. The message is
     * stored as DELIVERED, with timestamp used for both of its time fields.
     */
    public final void storeIncomingMessage(final CardMessage msgContent, final String chatId, final String sender, final long timestamp) {
        ContentResolver contentResolver = ChatConfig.sdkInstance.application.getContentResolver();
        final String message = ChatUtils.toSafeString(params.get("msg"));
        final String senderName = ChatUtils.toSafeString(params.get("dname"));
        final String msgId = ChatUtils.toSafeString(params.get("msgid"));
        final int msgType = msgContent.resolveType(2);
        int msgStatus = MessageStatus.DELIVERED.value();

        ChatDatabase.INSTANCE.syncMessage(contentResolver, new ChatMessage(chatId, sender, senderName, msgId, timestamp, timestamp, msgType, message, msgStatus, true, null, null, msgContent));
        Chat chat = ChatUtils.getChatById(chatId);
        if (chat != null) {
            // The unread count rises by one only if the chat already exists, for example from 3 to
            // 4, and the conversation is then re-synced.
            chat.setUnreadCount(chat.getUnreadCount() + 1);
            ChatDatabase.INSTANCE.syncConversation(contentResolver, chat);
        }

        // Runs later on the SDK handler, so the refresh broadcast below goes out first. No
        // notification is stored or shown when notifications are disallowed.
        ChatConfig.sdkInstance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (ChatUtils.isNotificationAllowed()) {
                    ChatDatabase.INSTANCE.insertPushNotification(ChatConfig.sdkInstance.application.getContentResolver(), chatId, sender, ChatUtils.unescapeText(senderName), PushSource.WMS, null, null, ChatUtils.unescapeText(message), null, null, timestamp);
                    String.valueOf(AppUtils.getUnreadCount());
                    NotificationHelper.showChatNotification(ChatConfig.sdkInstance.application, chatId, ChatUtils.unescapeText(senderName), ChatUtils.unescapeText(message));
                }
            }
        });
        // Receivers of "receivelivechat" are told to refresh the chat with this id.
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.application).sendBroadcast(intent);
    }

    @Override
    public void run() {
        String sender = ChatUtils.toSafeString(params.get("sender"));
        String senderName = ChatUtils.toSafeString(params.get("dname"));
        // One elapsed-time value is used for the temporary chat and for every time field of the
        // stored message.
        long timestamp = TimeUtils.getElapsedTime();
        // A payload without a non-null meta table is dropped and nothing is stored.
        if (params.containsKey("meta")) {
            Hashtable meta = (Hashtable) params.get("meta");
            if (meta != null) {
                CardMessage msgContent = new CardMessage(meta);
                // The delay is given in seconds: typingDelay 2 gives 2000 ms here, while 0 or a
                // negative value skips the temporary chat.
                int typingDelay = msgContent.typingDelay * 1000;
                if (typingDelay > 0) {
                    ChatUtils.createTempChat("trigger_temp_chid", timestamp, sender, senderName, msgContent, true);

                    Intent intent = new Intent("receivelivechat");
                    intent.putExtra("message", "refreshchatlist");
                    intent.putExtra("chid", "trigger_temp_chid");
                    LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.application).sendBroadcast(intent);
                    try {
                        // An interrupt only cuts the wait short; processing continues.
                        Thread.sleep(typingDelay);
                    } catch (InterruptedException e) {
                        boolean ignored = AppConfig.errorFlag;
                    }
                    // The temporary chat is removed before the real message is stored under the
                    // same id.
                    ChatUtils.removeChat("trigger_temp_chid");
                    storeIncomingMessage(msgContent, "trigger_temp_chid", sender, timestamp);
                    try {
                        // Waits another half delay after storing, for example 1000 ms for a 2000
                        // ms delay, before run returns.
                        Thread.sleep(typingDelay / 2);
                    } catch (InterruptedException e) {
                        boolean ignored = AppConfig.errorFlag;
                    }
                } else {
                    storeIncomingMessage(msgContent, "trigger_temp_chid", sender, timestamp);
                }
            }
        }
    }
}
