package app.chat.ui;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ViewChatImagesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.ChatConfig;
import app.chat.database.ChatContract;
import app.chat.messages.CardInputState;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.Department;
import app.chat.model.FormField;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.task.SendMessageTask;
import app.chat.transcript.BadgeUpdater;
import app.chat.transcript.ChatUtils;
import app.dialog.ChatInputBar;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.listener2.Retryable;
import app.livechat.api.ChatRequest;
import app.livechat.sync.TimeUtils;
import app.util.AppUtils;

/**
 * The conversation screen: the messages of one chat (newest at the bottom), the input bar that sends
 * the visitor's text, and the answers to the bot's cards. The chat id comes as the "chid" argument; a
 * chat not stored yet (a new one, "temp_chid") starts with the visitor's first message.
 */
public class ChatFragment extends Fragment implements CardClickListener, BotActionListener, Retryable {
    public Chat chat;
    public String chatId;
    public ChatInputBar chatInputBar;
    public RecyclerView recyclerView;
    public CardInputState adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_chat, container, false);
        chatInputBar = new ChatInputBar(view);
        recyclerView = chatInputBar.messagesRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        chatInputBar.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTypedMessage();
            }
        });
        Bundle arguments = getArguments();
        chatId = arguments == null ? null : arguments.getString("chid");
        if (chatId != null) {
            loadChat(ChatUtils.getChat(chatId), null, true);
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(chatReceiver, new IntentFilter("receivelivechat"));
        return view;
    }

    /**
     * The store's messages changed ("refreshchat", "refreshchatlist": sent, resent, deleted, a reply, the chat opened or
     * picked up): reads the chat and its messages again; a new chat that the server opened under its own id is followed.
     */
    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (String.valueOf(intent.getStringExtra("message")).startsWith("refreshchat")) {
                Chat stored = chat == null ? null : ChatUtils.getChat(chat.getChid());
                if (chat != null && stored == null && intent.getStringExtra("chid") != null) {
                    stored = ChatUtils.getChat(intent.getStringExtra("chid"));
                }
                chat = stored != null ? stored : chat;
                refreshMessages();
                if (isResumed()) {
                    markRead();
                }
            }
        }
    };

    /** The chat screen in front: the messages of its chat are read as they come. */
    private static volatile ChatFragment shown;

    /** Whether the chat is the one on the screen. */
    public static boolean isShown(String chatId) {
        ChatFragment front = shown;
        return front != null && front.chat != null && front.chat.getChid().equals(chatId);
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = this;
        markRead();
    }

    @Override
    public void onPause() {
        if (shown == this) {
            shown = null;
        }
        super.onPause();
    }

    /** The shown chat's messages are read: its unread count (its row, the launcher, the Me tab) goes back to 0. */
    private void markRead() {
        if (chat != null) {
            ContentValues read = new ContentValues();
            read.put("UNREAD_COUNT", 0);
            requireContext().getContentResolver().update(ChatContract.ConversationTable.CONTENT_URI, read, "CHATID=?", new String[]{chat.getChid()});
            if (ChatConfig.notificationListener != null) {
                new BadgeUpdater(AppUtils.getUnreadCount()).run();
            }
        }
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(chatReceiver);
        if (adapter != null && adapter.cursor != null) {
            adapter.cursor.close();
        }
        super.onDestroyView();
    }

    /** Shows the chat; the messages are read from the store, the given list is not needed for that. */
    public void loadChat(Chat chat, ArrayList<ChatMessage> messages, boolean scrollToEnd) {
        this.chat = chat;
        refreshMessages();
        if (scrollToEnd && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Shows a stored chat. */
    public void openChat(Chat chat) {
        loadChat(chat, null, true);
    }

    /** The department chosen for the chat (by the visitor, or the only one there is). */
    public void selectDepartment(Department department, String chatId) {
        Chat selected = ChatUtils.getChat(chatId);
        if (selected == null || getActivity() == null) {
            return;
        }
        selected.setDeptid(department.getId());
        selected.setDeptname(department.getName());
        ChatDatabase.INSTANCE.syncConversation(getActivity().getContentResolver(), selected);
        loadChat(selected, null, true);
    }

    /** The form asks the visitor for a field: its question shows in the chat, its prompt in the input. */
    public void showFormField(FormField field) {
        refreshMessages();
        if (chatInputBar != null && field.getMsg() != null) {
            chatInputBar.messageInput.setHint(field.getMsg());
        }
    }

    /** Reads the chat's messages again, newest first (the list is drawn from the bottom up). */
    public void refreshMessages() {
        if (recyclerView == null) {
            return;
        }
        Cursor cursor = chat == null ? null : ChatDatabase.INSTANCE.executeQuery(ChatContract.MessageTable.TABLE, null,
                "CHATID=?", new String[]{chat.getChid()}, null, null, "STIME DESC", null);
        if (adapter == null) {
            adapter = new CardInputState(cursor, chat, true, this);
            adapter.listener = this;
            recyclerView.setAdapter(adapter);
        } else {
            Cursor old = adapter.cursor;
            adapter.cursor = cursor;
            adapter.chat = chat;
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            if (old != null && old != cursor) {
                old.close();
            }
        }
    }

    private void sendTypedMessage() {
        String text = chatInputBar.messageInput.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        chatInputBar.messageInput.setText("");
        onBotAction(text, null);
    }

    /**
     * Sends the visitor's message (typed, or the answer to a bot's card with the card's parameters). A
     * chat the server has not given its conversation yet sends it to sendmessage.ls (ChatRequest),
     * where it stays not sent until the conversation is opened; the first message stores a new chat,
     * with the message as its question, as the pre-chat form does.
     */
    @Override
    public void onBotAction(String message, Hashtable params) {
        if (getActivity() == null || (chat == null && chatId == null)) {
            return;
        }
        ContentResolver resolver = getActivity().getContentResolver();
        if (chat == null) {
            chat = new Chat(chatId, null, TimeUtils.getElapsedTime(), 1);
            chat.setQuestion(message);
            ChatDatabase.INSTANCE.syncConversation(resolver, chat);
            ChatUtils.onConversationAdded();
        }
        boolean opened = chat.getVisitorid() != null;
        long time = System.currentTimeMillis();
        ChatMessage chatMessage = new ChatMessage(chat.getChid(), ChatUtils.getSenderId(), ChatUtils.getSenderName(),
                String.valueOf(time), time, time, 1, message,
                (opened ? MessageStatus.SENDING : MessageStatus.NOTSENT).value(), false, null, null, null);
        ChatDatabase.INSTANCE.insertMessage(resolver, chatMessage);
        refreshMessages();
        recyclerView.scrollToPosition(0);
        if (opened) {
            new SendMessageTask(chat.getChid(), chatMessage, params, chat.getVisitorid()).start();
        } else {
            ChatRequest request = new ChatRequest(chat, ChatUtils.getVisitorId(), message);
            request.view = this;
            request.start();
        }
    }

    /** A tapped card shows the card's message as text the visitor can copy. */
    @Override
    public void onCardClick(ChatMessage message) {
        showMessageOptions(message);
    }

    /** A tapped image opens the chat's images at that message. */
    @Override
    public void onImageClick(ChatMessage message) {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ViewChatImagesActivity.class);
        intent.putExtra("chid", message.chatId);
        intent.putExtra("msgid", message.msgId);
        startActivity(intent);
    }

    public void onProductClick(ChatMessage message, int position) {
        onCardClick(message);
    }

    /** Copies the message's text. */
    public void showMessageOptions(ChatMessage message) {
        if (message.text != null) {
            ChatUtils.copyToClipboard(message.text);
        }
    }

    public void openFile(File file) {
        openWithViewer(file);
    }

    public void openVideo(File file) {
        openWithViewer(file);
    }

    /** Hands the downloaded file to an app that views its type. */
    private void openWithViewer(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ChatUtils.logException(e);
        }
    }
}
