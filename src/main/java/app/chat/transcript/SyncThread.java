package app.chat.transcript;

import app.util.AppUtils;
import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatConfig;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageMeta;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.ui.ChatFragment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The chat's sync thread. It fetches, one at a time, the transcripts of the chats asked for
 * (refreshChat; an empty id asks for all the visitor's chats) and stores what the server sends:
 * the transcripts and the live messages that the session hands on (operator and bot messages,
 * typing, missed chats). The chat screens learn of each change through the "receivelivechat"
 * broadcast.
 */
public class SyncThread extends Thread {
    public final LinkedBlockingQueue<String> pendingChats = new LinkedBlockingQueue<String>();

    @Override
    public void run() {
        while (true) {
            String chatId;
            try {
                chatId = pendingChats.take();
            } catch (InterruptedException e) {
                return;
            }
            Chat chat = chatId.length() == 0 ? null : ChatUtils.getChat(chatId);
            new TranscriptFetcher(chatId, chat == null ? null : chat.getVisitorid(), null, 0L, false).run();
        }
    }

    /** Asks for the chat's transcript; an empty id asks for all the visitor's chats. */
    public void refreshChat(String chatId) {
        if (chatId != null && !pendingChats.contains(chatId)) {
            pendingChats.add(chatId);
        }
    }

    /** Forgets the transcripts asked for; a new session asks again. */
    public void resetSync() {
        pendingChats.clear();
    }

    /** The session came back: all the visitor's chats are fetched again. */
    public void resumeSync() {
        refreshChat("");
    }

    /** Stores the messages of a fetched transcript in the chat (or in the chats they name). */
    public void storeTranscript(String chatId, ArrayList transcript, boolean notify) {
        for (Object entry : transcript) {
            if (entry instanceof Hashtable) {
                Hashtable message = (Hashtable) entry;
                String id = message.containsKey("chid") ? ChatUtils.resolveChatId(ChatUtils.toStringSafe(message.get("chid"))) : chatId;
                storeMessage(id, message);
            }
        }
        refresh(chatId);
    }

    /** A message of the chat (an operator's, a bot's or the visitor's own from another device). */
    public void handleChatMessage(Hashtable message) {
        String chatId = ChatUtils.resolveChatId(ChatUtils.toStringSafe(message.get("chid")));
        ChatMessage stored = storeMessage(chatId, message);
        Chat chat = ChatUtils.getChat(chatId);
        ContentResolver resolver = resolver();
        if (stored != null && chat != null && resolver != null) {
            // the chat on the screen has its messages read
            if (ChatUtils.isOperatorSender(stored.sender) && !ChatFragment.isShown(chatId)) {
                chat.setUnreadCount(chat.getUnreadCount() + 1);
            }
            // the operator ended the chat (an END_CHAT info message): it is ended (4)
            if (stored.meta != null && "END_CHAT".equalsIgnoreCase(stored.meta.mode)) {
                chat.setStatus(4);
            }
            // the conversation list previews the last text as a chat message (mtype 12, ConversationViewHolder.bindLastMessage)
            if (stored.text != null) {
                Hashtable<String, Object> info = new Hashtable<String, Object>();
                info.put("sender", ChatUtils.safeString(stored.sender));
                info.put("msg", stored.text);
                info.put("time", stored.sendTime);
                info.put("mtype", 12);
                chat.setLastmsginfo(app.util.AppUtils.toJson(info));
            }
            chat.setLastmsgtime(stored.sendTime);
            ChatDatabase.INSTANCE.syncConversation(resolver, chat);
            BadgeUpdater.postUnreadCount(); // the Me tab and its Help row show the new unread total
        }
        refresh(chatId);
    }

    public void handleOperationMessage(Hashtable message) {
        handleChatMessage(message);
    }

    public void handleBotActionMessage(Hashtable message) {
        handleChatMessage(message);
    }

    /** The other side stopped typing: its typing row goes. */
    public void handleTyping(Hashtable message) {
        String chatId = ChatUtils.resolveChatId(ChatUtils.toStringSafe(message.get("chid")));
        ChatUtils.removeTypingMessage(chatId);
        refresh(chatId);
    }

    /** Nobody picked the chat up: it is marked missed (3). */
    public void handleMissed(Hashtable message) {
        String chatId = ChatUtils.resolveChatId(ChatUtils.toStringSafe(message.get("chid")));
        Chat chat = ChatUtils.getChat(chatId);
        ContentResolver resolver = resolver();
        if (chat != null && resolver != null) {
            chat.setStatus(3);
            ChatDatabase.INSTANCE.syncConversation(resolver, chat);
        }
        AppConfig.waitingForPickup = false;
        refresh(chatId);
    }

    /**
     * One message of the server ("sender", "dname", "msg", "msgid", "time", "mtype", "meta"): a
     * text, or a file whose details "msg" holds.
     */
    public ChatMessage storeMessage(String chatId, Hashtable message) {
        ContentResolver resolver = resolver();
        if (chatId == null || resolver == null) {
            return null;
        }
        long time = ChatUtils.toLong(message.get("time"));
        String msgId = message.containsKey("msgid") ? ChatUtils.toStringSafe(message.get("msgid")) : String.valueOf(time);
        Object body = message.get("msg");
        String text = body instanceof Hashtable ? null : ChatUtils.toStringSafe(body);
        ChatMessageMeta file = body instanceof Hashtable ? new ChatMessageMeta((Hashtable) body) : null;
        Object meta = message.get("meta");
        CardMessage card = meta instanceof Hashtable ? new CardMessage((Hashtable) meta) : null;
        Chat chat = ChatUtils.getChat(chatId);
        // a chat message of the live connection (mtype 12) with a text is shown as the operator's text (type 2)
        int type = ChatUtils.toInt(message.get("mtype")) == 12 && text != null ? 2 : ChatUtils.toInt(message.get("mtype"));
        ChatMessage stored = new ChatMessage(chatId, ChatUtils.toStringSafe(message.get("sender")),
                ChatUtils.toStringSafe(message.get("dname")), msgId, time, time, type, text,
                MessageStatus.DELIVERED.value(), chat != null && chat.isBotAttender(), null, file, card);
        ChatDatabase.INSTANCE.syncMessage(resolver, stored);
        return stored;
    }

    private static ContentResolver resolver() {
        return ChatConfig.sdkInstance == null ? null : ChatConfig.sdkInstance.context.getContentResolver();
    }

    private static void refresh(String chatId) {
        if (ChatConfig.sdkInstance == null) {
            return;
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
    }
}
