package app.listener2;

import java.util.Hashtable;

/**
 * The visitor's answer to a bot's card: the text sent and the card's parameters (type, value...).
 */
public interface BotActionListener {
    void onBotAction(String message, Hashtable params);
}
