package app.chat.ui;

import app.chat.model.Chat;

/**
 * Told of the conversation the visitor tapped in the conversation list.
 */
public interface ChatCardView {
    void onCardClick(Chat chat);
}
