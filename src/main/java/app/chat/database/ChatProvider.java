/*
 * Maps every content uri under the chat authority straight onto a table of ChatDbHelper's
 * database, with no fixed list of allowed tables. Writes from ChatDatabase arrive here, and each
 * one notifies the uri's observers, which re-query the cursors that query registered on that uri.
 */
package app.chat.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the chat store's tables: the first path segment of a uri names the table, and every
 * change is told to the observers of that uri.
 */
public class ChatProvider extends ContentProvider {
    public ChatDbHelper helper;

    @Override
    public boolean onCreate() {
        helper = ChatDbHelper.open(getContext());
        return true;
    }

    /**
     * Only the first path segment counts: ".../SIQ_MESSAGES/5" still reaches the whole
     * SIQ_MESSAGES table, because the id is not added to the selection; a uri with no path throws.
     */
    private static String tableOf(Uri uri) {
        if (uri.getPathSegments().isEmpty()) {
            throw new IllegalArgumentException("No table in " + uri);
        }
        return uri.getPathSegments().get(0);
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(tableOf(uri), projection, selection, selectionArgs, null, null, sortOrder);
        if (getContext() != null) {
            // Lets the cursor's watchers learn of later changes that notifyChange reports for this
            // uri.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + tableOf(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A clash on a UNIQUE column removes the old row instead of failing; an error yields -1,
        // which is returned as a null uri.
        long id = helper.getWritableDatabase().insertWithOnConflict(tableOf(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        notifyChange(uri);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(tableOf(uri), selection, selectionArgs);
        // Observers are told even when nothing changed, as with a delete or update that matched no
        // rows or a failed insert.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(tableOf(uri), values, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }
}
