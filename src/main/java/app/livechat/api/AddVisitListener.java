package app.livechat.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatConfig.ChatCache;
import app.chat.ChatConfig;
import app.chat.ChatConfig.ThemeDefaults;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.database.ChatContract.ConversationTable;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.database.ChatContract.MessageTable;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageMeta;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.PendingMessageCache;
import app.chat.transcript.SyncThread;
import app.util.AppUtils;
import app.livechat.sync.TimeUtils;
import app.message.MessageType;
import app.message.error.RerouteException;
import proto.frame.FrameException;
import proto.frame.HeaderParser;
import proto.frame.MessageLog;
import proto.frame.Packet;
import proto.frame.PacketListener;
import proto.frame.RequestPacket;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Listens for the add-visit packet. On success it moves the temporary local chat and its messages
 * onto the ids the server assigned.
 */
public class AddVisitListener implements PacketListener {

    public Chat chatInfo;
    public ChatMessage message;
    public boolean autoTrigger;
    public boolean skipSync;

    public AddVisitListener(Chat chatInfo, ChatMessage message, boolean autoTrigger, boolean skipSync){
        this.chatInfo = chatInfo;
        this.message = message;
        this.autoTrigger = autoTrigger;
        this.skipSync = skipSync;
    }

    @Override
    public void onLogUpdated(MessageLog messageLog) {

    }

    @Override
    public void onPacketSent(Packet packet) {
        // With skipSync set, the message row is never updated by any callback. The broadcasts and
        // the active flag still change.
        if(!this.skipSync) {
            ContentResolver resolver = ChatConfig.sdkInstance.context.getContentResolver();
            this.message.status = MessageStatus.NOTSENT.value();
            ChatDatabase.INSTANCE.syncMessage(resolver, this.message);
        }
    }

    @Override
    public void onLogRemoved(MessageLog messageLog) {

    }

    /**
     * Receiving headers is treated as a failure. The message is marked FAILURE, the UI gets
     * onInvalidOperation, and the active flag is cleared.
     */
    @Override
    public void onHeadersReceived(HeaderParser headerParser) {
        if(!this.skipSync) {
            ContentResolver resolver = ChatConfig.sdkInstance.context.getContentResolver();
            this.message.status = MessageStatus.FAILURE.value();
            ChatDatabase.INSTANCE.syncMessage(resolver, this.message);
        }
        Intent livechat = new Intent("receivelivechat");
        livechat.putExtra("message", "onInvalidOperation");
        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(livechat);
        AppConfig.active = false;
    }

    @Override
    public void onLogSynced(MessageLog messageLog, boolean b) {
        // Only a synced log is handled. latest must be a Hashtable whose "d" list has a Hashtable
        // with "objString" first. Any other shape, or an empty list, throws here.
        if(messageLog!=null&&b){
            String response = "Mobilisten AddVisit API - " + b + " Response = " + messageLog;
            if(AppConfig.errorFlag) {
            }
            Hashtable<String, Object> respTable = (Hashtable<String, Object>) messageLog.latest;
            ArrayList assignList = (ArrayList) respTable.get("d");
            Hashtable<String, Object> objStringTable = (Hashtable<String, Object>) ((Hashtable<String, Object>) assignList.get(0)).get("objString");
            // CU_ID means the visit was accepted and "exception" means it was rejected. If neither
            // key is present, nothing happens.
            if (objStringTable.containsKey("CU_ID")) {
                SyncThread syncThread = TimeUtils.syncThread;
                boolean autoTrigger = this.autoTrigger;
                String cu_id = ChatUtils.valueToString(objStringTable.get("CU_ID"));
                String visit_id = ChatUtils.valueToString(objStringTable.get("VISIT_ID"));
                String chatId = ChatUtils.valueToString(objStringTable.get("CHID"));
                String rchatId = ChatUtils.valueToString(objStringTable.get("RCHID"));
                String deptId = ChatUtils.valueToString(objStringTable.get("DEPARTMENT"));
                ContentResolver contentResolver = ChatConfig.sdkInstance.context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                // The plain temporary chat takes precedence. The trigger chat is used only when
                // none exists, and its trigger state is reset once it is taken.
                Chat chatInfo = ChatUtils.getChatByKey("temp_chid");
                if (chatInfo == null) {
                    chatInfo = ChatUtils.getChatByKey("trigger_temp_chid");
                    if (chatInfo != null) {
                        ChatUtils.resetTriggerChat();
                    }
                }
                if (chatInfo != null) {
                    // Move the temporary chat and its messages to the ids assigned by the server
                    String chid = chatInfo.getChid();
                    String dname = ThemeDefaults.themeKey;

                    contentValues.put("DEPTID", deptId);
                    contentValues.put("VISITID", visit_id);
                    // A chat with status 2 keeps its chat id, visitor id and status. It only
                    // receives the department and visit id, and its messages are not re-keyed.
                    if (chatInfo.getStatus() != 2) {
                        contentValues.put("CHATID", chatId);
                        contentValues.put("RCHATID", rchatId);
                        contentValues.put("VISITORID", cu_id);
                        // Auto-triggered chats are stored with status 5, all others with 1.
                        if (autoTrigger) {
                            contentValues.put("STATUS", 5);
                        } else {
                            contentValues.put("STATUS", 1);
                        }
                    }
                    // Both this update and the message update below select rows by the old
                    // temporary chid.
                    contentResolver.update(ConversationTable.CONTENT_URI, contentValues, "CHATID=?", new String[]{chid});
                    if (chatInfo.getStatus() != 2) {
                        contentValues = new ContentValues();
                        contentValues.put("CHATID", chatId);
                        contentValues.put("RCHATID", rchatId);
                        contentValues.put("STATUS", MessageStatus.SENT.value());
                        contentResolver.update(MessageTable.CONTENT_URI, contentValues, "CHATID=?", new String[]{chid});
                    }
                    ChatMessageMeta firstMessage = TimeUtils.pendingAttachment;
                    if (firstMessage != null) {
                        // Type is 3 when dim is set, 7 if content mentions "audio", 38 if it
                        // mentions "video", else 4. Audio is checked first, so content with both
                        // gets 7.
                        int msgtype = 4;
                        if (firstMessage.dim != null) {
                            msgtype = 3;
                        } else if (firstMessage.content.contains("audio")) {
                            msgtype = 7;
                        } else if (firstMessage.content.contains("video")) {
                            msgtype = 38;
                        }
                        String anonId = ChatUtils.getAnonymousId();
                        String anonName = ChatUtils.getVisitorName();
                        // msgTime serves as the message id and as both time fields.
                        ChatMessage message = new ChatMessage(chatId, anonId, anonName, new StringBuilder("").append(firstMessage.msgTime).toString(), firstMessage.msgTime, firstMessage.msgTime, msgtype, null, MessageStatus.SENDING.value(), false, null, firstMessage, null);
                        ChatDatabase.INSTANCE.syncMessage(contentResolver, message);
                        PendingMessageCache.getInstance().startUpload(firstMessage.url, message, false);
                        // Clearing this ensures the first message is stored and queued only once.
                        TimeUtils.pendingAttachment = null;
                    }
                    Chat chat = ChatUtils.getChatByKey(chatId);
                    Intent livechat = new Intent("receivelivechat");
                    livechat.putExtra("message", "refreshchat");
                    livechat.putExtra("chid", chatId);
                    livechat.putExtra("rchid", rchatId);
                    LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(livechat);
                    syncThread.refreshChat(chatId);
                }
                String convId = AppUtils.toJsonString(objStringTable);
            } else if (objStringTable.containsKey("exception")) {
                if(!this.skipSync) {
                    message.status = MessageStatus.FAILURE.value();
                    ContentResolver contentResolver = ChatConfig.sdkInstance.context.getContentResolver();
                    ChatDatabase.INSTANCE.syncMessage(contentResolver, message);
                }
                Intent livechat = new Intent("receivelivechat");
                livechat.putExtra("message", "onInvalidOperation");
                LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(livechat);
            }
        }
    }

    /**
     * Expiry fails the message and clears the active flag but sends no broadcast, unlike a header
     * failure.
     */
    @Override
    public void onPacketExpired(Packet packet) {
        if(!this.skipSync) {
            ContentResolver resolver = ChatConfig.sdkInstance.context.getContentResolver();
            this.message.status = MessageStatus.FAILURE.value();
            ChatDatabase.INSTANCE.syncMessage(resolver, this.message);
        }
        AppConfig.active = false;
    }

    /**
     * Hashtable rejects null values, so optional fields are added only when non-null. name,
     * deptid, ques, annonid, embeduname and msgid are added unconditionally, so each must be
     * non-null or put throws.
     */
    public void sendAddVisitRequest(){
        Hashtable<String, Object> addVisitargs = new Hashtable<>();
        addVisitargs.put("name",ChatUtils.getVisitorName());
        if(ChatCache.getLivechatEmail()!=null) {
            addVisitargs.put("email",ChatCache.getLivechatEmail());
        }
        if(ChatCache.getLivechatPhone()!=null){
            addVisitargs.put("phone", ChatCache.getLivechatPhone());
        }
        addVisitargs.put("deptid",chatInfo.getDeptid());
        addVisitargs.put("ques",chatInfo.getQuestion());
        addVisitargs.put("annonid",ChatUtils.getAnonymousId());
        if(ChatUtils.getUvid()!=null){
            addVisitargs.put("uvid",ChatUtils.getUvid());
        }
        addVisitargs.put("embeduname", AppConfig.sessionPrefs.getString("embeduname", null));
        if(chatInfo.getVisitorid()!=null) {
            addVisitargs.put("visitorid", chatInfo.getVisitorid());
        }
        if(ChatCache.cache.isEmpty()==false) {
            addVisitargs.put("cinfo", AppUtils.toJsonString(ChatCache.cache));
        }
        if(chatInfo.getAttenderEmail()!=null) {
            addVisitargs.put("attenderemail", chatInfo.getAttenderEmail());
        } else {
            String themeKey = ThemeDefaults.themeKey;
        }
        if(chatInfo.getAttenderid()!=null) {
            addVisitargs.put("attender", chatInfo.getAttenderid());
        }
        if(autoTrigger){
            addVisitargs.put("autotrigger","true");
        }
        if(ChatUtils.getAvUid()!=null){
            addVisitargs.put("avuid", ChatUtils.getAvUid());
        }
        if(ChatUtils.getCvUid()!=null){
            addVisitargs.put("cvuid", ChatUtils.getCvUid());
        }
        if(ChatUtils.getZldp()!=null){
            addVisitargs.put("_zldp", ChatUtils.getZldp());
        }
        // The subscribe preference rides on at most one request. The flag is cleared even when the
        // packet is not sent below.
        if(AppConfig.flag){
            addVisitargs.put("subscribe", String.valueOf(AppConfig.refreshPref));
            AppConfig.flag = false;
        }
        addVisitargs.put("includebots","true");
        addVisitargs.put("isbotchat","true");
        addVisitargs.put("msgid", message.msgId);
        addVisitargs.put("questionasmessage","true");
        // When the session is not connected, nothing is sent and no listener callback ever fires.
        if(LiveChatSession.state == LiveChatSession.ConnectionState.CONNECTED) {
            try {
                RequestPacket addVistRequest = new RequestPacket(MessageType.LOCAL_DELIVERY, ChatUtils.getServicePath() + "/addvist.wms", addVisitargs);
                SharedPreferences pref = AppConfig.sessionPrefs;
                String appkey = pref.getString("salesiq_appkey", null);
                String accesskey = pref.getString("salesiq_accesskey", null);
                addVistRequest.addHeader("X-Pex-Agent", AppConfig.getUserAgent());
                addVistRequest.addHeader("X-appkey", appkey);
                addVistRequest.addHeader("X-accesskey", accesskey);
                addVistRequest.addHeader("X-bundleid", ChatConfig.sdkInstance.context.getPackageName());
                addVistRequest.addHeader("X-Mobilisten-Version-Name", "3.1");
                addVistRequest.addHeader("X-Mobilisten-Platform", ChatUtils.getPlatformName());
                addVistRequest.method = "POST";
                addVistRequest.listener = this;
                LiveChatSession.sendPacket(addVistRequest);
                // The active flag is set only after sendPacket returns without throwing.
                AppConfig.active = true;
            } catch (FrameException e) {
                // Send failures are only logged, and the message status is left as it was.
                Log.e("SupportChat", e.getMessage());
            } catch (RerouteException e) {
                Log.e("SupportChat", e.getMessage());
            }
        }
    }
}
