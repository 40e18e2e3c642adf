/*
 * Gives the app one shared entry point to the chat store. Reads go straight to ChatDbHelper's
 * database through getInstance, so ChatDbHelper.open must have run first, usually by
 * ChatProvider.onCreate, and these cursors get no change notifications. Writes go through a
 * ContentResolver to ChatProvider, which notifies the table's uri after each one. The sync methods
 * turn a model object into column values and update the matching row, or insert a new one when
 * none matches.
 */
package app.chat.sdk.core.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONObject;

import app.chat.database.ChatContract;
import app.chat.database.ChatDbHelper;
import app.chat.db.status.PushSource;
import app.chat.model.ArticleCategoryData;
import app.chat.model.ArticleData;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;

/**
 * Reads and writes the chat store: raw queries go to the store's database, changes go through the
 * content resolver so that the screens watching a table reload.
 */
public class ChatDatabase {
    /**
     * One shared instance; the class keeps no state of its own.
     */
    public static final ChatDatabase INSTANCE = new ChatDatabase();

    /** Runs a query on the store's database; the caller closes the cursor. */
    public Cursor executeRawQuery(String sql) {
        // Throws a NullPointerException if ChatDbHelper.open has not yet run, since getInstance
        // then returns null.
        return ChatDbHelper.getInstance().getReadableDatabase().rawQuery(sql, null);
    }

    /** The same with the query's values as parameters ("?"); no values: none. */
    public Cursor executeRawQuery(String sql, String... args) {
        // Passing no values, or a null array, binds nothing, so the sql must then carry no "?"
        // marks.
        return ChatDbHelper.getInstance().getReadableDatabase().rawQuery(sql, args == null || args.length == 0 ? null : args);
    }

    public Cursor executeQuery(String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy, String limit) {
        return ChatDbHelper.getInstance().getReadableDatabase()
                .query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * Goes through the resolver, so the table's observers are told of the delete.
     */
    public int delete(ContentResolver resolver, Uri uri, String selection, String[] selectionArgs) {
        return resolver.delete(uri, selection, selectionArgs);
    }

    /** Updates the rows that the selection finds, or inserts the values when it finds none. */
    private void upsert(ContentResolver resolver, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // An update count of 0 means no row matched, so the values are inserted: a first
        // syncConversation of chat "c1" updates nothing and adds the row, and a second one updates
        // it. Each resolver call notifies observers, so the insert path notifies twice.
        if (resolver.update(uri, values, selection, selectionArgs) == 0) {
            resolver.insert(uri, values);
        }
    }

    /**
     * Maps a message onto the message table's columns; RESPONDED_VALUE, META and MSGMETA hold text
     * and stay NULL when the field is null.
     */
    private static ContentValues valuesOf(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("CHATID", message.chatId);
        values.put("SENDER", message.sender);
        values.put("DNAME", message.senderName);
        values.put("MSGID", message.msgId);
        values.put("STIME", message.sendTime);
        values.put("CTIME", message.createTime);
        values.put("TYPE", message.type);
        values.put("STATUS", message.status);
        values.put("TEXT", message.text);
        values.put("IS_BOT", message.isBot ? 1 : 0);
        values.put("RESPONDED_VALUE", message.responded == null ? null : new JSONObject(message.responded).toString());
        values.put("META", message.meta == null ? null : message.meta.toString());
        values.put("MSGMETA", message.msgMeta == null ? null : message.msgMeta.toString());
        return values;
    }

    public void insertMessage(ContentResolver resolver, ChatMessage message) {
        // Adds a new row on each call, since the message table has no UNIQUE column to replace on;
        // a message stored twice this way appears twice.
        resolver.insert(ChatContract.MessageTable.CONTENT_URI, valuesOf(message));
    }

    /** Stores the message, replacing the row of its chat that has the same message id. */
    public void syncMessage(ContentResolver resolver, ChatMessage message) {
        // Both ids go in as text, so the match needs the chat and the message id together; the
        // same message id in another chat is a separate row.
        upsert(resolver, ChatContract.MessageTable.CONTENT_URI, valuesOf(message), "CHATID=? AND MSGID=?",
                new String[]{String.valueOf(message.chatId), String.valueOf(message.msgId)});
    }

    /** Stores the conversation, replacing the row of its chat id. */
    public void syncConversation(ContentResolver resolver, Chat chat) {
        ContentValues values = new ContentValues();
        values.put("CHATID", chat.getChid());
        values.put("VISITORID", chat.getVisitorid());
        values.put("VISITID", chat.getVisitid());
        values.put("STATUS", chat.getStatus());
        values.put("ATTENDER", chat.getAttenderName());
        values.put("ATTENDER_ID", chat.getAttenderid());
        values.put("ATTENDER_EMAIL", chat.getAttenderEmail());
        values.put("ISBOTATTENDER", chat.isBotAttender() ? 1 : 0);
        values.put("DEPTID", chat.getDeptid());
        values.put("DEPTNAME", chat.getDeptname());
        values.put("QUESTION", chat.getQuestion());
        values.put("LASTMSGINFO", chat.getLastmsginfo());
        values.put("LASTMSGTIME", chat.getLastmsgtime());
        values.put("UNREAD_COUNT", chat.getUnreadCount());
        values.put("DRAFT", chat.getDraft());
        values.put("TIMER_START_TIME", chat.getTimerStartTime());
        values.put("TIMER_END_TIME", chat.getTimerEndTime());
        // Every column is written, so null fields of the Chat overwrite stored values.
        upsert(resolver, ChatContract.ConversationTable.CONTENT_URI, values, "CHATID=?", new String[]{chat.getChid()});
    }

    public void syncArticles(ContentResolver resolver, ArticleData article) {
        ContentValues values = new ContentValues();
        values.put("ARTICLE_ID", article.id);
        values.put("CATEGORY_ID", article.categoryId);
        values.put("CATEGORY_NAME", article.categoryName);
        values.put("VISITORS_VIEWED", article.viewed);
        values.put("LIKES", article.liked);
        values.put("DISLIKES", article.disliked);
        values.put("DEPT_ID", article.departmentId);
        values.put("CTIME", article.createdTime);
        values.put("MTIME", article.modifiedTime);
        values.put("ARTICLE_MESSAGE", article.title);
        values.put("RATED_TYPE", article.ratedType);
        values.put("ARTICLE_INFO", article.content);
        // Matched on ARTICLE_ID, with the id turned to text by String.valueOf for the selection.
        upsert(resolver, ChatContract.FaqTable.CONTENT_URI, values, "ARTICLE_ID=?", new String[]{String.valueOf(article.id)});
    }

    public void syncArticleCategories(ContentResolver resolver, ArticleCategoryData category) {
        ContentValues values = new ContentValues();
        values.put("CATEGORY_ID", category.categoryId);
        values.put("CATEGORY_NAME", category.categoryName);
        values.put("COUNT", category.count);
        // The same update-or-insert, keyed on CATEGORY_ID.
        upsert(resolver, ChatContract.ArticleCategories.CONTENT_URI, values, "CATEGORY_ID=?",
                new String[]{String.valueOf(category.categoryId)});
    }

    /** Keeps a pushed message for the chat's stacked notification. */
    public void insertPushNotification(ContentResolver resolver, String chatId, String sender, String senderName,
                                       PushSource source, String title, String imageUrl, String message,
                                       String deptName, String visitId, long time) {
        ContentValues values = new ContentValues();
        values.put("CHATID", chatId);
        values.put("SENDER", sender);
        values.put("DNAME", senderName);
        // The source is kept by its enum name, PushSource.WMS as "WMS"; a null source stays NULL.
        values.put("SOURCE", source == null ? null : source.name());
        values.put("MESSAGE", message);
        values.put("STIME", time);
        // A plain insert, so each pushed message adds its own row for the chat's notification.
        resolver.insert(ChatContract.NotificationTable.CONTENT_URI, values);
    }
}
