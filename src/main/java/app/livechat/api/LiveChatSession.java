/*
 * Keeps one process-wide live-chat socket session and routes every server frame into the local
 * chat database and UI. connect() opens the Connection only when an anonymous id is stored and the
 * session is DISCONNECTED, or is first moved there from RECONNECT. SessionListener's callbacks
 * then drive the shared static state: onConnect and some message types mark it CONNECTED, and
 * onDisconnect starts a timer-based retry loop that calls resume with the stored sid and xa.
 * onMessage picks a branch by "mtype", updates conversation and message rows through the
 * ContentResolver, and announces changes with local "receivelivechat" broadcasts. disconnect()
 * sets the stopped flag that ends the retry loop.
 */
package app.livechat.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import app.chat.ChatConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.database.ChatContract.ConversationTable;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.database.ChatContract.MessageTable;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageMeta;
import app.chat.task.BotStatusTask;
import app.chat.transcript.BadgeUpdater;
import app.chat.transcript.ChatNotificationTask;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.PendingMessageCache;
import app.chat.transcript.SyncTask;
import app.chat.transcript.SyncThread;
import app.config.AttributeBag;
import app.config.Setting;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;
import app.storage.Hosts;
import app.util.AppUtils;
import proto.frame.Connection;
import proto.frame.ConnectionListener;
import proto.frame.Packet;
import proto.frame.PacketException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All members are static, so one session and one retry loop are shared by the whole process; the
 * reconnect task and disconnect() synchronize on this class object.
 */
public class LiveChatSession {
    /**
     * Created lazily by connect() with a SessionListener attached; the listener, sendPacket and
     * isConnectionActive all read this same field.
     */
    public static Connection connection;
    /**
     * Runs the delayed resume attempts. It is cancelled on success, on a server stop and on
     * disconnect(), and scheduleReconnect replaces it with a new Timer each round.
     */
    public static Timer reconnectTimer;

    /**
     * Reset on every disconnect and on the server stop message; receives notification tasks and
     * the message types that onMessage has no branch for.
     */
    public static ChatMessageHandler messageHandler = new ChatMessageHandler();
    /**
     * Only sendPacket's CONNECTED check and connect()'s CONNECTING/RECONNECT/DISCONNECTED checks
     * gate behaviour on this value.
     */
    public static ConnectionState state = ConnectionState.DISCONNECTED;
    /**
     * Set by disconnect() and the server stop message; while true, onDisconnect neither enters
     * RECONNECT nor schedules retries, and a pending retry task ends without rescheduling.
     */
    public static boolean stopped = false;
    /**
     * Index into retryDelays for the next delay. The reconnect task caps it at 4, so it never
     * passes the last list entry.
     */
    public static int retryCount = 0;

    /**
     * Session id and companion value from the session-established message; the reconnect task
     * passes both to connection.resume.
     */
    public static String sid = null;
    public static String xa = null;

    /**
     * True while a retry loop is running, so further onDisconnect calls do not start a second
     * loop.
     */
    public static boolean reconnecting = false;
    /**
     * Delays in milliseconds for successive retries: 5 s, 15 s, 30 s, 60 s, then 60*15*1000 =
     * 900000 ms (15 min) for every later attempt, because retryCount stops at 4.
     */
    public static List<Long> retryDelays = Arrays.asList(5000L, 15000L, 30000L, 60000L, 60 * 15 * 1000L);

    /**
     * 2*1024*1024 = 2097152 bytes, sent as the "x-pex-bw" header value "2097152" when opening.
     */
    public static final Long maxPayloadBytes = 2*1024*1024L;

    public enum ConnectionState
    {
        CONNECTING,
        DISCONNECTED,
        RECONNECT,
        CONNECTED;
    }

    /**
     * Forgets the in-memory session ids and removes the system properties connect() sets from
     * stored preferences, so the next open does not carry them over.
     */
    public static void clearSession()
    {
        sid = null;
        xa = null;

        System.clearProperty("sid");
        System.clearProperty("xa");
        System.clearProperty("insid");
        System.clearProperty("pnskey");
    }

    /**
     * Opens the socket if nothing is active. A session in CONNECTING only has stopped cleared and
     * no second open is made. RECONNECT cancels the retry loop and falls through to a fresh open.
     * Nothing happens unless "annonid" is in the session preferences.
     */
    public static void connect()
    {
        // The listener is attached only when the Connection is first created, so later calls reuse
        // both.
        if(connection == null)
        {
            connection = new Connection();
            connection.listener = new SessionListener();
        }

        if(reconnectTimer == null)
            reconnectTimer = new Timer();

        // A ready settings store means the socket is already up, so no timer work or new open is
        // needed.
        if(isConnectionActive()) return;

        if(state == ConnectionState.CONNECTING) {
            stopped = false;
        }
        else if(state == ConnectionState.RECONNECT) {
            // Ends the running retry loop so a fresh open replaces it, and drops to DISCONNECTED
            // so the open below runs in the same call.
            reconnecting = false;
            if(reconnectTimer !=null) {
                reconnectTimer.cancel();
                reconnectTimer.purge();
            }
            retryCount = 0;
            state = ConnectionState.DISCONNECTED;
        }

        // The open runs only from DISCONNECTED with a stored anonymous id; reaching here in any
        // other state leaves the call with only the logging property set.
        SharedPreferences pref = AppConfig.sessionPrefs;
        System.setProperty("enablelog", "false");
        if(state == ConnectionState.DISCONNECTED && pref.contains("annonid"))
        {
            // Moving to CONNECTING before open() means a second connect() during the handshake
            // does not open again.
            state = ConnectionState.CONNECTING;
            reconnecting = false;
            stopped = false;

            String uid = pref.getString("annonid", null);
            System.setProperty("pex.prd", "LD");
            System.setProperty("pex.config", "15");
            // Handshake headers: user agent, the 2097152-byte payload limit as text, and the app
            // key.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-Pex-Agent",AppConfig.getUserAgent());
            headers.put("x-pex-bw",maxPayloadBytes.toString());
            headers.put("x-appkey",ChatUtils.getAppKey());

            // Optional ids stored from earlier sessions are handed over as system properties;
            // clearSession removes them again.
            if(pref.contains("insid"))
                System.setProperty("insid", pref.getString("insid", null));

            if(pref.contains("pnskey"))
                System.setProperty("pnskey", pref.getString("pnskey", null));

            String bundleid = ChatConfig.sdkInstance.context.getPackageName();
            // The handshake setting carries the package name and user agent as attributes, the
            // user agent again as value, the anonymous id as kind and the local display name as
            // key.
            AttributeBag setting = new Setting(ChatUtils.getSettingName());
            setting.attributes.put("bundleid",bundleid);
            String ua = AppConfig.getUserAgent();
            setting.attributes.put("useragent",ua);
            setting.value = ua;
            setting.kind = uid;
            setting.key = ChatUtils.getLocalName();

            try{
                // 60 * 1000 = 60000 ms handshake timeout.
                connection.timeoutMillis = 60 * 1000L;
                // Errors from open() are dropped here, and the state goes back to DISCONNECTED.
                connection.open(getServerUrl() + "/pconnect", setting, headers);
            }catch(Exception ex){
                // A failed open leaves the state DISCONNECTED, so a later connect() can try again;
                // no retry is scheduled from here.
                state = ConnectionState.DISCONNECTED;
            }
        }
    }

    public static ChatMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Builds the websocket base URL, to which connect() appends "/pconnect". The "cloud.server"
     * property takes precedence over "livechat_domain".
     */
    public static String getServerUrl(){
        String domain = System.getProperty("livechat_domain");
        // a run's chat server is the stand-in the cloud.server setting names (see Hosts)
        if (System.getProperty("cloud.server") != null) {
            return Hosts.getServerUrl().replaceFirst("^http", "ws");
        }
        if(domain!=null && domain.equals("localdev"))  {
            return "wss://wms.localdev.example";
        } else {
            return (new StringBuilder("wss://wms")).append(Hosts.server.getDomain()).append(Hosts.server.getSufix()).toString();
        }
    }

    /**
     * Callbacks from the Connection. Apart from the retry path they only set the shared state
     * above or forward data to the database, SyncThread and broadcasts.
     */
    public static class SessionListener implements ConnectionListener
    {
        @Override
        public void onDisconnect()
        {
            // The handler is reset on every drop, whether or not a retry follows.
            state = ConnectionState.DISCONNECTED;
            messageHandler.reset();

            try{
                // After the state is set to DISCONNECTED above, it becomes RECONNECT unless a stop
                // was requested, which is the state connect() looks for to restart cleanly.
                if(!stopped) state = ConnectionState.RECONNECT;

                // A retry loop starts only if none is running, no stop was requested, and the
                // settings store is missing or not ready. Exceptions here are swallowed, so a
                // failure leaves the state as already set.
                if(!reconnecting && !stopped && (connection.settingsStore == null || !connection.settingsStore.isReady()))
                {
                    reconnecting = true;
                    scheduleReconnect();
                }

            }catch (Exception ex){
            }
        }

        @Override
        public void onConnect()
        {
            // A successful connect clears the retry loop and sets retryCount to 0, so the next
            // drop starts again at the 5000 ms delay.
            state = ConnectionState.CONNECTED;
            reconnecting = false;
            if(reconnectTimer!=null){
                reconnectTimer.cancel();
                reconnectTimer.purge();
            }

            retryCount = 0;
        }

        @Override
        public void onError()
        {

        }

        /**
         * Dispatches one server frame by its numeric "mtype"; most branches read the payload map
         * from "msg". A missing "mtype" or a non-numeric value makes parseInt throw before any
         * branch runs.
         */
        @Override
        public void onMessage(Hashtable data)
        {
            Hashtable msgData = null;
            int msgType = Integer.parseInt(data.get("mtype").toString());

            // session established: store the session ids and visitor details
            if(msgType == 0)
            {
                msgData = (Hashtable)data.get("msg");

                // Keeps the ids in memory for resume and in preferences for later use, replacing
                // any stored "sid".
                xa = (String)msgData.get("xa");
                sid = (String)msgData.get("sid");

                SharedPreferences pref = AppConfig.sessionPrefs;
                SharedPreferences.Editor editor = pref.edit();

                if(pref.contains("sid")) editor.remove("sid");

                String sessionTime = null;
                if(msgData.containsKey("t")) sessionTime = (String)msgData.get("t");

                // Stores the clock difference between device and server, not the server time.
                // Example: device 1000500, server "t" 1000000 gives stime "500".
                if(sessionTime != null && sessionTime.trim().length() > 0)
                {
                    long serialTime = Long.valueOf(sessionTime);
                    long offset = System.currentTimeMillis() - serialTime;
                    editor.putString("stime", String.valueOf(offset));
                }

                editor.putString("sid", sid);
                // "zuid" is read with toString, so this branch expects it to be present.
                editor.putString("wmsid",msgData.get("zuid").toString());
                editor.apply();

                // Visitor name and access key are written through a second editor; both editors
                // apply separately.
                String accesskey = (String) msgData.get("accesskey");
                String screenname = (String) msgData.get("screenname");
                SharedPreferences.Editor preferenceEditor = pref.edit();
                preferenceEditor.putString("screenname", screenname);
                preferenceEditor.putString("embeduname", accesskey);
                preferenceEditor.apply();

                // Sync state is reset and all chats are refreshed (empty id) once a new session is
                // established.
                TimeUtils.syncThread.resetSync();

                TimeUtils.syncThread.refreshChat("");
            }
            else if(msgType == -3)
            {
                // Same bookkeeping as onConnect: CONNECTED, retry loop cancelled, count reset; the
                // sync state is reset as well.
                state = ConnectionState.CONNECTED;
                reconnecting = false;
                if(reconnectTimer!=null){
                    reconnectTimer.cancel();
                    reconnectTimer.purge();
                }

                retryCount = 0;
                TimeUtils.syncThread.resetSync();

            }
            else if(msgType == -4)
            {
                // Handled exactly like the branch above.
                state = ConnectionState.CONNECTED;
                reconnecting = false;
                if(reconnectTimer != null) {
                    reconnectTimer.cancel();
                    reconnectTimer.purge();
                }

                retryCount = 0;
                TimeUtils.syncThread.resetSync();

            }
            // server ended the session: stop reconnecting
            else if(msgType == -5)
            {
                // Keeps onDisconnect from starting a new retry loop until connect() is called again.
                stopped = true;
                // Cancels any pending retry and resets the count; the handler is cleared as on a
                // disconnect.
                if(reconnectTimer!=null) {
                    reconnectTimer.cancel();
                    reconnectTimer.purge();
                }
                retryCount = 0;

                messageHandler.reset();
            }
            // module notifications
            else if(msgType == 2)
            {
                // Each notification is dispatched on its "module" string; unknown modules are
                // ignored.
                msgData = (Hashtable)data.get("msg");
                if(msgData.containsKey("module"))
                {
                    if(msgData.get("module").equals("pickupsupport"))
                    {
                        // Any pickup notification ends the waiting-for-pickup flag, even if it
                        // carries no chat id.
                        AppConfig.waitingForPickup = false;
                        if(msgData.containsKey("chid"))
                        {
                            SyncThread syncThread = TimeUtils.syncThread;
                            // toStringSafe results are compared with "" and length checks below,
                            // so missing fields count as empty.
                            String chatId = ChatUtils.toStringSafe(msgData.get("chid"));
                            String rchatId = ChatUtils.toStringSafe(msgData.get("rchid"));
                            String attenderId = ChatUtils.toStringSafe(msgData.get("attender"));
                            String attenderName = ChatUtils.toStringSafe(msgData.get("attendername"));
                            String visitId = ChatUtils.toStringSafe(msgData.get("visitid"));
                            String imageKey = ChatUtils.toStringSafe(msgData.get("image_fkey"));
                            String visitorId = ChatUtils.toStringSafe(msgData.get("visitorid"));
                            // The placeholder rows "temp_chid" and "trigger_temp_chid" are tried
                            // when no row has chatId. The updates below match the row found and
                            // give it the id chatId.
                            Chat chat = ChatUtils.getChat(chatId);
                            if(chat == null)
                            {
                                chat = ChatUtils.getChat("temp_chid");
                                if(chat == null)
                                {
                                    chat = ChatUtils.getChat("trigger_temp_chid");
                                }
                            }
                            if(chat != null)
                            {
                                // Builds one update that moves the found row to the server's chat
                                // id and records the attender details.
                                ContentResolver contentResolver = ChatConfig.sdkInstance.context.getContentResolver();
                                ContentValues values = new ContentValues();
                                values.put("CHATID", chatId);
                                // look up the stored remote chat id when none was sent
                                if(rchatId.equals(""))
                                {
                                    // Single quotes are doubled so the id stays one SQL string
                                    // literal.
                                    String query = "SELECT * FROM SIQ_CONVERSATIONS WHERE CHATID = '" + chatId.replace("'", "''") + "'";
                                    Cursor cursor = null;
                                    try {
                                        cursor = ChatDatabase.INSTANCE.executeRawQuery(query);
                                        // rchatId ends as null when no row matches or the query
                                        // fails; the null is still written to RCHATID below.
                                        if(cursor.moveToFirst()) rchatId = cursor.getString(cursor.getColumnIndex("RCHATID"));
                                        else rchatId = null;
                                    } catch (Exception ex) {
                                        rchatId = null;
                                    } finally {
                                        if(cursor != null) cursor.close();
                                    }
                                }
                                values.put("RCHATID", rchatId);
                                MessageStatus delivered = MessageStatus.DELIVERED;
                                values.put("STATUS", delivered.value());
                                values.put("ATTENDER", attenderName);
                                if(visitorId.length() > 0) values.put("VISITORID", visitorId);
                                if(visitId.length() > 0) values.put("VISITID", visitId);
                                // The STATUS stored is 2, since this later put replaces the
                                // DELIVERED value put above.
                                values.put("STATUS", 2);
                                values.put("ATTENDER_IMGKEY", imageKey);
                                // Bot-attender and attender e-mail columns change only when the
                                // payload has those keys.
                                if(msgData.containsKey("isbotpickup"))
                                {
                                    values.put("ISBOTATTENDER", ChatUtils.toBoolean(msgData.get("isbotpickup")));
                                }
                                values.put("ATTENDER_ID", attenderId);
                                if(msgData.containsKey("attenderemail"))
                                {
                                    values.put("ATTENDER_EMAIL", ChatUtils.toStringSafe(msgData.get("attenderemail")));
                                }
                                // Matched by the row's current id, which may be a placeholder;
                                // after this update the row's id is chatId.
                                contentResolver.update(ConversationTable.CONTENT_URI, values, "CHATID=?", new String[]{chat.getChid()});
                                // Messages filed under the old id are moved to chatId and marked
                                // DELIVERED.
                                ContentValues messageValues = new ContentValues();
                                messageValues.put("CHATID", chatId);
                                messageValues.put("STATUS", delivered.value());
                                ChatConfig.sdkInstance.context.getContentResolver().update(MessageTable.CONTENT_URI, messageValues, "CHATID=? ", new String[]{chat.getChid()});
                                // Sync and the join task run after the row is renamed; the join
                                // task gets ids from the chat read before the update.
                                syncThread.refreshChat(chatId);
                                new JoinChatTask(ChatUtils.getEmbedKey(), chat.getChid(), chat.getVisitorid(), ChatUtils.getSenderId()).start();
                                // Re-reads the row under its new id so the in-memory current chat
                                // matches what was just stored.
                                Chat updatedChat = ChatUtils.getChat(chatId);
                                TimeUtils.currentChat.chatId = updatedChat.getChid();
                                TimeUtils.currentChat.question = updatedChat.getQuestion();
                                TimeUtils.currentChat.attenderName = updatedChat.getAttenderName();
                                TimeUtils.currentChat.attenderEmail = updatedChat.getAttenderEmail();
                                TimeUtils.currentChat.attenderId = updatedChat.getAttenderid();
                                TimeUtils.currentChat.departmentName = updatedChat.getDeptname();
                                // The last message info is stored as JSON: either a bare string,
                                // or a map whose "msg" entry is the text.
                                if(AppUtils.parseJson(updatedChat.getLastmsginfo()) instanceof String)
                                {
                                    TimeUtils.currentChat.lastMessage = ChatUtils.toStringSafe(AppUtils.parseJson(updatedChat.getLastmsginfo()));
                                }
                                else
                                {
                                    Hashtable lastMessageInfo = (Hashtable) AppUtils.parseJson(updatedChat.getLastmsginfo());
                                    if(lastMessageInfo != null && lastMessageInfo.containsKey("msg"))
                                    {
                                        TimeUtils.currentChat.lastMessage = ChatUtils.toStringSafe(lastMessageInfo.get("msg"));
                                    }
                                }
                                TimeUtils.currentChat.setChatStatusFromCode(updatedChat.getStatus());
                                TimeUtils.currentChat.unreadCount = updatedChat.getUnreadCount();
                                // Posted to the SDK's handler, followed by a refresh broadcast for
                                // the new chat id.
                                ChatConfig.sdkInstance.handler.post(new SyncTask(syncThread));
                                Intent intent = new Intent("receivelivechat");
                                intent.putExtra("message", "refreshchat");
                                intent.putExtra("chid", chatId);
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                            }
                        }
                    }
                    else if(msgData.get("module").equals("sendcusmsg"))
                    {
                        // Only "applogs" messages with an "id" are handled; the id is matched
                        // against VISITORID.
                        Object type = msgData.get("type");
                        if(type != null && type.equals("applogs") && msgData.containsKey("id"))
                        {
                            String query = "SELECT * FROM SIQ_CONVERSATIONS WHERE VISITORID = '"
                                    + ChatUtils.toStringSafe(msgData.get("id")).replace("'", "''") + "'";
                            Cursor cursor = null;
                            String chatId;
                            try {
                                cursor = ChatDatabase.INSTANCE.executeRawQuery(query);
                                // chatId is null when no conversation has that visitor id or the
                                // query fails; getChat then decides whether anything is written.
                                if(cursor.moveToFirst()) chatId = cursor.getString(cursor.getColumnIndex("CHATID"));
                                else chatId = null;
                            } catch (Exception ex) {
                                chatId = null;
                            } finally {
                                if(cursor != null) cursor.close();
                            }
                            Chat chat = ChatUtils.getChat(chatId);
                            if(chat != null)
                            {
                                // One elapsed-time value serves as message id (as text), client
                                // time and server time.
                                long time = TimeUtils.getElapsedTime();
                                String chid = chat.getChid();
                                String attenderid = chat.getAttenderid();
                                int status = MessageStatus.DELIVERED.value();
                                String messageId = "" + time;
                                String attenderName = chat.getAttenderName();
                                // Inserted as DELIVERED message type 26 from the chat's attender,
                                // with no text.
                                ChatMessage message = new ChatMessage(chid, attenderid, attenderName, messageId, time,
                                        time, 26, null, status, false, null, null, null);
                                ContentResolver contentResolver = ChatConfig.sdkInstance.context.getContentResolver();
                                ChatDatabase database = ChatDatabase.INSTANCE;
                                database.insertMessage(contentResolver, message);
                                // Unread count goes up by one and the last-message time is set to
                                // now before the conversation is synced, so lists and badges see
                                // it.
                                chat.setUnreadCount(chat.getUnreadCount() + 1);
                                chat.setLastmsgtime(TimeUtils.getElapsedTime());
                                database.syncConversation(contentResolver, chat);
                                BadgeUpdater.postUnreadCount(); // the Me tab and its Help row show the new unread total
                                Intent intent = new Intent("receivelivechat");
                                intent.putExtra("message", "refreshchat");
                                intent.putExtra("chid", chat.getChid());
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                            }
                        }
                    }
                    else if(msgData.get("module").equals("actendsession"))
                    {
                        // Starts or stops the chat-end timer of a conversation and tells the UI
                        // which one happened.
                        ContentResolver contentResolver = ChatConfig.sdkInstance.context.getContentResolver();
                        ContentValues values = new ContentValues();
                        Intent intent = new Intent("receivelivechat");
                        boolean clearTimer = ChatUtils.toBoolean(msgData.get("cleartimer"));
                        // The chat id is passed through resolveChatId before the lookup and the
                        // update.
                        String chatId = ChatUtils.resolveChatId(ChatUtils.toStringSafe(msgData.get("chid")));
                        Chat chat = ChatUtils.getChat(chatId);
                        String timerStart = "0";
                        String timerEnd;
                        // With cleartimer false and a known chat, "timer" of "-1" still sends
                        // "chattimerstart" but with start and end both "0"; any other value is
                        // stored as sent, e.g. "120" as end with start set to the current elapsed
                        // time.
                        if(!clearTimer && chat != null)
                        {
                            timerEnd = "0";
                            if(!ChatUtils.toStringSafe(msgData.get("timer")).equalsIgnoreCase("-1"))
                            {
                                timerEnd = (String) msgData.get("timer");
                                timerStart = ChatUtils.toStringSafe(TimeUtils.getElapsedTime());
                            }
                            intent.putExtra("message", "chattimerstart");
                        }
                        else
                        {
                            // When cleartimer is set or the chat is unknown, both stored times are
                            // "0".
                            intent.putExtra("message", "endchattimer");
                            timerEnd = "0";
                        }
                        values.put("TIMER_START_TIME", timerStart);
                        values.put("TIMER_END_TIME", timerEnd);
                        // The row is updated by the resolved id even when no chat was found; the
                        // broadcast is sent in every case.
                        contentResolver.update(ConversationTable.CONTENT_URI, values, "CHATID=?", new String[]{chatId});
                        intent.putExtra("endtimerstart", timerStart);
                        intent.putExtra("endtimertime", timerEnd);
                        intent.putExtra("chid", chatId);
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                    }
                    else if(msgData.get("module").equals("missed"))
                    {
                        // Missed notifications without a chat id are dropped.
                        if(msgData.containsKey("chid"))
                            TimeUtils.syncThread.handleMissed(msgData);
                    }
                    else if(msgData.get("module").equals("addvisitor"))
                    {
                        // Announces a new chat from the server. It either fills in the placeholder
                        // row created before the chat existed or, when no placeholder exists,
                        // stores a new conversation.
                        SyncThread syncThread = TimeUtils.syncThread;
                        String chatId = ChatUtils.toStringSafe(msgData.get("chid"));
                        Long inTime = ChatUtils.toLong(msgData.get("intime"));
                        String question = ChatUtils.toStringSafe(msgData.get("question"));
                        // "chat_status" must be a map here; its "state" becomes the stored STATUS.
                        int chatState = ChatUtils.toInt(((Hashtable) msgData.get("chat_status")).get("state"));
                        String deptId = ChatUtils.toStringSafe(msgData.get("department_id"));
                        ChatUtils.toStringSafe(msgData.get("department_name"));
                        String visitId = ChatUtils.toStringSafe(msgData.get("visit_id"));
                        String rchatId = ChatUtils.toStringSafe(msgData.get("wms_chat_id"));
                        String conversationId = ChatUtils.toStringSafe(msgData.get("conversation_id"));
                        ContentResolver contentResolver = ChatConfig.sdkInstance.context.getContentResolver();
                        ContentValues values = new ContentValues();
                        Chat tempChat = ChatUtils.getChat("temp_chid");
                        // Department and visit are always written to the "temp_chid" row; the id
                        // and status columns are rewritten only when its status is not 2.
                        if(tempChat != null)
                        {
                            values.put("DEPTID", deptId);
                            values.put("VISITID", visitId);
                            if(tempChat.getStatus() != 2)
                            {
                                values.put("CHATID", chatId);
                                values.put("RCHATID", rchatId);
                                values.put("VISITORID", conversationId);
                                values.put("STATUS", chatState);
                            }
                            contentResolver.update(ConversationTable.CONTENT_URI, values, "CHATID=?", new String[]{"temp_chid"});
                            // Messages move to the real id, marked SENT, only under the same
                            // status condition as the conversation row.
                            if(tempChat.getStatus() != 2)
                            {
                                ContentValues messageValues = new ContentValues();
                                messageValues.put("CHATID", chatId);
                                messageValues.put("RCHATID", rchatId);
                                messageValues.put("STATUS", MessageStatus.SENT.value());
                                contentResolver.update(MessageTable.CONTENT_URI, messageValues, "CHATID=?",
                                        new String[]{"temp_chid"});
                            }
                            // send the attachment that was queued before the chat existed
                            ChatMessageMeta pending = TimeUtils.pendingAttachment;
                            // An attachment picked before the chat had an id is filed under chatId
                            // now and its upload starts; clearing the field makes sure it is sent
                            // once.
                            if(pending != null)
                            {
                                // Type codes: image 3, audio 7, video 38, any other file 4. If
                                // dim is null, content must be non-null.
                                int messageType = pending.dim != null ? 3
                                        : pending.content.contains("audio") ? 7 : pending.content.contains("video") ? 38 : 4;
                                String senderId = ChatUtils.getSenderId();
                                long time = pending.msgTime;
                                int status = MessageStatus.SENDING.value();
                                String senderName = ChatUtils.getLocalName();
                                // The attachment's pick time is reused as message id and both
                                // timestamps.
                                String messageId = "" + pending.msgTime;
                                ChatMessage message = new ChatMessage(chatId, senderId, senderName, messageId, time, time,
                                        messageType, null, status, false, null, pending, null);
                                ChatDatabase.INSTANCE.syncMessage(contentResolver, message);
                                PendingMessageCache.getInstance().startUpload(pending.url, message, false);
                                TimeUtils.pendingAttachment = null;
                            }
                            // The refresh broadcast also carries the remote id so listeners can
                            // map both.
                            Intent intent = new Intent("receivelivechat");
                            intent.putExtra("message", "refreshchat");
                            intent.putExtra("chid", chatId);
                            intent.putExtra("rchid", rchatId);
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                            syncThread.refreshChat(chatId);
                        }
                        else if(ChatUtils.getChat("trigger_temp_chid") == null)
                        {
                            // A new conversation is created only when neither "temp_chid" nor
                            // "trigger_temp_chid" exists; with only the trigger placeholder
                            // present nothing is stored. inTime must be present here.
                            Chat newChat = new Chat(chatId, conversationId, inTime.longValue(), chatState);
                            newChat.setQuestion(question);
                            newChat.setLastmsgtime(TimeUtils.getElapsedTime());
                            ChatDatabase.INSTANCE.syncConversation(contentResolver, newChat);
                            Intent intent = new Intent("receivelivechat");
                            intent.putExtra("message", "refreshchat");
                            intent.putExtra("chid", chatId);
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                            ChatUtils.onConversationAdded();
                        }
                    }
                    else if(msgData.get("module").equals("botbusy")
                            || msgData.get("module").equals("bottransfermissed"))
                    {
                        // Marks the chat as bot-attended and checks bot status, then forwards the
                        // notification to the missed-chat handler with its chid replaced by the
                        // resolved id.
                        String chatId = ChatUtils.resolveChatId(ChatUtils.toStringSafe(msgData.get("chid")));
                        Chat chat = ChatUtils.getChat(chatId);
                        if(chat != null)
                        {
                            chat.setIsBotAttender(true);
                            new BotStatusTask(chat.getVisitorid()).start();
                        }
                        if(chatId != null && chatId.length() > 0)
                        {
                            msgData.put("chid", chatId);
                            TimeUtils.syncThread.handleMissed(msgData);
                        }
                    }
                }
            }
            // chat message
            else if(msgType == 12)
            {
                // Operator messages go through notification tasks or SyncThread; any other sender
                // first clears the typing indicator, then SyncThread handles the message.
                msgData = (Hashtable) data.get("msg");
                String sender = ChatUtils.toStringSafe(msgData.get("sender"));
                if (ChatUtils.isOperatorSender(sender)) {
                    if (!msgData.containsKey("msglist"))
                    {
                        messageHandler.executor.submit(new ChatNotificationTask(msgData));
                    }
                    else {
                        // A batch is handled in place only when its parent msgid is non-empty and
                        // parses as a number; otherwise each entry becomes a notification.
                        String parentMsgId = ChatUtils.toStringSafe(msgData.get("msgid"));
                        boolean handleCurrent = parentMsgId.length() > 0 && ChatUtils.parseNumber(parentMsgId) != null;
                        ArrayList<Hashtable<String,Object>> messageList = (ArrayList<Hashtable<String,Object>>) msgData.get("msglist");

                        for(int count = 0; count < messageList.size(); ++count)
                        {
                            Hashtable<String,Object> eachMsg = messageList.get(count);
                            Hashtable wrappedMsg = null;
                            // Each entry gets a deep copy of the outer payload through a JSON
                            // round trip, so entries do not share one map when their fields are
                            // overwritten.
                            try {
                                wrappedMsg = (Hashtable) AppUtils.parseJson(AppUtils.toJsonString(msgData));
                            }catch (Exception ex){}
                            wrappedMsg.put("meta", eachMsg.get("meta"));
                            wrappedMsg.put("msg", eachMsg.get("msg"));
                            wrappedMsg.put("mtype", eachMsg.get("mtype"));
                            wrappedMsg.put("time", eachMsg.get("time"));
                            wrappedMsg.put("msgid", eachMsg.get("msgid"));
                            if (!handleCurrent) {
                                messageHandler.executor.submit(new ChatNotificationTask(wrappedMsg));
                            }
                            else {
                                // Inside a handled batch only subtypes 12 (message) and 20
                                // (typing) are passed on; other subtypes are dropped.
                                int subType = ChatUtils.toInt(eachMsg.get("mtype"));
                                if (subType == 12) {
                                    TimeUtils.syncThread.handleChatMessage(wrappedMsg);
                                }
                                else if (subType == 20) {
                                    TimeUtils.syncThread.handleTyping(wrappedMsg);
                                }
                            }
                        }
                    }
                }
                else {
                    Intent intent = new Intent("receivelivechat");
                    intent.putExtra("message", "ontyping");
                    intent.putExtra("typing", false);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                    TimeUtils.syncThread.handleChatMessage(msgData);
                }
            }
            else if(msgType == 20)
            {
                // Clears the typing indicator, then passes the payload to SyncThread's typing
                // handler.
                msgData = (Hashtable)data.get("msg");
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "ontyping");
                intent.putExtra("typing", false);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                TimeUtils.syncThread.handleTyping(msgData);
            }
            // typing started
            else if (msgType == 104) {
                // Typing start is reported for a specific chat id; the plain stop below carries no
                // chat id.
                msgData = (Hashtable) data.get("msg");
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "ontyping");
                intent.putExtra("typing", true);
                intent.putExtra("chid", ChatUtils.toStringSafe(msgData.get("chid")));
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
            }
            // typing stopped
            else if (msgType == 105) {
                msgData = (Hashtable) data.get("msg");
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "ontyping");
                intent.putExtra("typing", false);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
            }
            // typing stopped in a given chat
            else if (msgType == 110) {
                msgData = (Hashtable) data.get("msg");
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "ontyping");
                intent.putExtra("typing", false);
                intent.putExtra("chid", ChatUtils.toStringSafe(msgData.get("chid")));
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
            } else {
                // Every other type goes to the message handler, but only when its "msg" is a map.
                Object msg = data.get("msg");
                if(msg instanceof Hashtable) messageHandler.handleOther(msgType, (Hashtable) msg);
            }
        }

        /**
         * Replaces the timer with a new one and schedules one resume attempt after
         * retryDelays[retryCount]. Example: the first drop waits 5000 ms, then 15000, 30000,
         * 60000, and 900000 ms from then on.
         */
        public final void scheduleReconnect()
        {
            if(reconnectTimer!=null){
                reconnectTimer.cancel();
                reconnectTimer.purge();
            }
            // A fresh Timer is needed because a cancelled Timer cannot take new tasks.
            reconnectTimer = new Timer();

            reconnectTimer.schedule(new TimerTask() {
                @Override
                public void run()
                {
                    // A failed resume is ignored; whether to retry depends only on the state
                    // checked below.
                    try {
                        connection.resume(sid, xa);
                    }catch(Exception ex){
                    }
                    // Synchronized with disconnect(), so a stop set there is seen before another
                    // round is scheduled.
                    synchronized (LiveChatSession.class) {
                        if(stopped) return;
                        if(retryCount < 4) retryCount++;
                        // The loop keeps rescheduling until onConnect or a CONNECTED message
                        // changes the state, or a stop is requested.
                        if(state != ConnectionState.CONNECTED) scheduleReconnect();
                    }
                }
            }, retryDelays.get(retryCount));
        }
    }

    /**
     * Queues a packet on the connection's executor, marked with the mobile header. Outside
     * CONNECTED the packet is dropped without notice, and any failure while queuing is swallowed.
     */
    public static void sendPacket(Packet packet) throws PacketException
    {
        if(state == ConnectionState.CONNECTED) {
            try {
                Connection current = connection;
                packet.addHeader("X-PEX-MOBILE", "true");
                try {
                    // PacketSender is an inner class of Connection, so it is bound to the instance
                    // read into current above.
                    Connection.PacketSender sender = current.new PacketSender(packet);
                    current.executor.submit(sender);
                }catch (Exception ex){
                }
            }catch (Exception ex){
            }
        }
    }

    /**
     * Stops retries and resets the delay index. It does not call any method on connection; only
     * the stopped flag keeps later drops from reconnecting, until connect() clears it.
     */
    public static synchronized void disconnect()
    {
        stopped = true;
        if(reconnectTimer!=null) {
            reconnectTimer.cancel();
            reconnectTimer.purge();
        }
        retryCount = 0;
    }

    /**
     * True only when the connection exists and its settings store exists and reports ready; any
     * exception gives false.
     */
    public static boolean isConnectionActive(){
        try{
            return connection!=null && connection.settingsStore!=null && connection.settingsStore.isReady();
        }catch(Exception ex){
        }
        return false;
    }
}
