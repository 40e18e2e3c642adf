package app.livechat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.ChatConfig;
import app.chat.database.ChatContract;
import app.chat.model.Chat;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.FileStorage;
import app.launcher.ChatLauncherManager;
import app.livechat.sync.TimeUtils;

/** Receiving: what the live connection hands to the session lands in the chat's store. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatSessionTest {
    private Application app;

    @Before
    public void setUp() {
        // as HbApplication sets the chat up
        app = RuntimeEnvironment.getApplication();
        FileStorage.INSTANCE.initialize(app);
        AppConfig.sessionPrefs = app.getSharedPreferences("siq_session", 0);
        ChatConfig.sdkInstance = new ChatLauncherManager(app);
        ContentValues chat = new ContentValues();
        chat.put("CHATID", "c1");
        chat.put("VISITORID", "v1");
        chat.put("STATUS", 2);
        app.getContentResolver().insert(ChatContract.ConversationTable.CONTENT_URI, chat);
    }

    private static Hashtable<String, Object> entry(String msgId, String text, long time) {
        Hashtable<String, Object> entry = new Hashtable<>();
        entry.put("msgid", msgId);
        entry.put("msg", text);
        entry.put("mtype", "12");
        entry.put("time", String.valueOf(time));
        entry.put("meta", new Hashtable<String, Object>());
        return entry;
    }

    @Test
    public void operatorMessagesAreStoredInTheirChatAndCountAsUnread() {
        Hashtable<String, Object> msg = new Hashtable<>();
        msg.put("chid", "c1");
        msg.put("sender", "op7");
        msg.put("dname", "Ann");
        msg.put("msgid", "100");
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        list.add(entry("101", "Hello", 5000L));
        list.add(entry("102", "How can I help?", 6000L));
        msg.put("msglist", list);
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("mtype", "12");
        data.put("msg", msg);

        new LiveChatSession.SessionListener().onMessage(data);

        Cursor cursor = app.getContentResolver().query(ChatContract.MessageTable.CONTENT_URI, null,
                "CHATID=?", new String[]{"c1"}, "STIME ASC");
        try {
            assertEquals(2, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("101", cursor.getString(cursor.getColumnIndex("MSGID")));
            assertEquals("op7", cursor.getString(cursor.getColumnIndex("SENDER")));
            assertTrue(cursor.moveToNext());
            assertEquals(6000L, cursor.getLong(cursor.getColumnIndex("STIME")));
        } finally {
            cursor.close();
        }
        Chat chat = ChatUtils.getChat("c1");
        assertEquals(2, chat.getUnreadCount());
        assertEquals(6000L, chat.getLastmsgtime());
    }

    @Test
    public void theVisitorsOwnMessageIsStoredButNotUnread() {
        Hashtable<String, Object> msg = entry("201", "sent from my tablet", 7000L);
        msg.put("chid", "c1");
        msg.put("sender", ChatUtils.getVisitorId());
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("mtype", "12");
        data.put("msg", msg);

        new LiveChatSession.SessionListener().onMessage(data);

        Cursor cursor = app.getContentResolver().query(ChatContract.MessageTable.CONTENT_URI, null,
                "MSGID=?", new String[]{"201"}, null);
        try {
            assertEquals(1, cursor.getCount());
        } finally {
            cursor.close();
        }
        assertEquals(0, ChatUtils.getChat("c1").getUnreadCount());
    }

    @Test
    public void anOperatorPickingUpTheWaitingChatGivesItsPlaceholderTheRealId() {
        ContentValues waiting = new ContentValues();
        waiting.put("CHATID", "temp_chid");
        waiting.put("VISITORID", "v1");
        waiting.put("STATUS", 1);
        waiting.put("QUESTION", "My band does not sync");
        waiting.put("LASTMSGINFO", "\"My band does not sync\"");
        app.getContentResolver().insert(ChatContract.ConversationTable.CONTENT_URI, waiting);
        Hashtable<String, Object> msg = new Hashtable<>();
        msg.put("module", "pickupsupport");
        msg.put("chid", "c2");
        msg.put("rchid", "r2");
        msg.put("attender", "op7");
        msg.put("attendername", "Ann");
        msg.put("visitorid", "v1");
        msg.put("visitid", "vis2");
        msg.put("image_fkey", "");
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("mtype", "2");
        data.put("msg", msg);

        new LiveChatSession.SessionListener().onMessage(data);

        Chat chat = ChatUtils.getChat("c2");
        assertEquals("Ann", chat.getAttenderName());
        assertEquals("c2", TimeUtils.currentChat.chatId);
    }
}
