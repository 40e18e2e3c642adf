/*
 * Drives the chat screen under Robolectric. openChat stores conversation c1 and any given messages
 * in the chat's store, sets the static configuration the screen reads, opens the chat activity for
 * c1 and lays out its list. The tests then act on the laid-out views, using layout, shownDialog
 * and tapPicture to size views and click them. They read the outcome back from the store through
 * visitorsStatus and visitorsReply. Those two helpers match on chat id and sender and take the
 * first such row.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;


import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.chat.ChatConfig;
import app.chat.database.ChatContract;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.FileStorage;
import app.launcher.ChatLauncherManager;
import cloudstub.CloudSession;
import devices.Iw1WatchJobsTest;

/**
 * Sending: the visitor's typed message in a chat the server has not opened yet goes into the chat's store, not sent, and
 * shows in the conversation; the bot's cards (a star of a rating card too) and a failed message's actions answer a tap on
 * their words or pictures, and a deleted message leaves the shown list; a message that failed while the server was away
 * is sent by its Resend once the server is back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @Test
    public void aTypedMessageIsStoredAsNotSentAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        ChatFragment fragment = openChat();

        // The surrounding spaces are typed on purpose: the stored text below shows the send trims
        // them.
        fragment.chatInputBar.messageInput.setText("  Where is my order?  ");
        fragment.chatInputBar.sendButton.performClick();

        Cursor cursor = app.getContentResolver().query(ChatContract.MessageTable.CONTENT_URI, null,
                "CHATID=?", new String[]{"c1"}, null);
        try {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("Where is my order?", cursor.getString(cursor.getColumnIndex("TEXT")));
            assertEquals(ChatUtils.getVisitorId(), cursor.getString(cursor.getColumnIndex("SENDER")));
            // The conversation openChat stores has no VISITORID, so the server has not opened the
            // chat and the message stays NOTSENT.
            assertEquals(MessageStatus.NOTSENT.value(), cursor.getInt(cursor.getColumnIndex("STATUS")));
        } finally {
            cursor.close();
        }
        // openChat was given no messages, so the single adapter item is the one just sent; the
        // input box is emptied after sending.
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("", fragment.chatInputBar.messageInput.getText().toString());
    }

    /** The conversation screen of chat c1 holding these messages (newest last). */
    private static ChatFragment openChat(ContentValues... messages) {
        // File storage, session preferences and the launcher manager are static state the chat
        // screen reads, so they are set before the activity is built.
        Application app = RuntimeEnvironment.getApplication();
        FileStorage.INSTANCE.initialize(app);
        AppConfig.sessionPrefs = app.getSharedPreferences("siq_session", 0);
        ChatConfig.sdkInstance = new ChatLauncherManager(app);
        ContentValues chat = new ContentValues();
        chat.put("CHATID", "c1");
        // STATUS 2 and no VISITORID: the store knows the chat, but the server has not opened it.
        chat.put("STATUS", 2);
        app.getContentResolver().insert(ChatContract.ConversationTable.CONTENT_URI, chat);
        // Each message gets chat c1, a MSGID from its position and an STIME of 1000 plus that
        // position. Three messages get m0/1000, m1/1001 and m2/1002, so they show in argument
        // order. The caller's ContentValues are changed in place.
        for (int i = 0; i < messages.length; i++) {
            messages[i].put("CHATID", "c1");
            messages[i].put("MSGID", "m" + i);
            messages[i].put("STIME", 1000L + i);
            app.getContentResolver().insert(ChatContract.MessageTable.CONTENT_URI, messages[i]);
        }
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("chid", "c1")).setup().get();
        // Runs the main looper's pending tasks so the fragment is attached before it is looked up
        // by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        ChatFragment fragment = (ChatFragment) screen.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
        // Laying out the list binds its rows, which the tests' findViewById calls depend on.
        layout(fragment.recyclerView);
        return fragment;
    }

    /**
     * TYPE picks the kind of message or card shown, and MSGMETA carries the card's JSON; plain
     * text messages pass null.
     */
    private static ContentValues message(String sender, int type, int status, String text, String cardJson) {
        ContentValues message = new ContentValues();
        message.put("SENDER", sender);
        message.put("TYPE", type);
        message.put("STATUS", status);
        message.put("TEXT", text);
        message.put("MSGMETA", cardJson);
        return message;
    }

    private static void layout(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // Width is exactly the screen's width and height is at most 1920 pixels. The view is then
        // placed at its measured height, so children get real sizes for the width comparisons and
        // the on-screen check.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    /** The shown dialog, laid out. */
    private static View shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog is no longer showing. Its decor view is laid out so the
        // dialog's rows can be found and tapped.
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        layout(root);
        return root;
    }

    /** A finger on the picture: the tap reaches the clickable view holding it. */
    private static void tapPicture(View picture) {
        // The picture must be visible and on screen, as a real finger tap would need.
        assertTrue(picture.isShown() && devices.Iw1WatchJobsTest.onScreen(picture));
        View clicked = picture;
        // Climbs from the picture through its parents to the first clickable view, the one a real
        // tap would reach; performClick is true only when that view has a click listener.
        while (!clicked.isClickable()) {
            clicked = (View) clicked.getParent();
        }
        assertTrue(clicked.performClick());
    }

    @Test
    public void aDropdownCardOpensItsOptionsAndALinkCardShowsItsLinks() {
        ChatFragment fragment = openChat(
                message("$bot", 10, MessageStatus.SENT.value(), "Our guides",
                        "{\"display_card\":{\"links\":[{\"text\":\"Pair your band\",\"url\":\"https://example.org/pair\"}]}}"),
                message("$bot", 34, MessageStatus.SENT.value(), "Which band do you have?",
                        "{\"input_card\":{\"type\":\"dropdown\",\"placeholder\":\"Choose a band\",\"options\":[{\"label\":\"IW1\",\"value\":0},{\"label\":\"IW4\",\"value\":1}]}}"));

        // Tapping the link card's text starts an activity whose data is the link's URL.
        Iw1WatchJobsTest.tap(fragment.recyclerView, "Pair your band");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org/pair", link.getDataString());

        // Tapping the dropdown's placeholder shows the options dialog; the chosen option's label,
        // not its value, becomes the visitor's stored reply.
        Iw1WatchJobsTest.tap(fragment.recyclerView, "Choose a band");
        View options = shownDialog();
        Iw1WatchJobsTest.tap(options, "IW4");
        Iw1WatchJobsTest.tap(options, "Submit");
        assertEquals("IW4", visitorsReply());
    }

    @Test
    public void aDropdownCardWhoseOptionsArriveOutOfOrderOpensThem() {
        // The option with value 1 comes first here, yet the reply must still be the label tapped,
        // so the choice does not follow list position.
        ChatFragment fragment = openChat(message("$bot", 34, MessageStatus.SENT.value(), "Which band do you have?",
                "{\"input_card\":{\"type\":\"dropdown\",\"placeholder\":\"Choose a band\",\"options\":[{\"label\":\"IW4\",\"value\":1},{\"label\":\"IW1\",\"value\":0}]}}"));

        Iw1WatchJobsTest.tap(fragment.recyclerView, "Choose a band");
        View options = shownDialog();
        Iw1WatchJobsTest.tap(options, "IW1");
        Iw1WatchJobsTest.tap(options, "Submit");
        assertEquals("IW1", visitorsReply());
    }

    @Test
    public void aFailedMessagesSheetCopiesResendsAndDeletesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // A visitor's text message (TYPE 1) already stored with FAILURE status; its failed icon
        // opens the action sheet.
        ChatFragment fragment = openChat(message(ChatUtils.getSenderId(), 1, MessageStatus.FAILURE.value(), "Where is my order?", null));
        // This same icon view is tapped three times below, and each tap's sheet is read through
        // shownDialog.
        View failed = fragment.recyclerView.findViewById(R.id.siq_msg_failed_icon);

        tapPicture(failed);
        View sheet = shownDialog();
        // each row spans the sheet
        for (int row : new int[]{R.id.siq_resend_layout, R.id.siq_copy_layout, R.id.siq_delete_layout}) {
            // Compared with the bottom sheet container's width, which is real only because
            // shownDialog laid the decor view out.
            assertEquals(sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet).getWidth(), sheet.findViewById(row).getWidth());
        }
        Iw1WatchJobsTest.tap(sheet, "Copy");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Where is my order?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tapPicture(failed);
        // Resend moves the stored status from FAILURE to SENDING.
        Iw1WatchJobsTest.tap(shownDialog(), "Resend");
        Cursor cursor = app.getContentResolver().query(ChatContract.MessageTable.CONTENT_URI, null, "MSGID=?", new String[]{"m0"}, null);
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals(MessageStatus.SENDING.value(), cursor.getInt(cursor.getColumnIndex("STATUS")));
        } finally {
            cursor.close();
        }

        tapPicture(failed);
        // Delete removes row m0 from the store entirely.
        Iw1WatchJobsTest.tap(shownDialog(), "Delete");
        cursor = app.getContentResolver().query(ChatContract.MessageTable.CONTENT_URI, null, "MSGID=?", new String[]{"m0"}, null);
        try {
            assertEquals(0, cursor.getCount());
        } finally {
            cursor.close();
        }
        // the shown list drops the row at once (the chat hears the delete's broadcast)
        shadowOf(Looper.getMainLooper()).idle();
        layout(fragment.recyclerView);
        assertEquals(0, fragment.recyclerView.getChildCount());
    }

    @Test
    public void aMessageThatFailedWhileTheServerWasAwayIsSentByItsResend() throws Exception {
        ChatFragment fragment = openChat();
        // a chat the server opened: its conversation 10001
        ContentValues opened = new ContentValues();
        opened.put("VISITORID", "10001");
        // Giving the conversation a VISITORID marks it as opened by the server, so a typed message
        // is sent rather than left NOTSENT.
        RuntimeEnvironment.getApplication().getContentResolver().update(ChatContract.ConversationTable.CONTENT_URI, opened, "CHATID=?", new String[]{"c1"});
        // The fragment holds the Chat it read when it opened; reading c1 again gives it the new
        // visitor id.
        fragment.chat = ChatUtils.getChat("c1");
        fragment.chatInputBar.messageInput.setText("Where is my order?");
        fragment.chatInputBar.sendButton.performClick();
        // the server can't be reached (the run's closed port): the message fails, and shows so
        CloudSession.waitFor("the failure", () -> visitorsStatus() == MessageStatus.FAILURE.value());
        // Laid out again so the row now shows its failed icon, which is looked up next.
        layout(fragment.recyclerView);
        View failed = fragment.recyclerView.findViewById(R.id.siq_msg_failed_icon);

        // CloudSession is AutoCloseable, so the block closes it however the test ends.
        try (CloudSession cloud = new CloudSession()) {
            // the server is back, with the visitor's conversation
            assertTrue(cloud.get("letsfit/sendmessage.ls?avuid=" + ChatUtils.getVisitorId() + "&msg=Hello").contains("context_completed"));
            assertTrue(cloud.get("chat").startsWith("conversation 10001 "));
            tapPicture(failed);
            Iw1WatchJobsTest.tap(shownDialog(), "Resend");
            CloudSession.waitFor("the resent message", () -> visitorsStatus() == MessageStatus.SENT.value());
            // The server holds the earlier Hello and then the resent message, in that order.
            assertEquals("[Hello, Where is my order?]", cloud.chatMessages().toString());
        }
    }

    @Test
    public void aStarRatingIsGivenByATapOnAStar() {
        ChatFragment fragment = openChat(message("$bot", 15, MessageStatus.SENT.value(), "How did we do?",
                "{\"input_card\":{\"type\":\"star-rating\",\"level\":5}}"));

        // Star 4 of a five-level rating card.
        tapPicture(fragment.recyclerView.findViewById(R.id.siq_star_4));
        // Advances the main looper by 100 ms so tasks scheduled within that time run before the
        // reply is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("4", visitorsReply());
    }

    @Test
    public void aRangeFromADayAYearAgoKeepsTodayAsItsEnd() {
        Calendar from = Calendar.getInstance();
        // The range starts one year before now, and its time in milliseconds goes into the card's
        // "from" field as a string.
        from.add(Calendar.YEAR, -1);
        ChatFragment fragment = openChat(message("$bot", 16, MessageStatus.SENT.value(), "Since when has it happened?",
                "{\"input_card\":{\"type\":\"range-calendar\",\"from\":\"" + from.getTimeInMillis() + "\"}}"));

        tapPicture(fragment.recyclerView.findViewById(R.id.siq_chat_card_button));
        // 300 ms of main-looper time passes before the activity's fragments are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        CalendarFragment calendar = null;
        // Keeps the last CalendarFragment among the activity's fragments; if there is none it
        // stays null and the assertion below throws.
        for (Fragment shown : fragment.getActivity().getSupportFragmentManager().getFragments()) {
            calendar = shown instanceof CalendarFragment ? (CalendarFragment) shown : calendar;
        }
        // the range runs to today, not to the day after its start a year ago
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date()), calendar.toDateText.getText().toString());
    }

    @Test
    public void aNameCardHintsItsPlaceholderNotItsPattern() {
        ChatFragment fragment = openChat(message("$bot", 27, MessageStatus.SENT.value(), "What is your name?",
                "{\"input_card\":{\"type\":\"name\",\"placeholder\":\"Your name\",\"regular_expression\":\"^[a-zA-Z ]+$\"}}"));
        EditText name = fragment.recyclerView.findViewById(R.id.siq_chat_card_input_name_edittext);
        // The hint is the placeholder text, not the regular expression that checks the name.
        assertEquals("Your name", String.valueOf(name.getHint()));
    }

    @Test
    public void aPasswordCardHintsItsPlaceholderNotItsPattern() {
        ChatFragment fragment = openChat(message("$bot", 36, MessageStatus.SENT.value(), "Your account's password?",
                "{\"input_card\":{\"type\":\"password\",\"placeholder\":\"Password\",\"regular_expression\":\"^.{8,}$\"}}"));
        EditText password = fragment.recyclerView.findViewById(R.id.siq_chat_card_input_password_edittext);
        // As with the name card, the hint is the placeholder, not the pattern.
        assertEquals("Password", String.valueOf(password.getHint()));
    }

    @Test
    public void anOperatorsTwoStarLinesShowAsTwoBulletsWithoutBold() {
        // An operator's text message (sender "agent1", type 2) whose two lines each start with "*
        // ".
        ChatFragment fragment = openChat(message("agent1", 2, MessageStatus.SENT.value(), "* one\n* two", null));
        android.text.Spanned shown = (android.text.Spanned) ((android.widget.TextView) fragment.recyclerView.findViewById(R.id.siq_msg_text)).getText();
        // The markers are dropped from the text and each line gets a BulletSpan; no StyleSpan
        // means the asterisks were not read as bold marks.
        assertEquals("one\ntwo", shown.toString());
        assertEquals(2, shown.getSpans(0, shown.length(), android.text.style.BulletSpan.class).length);
        assertEquals(0, shown.getSpans(0, shown.length(), android.text.style.StyleSpan.class).length);
    }

    /** The status of the visitor's message stored in the chat. */
    private static int visitorsStatus() {
        // The assertion fails if the visitor has no message in c1 yet; with several, the first row
        // returned is used.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(ChatContract.MessageTable.CONTENT_URI, null,
                "CHATID=? AND SENDER=?", new String[]{"c1", ChatUtils.getSenderId()}, null);
        try {
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(cursor.getColumnIndex("STATUS"));
        } finally {
            cursor.close();
        }
    }

    /** The text of the visitor's reply stored in the chat. */
    private static String visitorsReply() {
        // Same query as visitorsStatus, returning the TEXT column instead.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(ChatContract.MessageTable.CONTENT_URI, null,
                "CHATID=? AND SENDER=?", new String[]{"c1", ChatUtils.getSenderId()}, null);
        try {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndex("TEXT"));
        } finally {
            cursor.close();
        }
    }
}
