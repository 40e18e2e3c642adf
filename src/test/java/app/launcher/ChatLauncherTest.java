package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.FeedbackHelpOnAPPActivity;
import com.hb.devices.cache.DeviceCache;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.chat.ChatConfig;
import app.chat.transcript.AppConfig;
import app.util.AppUtils;
import app.device.dial.BleConnectHelper;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ArticleCategoryFragment;
import app.chat.ui.ArticleHomeFragment;
import app.chat.ui.ChatFragment;
import app.livechat.ChatManager;
import app.livechat.LiveChatInitializer;
import app.livechat.api.LiveChatSession;
import app.livechat.sync.TimeUtils;
import cloudstub.CloudSession;

/**
 * The support chat from the help screen: once the chat's server (the stand-in) gave the app's key
 * details, the help screen of a user with a band shows the chat launcher, which opens the support
 * home: a help article opens from its category, and a conversation starts with two messages that the
 * server keeps and the home lists; the operator picks it up and answers on the stand-in's page, and the answer
 * shows in the open chat, which sends the visitor's next message to the conversation; an answer that comes while the Me
 * tab is shown puts a dot on its Help row and on the tab until the chat is opened again, as a form field does that the
 * server asks in answer to a new chat's first message, and the operator's request for the app's logs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLauncherTest {
    private CloudSession cloud;
    private ActivityController<MainActivity> mainScreen;
    private ActivityController<FeedbackHelpOnAPPActivity> helpScreen;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // as Android does at the process's start: the manifest's lifecycle provider tells the app when it comes to the front
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.brirenia.letsfit.lifecycle-process");
        cloud = new CloudSession();
        // as when the app starts with the chat's server up (the app's first fetch went to the closed port): the chat's set up is told when the key details come
        ChatConfig.sdkInstance.setOnInitCompleteListener(new LiveChatInitializer(ChatManager.getInstance()));
        cloud.signUpAndIn("ida@example.org", "secret1");
        DeviceCache.saveBindMac("C0:FF:EE:00:00:25");
        DeviceCache.saveBindName("Band");
        DeviceCache.saveBindDeviceType("T1");
        DeviceCache.saveIsBind(true);
    }

    @After
    public void tearDown() {
        // the app goes to the background again, so the process's lifecycle holds no started screen for the next test
        screens.add(helpScreen);
        screens.add(mainScreen);
        for (ActivityController<?> screen : screens) {
            if (screen != null) {
                screen.pause().stop();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (mainScreen != null) {
            // the main screen can't be destroyed here (its end closes the process): it stops listening to the band
            BleConnectHelper.removeConnectListener(mainScreen.get());
        }
        cloud.close();
        LiveChatSession.disconnect();
        AppConfig.showLauncher = false;
        TimeUtils.viewCache.clear();
        // as at the next process's start: the next test's application sets the chat up anew
        ChatConfig.sdkInstance = null;
        AppConfig.sessionPrefs = null;
        AppConfig.connected = false;
    }

    /** Lays the list out and taps the row showing the text; each row spans the list. */
    private static void tapRow(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(list.getWidth(), row.getWidth());
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The support home, opened as a finger does from the Me tab's Help row and the help screen's chat launcher. */
    private SalesIQActivity openHome(MainActivity main, View helpRow) {
        helpRow.performClick();
        FeedbackHelpOnAPPActivity help = open(FeedbackHelpOnAPPActivity.class, main);
        TimeUtils.getCachedView(help).performClick();
        return open(SalesIQActivity.class, help);
    }

    /** Back on the Me tab: the chat's screens opened since stop. */
    private void leaveChat() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop();
        }
        screens.clear();
    }

    private <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @Test
    public void theHelpScreenOpensTheSupportHomeWithArticlesAndConversations() throws Exception {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // the app coming to the front asks the chat's server for its key details
        CloudSession.waitFor("the chat's key details", ChatUtils::isChatReady);

        main.tabLayout.getTabAt(2).view.performClick();
        main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.txt_help).performClick();
        Intent toHelp = shadowOf(main).getNextStartedActivity();
        assertTrue(toHelp.getBooleanExtra("show_zoho", false));
        helpScreen = Robolectric.buildActivity(FeedbackHelpOnAPPActivity.class, toHelp).setup();
        FeedbackHelpOnAPPActivity help = helpScreen.get();
        View launcher = TimeUtils.getCachedView(help);
        assertNotNull("no chat launcher on the help screen", launcher);
        launcher.performClick();
        SalesIQActivity home = open(SalesIQActivity.class, help);

        // an article, from its category
        ArticleHomeFragment articles = (ArticleHomeFragment) home.getSupportFragmentManager().findFragmentById(com.zoho.livechat.android.R.id.siq_articles_framelayout);
        CloudSession.waitFor("the categories", () -> articles.categoryAdapter.getItemCount() == 2);
        tapRow(articles.categoryList, "Getting started");
        shadowOf(Looper.getMainLooper()).idle();
        ArticleCategoryFragment category = (ArticleCategoryFragment) home.getSupportFragmentManager().findFragmentById(com.zoho.livechat.android.R.id.siq_articles_framelayout);
        CloudSession.waitFor("the category's articles", () -> category.categoryAdapter.getItemCount() == 2);
        tapRow(category.categoryList, "Pair your band");
        ArticlesActivity article = open(ArticlesActivity.class, home);
        TextView text = article.findViewById(com.zoho.livechat.android.R.id.siq_article_content);
        CloudSession.waitFor("the article's text", () -> text.getText().toString().startsWith("Open the Device tab"));
        assertEquals("Pair your band", ((TextView) article.findViewById(com.zoho.livechat.android.R.id.siq_article_title)).getText().toString());

        // a new conversation with two messages
        home.findViewById(com.zoho.livechat.android.R.id.siq_fab_layout).performClick();
        ChatActivity chat = open(ChatActivity.class, home);
        ChatFragment conversation = (ChatFragment) chat.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
        for (String message : new String[]{"My band does not sync", "It is an IW1"}) {
            conversation.chatInputBar.messageInput.setText(message);
            conversation.chatInputBar.sendButton.performClick();
        }
        CloudSession.waitFor("the messages on the server", () -> cloud.chatMessages().size() == 2);
        assertEquals("[My band does not sync, It is an IW1]", cloud.chatMessages().toString());
        assertEquals(2, conversation.adapter.getItemCount());
        home.refreshConversations();
        assertEquals(1, home.conversations.getItemCount());
        // its row spans the list, and a tap on it opens the conversation again
        tapRow(home.findViewById(com.zoho.livechat.android.R.id.siq_conversation_view), "My band does not sync");
        open(ChatActivity.class, home);

        // the operator picks the conversation up and answers on the stand-in's page: the answer comes over the live connection
        CloudSession.waitFor("the chat's live connection", LiveChatSession::isConnectionActive);
        Matcher id = Pattern.compile("conversation (\\d+)").matcher(cloud.get("chat"));
        assertTrue(id.find());
        cloud.get("chat?id=" + id.group(1) + "&pickup=Anna");
        CloudSession.waitFor("the operator's join", () -> conversation.adapter.getItemCount() == 3);
        cloud.get("chat?id=" + id.group(1) + "&reply=Is+Bluetooth+on%3F");
        CloudSession.waitFor("the operator's answer", () -> conversation.adapter.getItemCount() == 4);
        ArrayList<View> shown = new ArrayList<>();
        conversation.recyclerView.measure(0, 0);
        conversation.recyclerView.layout(0, 0, 1080, 2000);
        conversation.recyclerView.findViewsWithText(shown, "Is Bluetooth on?", View.FIND_VIEWS_WITH_TEXT);
        conversation.recyclerView.findViewsWithText(shown, "Anna", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("[Is Bluetooth on?, Anna, Anna joined the chat]", texts(shown));
        // the answer, read in the open chat, leaves no unread count
        assertEquals(0, AppUtils.getUnreadCount());
        // the visitor's next message goes to the opened conversation
        conversation.chatInputBar.messageInput.setText("Yes, it is on");
        conversation.chatInputBar.sendButton.performClick();
        CloudSession.waitFor("the visitor's next message on the server", () -> cloud.chatMessages().contains("Yes, it is on"));

        // back on the Me tab, the operator's next answer puts a dot on its Help row and on the tab at once
        leaveChat();
        helpScreen.pause().stop();
        helpScreen = null;
        View helpRow = main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.txt_help);
        View tabDot = main.tabLayout.getTabAt(2).getCustomView().findViewById(com.brirenia.letsfit.R.id.iv_tab_dot);
        cloud.get("chat?id=" + id.group(1) + "&reply=Try+again");
        CloudSession.waitFor("the Me tab's dots", () -> helpRow.findViewById(R.id.img_point).isShown() && tabDot.isShown());
        // the chat opened again from the Help row reads the answer: both dots go
        home = openHome(main, helpRow);
        tapRow(home.findViewById(com.zoho.livechat.android.R.id.siq_conversation_view), "Try again");
        open(ChatActivity.class, home);
        assertEquals(View.GONE, helpRow.findViewById(R.id.img_point).getVisibility());
        assertEquals(View.GONE, tabDot.getVisibility());

        // the operator ends the chat: it has ended, and the home offers a new conversation
        cloud.get("chat?id=" + id.group(1) + "&end=1");
        CloudSession.waitFor("the chat's end", () -> conversation.adapter.getItemCount() == 7);
        home.refreshConversations();
        assertEquals("Start a conversation", ((TextView) home.findViewById(com.zoho.livechat.android.R.id.siq_fab_layout)).getText().toString());
    }

    @Test
    public void aFormFieldAnsweringTheFirstMessageWhileMeIsShownPutsUpItsDots() throws Exception {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        CloudSession.waitFor("the chat's key details", ChatUtils::isChatReady);
        main.tabLayout.getTabAt(2).view.performClick();
        View helpRow = main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.txt_help);
        View tabDot = main.tabLayout.getTabAt(2).getCustomView().findViewById(com.brirenia.letsfit.R.id.iv_tab_dot);
        SalesIQActivity home = openHome(main, helpRow);
        home.findViewById(com.zoho.livechat.android.R.id.siq_fab_layout).performClick();
        ChatFragment conversation = (ChatFragment) open(ChatActivity.class, home).getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());

        // the chat's server answers the visitor's first message with a form field (a table), once the visitor is back on the Me tab
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch onMe = new CountDownLatch(1);
        HttpServer chatServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chatServer.createContext("/" + ChatUtils.getBaseUrl() + "/sendmessage.ls", exchange -> {
            asked.countDown();
            try {
                onMe.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] answer = "[{\"objString\":{\"msg\":\"May I have your name?\",\"meta\":{\"field_name\":\"visitor_name\"}}}]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        chatServer.start();
        System.setProperty("cloud.server", "http://127.0.0.1:" + chatServer.getAddress().getPort() + "/");
        conversation.chatInputBar.messageInput.setText("My band does not sync");
        conversation.chatInputBar.sendButton.performClick();
        assertTrue(asked.await(30, TimeUnit.SECONDS));
        System.setProperty("cloud.server", cloud.url);
        leaveChat();
        onMe.countDown();
        CloudSession.waitFor("the Me tab's dots", () -> helpRow.findViewById(R.id.img_point).isShown() && tabDot.isShown());
        assertEquals(1, AppUtils.getUnreadCount());
        // the form field's question is stored in the chat, to be read there
        CloudSession.waitFor("the form field's question", () -> ChatUtils.getChatData(conversation.chat.getChid()).size() == 2);
        chatServer.stop(0);
    }

    private static String texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts.toString();
    }

    @Test
    public void theOperatorsLogRequestPutsUpTheMeTabsDotsAtOnce() throws Exception {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        CloudSession.waitFor("the chat's key details", ChatUtils::isChatReady);
        main.tabLayout.getTabAt(2).view.performClick();
        View helpRow = main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.txt_help);
        View tabDot = main.tabLayout.getTabAt(2).getCustomView().findViewById(com.brirenia.letsfit.R.id.iv_tab_dot);
        // a conversation that the operator picked up
        SalesIQActivity home = openHome(main, helpRow);
        home.findViewById(com.zoho.livechat.android.R.id.siq_fab_layout).performClick();
        ChatFragment conversation = (ChatFragment) open(ChatActivity.class, home).getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
        conversation.chatInputBar.messageInput.setText("My band does not sync");
        conversation.chatInputBar.sendButton.performClick();
        CloudSession.waitFor("the message on the server", () -> cloud.chatMessages().size() == 1);
        CloudSession.waitFor("the chat's live connection", LiveChatSession::isConnectionActive);
        Matcher id = Pattern.compile("conversation (\\d+)").matcher(cloud.get("chat"));
        assertTrue(id.find());
        cloud.get("chat?id=" + id.group(1) + "&pickup=Anna");
        CloudSession.waitFor("the operator's join", () -> conversation.adapter.getItemCount() == 2);

        // back on the Me tab with nothing unread, the operator's log request puts a dot on its Help row and on the tab at once
        leaveChat();
        assertEquals(0, AppUtils.getUnreadCount());
        cloud.get("chat?id=" + id.group(1) + "&logs=1");
        CloudSession.waitFor("the Me tab's dots", () -> helpRow.findViewById(R.id.img_point).isShown() && tabDot.isShown());
        // the chat opened again from the Help row reads the request: both dots go
        home = openHome(main, helpRow);
        tapRow(home.findViewById(com.zoho.livechat.android.R.id.siq_conversation_view), "My band does not sync");
        open(ChatActivity.class, home);
        assertEquals(View.GONE, helpRow.findViewById(R.id.img_point).getVisibility());
        assertEquals(View.GONE, tabDot.getVisibility());
    }
}
