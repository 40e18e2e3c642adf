package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.ChatConfig;
import app.chat.database.ChatContract;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.FileStorage;
import app.launcher.ChatLauncherManager;

/** Sending: the visitor's typed message in a chat the server has not opened yet goes into the chat's store, not sent, and shows in the conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @Test
    public void aTypedMessageIsStoredAsNotSentAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        FileStorage.INSTANCE.initialize(app);
        AppConfig.sessionPrefs = app.getSharedPreferences("siq_session", 0);
        ChatConfig.sdkInstance = new ChatLauncherManager(app);
        ContentValues chat = new ContentValues();
        chat.put("CHATID", "c1");
        chat.put("STATUS", 2);
        app.getContentResolver().insert(ChatContract.ConversationTable.CONTENT_URI, chat);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment fragment = new ChatFragment();
        Bundle arguments = new Bundle();
        arguments.putString("chid", "c1");
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.chatInputBar.messageInput.setText("  Where is my order?  ");
        fragment.chatInputBar.sendButton.performClick();

        Cursor cursor = app.getContentResolver().query(ChatContract.MessageTable.CONTENT_URI, null,
                "CHATID=?", new String[]{"c1"}, null);
        try {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("Where is my order?", cursor.getString(cursor.getColumnIndex("TEXT")));
            assertEquals(ChatUtils.getVisitorId(), cursor.getString(cursor.getColumnIndex("SENDER")));
            assertEquals(MessageStatus.NOTSENT.value(), cursor.getInt(cursor.getColumnIndex("STATUS")));
        } finally {
            cursor.close();
        }
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("", fragment.chatInputBar.messageInput.getText().toString());
    }
}
