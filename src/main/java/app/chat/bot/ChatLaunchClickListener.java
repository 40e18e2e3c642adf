package app.chat.bot;

import android.view.View;

import app.chat.model.Chat;
import app.chat.ui.ChatCardView;

/**
 * Keeps the owning holder and the chat so a tap can be forwarded to the owner's listener.
 */
public class ChatLaunchClickListener implements View.OnClickListener {

    public final ConversationViewHolder owner;
    public final Chat chat;

    public ChatLaunchClickListener(ConversationViewHolder owner, Chat chat) {
        this.owner = owner;
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        // Opens the chat, or shows a no-internet toast when it cannot be opened offline
        ChatCardView listener = owner.listener;
        listener.onCardClick(chat);
    }
}
