/*
 * Sends one chat message to a conversation as JSON on its own thread and tracks the message's
 * local status through the send. The status is set to in progress before the body is built, then
 * to sent on an HTTP 204 reply, or to failure on any other reply or on an exception. Each status
 * change updates the stored row by message id and broadcasts a refresh for the chat. A null
 * conversation id sends nothing and leaves the status as it was. A failed reply's error body is
 * kept in the public errorBody field.
 */
package app.chat.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatConfig;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.database.ChatContract.MessageTable;
import app.chat.model.ChatMessage;
import app.storage.Hosts;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONObject;

public class SendMessageTask extends Thread {
    public String chatId;
    public ChatMessage message;
    public Hashtable meta;
    public String conversationId;
    /**
     * Error response lines are appended here with no separators, and the field is never cleared.
     */
    public String errorBody = "";

    public SendMessageTask(String chatId, ChatMessage message, Hashtable meta, String conversationId) {
        this.chatId = chatId;
        this.message = message;
        this.meta = meta;
        this.conversationId = conversationId;
    }

    /**
     * Updates the STATUS column of every row whose MSGID matches, then sends an in-process
     * broadcast carrying "refreshchat" and the chat id. The broadcast goes out even when no row
     * matched.
     */
    public final void updateMessageStatus(String msgId, MessageStatus status) {
        ContentResolver cv = ChatConfig.sdkInstance.context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("STATUS", status.value());
        cv.update(MessageTable.CONTENT_URI, values, "MSGID=?", new String[]{msgId});
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
    }


    @Override
    public void run() {
        try {

            // A null conversation id skips the request, so the message keeps its current status.
            if (conversationId != null) {
                String endpoint = Hosts.getBaseUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/messages", ChatUtils.getVisitorId(), conversationId);

                HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();

                connection.setRequestMethod("POST");
                // a body is written (Android's connection takes it without this, the JDK's only with it)
                connection.setDoOutput(true);
                connection.addRequestProperty("X-SIQ-Channel", "android");
                connection.addRequestProperty("Content-Type", "application/json");
                connection.addRequestProperty("X-Mobilisten-Version", "" + ChatUtils.getAppVersionCode());
                connection.setRequestProperty("X-Mobilisten-Version-Name", "3.1");
                connection.setRequestProperty("X-Mobilisten-Platform", ChatUtils.getPlatform());

                // The status changes before the body is built, so a failure anywhere after this
                // point still ends in FAILURE through the catch.
                updateMessageStatus(message.msgId, MessageStatus.ONPROGRESS);
                HashMap map = new HashMap<>();
                map.put("text", message.text);
                map.put("client_message_id", message.msgId);
                JSONObject jsonObject;
                // The session id is added only when one exists; the map then carries it as
                // "session_id".
                if (ChatUtils.getSessionId() != null) {
                    map.put("session_id", ChatUtils.getSessionId());
                }
                if (meta != null) {
                    // Meta is stored as a JSON string value, not a nested object, so {"k":"v"} is
                    // sent as "meta":"{\"k\":\"v\"}".
                    String strMeta = AppUtils.toJsonString(meta);
                    map.put("meta", strMeta);
                }
                jsonObject = new JSONObject(map);

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(jsonObject.toString());

                writer.flush();
                writer.close();

                // Only 204 means sent; any other status, 200 included, is treated as failure.
                if (connection.getResponseCode() == 204) {
                    updateMessageStatus(message.msgId, MessageStatus.SENT);
                } else {
                    // The status is set to failure before the error body is read, so a failure
                    // while reading still leaves FAILURE in place.
                    updateMessageStatus(message.msgId, MessageStatus.FAILURE);
                    InputStream errorStream = connection.getErrorStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(errorStream));
                    String temp = "";
                    while ((temp = in.readLine()) != null) {
                        errorBody += temp;
                    }
                    in.close();
                }

            }
        } catch (Exception e) {
            // Any exception, from the URL, the connection or the stream, marks the message as
            // failed.
            updateMessageStatus(message.msgId, MessageStatus.FAILURE);
            if (AppConfig.errorFlag) {
            }
        }
    }
}
