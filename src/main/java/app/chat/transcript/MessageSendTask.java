/*
 * Runs one message-send sequence. It updates the conversation and refreshes the chat list, pauses,
 * then stores the message as DELIVERED and refreshes the chat. When fieldKey names a visitor
 * field, the stored name, email or phone from session preferences becomes the chat's draft before
 * that refresh. The two 1.5 s sleeps block whatever thread runs the task.
 */
package app.chat.transcript;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;

public class MessageSendTask implements Runnable {

    public String messageId;
    public long timestamp;
    public String chatId;
    public String text;
    public CardMessage callback;
    public int type;
    /**
     * Selects which visitor_* preference becomes the draft; null skips that step.
     */
    public String fieldKey;
    public boolean draftFlag;
    public String token;

    public MessageSendTask(String messageId, long timestamp, String chatId, String text, CardMessage callback, int type, String fieldKey, boolean draftFlag, String token) {
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.chatId = chatId;
        this.text = text;
        this.callback = callback;
        this.type = type;
        this.fieldKey = fieldKey;
        this.draftFlag = draftFlag;
        this.token = token;
    }

    @Override
    public void run() {
        // The chat list is refreshed right after the conversation update, before the message
        // itself is stored.
        ChatUtils.updateConversation(chatId, timestamp, token, text, callback, draftFlag);
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchatlist");
        intent.putExtra("chid", chatId);
        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
        try{
            // An interrupt only cuts the pause short, and the task carries on.
            Thread.sleep(1500);
        }catch (InterruptedException ex){
            if(AppConfig.errorFlag){

            }
        }

        ChatUtils.updateChatState(chatId);
        // The message is stored with DELIVERED status directly; timestamp fills three of its
        // arguments.
        ChatMessage message = new ChatMessage(chatId, token, text, String.valueOf(
                timestamp), timestamp, timestamp, type, messageId, MessageStatus.DELIVERED.value(), draftFlag, null, null, this.callback);
        ChatDatabase.INSTANCE.insertMessage(ChatConfig.sdkInstance.context.getContentResolver(), message);
        String value = null;

        if (fieldKey != null) {
            if(fieldKey.equalsIgnoreCase("visitor_name")){

                // An empty stored name is treated as absent, so no draft is set; email and phone
                // are only checked for null.
                value = app.chat.transcript.AppConfig.sessionPrefs.getString("livechatname", null);
                if (ChatUtils.isEmpty(value)) {
                    value = null;
                }

            } else if(fieldKey.equalsIgnoreCase("visitor_email")){
                value = app.chat.transcript.AppConfig.sessionPrefs.getString("livechatemail", null);
            } else if(fieldKey.equalsIgnoreCase("visitor_phone")){
                value = app.chat.transcript.AppConfig.sessionPrefs.getString("livechatphone", null);
            }

            if (value != null) {
                Chat chat = ChatUtils.getChat(chatId);
                // No draft is written if the chat cannot be found.
                if(chat != null){
                    chat.setDraft(value);
                    ChatDatabase.INSTANCE.syncConversation(ChatConfig.sdkInstance.context.getContentResolver(), chat);
                    if(AppConfig.errorFlag){

                    }
                }
            }
        }

        // refreshchat is sent after the insert and draft update so listeners see both.
        Intent refreshIntent = new Intent("receivelivechat");
        refreshIntent.putExtra("message", "refreshchat");
        refreshIntent.putExtra("chid", chatId);
        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(refreshIntent);

        try{
            Thread.sleep(1500);
        }catch (InterruptedException ex){
            if(AppConfig.errorFlag){

            }
        }
    }
}
