/*
 * Posts a visitor's feedback text and rating for one conversation as JSON on its own thread. On an
 * HTTP 204 reply it marks the chat's stored feedback message as delivered in the local database.
 * Any other reply has its error body read into a local string. Without a conversation id it sends
 * nothing and changes nothing. Exceptions from the request or the database are caught inside run,
 * so the thread ends quietly either way.
 */
package app.chat.task;

import android.database.Cursor;

import app.chat.ChatConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.storage.Hosts;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The public fields are set by the constructor and read once by run, so any change to them must
 * happen before start.
 */
public class SendFeedbackThread extends Thread {
    public String chatId;
    public String conversationId;
    public String feedback;
    public String rating;

    public SendFeedbackThread(String chatId, String conversationId, String feedback, String rating) {
        this.chatId = chatId;
        this.conversationId = conversationId;
        this.feedback = feedback;
        this.rating = rating;
    }

    @Override
    public void run() {
        try {
            // A null conversation id skips everything: no request is made and no stored message
            // changes.
            if (conversationId != null) {
                // The path takes the visitor id and the conversation id in that order, so visitor
                // "v1" and conversation "c9" give base URL plus
                // "/visitor/v2/v1/conversations/c9/feedback".
                String endpoint = Hosts.getBaseUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/feedback", ChatUtils.getVisitorId(), conversationId);

                HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();

                connection.setRequestMethod("POST");
                connection.addRequestProperty("X-SIQ-Channel", "android");
                connection.addRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("X-Mobilisten-Version-Name", "3.1");
                connection.setRequestProperty("X-Mobilisten-Platform", ChatUtils.getPlatform());

                // Only non-empty values go into the map, so empty feedback with rating "5" sends
                // {"rating":"5"}, and with both empty or null the body is {}.
                HashMap map = new HashMap();
                if (feedback != null && feedback.length() > 0)
                    map.put("feedback", feedback);
                if (rating != null && rating.length() > 0)
                    map.put("rating", rating);
                JSONObject jsonObject = new JSONObject(map);
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(jsonObject.toString());

                writer.flush();
                // Closing the writer also closes the connection's output stream and ends the
                // request body, which must be complete before the response code is read.
                writer.close();

                // Only 204 counts as success; any other status, 200 included, takes the error
                // branch and leaves the stored message untouched.
                if (connection.getResponseCode() == 204) {
                    Cursor cursor = null;
                    try {
                        ChatDatabase db = ChatDatabase.INSTANCE;
                        // mark the stored feedback message (type 25) of this chat as delivered
                        cursor = db.executeQuery("SIQ_MESSAGES", null, "TYPE=? and CHATID =?", new String[]{String.valueOf(25), chatId}, null, null, null, null);
                        // Only the first matching row is updated; when no row matches, the status
                        // stays as it was but the chat is still looked up.
                        if (cursor.moveToFirst()) {
                            ChatMessage msg = new ChatMessage(cursor);
                            msg.status = MessageStatus.DELIVERED.value();
                            // The changed status is written back through the app's content
                            // resolver, so the stored copy of the message is what changes.
                            db.syncMessage(ChatConfig.sdkInstance.context.getContentResolver(), msg);
                        }
                        final Chat chat = ChatUtils.getChat(chatId);
                        ChatConfig.sdkInstance.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                String key_endless_scrollS = ChatConfig.ThemeDefaults.themeKey;

                            }
                        });

                    } catch (Exception e) {

                        if (AppConfig.errorFlag) {
                        }
                    } finally {
                        // The cursor is closed here even when the query or the sync throws,
                        // because the inner catch does not rethrow.
                        if (cursor != null)
                            cursor.close();
                    }
                } else {
                    InputStream errorStream = connection.getErrorStream();
                    // A null error stream makes this reader's construction throw, which the outer
                    // catch absorbs.
                    BufferedReader in = new BufferedReader(new InputStreamReader(errorStream));
                    String temp = "";
                    String errorBody = "";
                    while ((temp = in.readLine()) != null) {
                        // Lines are joined without separators, so a two-line body "a" and "b"
                        // becomes "ab".
                        errorBody += temp;
                    }
                    in.close();

                    if (AppConfig.errorFlag) {
                    }

                }

            }
        } catch (Exception e) {
            // Network, URL and stream failures all end here without any retry.
            if (AppConfig.errorFlag) {
            }
        }
    }
}
