package app.chatsupport.event;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatConfig;
import app.chat.operation.ChatEventListener;

/**
 * The app's listener of the chat session's events: each event is passed on to the open chat
 * screens through the "receivelivechat" broadcast, named in its "message" extra.
 */
public class ChatEventHandler implements ChatEventListener {

    @Override
    public void onEvent(String event, Object data) {
        if (ChatConfig.sdkInstance == null || event == null) {
            return;
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", event);
        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
    }
}
