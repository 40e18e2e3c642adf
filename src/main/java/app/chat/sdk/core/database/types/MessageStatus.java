package app.chat.sdk.core.database.types;

/**
 * Delivery state of a chat message as the STATUS column of the message table stores it. Every state
 * before delivery has a value at or below SENT's.
 */
public enum MessageStatus {
    NOTSENT(1),
    SENDING(2),
    ONPROGRESS(3),
    SENT(4),
    DELIVERED(5),
    FAILURE(6);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
