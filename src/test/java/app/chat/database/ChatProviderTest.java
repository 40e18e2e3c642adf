/*
 * Writes rows through the application's content resolver and reads them back: conversations
 * decoded by the Chat cursor constructor, and messages. The conversation helper fills a full row
 * from three varying fields. The tests check how columns map to Chat fields, that a second insert
 * with the same chat id replaces the row and an update can rename it, and that deleting one table
 * leaves the other alone. The counts over whole tables assume only the current test's rows are
 * present.
 */
package app.chat.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.model.Chat;

/** The chat's local store: conversations and messages written and read back through the content resolver. */
@RunWith(RobolectricTestRunner.class)
public class ChatProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Only chat id, status and last message time vary. The visitor id is derived from the chat id,
     * so "c1" gives "conv-c1", which shows each column landing in its matching Chat field.
     */
    private static ContentValues conversation(String chatId, int status, long lastTime) {
        ContentValues values = new ContentValues();
        values.put("CHATID", chatId);
        values.put("VISITORID", "conv-" + chatId);
        values.put("STATUS", status);
        values.put("LASTMSGTIME", lastTime);
        values.put("ATTENDER", "Ann");
        // Stored as the integer 1, which Chat reads back as true from isBotAttender.
        values.put("ISBOTATTENDER", 1);
        return values;
    }

    @Test
    public void storedConversationReadsBackAsChat() {
        resolver.insert(ChatContract.ConversationTable.CONTENT_URI, conversation("c1", 2, 1000L));

        Cursor cursor = resolver.query(ChatContract.ConversationTable.CONTENT_URI, null, "CHATID=?", new String[]{"c1"}, null);
        try {
            assertTrue(cursor.moveToFirst());
            Chat chat = new Chat(cursor);
            assertEquals("c1", chat.getChid());
            assertEquals("conv-c1", chat.getVisitorid());
            assertEquals(2, chat.getStatus());
            assertEquals(1000L, chat.getLastmsgtime());
            assertEquals("Ann", chat.getAttenderName());
            assertTrue(chat.isBotAttender());
            // No department column was written, so its getter gives null rather than an empty
            // string.
            assertNull(chat.getDeptname());
        } finally {
            cursor.close();
        }
    }

    @Test
    public void sameChatIdReplacesTheRowAndUpdateRenamesIt() {
        resolver.insert(ChatContract.ConversationTable.CONTENT_URI, conversation("temp_chid", 1, 10L));
        // Same chat id as the insert above: the store keeps one row, and the later values (status
        // 5) are the ones that survive the rename.
        resolver.insert(ChatContract.ConversationTable.CONTENT_URI, conversation("temp_chid", 5, 20L));

        ContentValues rename = new ContentValues();
        rename.put("CHATID", "real");
        // The update returns the number of rows changed, so 1 shows the two inserts left a single
        // row under the temporary id.
        assertEquals(1, resolver.update(ChatContract.ConversationTable.CONTENT_URI, rename, "CHATID=?", new String[]{"temp_chid"}));

        Cursor cursor = resolver.query(ChatContract.ConversationTable.CONTENT_URI, null, null, null, null);
        try {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            Chat chat = new Chat(cursor);
            assertEquals("real", chat.getChid());
            assertEquals(5, chat.getStatus());
        } finally {
            cursor.close();
        }
    }

    @Test
    public void deleteClearsOnlyTheGivenTable() {
        resolver.insert(ChatContract.ConversationTable.CONTENT_URI, conversation("c1", 2, 1L));
        ContentValues message = new ContentValues();
        message.put("CHATID", "c1");
        message.put("MSGID", "m1");
        message.put("TEXT", "hello");
        resolver.insert(ChatContract.MessageTable.CONTENT_URI, message);

        // A null selection deletes every row of the message table, and the returned count is 1 for
        // the one message inserted.
        assertEquals(1, resolver.delete(ChatContract.MessageTable.CONTENT_URI, null, null));

        Cursor messages = resolver.query(ChatContract.MessageTable.CONTENT_URI, null, null, null, null);
        Cursor conversations = resolver.query(ChatContract.ConversationTable.CONTENT_URI, null, null, null, null);
        try {
            assertFalse(messages.moveToFirst());
            // The conversation inserted first survives the message-table delete.
            assertEquals(1, conversations.getCount());
        } finally {
            messages.close();
            conversations.close();
        }
    }
}
