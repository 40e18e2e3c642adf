package app.chat.transcript;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import java.io.File;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.chat.database.ChatContract;
import app.chat.model.ArticleCategoryData;
import app.chat.model.ArticleData;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.FieldConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.util.AppUtils;

/**
 * The chat's common helpers: value conversions of parsed JSON, the visitor's session as the
 * session preferences keep it, the conversations and messages of the chat store, and text and view
 * helpers of the chat screens.
 */
public class ChatUtils {
    private static final String TAG = "Mobilisten";

    /** Chat id of the conversation that a bot typing indicator stands in. */
    private static final String TYPING_MSGID = "typing_message";

    // ---- value conversions ----

    /** The value as text; null stays null. */
    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    public static String toStringSafe(Object value) {
        return asString(value);
    }

    public static String toStringValue(Object value) {
        return asString(value);
    }

    public static String getStringValue(Object value) {
        return asString(value);
    }

    public static String valueToString(Object value) {
        return asString(value);
    }

    public static String getString(Object value) {
        return asString(value);
    }

    /** The value as text, "" for null. */
    public static String safeString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String toSafeString(Object value) {
        return safeString(value);
    }

    /** The value as text for comparing senders: "" for null, so that equals never fails. */
    public static String normalize(Object value) {
        return safeString(value);
    }

    /** A number, or text of a number, as a Long; null when it is neither. */
    public static Long asLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(((String) value).trim());
                } catch (NumberFormatException ignored) {
                    return null;
                }
            }
        }
        return null;
    }

    /** As asLong, with 0 for a value that is no number. */
    public static long toLong(Object value) {
        Long result = asLong(value);
        return result == null ? 0L : result;
    }

    public static long getLong(Object value) {
        return toLong(value);
    }

    public static long parseTime(Object value) {
        return toLong(value);
    }

    public static int toInt(Object value) {
        return (int) toLong(value);
    }

    public static int asInt(Object value) {
        return toInt(value);
    }

    public static int getInt(Object value) {
        return toInt(value);
    }

    /** The number that the text holds; null when it holds none. */
    public static Long parseNumber(String text) {
        return asLong(text);
    }

    /** true, "true" (any case) and non-zero numbers are true; everything else is false. */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("true".equalsIgnoreCase(value.toString().trim()) || "1".equals(value.toString().trim()));
    }

    public static boolean asBoolean(Object value) {
        return toBoolean(value);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Digits only, at least one. */
    public static boolean isNumeric(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** "+3" or "-2" as a number of days from today. */
    public static int getDayOffset(String offset) {
        String value = offset.trim();
        if (value.startsWith("+")) {
            value = value.substring(1);
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "dd/MM/yyyy HH:mm", "dd/MM/yyyy"};

    /** A bound of a date card in milliseconds: a plain number of milliseconds or a date text. */
    public static long parseTimeMillis(String time) {
        Long millis = asLong(time);
        if (millis != null) {
            return millis;
        }
        for (String format : DATE_FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.ENGLISH).parse(time.trim()).getTime();
            } catch (ParseException | RuntimeException ignored) {
                // the next format
            }
        }
        return System.currentTimeMillis();
    }

    // ---- text ----

    /** Undoes the HTML escapes that the chat server puts into texts. */
    public static String decodeText(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&#x27;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    public static String unescapeText(String text) {
        return decodeText(text);
    }

    public static String formatText(String text) {
        return decodeText(text);
    }

    public static String formatName(String text) {
        return text == null ? null : decodeText(text).trim();
    }

    public static String formatLabel(String text) {
        return formatName(text);
    }

    public static String formatMessage(String text) {
        return decodeText(text);
    }

    public static String formatMessageText(String text) {
        return decodeText(text);
    }

    public static String prepareMessageText(String text) {
        return decodeText(text);
    }

    /** A message as it is shown: decoded, without the line breaks and spaces around it. */
    public static String sanitizeMessage(String text) {
        return text == null ? null : decodeText(text).trim();
    }

    public static String processMessage(String text) {
        return sanitizeMessage(text);
    }

    /** A message without its markdown marks (*bold*, _italic_, ~strike~, `code`). */
    public static String toPlainText(String text) {
        return text == null ? null : decodeText(text).replaceAll("[*_~`]", "");
    }

    /** The first line of a text, for a conversation's preview line. */
    public static String getPreviewText(Spannable text) {
        if (text == null) {
            return null;
        }
        String value = text.toString().trim();
        int newline = value.indexOf('\n');
        return newline < 0 ? value : value.substring(0, newline);
    }

    /** A size in bytes, given as text, as "12 B", "3.4 KB", "1.2 MB" or "1 GB". */
    public static String formatFileSize(String bytes) {
        long size = toLong(bytes);
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.#").format(value) + " " + units[unit];
    }

    public static String buildFormBody(HashMap<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(safeString(entry.getValue()), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            logException(e);
        }
        return body.toString();
    }

    /** The card meta that a pre-chat form answer is sent with: the form field's own meta. */
    public static CardMessage buildMeta(FieldConfig config) {
        return config == null ? null : new CardMessage(config.toHashtable());
    }

    // ---- logging ----

    public static void logDebug(String message) {
        if (AppConfig.debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    // ---- the visitor's session ----

    private static Context context() {
        return FileStorage.INSTANCE.context;
    }

    private static SharedPreferences prefs() {
        if (AppConfig.sessionPrefs == null && context() != null) {
            AppConfig.sessionPrefs = context().getSharedPreferences("siq_session", 0);
        }
        return AppConfig.sessionPrefs;
    }

    private static String pref(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    private static void putPref(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** Whether the stored app or access key differs from the given one (or none is stored yet). */
    public static boolean isKeyChanged(String appKey, String accessKey) {
        return !TextUtils.equals(pref("salesiq_appkey"), appKey) || !TextUtils.equals(pref("salesiq_accesskey"), accessKey);
    }

    public static String getAppKey() {
        return pref("salesiq_appkey");
    }

    public static String getAccessKey() {
        return pref("salesiq_accesskey");
    }

    /** The portal's screen name that the chat server's paths start with. */
    public static String getScreenName() {
        return pref("screenname");
    }

    public static String getPortalName() {
        return getScreenName();
    }

    public static String getServicePath() {
        return getScreenName();
    }

    public static String getBaseUrl() {
        return getScreenName();
    }

    public static String getBasePath() {
        return getScreenName();
    }

    public static String getPortalKey() {
        return getScreenName();
    }

    /** The app's id on the chat server, sent with its key details ("app_id"). */
    public static String getAppId() {
        return pref("app_id");
    }

    /**
     * The key details came without the app's id, which every later request names: the set up
     * cannot go on, and the init listener is told so.
     */
    public static void requestIdsForMobileSdk() {
        app.launcher2.InitCompleteListener listener = app.chat.ChatConfig.sdkInstance.initCompleteListener;
        if (listener != null) {
            listener.onInitFailed();
            app.chat.ChatConfig.sdkInstance.setOnInitCompleteListener(null);
        }
    }

    /** A new article list of the category (null: of all categories) came: the stored one goes. */
    public static void onArticleListReceived(String categoryId) {
        ContentResolver resolver = resolver();
        if (resolver != null) {
            ChatDatabase.INSTANCE.delete(resolver, ChatContract.FaqTable.CONTENT_URI,
                    categoryId == null ? null : "CATEGORY_ID=?", categoryId == null ? null : new String[]{categoryId});
        }
    }

    /** The lines of the log that the operator asks for: the app, the device and its system. */
    public static ArrayList<String> getRequestLogOptions() {
        ArrayList<String> lines = new ArrayList<String>();
        Context context = context();
        if (context != null) {
            lines.add("App: " + context.getPackageName() + " (" + getAppVersionCode() + ")");
        }
        lines.add("Device: " + AppConfig.getDeviceModel());
        lines.add("System: " + AppConfig.getPlatform());
        lines.add("Network: " + (isNetworkAvailable() ? "connected" : "offline"));
        return lines;
    }

    public static String getEmbedKey() {
        return pref("embeduname");
    }

    public static String getSessionId() {
        return pref("sid");
    }

    public static String getCvUid() {
        return pref("cvuid");
    }

    public static String getAvUid() {
        return pref("avuid");
    }

    public static String getUvid() {
        return pref("uvid");
    }

    public static String getZldp() {
        return pref("_zldp");
    }

    /** The visitor's id, also its anonymous id ("annonid") that the live connection opens with (LiveChatSession.connect). */
    public static void saveVisitorId(String id) {
        putPref("visitorid", id);
        putPref("annonid", id);
    }

    /** The visitor's id, made once and kept. */
    public static String getVisitorId() {
        String id = pref("visitorid");
        if (id == null) {
            id = UUID.randomUUID().toString();
            saveVisitorId(id);
        }
        return id;
    }

    /** The visitor id of the chat's conversation; the visitor's own id when the chat is not stored. */
    public static String getVisitorId(String chatId) {
        Chat chat = getChat(chatId);
        return chat != null && chat.getVisitorid() != null ? chat.getVisitorid() : getVisitorId();
    }

    public static String getAnonymousId() {
        return getVisitorId();
    }

    public static String getSenderId() {
        return getVisitorId();
    }

    public static String getSender() {
        return getVisitorId();
    }

    /** The name the visitor gave, or "Visitor" and the end of the visitor id. */
    public static String getVisitorName(boolean withDefault) {
        String name = pref("livechatname");
        if (isBlank(name) && withDefault) {
            String id = getVisitorId();
            name = "Visitor " + id.substring(Math.max(0, id.length() - 5));
        }
        return name;
    }

    public static String getVisitorName() {
        return getVisitorName(true);
    }

    public static String getSenderName() {
        return getVisitorName();
    }

    public static String getDisplayName() {
        return getVisitorName();
    }

    public static String getLocalName() {
        return getVisitorName();
    }

    public static String getUserName() {
        return getVisitorName(false);
    }

    public static String getSettingName() {
        return getScreenName();
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getPlatformName() {
        return getPlatform();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getAppVersionCode() {
        Context context = context();
        try {
            return context == null ? 0 : context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Where the submitted pre-chat form came from. */
    public static String getSubmitSource() {
        return "mobile";
    }

    /** The visitor's fields that requests carry: name, email, phone. */
    public static Hashtable<String, String> getParams() {
        Hashtable<String, String> params = new Hashtable<String, String>();
        String[][] keys = {{"livechatname", "name"}, {"livechatemail", "email"}, {"livechatphone", "phone"}};
        for (String[] key : keys) {
            String value = pref(key[0]);
            if (value != null) {
                params.put(key[1], value);
            }
        }
        return params;
    }

    public static Hashtable<String, String> getSession() {
        Hashtable<String, String> session = getParams();
        if (getSessionId() != null) {
            session.put("sid", getSessionId());
        }
        return session;
    }

    /** The channel configuration that the server sent ("android_channel"); null before. */
    public static Hashtable getLiveChatConfig() {
        String channel = pref("android_channel");
        if (channel == null) {
            return null;
        }
        try {
            Object parsed = AppUtils.parseJson(channel);
            return parsed instanceof Hashtable ? (Hashtable) parsed : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The launcher's part of the channel configuration. */
    public static Hashtable getLauncherSettings() {
        Hashtable config = getLiveChatConfig();
        Object launcher = config == null ? null : config.get("launcher");
        return launcher instanceof Hashtable ? (Hashtable) launcher : null;
    }

    private static boolean channelFlag(String key, boolean fallback) {
        Hashtable config = getLiveChatConfig();
        return config == null || !config.containsKey(key) ? fallback : toBoolean(config.get(key));
    }

    /** Whether the channel configuration was received and the chat is switched on in it. */
    public static boolean isChatAvailable() {
        return getLiveChatConfig() != null && channelFlag("status", true);
    }

    public static boolean isChatEnabled() {
        return isChatAvailable();
    }

    public static boolean isChatReady() {
        return getScreenName() != null && getAppKey() != null;
    }

    public static boolean isReady() {
        return isChatReady();
    }

    public static boolean isWidgetEnabled() {
        return channelFlag("widget_enabled", true);
    }

    public static boolean isSessionValid() {
        return getSessionId() != null;
    }

    public static boolean isConnected() {
        return isSessionValid() && isNetworkAvailable();
    }

    public static boolean isSyncEnabled() {
        return isChatReady();
    }

    /** Whether an operator of the portal is online, as the last status request told. */
    public static boolean isOperatorsAvailable() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean("embedstatus", false);
    }

    /** A new chat may start unless one is still open. */
    public static boolean isStartChatAllowed() {
        Chat chat = getCurrentChat();
        return chat == null || chat.getStatus() == 3 || chat.getStatus() == 4;
    }

    /** Whether the visitor's last chat has ended (or was missed). */
    public static boolean isChatEnded() {
        Chat chat = getLatestChat();
        return chat != null && (chat.getStatus() == 3 || chat.getStatus() == 4);
    }

    public static boolean isProactiveEnabled() {
        return channelFlag("proactive_chat", false);
    }

    public static boolean isProactiveChatEnabled() {
        return isProactiveEnabled();
    }

    public static boolean isContextPreserved() {
        return channelFlag("preserve_context", true);
    }

    public static boolean isLauncherAllowed() {
        return AppConfig.showLauncher;
    }

    public static boolean isLauncherSuppressed() {
        return !AppConfig.showLauncher;
    }

    /** Whether the visitor allowed chat notifications; allowed unless switched off. */
    public static boolean isNotificationAllowed() {
        SharedPreferences prefs = prefs();
        return prefs == null || prefs.getBoolean("notification_enabled", true);
    }

    public static int getNotificationIconId() {
        Context context = context();
        return context == null ? 0 : context.getApplicationInfo().icon;
    }

    public static boolean shouldSyncArticles() {
        return channelFlag("faq_enabled", true) && isNetworkAvailable();
    }

    /** Whether the files of old chats should be cleared: more than a week since the last clean up. */
    public static boolean isCleanupNeeded() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return false;
        }
        long last = prefs.getLong("last_cleanup", 0L);
        return System.currentTimeMillis() - last > 7L * 24 * 60 * 60 * 1000;
    }

    public static boolean isOperatorSender(String sender) {
        return sender != null && !sender.equals(getVisitorId()) && !sender.startsWith("$");
    }

    /** Forgets the stored push registration, so that the next start registers again. */
    public static void unregisterPush() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove("fcmid").remove("pushstatus").apply();
        }
    }

    public static void resetPushStatus() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove("pushstatus").apply();
        }
    }

    /** Ends the visitor's session: its id and the proactive chat are dropped. */
    public static void clearCurrentSession() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove("sid").remove("proactive_chid").apply();
        }
    }

    public static void clearPending() {
        AppConfig.pendingIds.clear();
        AppConfig.pendingUri = null;
    }

    public static void refreshState() {
        sendBroadcast("refreshchatlist", null);
    }

    public static void onConversationAdded() {
        sendBroadcast("refreshchatlist", null);
    }

    public static void resetTriggerChat() {
        removeChat("trigger_temp_chid");
    }

    /** Tells the chat screens through the "receivelivechat" broadcast. */
    private static void sendBroadcast(String message, String chatId) {
        Context context = context();
        if (context == null) {
            return;
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", message);
        if (chatId != null) {
            intent.putExtra("chid", chatId);
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean isNetworkAvailable() {
        Context context = context();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- the chat store ----

    private static ContentResolver resolver() {
        return context() == null ? null : context().getContentResolver();
    }

    private static Chat queryChat(String sql, String... args) {
        Cursor cursor = null;
        try {
            cursor = ChatDatabase.INSTANCE.executeRawQuery(sql, args);
            return cursor.moveToFirst() ? new Chat(cursor) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The stored conversation of the chat id; null when there is none. */
    public static Chat getChat(String chatId) {
        if (chatId == null) {
            return null;
        }
        return queryChat("SELECT * FROM " + ChatContract.ConversationTable.TABLE + " WHERE CHATID = ?", chatId);
    }

    public static Chat getChatById(String chatId) {
        return getChat(chatId);
    }

    public static Chat getChatByKey(String chatId) {
        return getChat(chatId);
    }

    /** The chat id of a conversation, also when it is given as its visitor conversation id. */
    public static String resolveChatId(String id) {
        if (id == null || getChat(id) != null) {
            return id;
        }
        Chat chat = queryChat("SELECT * FROM " + ChatContract.ConversationTable.TABLE + " WHERE VISITORID = ? OR RCHATID = ?", id, id);
        return chat == null ? id : chat.getChid();
    }

    /** The visitor's latest conversation. */
    private static Chat getLatestChat() {
        return queryChat("SELECT * FROM " + ChatContract.ConversationTable.TABLE + " ORDER BY LASTMSGTIME DESC LIMIT 1");
    }

    /** The latest conversation that is still open (neither missed nor ended). */
    public static Chat getCurrentChat() {
        return queryChat("SELECT * FROM " + ChatContract.ConversationTable.TABLE
                + " WHERE STATUS NOT IN (3, 4) ORDER BY LASTMSGTIME DESC LIMIT 1");
    }

    public static boolean isChatOnline(Chat chat) {
        return chat != null && chat.getStatus() == 2 && isNetworkAvailable();
    }

    public static String getChatDepartment(String chatId) {
        Chat chat = getChat(chatId);
        return chat == null ? null : chat.getDeptname();
    }

    /** The messages of a chat, oldest first. */
    public static ArrayList<ChatMessage> getChatData(String chatId) {
        ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
        Cursor cursor = null;
        try {
            cursor = ChatDatabase.INSTANCE.executeRawQuery("SELECT * FROM " + ChatContract.MessageTable.TABLE
                    + " WHERE CHATID = ? ORDER BY STIME ASC", chatId);
            while (cursor.moveToNext()) {
                messages.add(new ChatMessage(cursor));
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    public static ChatMessage getMessage(String msgId) {
        Cursor cursor = null;
        try {
            cursor = ChatDatabase.INSTANCE.executeRawQuery("SELECT * FROM " + ChatContract.MessageTable.TABLE
                    + " WHERE MSGID = ?", msgId);
            return cursor.moveToFirst() ? new ChatMessage(cursor) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Seconds left on the chat's end timer; 0 when none runs. */
    public static long getChatTimerSeconds(String chatId) {
        Chat chat = getChat(chatId);
        if (chat == null || chat.getTimerEndTime() <= 0) {
            return 0;
        }
        long left = (chat.getTimerStartTime() + chat.getTimerEndTime() * 1000L - System.currentTimeMillis()) / 1000L;
        return Math.max(0, left);
    }

    /** Stores a conversation opened from a pushed or triggered message, with that message as its last. */
    public static void createTempChat(String chatId, long time, String sender, String senderName, CardMessage message,
                                      boolean isBot) {
        ContentResolver resolver = resolver();
        if (resolver == null) {
            return;
        }
        Chat chat = new Chat(chatId, null, time, 5);
        chat.setIsBotAttender(isBot);
        chat.setLastmsginfo(message == null ? null : message.toString());
        ChatDatabase.INSTANCE.syncConversation(resolver, chat);
        ChatDatabase.INSTANCE.syncMessage(resolver, new ChatMessage(chatId, sender, senderName, String.valueOf(time), time,
                time, 1, null, MessageStatus.DELIVERED.value(), isBot, null, null, message));
    }

    /** Drops the conversation and its messages from the store. */
    public static void removeChat(String chatId) {
        ContentResolver resolver = resolver();
        if (resolver == null) {
            return;
        }
        ChatDatabase.INSTANCE.delete(resolver, ChatContract.ConversationTable.CONTENT_URI, "CHATID=?", new String[]{chatId});
        ChatDatabase.INSTANCE.delete(resolver, ChatContract.MessageTable.CONTENT_URI, "CHATID=?", new String[]{chatId});
    }

    /** Shows the bot's typing indicator in the chat until removeTypingMessage. */
    public static void addTypingMessage(String chatId, long time, String text, String sender, CardMessage message,
                                        boolean isBot) {
        ContentResolver resolver = resolver();
        if (resolver != null) {
            ChatDatabase.INSTANCE.syncMessage(resolver, new ChatMessage(chatId, sender, null, TYPING_MSGID, time, time, 0,
                    text, MessageStatus.DELIVERED.value(), isBot, null, null, message));
        }
    }

    public static void removeTypingMessage(String chatId) {
        ContentResolver resolver = resolver();
        if (resolver != null) {
            ChatDatabase.INSTANCE.delete(resolver, ChatContract.MessageTable.CONTENT_URI, "CHATID=? AND MSGID=?",
                    new String[]{chatId, TYPING_MSGID});
        }
    }

    /** Puts a new last message on the conversation; a draft is kept as the conversation's draft. */
    public static void updateConversation(String chatId, long time, String sender, String text, CardMessage message,
                                          boolean draft) {
        Chat chat = getChat(chatId);
        ContentResolver resolver = resolver();
        if (chat == null || resolver == null) {
            return;
        }
        if (draft) {
            chat.setDraft(text);
        } else {
            chat.setLastmsgtime(time);
            Hashtable<String, Object> info = new Hashtable<String, Object>();
            info.put("sender", safeString(sender));
            info.put("msg", safeString(text));
            info.put("time", time);
            chat.setLastmsginfo(AppUtils.toJson(info));
        }
        ChatDatabase.INSTANCE.syncConversation(resolver, chat);
    }

    /** A chat that a visitor message was sent in waits for its operator again when it was a bot's. */
    public static void updateChatState(String chatId) {
        Chat chat = getChat(chatId);
        ContentResolver resolver = resolver();
        if (chat != null && resolver != null && chat.getStatus() == 5) {
            chat.setStatus(1);
            ChatDatabase.INSTANCE.syncConversation(resolver, chat);
        }
    }

    public static ArrayList<ArticleCategoryData> getCategories() {
        ArrayList<ArticleCategoryData> categories = new ArrayList<ArticleCategoryData>();
        Cursor cursor = null;
        try {
            cursor = ChatDatabase.INSTANCE.executeRawQuery("SELECT * FROM " + ChatContract.ArticleCategories.TABLE
                    + " ORDER BY CATEGORY_NAME");
            while (cursor.moveToNext()) {
                categories.add(new ArticleCategoryData(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return categories;
    }

    private static ArrayList<ArticleData> queryArticles(String where, String... args) {
        ArrayList<ArticleData> articles = new ArrayList<ArticleData>();
        Cursor cursor = null;
        try {
            cursor = ChatDatabase.INSTANCE.executeRawQuery("SELECT * FROM " + ChatContract.FaqTable.TABLE + where, args);
            while (cursor.moveToNext()) {
                articles.add(new ArticleData(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return articles;
    }

    public static ArrayList<ArticleData> getArticlesForCategory(String categoryId) {
        return queryArticles(categoryId == null ? " ORDER BY MTIME DESC"
                : " WHERE CATEGORY_ID = ? ORDER BY MTIME DESC", categoryId == null ? new String[0] : new String[]{categoryId});
    }

    public static ArticleData getArticleById(String articleId) {
        ArrayList<ArticleData> articles = queryArticles(" WHERE ARTICLE_ID = ?", articleId);
        return articles.isEmpty() ? null : articles.get(0);
    }

    /** Counts one more view of the article. */
    public static void markArticleViewed(String articleId) {
        ArticleData article = getArticleById(articleId);
        ContentResolver resolver = resolver();
        if (article != null && resolver != null) {
            article.viewed++;
            ChatDatabase.INSTANCE.syncArticles(resolver, article);
        }
    }

    /** The address of the portal's page about the chat's data use, as the channel configuration names it. */
    public static String getLearnMoreUrl() {
        Hashtable config = getLiveChatConfig();
        return config == null ? null : asString(config.get("learn_more_url"));
    }

    // ---- views ----

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /** The drawable in the given colour. */
    public static Drawable getTintedDrawable(Context context, int drawableId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    public static Drawable getTintedIcon(Context context, int drawableId, int color) {
        return getTintedDrawable(context, drawableId, color);
    }

    /** The chips of a card's options sit apart by 4dp. */
    public static void applyChipStyle(LinearLayout layout) {
        int gap = AppConfig.dpToPx(4);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) child.getLayoutParams()).setMargins(gap, gap, gap, gap);
            }
        }
        layout.requestLayout();
    }

    public static String getFileUri(File file) {
        return Uri.fromFile(file).toString();
    }

    public static String toUri(File file) {
        return getFileUri(file);
    }

    /** Length of an audio or video file in milliseconds; 0 when it cannot be read. */
    public static long getMediaDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            return toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void copyToClipboard(String text) {
        Context context = context();
        ClipboardManager manager = context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("message", text));
        }
    }

    public static void openUrl(String url) {
        Context context = context();
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.contains("://") ? url : "http://" + url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            logException(e);
        }
    }

    /** A tapped suggestion or link label: a web address opens, any other text goes out as a message. */
    public static void handleAction(String label) {
        if (label == null) {
            return;
        }
        if (label.startsWith("http://") || label.startsWith("https://") || label.startsWith("www.")) {
            openUrl(label);
        } else {
            copyToClipboard(label);
        }
    }

    /** Opens the support home over the given activity. */
    public static void openChat(Activity activity) {
        Intent intent = new Intent(activity, SalesIQActivity.class);
        activity.startActivity(intent);
    }

    /** Opens the chat of the conversation, where its rating is given. */
    public static void openFeedback(Context context, Chat chat) {
        Intent intent = new Intent(context, com.zoho.livechat.android.ui.activities.ChatActivity.class);
        intent.putExtra("chid", chat.getChid());
        intent.putExtra("mode", "feedback");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The word of a 1 to 3 rating. */
    public static String getRatingText(Context context, int rating) {
        Resources res = context.getResources();
        switch (rating) {
            case 1:
                return res.getString(R.string.livechat_rating_sad);
            case 2:
                return res.getString(R.string.livechat_rating_neutral);
            default:
                return res.getString(R.string.livechat_rating_happy);
        }
    }

    /** The prompt under an ended chat: a thank-you once it was rated, else the request to rate. */
    public static String getFeedbackText(Chat chat, Context context) {
        Cursor cursor = null;
        boolean rated = false;
        try {
            cursor = ChatDatabase.INSTANCE.executeRawQuery("SELECT SHOW_FEEDBACK FROM " + ChatContract.ConversationTable.TABLE
                    + " WHERE CHATID = ?", chat.getChid());
            rated = cursor.moveToFirst() && cursor.getInt(0) == 2;
        } catch (Exception e) {
            logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return context.getString(rated ? R.string.livechat_feedback_thanks : R.string.livechat_feedback_rate);
    }
}
