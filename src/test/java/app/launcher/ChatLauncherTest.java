package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.FeedbackHelpOnAPPActivity;
import com.hb.devices.cache.DeviceCache;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.chat.transcript.AppConfig;
import app.device.dial.BleConnectHelper;
import app.chat.transcript.ChatUtils;
import app.livechat.sync.TimeUtils;
import cloudstub.CloudSession;

/**
 * The support chat from the help screen: once the chat's server (the stand-in) gave the app's key
 * details, the help screen of a user with a band shows the chat launcher, which opens the
 * conversations.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLauncherTest {
    private CloudSession cloud;
    private ActivityController<MainActivity> mainScreen;
    private ActivityController<FeedbackHelpOnAPPActivity> helpScreen;

    @Before
    public void setUp() throws Exception {
        // as Android does at the process's start: the manifest's lifecycle provider tells the app when it comes to the front
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.brirenia.letsfit.lifecycle-process");
        cloud = new CloudSession();
        cloud.signUpAndIn("ida@example.org", "secret1");
        DeviceCache.saveBindMac("C0:FF:EE:00:00:25");
        DeviceCache.saveBindName("Band");
        DeviceCache.saveBindDeviceType("T1");
        DeviceCache.saveIsBind(true);
    }

    @After
    public void tearDown() {
        // the app goes to the background again, so the process's lifecycle holds no started screen for the next test
        for (ActivityController<?> screen : new ActivityController<?>[]{helpScreen, mainScreen}) {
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
        AppConfig.showLauncher = false;
        TimeUtils.viewCache.clear();
    }

    @Test
    public void theHelpScreenShowsTheChatLauncherThatOpensTheConversations() throws Exception {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // the app coming to the front asks the chat's server for its key details
        CloudSession.waitFor("the chat's key details", ChatUtils::isChatReady);

        main.tabLayout.getTabAt(2).view.performClick();
        main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.txt_help).performClick();
        Intent toHelp = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackHelpOnAPPActivity.class.getName(), toHelp.getComponent().getClassName());
        assertTrue(toHelp.getBooleanExtra("show_zoho", false));

        helpScreen = Robolectric.buildActivity(FeedbackHelpOnAPPActivity.class, toHelp).setup();
        FeedbackHelpOnAPPActivity help = helpScreen.get();
        View launcher = TimeUtils.getCachedView(help);
        assertNotNull("no chat launcher on the help screen", launcher);
        launcher.performClick();
        assertEquals(SalesIQActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }
}
