package app.chat.db.status;

/**
 * Where a pushed chat message came from; stored with its notification row.
 */
public enum PushSource {
    /** The chat's own message socket. */
    WMS
}
