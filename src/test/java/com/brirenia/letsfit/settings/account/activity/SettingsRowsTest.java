/*
 * Signs a new user in, builds the main screen and selects its third tab before each test; each
 * test then taps a row of that tab through tapRow and drives the screen whose recorded intent it
 * gets back. The tests cover the about screen with its policy link and hidden factory screen,
 * withdrawing consent, the general settings, background running, and an offline account's login
 * row. screen is kept so a test can pause and resume the main screen. tearDown detaches the main
 * screen from the band's connection listeners and closes the cloud session.
 */
package com.brirenia.letsfit.settings.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.util.Calendar;

import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.account.AccountManager;
import app.bootstrap.UrlConfig;
import app.device6.DateUtils2;
import app.location.Locator;
import app.device.dial.BleConnectHelper;
import cloudstub.CloudSession;

/** The settings tab's rows, tapped as a signed-in user does, open their screens and those screens work. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {
    private CloudSession cloud;
    /**
     * Kept beside main so a test can pause and resume the main screen.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudSession();
        cloud.signUpAndIn("gus@example.org", "secret1");
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        main.tabLayout.getTabAt(2).view.performClick();
    }

    @After
    public void tearDown() {
        // the main screen can't be destroyed here (its end closes the process): it stops listening to the band
        BleConnectHelper.removeConnectListener(main);
        cloud.close();
    }

    /** Taps a row of the settings tab and returns the screen it started. */
    private Intent tapRow(int id) {
        main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, and gives null if the tap started
        // nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePolicyAndTheFactoryScreen() throws Exception {
        Intent toAbout = tapRow(R.id.app_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, toAbout).setup().get();
        assertEquals("Version 1.0", about.aboutBinding.titleText.getText().toString());

        about.findViewById(R.id.policy).performClick();
        Intent toPolicy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toPolicy.getComponent().getClassName());
        // The policy page is opened with the configured privacy policy url as its "url" extra.
        assertEquals(UrlConfig.getPrivacyPolicyUrl(), toPolicy.getExtras().getString("url"));
        assertEquals(about.getString(R.string.policy), toPolicy.getExtras().getString("title"));

        // five quick taps on the icon, each within 300 ms of the one before, open the factory screen
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.img_icon).performClick();
        }
        Intent toFactory = shadowOf(about).getNextStartedActivity();
        assertEquals(BackDoorActivity.class.getName(), toFactory.getComponent().getClassName());

        // its shown rows: the factory log turned on shows the log rows, whose logs are shared; GPS simulation on
        BackDoorActivity factory = Robolectric.buildActivity(BackDoorActivity.class, toFactory).setup().get();
        // The share row stays hidden until the factory log is turned on.
        assertEquals(View.GONE, factory.findViewById(R.id.share_log).getVisibility());
        factory.findViewById(R.id.btn_log).performClick();
        // Running the main looper's queued work lets what the click posted take effect before the
        // visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, factory.findViewById(R.id.share_log).getVisibility());
        // getGlobalVisibleRect is true only when part of the view is really on screen, which the
        // VISIBLE flag alone does not show.
        assertTrue("the log row is on the screen", factory.findViewById(R.id.share_log).getGlobalVisibleRect(new Rect()));
        // With the log on, the second row's title offers to turn it off.
        assertEquals(factory.getString(R.string.factory_log_disable), factory.binding34.secondItem.titleText.getText().toString());
        factory.findViewById(R.id.share_log).performClick();
        // The share intent starts only after the logs are gathered; peek leaves the intent in
        // place for getNextStartedActivity below.
        CloudSession.waitFor("the logs to share", () -> shadowOf(factory).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_SEND, shadowOf(factory).getNextStartedActivity().getAction());
        factory.findViewById(R.id.gps_mode).performClick();
        assertEquals("Gps Simulation enabled", factory.binding34.gpsModeItem.titleText.getText().toString());
        // Both flags are static, so they are set back to false for the tests that run later in the
        // same JVM.
        LetsfitInfo.serverSwitchEnabled = false;
        Locator.simulationEnabled = false;
    }

    @Test
    public void withdrawingConsentSignsOutForGood() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, tapRow(R.id.app_about)).setup().get();
        // The account's session count before the withdrawal, used to see exactly one session end.
        long sessions = cloud.sessions("gus@example.org");
        about.findViewById(R.id.revoke_agree).performClick();
        // The confirm button belongs to the dialog, so it is looked up in the window's decor view.
        about.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        CloudSession.waitFor("the consent withdrawn", about::isFinishing);
        assertEquals(LogoActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // the sign-out follows, and nothing signs the account in again
        CloudSession.waitFor("the sign-out", () -> cloud.sessions("gus@example.org") == sessions - 1);
        // After a second and a drain of the main looper, any delayed work has run; a count still
        // one lower shows nothing signed the account in again.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sessions - 1, cloud.sessions("gus@example.org"));
        // The cloud session records the account as no longer agreeing.
        assertFalse(cloud.agreed("gus@example.org"));
    }

    @Test
    public void settingsOpenTheLanguageList() {
        Intent toSettings = tapRow(R.id.app_setting);
        assertEquals(UserSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, toSettings).setup().get();
        assertEquals(settings.getString(R.string.app_language), ((ListItemView) settings.findViewById(R.id.app_language)).titleText.getText().toString());
        // the rows that nothing describes show no description; the first day of the week shows the one set
        assertFalse(((ListItemView) settings.findViewById(R.id.app_language)).descText.isShown());
        assertFalse(((ListItemView) settings.findViewById(R.id.user_unit)).descText.isShown());
        ListItemView weekStart = settings.findViewById(R.id.devices_info_unit_item_week_start_item);
        assertTrue(weekStart.descText.isShown());
        // With nothing set yet, the week starts on Sunday.
        assertEquals("Sunday", weekStart.descText.getText().toString());
        // Monday chosen in the row's list: the row and the weeks follow it
        weekStart.performClick();
        // The popup list's third child is Monday, as the checks below confirm.
        DeviceDialogUtils.currentPopup.listLayout.getChildAt(2).performClick();
        // The choice applies only once the dialog's confirm button is tapped.
        settings.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("Monday", weekStart.descText.getText().toString());
        // DateUtils2 reports the new first day of the week as well.
        assertEquals(Calendar.MONDAY, DateUtils2.getWeekStartDay());

        settings.findViewById(R.id.app_language).performClick();
        assertEquals(AppLanguageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundRunningIsSwitchedOn() {
        Intent toBackground = tapRow(R.id.background_process);
        BackgroundProcessActivity background = Robolectric.buildActivity(BackgroundProcessActivity.class, toBackground).setup().get();
        ListItemView row = background.findViewById(R.id.background_process);
        // This row shows a switch button.
        assertEquals(View.VISIBLE, row.switchButton.getVisibility());

        // The switch turns on the foreground service's run-in-background setting, and the row's
        // switch is then checked.
        row.switchButton.performClick();
        assertTrue(ForegroundService.isNotifyRunInBackground());
        assertTrue(row.isSwitchChecked());
    }

    @Test
    public void anOfflineAccountKeepsTheLoginRowWhenTheTabComesBack() throws Exception {
        // OR-ing the bit in keeps the status's other bits as they are.
        AccountManager.getInstance().getAccountInfo().status |= AccountStatus.STATUS_BIT_OFFLINE_ACCOUNT;
        // A pause and a resume make the tab come back.
        screen.pause().resume();
        View loginRow = main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.user_login_status);
        // The row's visibility may change after the resume, so the test polls.
        CloudSession.waitFor("the login row", () -> loginRow.getVisibility() == View.VISIBLE);

        // the row opens the login, and the user comes back without logging in
        assertEquals(LawActivity.class.getName(), tapRow(R.id.user_login_status).getComponent().getClassName());
        // Coming back from the login screen without logging in leaves the row visible.
        screen.pause().resume();
        assertEquals(View.VISIBLE, loginRow.getVisibility());
    }
}
