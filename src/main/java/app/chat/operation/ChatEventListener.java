package app.chat.operation;

/**
 * Told of the chat session's events by name ("disconnect_uts" when the visitor's session is
 * dropped), with the event's data or null.
 */
public interface ChatEventListener {
    void onEvent(String event, Object data);
}
