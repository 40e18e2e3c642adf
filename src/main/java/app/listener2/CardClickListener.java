package app.listener2;

import app.chat.model.ChatMessage;

/**
 * Taps on a chat card: on the card itself, or on its image.
 */
public interface CardClickListener {
    void onCardClick(ChatMessage message);

    void onImageClick(ChatMessage message);
}
