package app.chat.realtime.client.core.transport;

/**
 * The socket under the chat's live connection (proto.frame.Connection): closing it ends the
 * connection at once, without the session's reconnect loop.
 */
public interface Transport {
    void close();
}
