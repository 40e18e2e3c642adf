/*
 * Handles a click on one suggested option of a bot message: it records the option text as an
 * outgoing message and starts a chat request for it. With a network, it hides the keyboard, writes
 * a NOTSENT message into ChatDatabase and refreshes the fragment's list. It then picks the chat to
 * send with and starts a ChatRequest whose listener is the fragment. Without a network it only
 * shows a toast.
 */
package app.chat.bot;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zoho.livechat.android.R;

import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.livechat.api.ChatRequest;
import app.dialog.ChatInputBar;
import app.chat.ui.ChatFragment;
import app.listener2.BotActionListener;
import app.chat.transcript.ChatUtils;

public class SendMessageClickListener implements View.OnClickListener {

    /**
     * Option text that becomes the message body.
     */
    public final String message;
    /**
     * Position of the option; 0 marks the first option.
     */
    public final int answer;
    public final BotMessageViewHolder.OptionSuggestionAdapter owner;

    public SendMessageClickListener(BotMessageViewHolder.OptionSuggestionAdapter adapter, String s, int i) {
        owner = adapter;
        message = s;
        answer = i;
    }

    @Override
    public void onClick(View view) {
        // A null listener makes the click do nothing; otherwise the listener must be a
        // ChatFragment, since it is cast without a check.
        BotActionListener listener = owner.holder.listener;
        if(listener != null) {
            boolean isFirstOption = answer == 0;
            ChatFragment fragment = (ChatFragment) listener;
            if (ChatUtils.isNetworkAvailable()) {
                ChatInputBar inputBar = fragment.chatInputBar;
                if (inputBar != null) {
                    EditText editText = inputBar.messageInput;
                    if (editText != null) {
                        ChatUtils.hideKeyboard(editText);
                    }
                }
                // stores the chosen option as an unsent message, then starts the request for it
                ContentResolver contentResolver = fragment.getActivity().getContentResolver();
                // The elapsed time serves as both timestamps and, as a string, as the message id.
                long time = TimeUtils.getElapsedTime();
                String chid = fragment.chat.getChid();
                String senderId = ChatUtils.getSenderId();
                int status = MessageStatus.NOTSENT.value();
                String messageId = "" + time;
                String senderName = ChatUtils.getSenderName();
                ChatMessage chatMessage = new ChatMessage(chid, senderId, senderName, messageId, time, time, 2, message, status, false, null,
                        null, null);
                ChatDatabase.INSTANCE.insertMessage(contentResolver, chatMessage);
                fragment.refreshMessages();
                SharedPreferences preferences = AppConfig.sessionPrefs;
                Chat chat = null;
                // Chat lookup order: the stored proactive chat id when proactive mode is on, then
                // "temp_chid", then "trigger_temp_chid". chat can still be null if none of them is
                // found.
                String proactiveChid = preferences.getString("proactive_chid", null);
                if (proactiveChid != null && ChatUtils.isProactiveEnabled()) {
                    chat = ChatUtils.getChat(proactiveChid);
                }
                if (chat == null) {
                    chat = ChatUtils.getChat("temp_chid");
                }
                if (chat == null) {
                    chat = ChatUtils.getChat("trigger_temp_chid");
                }
                // The third argument is "true" only when the first option (answer 0) was tapped.
                ChatRequest request = new ChatRequest(chat, ChatUtils.getVisitorId(), String.valueOf(isFirstOption));
                request.listener = fragment;
                request.start();
            } else {
                Toast.makeText(fragment.getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
