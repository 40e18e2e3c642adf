package app.chat.database;

import android.net.Uri;

/**
 * The tables of the support chat's local store, served by ChatProvider under one authority: each
 * table's name and the content uri that reaches it.
 */
public final class ChatContract {
    public static final String AUTHORITY = "com.brirenia.letsfit.chatprovider";

    private ChatContract() {
    }

    static Uri uriOf(String table) {
        return Uri.parse("content://" + AUTHORITY + "/" + table);
    }

    /** The conversations, one row per chat id. */
    public static final class ConversationTable {
        public static final String TABLE = "SIQ_CONVERSATIONS";
        public static final Uri CONTENT_URI = uriOf(TABLE);
    }

    /** The messages of every conversation, one row per message id. */
    public static final class MessageTable {
        public static final String TABLE = "SIQ_MESSAGES";
        public static final Uri CONTENT_URI = uriOf(TABLE);
    }

    public static final class VisitorTable {
        public static final String TABLE = "SIQ_VISITORS";
        public static final Uri CONTENT_URI = uriOf(TABLE);
    }

    public static final class DepartmentTable {
        public static final String TABLE = "SIQ_DEPARTMENTS";
        public static final Uri CONTENT_URI = uriOf(TABLE);
    }

    /** The help articles (FAQ), one row per article id. */
    public static final class FaqTable {
        public static final String TABLE = "SIQ_ARTICLES";
        public static final Uri CONTENT_URI = uriOf(TABLE);
    }

    public static final class ArticleCategories {
        public static final String TABLE = "SIQ_ARTICLE_CATEGORIES";
        public static final Uri CONTENT_URI = uriOf(TABLE);
    }

    /** Pushed messages kept for the stacked notification of their chat. */
    public static final class NotificationTable {
        public static final String TABLE = "SIQ_NOTIFICATIONS";
        public static final Uri CONTENT_URI = uriOf(TABLE);
    }

    public static final class SessionTable {
        public static final String TABLE = "SIQ_SESSIONS";
        public static final Uri CONTENT_URI = uriOf(TABLE);
    }
}
