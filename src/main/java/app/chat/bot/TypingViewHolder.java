package app.chat.bot;

import android.view.View;

import app.chat.model.Chat;
import app.chat.model.ChatMessage;

/**
 * The row that shows that the bot is typing: the typing dots (or wave) in the operator's bubble,
 * without a time or a delivery state. ChatUtils.addTypingMessage puts the row in, removeTypingMessage
 * takes it out.
 */
public class TypingViewHolder extends BotMessageViewHolder {

    public TypingViewHolder(View itemView, boolean isBot) {
        super(itemView, isBot);
    }

    @Override
    public void bind(Chat chat, ChatMessage message, boolean isContinued) {
        super.bind(chat, message, isContinued);
        if (senderTimeContainer != null) {
            senderTimeContainer.setVisibility(View.GONE);
        }
        if (statusFailedIcon != null) {
            statusFailedIcon.setVisibility(View.GONE);
        }
    }

    /** The row leaves the list: its typing animation stops. */
    public void releaseResources() {
        if (messageLayout != null) {
            messageLayout.clearAnimation();
        }
    }
}
