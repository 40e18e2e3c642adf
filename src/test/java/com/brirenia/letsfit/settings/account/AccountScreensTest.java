/*
 * Robolectric tests that walk the account, target, unit, sub-account and family screens against a
 * local CloudServer. setUp starts the server on a free port and publishes its address in the
 * "cloud.server" property. It then rebuilds the server URLs and initialises the three HTTP
 * clients, in that order, so that they use the new address. It also clears MMKV and static state
 * that outlives a test. Helpers chain the screens the way a user moves between them: tap asserts
 * that a click handler ran, awaitStarted and opened build the next screen from the intent the
 * previous one started, and await idles the main looper while the server answers on its own
 * thread. signedUp and loggedIn create and sign in accounts through AccountManager directly.
 * tearDown wipes the account database, stops the server and restores the URLs.
 */
package com.brirenia.letsfit.settings.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brirenia.common.bean.FamilyBean;
import com.brirenia.common.bean.MMKVConstant;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.request.HealthDataHttp;
import com.brirenia.common.net.request.RequestActivityBean;
import com.brirenia.common.net.request.RequestActivityListBean;
import com.brirenia.common.net.response.HttpErrorCode;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.common.net.response.SubAccountListResult;
import com.brirenia.common.net.response.SubAccountResult;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.HBActivity;
import com.brirenia.letsfit.HbApplication;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.ForgetPasswordActivity;
import com.brirenia.letsfit.settings.account.activity.LawActivity;
import com.brirenia.letsfit.settings.account.activity.LoginActivity;
import com.brirenia.letsfit.settings.account.activity.LogoffActivity;
import com.brirenia.letsfit.settings.account.activity.LogoffPasswordActivity;
import com.brirenia.letsfit.settings.account.activity.ModifyMailActivity;
import com.brirenia.letsfit.settings.account.activity.ModifyMailVerifyActivity;
import com.brirenia.letsfit.settings.account.activity.ModifyNameActivity;
import com.brirenia.letsfit.settings.account.activity.ModifyPasswordActivity;
import com.brirenia.letsfit.settings.account.activity.PolicyActivity;
import com.brirenia.letsfit.settings.account.activity.RegisterActivity;
import com.brirenia.letsfit.settings.account.activity.RegisterSecondActivity;
import com.brirenia.letsfit.settings.account.activity.RegisterSuccessActivity;
import com.brirenia.letsfit.settings.account.activity.SafeActivity;
import com.brirenia.letsfit.settings.account.activity.SubAccountActivity;
import com.brirenia.letsfit.settings.account.activity.SubAccountAddActivity;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;
import com.brirenia.letsfit.settings.account.activity.UserInfoActivity;
import com.brirenia.letsfit.settings.account.activity.UserSettingActivity;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.brirenia.letsfit.settings.devices.DeviceUnitActivity;
import com.brirenia.letsfit.settings.devices.bind.NotBindActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyAccountEditActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyInvitationActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyJoinActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberHealthDataActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyNoneActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyPolicyActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyUserInfoActivity;
import com.hb.devices.bo.server.UpLoadActivityBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account.AccountDaoUtil;
import app.account.FamilyAccountDaoUtil;
import app.account.AccountManager;
import app.account2.UserProfile;
import app.feedback.model.ChangeState;
import app.ui.manager.AppActivityTracker;
import app.activity.sync.ActivityDataUtils;
import app.callback2.ResultCallback;
import app.scale.ScaleConnector;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.sync.callback.RequestCallback;
import app.util.AppUtils;
import cloudstub.CloudServer;
import cloudstub.CloudSession;
import devices.Iw1WatchJobsTest;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import scale.cache.ScaleCache;

/**
 * The account screens as a user goes through them against the cloud stand-in: each test taps the
 * views the screens show (so a layout without its handler or word fails it) from the screen that
 * starts the job, with the extras its starter gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AccountScreensTest {
    /**
     * Started in setUp on a fresh port and stopped in tearDown; one server per test.
     */
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        // the store and the scale connection outlive a test: start without an account or a bound device
        MMKV.defaultMMKV().clearAll();
        // These ScaleConnector statics persist across tests; clearing them leaves no scale
        // connected or bound.
        ScaleConnector.instance = null;
        ScaleConnector.scaleDevice = null;
        ScaleConnector.baseDevice = null;
        ScaleConnector.deviceType = "";
        ScaleConnector.needReset = false;
        HbApplication.loginRequired = false;
        // The shared profile objects take the values of empty beans, so no uid, target or field
        // set by an earlier test remains.
        UserProfile.accountInfo.clone(new AccountBean());
        UserProfile.accountTarget.clone(new AccountTargetBean());
        // A popup left over from an earlier test would otherwise be what currentPopup points at.
        DeviceDialogUtils.currentPopup = null;
        LetsfitInfo.bindDeviceType = "";
        // The server gets the same AES key the app's LetsfitInfo uses, so the app's requests and
        // the server's answers read each other.
        server = new CloudServer(LetsfitInfo.getAesKey(), null);
        // Port 0 lets the system pick a free port. The returned address ends in a slash, since
        // read appends "mail" to it directly.
        System.setProperty("cloud.server", server.start(0));
        // Must follow the property being set; the HTTP clients are initialised after it, so they
        // pick up the new URLs.
        LetsfitInfo.initServerUrls();
        AccountHttp.getInstance().init();
        HealthDataHttp.getInstance().init();
        FamilyHttp.getInstance().init();
    }

    @After
    public void tearDown() throws InterruptedException {
        // the account database outlives the test: forget its accounts and families
        Thread wipe = new Thread(() -> AccountDaoUtil.database.clearAllTables());
        wipe.start();
        wipe.join();
        server.stop();
        // With the property gone, initServerUrls rebuilds the URLs without the stopped server.
        System.clearProperty("cloud.server");
        LetsfitInfo.initServerUrls();
        // The next AccountManager.getInstance() builds a fresh manager, without the signed-in
        // state of this test.
        AccountManager.instance = null;
        DeviceDialogUtils.currentPopup = null;
        MMKV.defaultMMKV().clearAll();
        // Removes the TestScheduler handler the first test installs, along with any other hooks.
        RxJavaPlugins.reset();
    }

    /** Idles the main looper until the condition holds (the stand-in answers on its own thread). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Checks once before sleeping, so a condition that already holds returns at once.
        boolean met = condition.getAsBoolean();
        // At most 1000 rounds of 10 ms of real sleep and 100 ms of looper time, about 10 s of wall
        // time. The sleep gives the server's thread time to answer, and the idle runs the
        // callbacks it posted.
        for (int i = 0; i < 1000 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            met = condition.getAsBoolean();
        }
        // The failure message carries the latest toast, which is usually the error the screen
        // showed.
        assertTrue(what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", met);
    }

    /** The screen of the class that from started (skipping screens others start), built with its intent. */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws InterruptedException {
        // setup() takes the new screen through create, start and resume, with the intent its
        // starter gave.
        return Robolectric.buildActivity(type, awaitStarted(from, type)).setup().get();
    }

    /** Waits for the start of a screen of the class; starts of other screens are passed over. */
    static Intent awaitStarted(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // A one-element array lets the lambda hand the matching intent out.
        final Intent[] next = new Intent[1];
        await(type.getSimpleName() + " opens from " + from.getClass().getSimpleName(), () -> {
            Intent intent;
            // Each poll drains the queue of recorded starts. An intent of another class is
            // consumed and lost, so a later call cannot find it.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                // Intents with no component, such as implicit ones, are passed over.
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // Only reached once await has passed, so the array holds the intent by then.
        return next[0];
    }

    /** Types into the field of that id, or into the editor of the row of that id. */
    static void type(Activity screen, int id, String text) {
        View view = screen.findViewById(id);
        (view instanceof ListItemView ? ((ListItemView) view).getEditor() : (EditText) view).setText(text);
    }

    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        // A view that is not shown passes this check. A shown view must also lie on the screen, or
        // the tap fails as one a finger could not make.
        assertTrue("of no size or off the screen, out of a finger's reach", !view.isShown() || devices.Iw1WatchJobsTest.onScreen(view));
        // performClick returns true only when a click listener ran, so a view without a handler
        // fails here.
        assertTrue(view.performClick());
    }

    /** Taps a view of the popup laid over the screen's window. */
    static void tapPopup(Activity screen, int id) {
        // Popups are looked up through the screen's decor view; null means no popup with that id
        // is attached there.
        View view = screen.getWindow().getDecorView().findViewById(id);
        assertNotNull("no popup view", view);
        assertTrue(view.performClick());
    }

    /** An account as one signed up earlier, with its profile complete. */
    static void signedUp(String email, String password) throws InterruptedException {
        // Defaults: 170 cm, gender 1 and a fixed birthday. Weight is always 64 kg.
        signedUp(email, password, 170f, 1, "1990-05-01");
    }

    /** The same, of that height (cm), gender (1 man, 2 woman) and birthday. */
    static void signedUp(String email, String password, float height, int gender, String birthday) throws InterruptedException {
        AccountBean account = new AccountBean();
        account.email = email;
        account.password = password;
        account.weight = 64f;
        account.height = height;
        account.gender = gender;
        account.birthday = birthday;
        // done ends the wait whichever callback fires, while ok tells success apart, so a refusal
        // fails with "sign-up refused" instead of a timeout.
        final boolean[] done = new boolean[1];
        final boolean[] ok = new boolean[1];
        AccountManager.getInstance().register(account, false, new RequestCallback<RegisterResult>() {
            @Override
            public void onSuccess(RegisterResult data) {
                ok[0] = true;
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                done[0] = true;
            }
        });
        await("signed up", () -> done[0]);
        assertTrue("sign-up refused", ok[0]);
        // Drops the token and password that register stored, so the test starts signed out;
        // loggedIn stores them again.
        MMKV.defaultMMKV().removeValuesForKeys(new String[]{"hb_token", "hb_password"});
    }

    /** From the logo screen through the terms page (both boxes ticked) to the login or sign-up screen. */
    static Activity throughTerms(boolean login) throws InterruptedException {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The logo screen's login or register button decides both the terms page's mode and which
        // screen follows it.
        tap(logo, login ? R.id.btn_login : R.id.btn_register);
        LawActivity law = opened(logo, LawActivity.class);
        // Both the agree row and the terms row are ticked before the button; the button stays
        // disabled until both are set.
        tap(law, R.id.layout_agree);
        tap(law, R.id.layout_term_of_use);
        tap(law, R.id.btn_login);
        Class<? extends Activity> next = login ? LoginActivity.class : RegisterActivity.class;
        return opened(law, next);
    }

    @Test
    public void firstStartAgreesToThePolicyAndGoesOnToTheLogoScreen() throws Exception {
        // With a TestScheduler standing in for computation, the splash's timed work advances only
        // when the test moves the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        HBActivity splash = Robolectric.buildActivity(HBActivity.class).setup().get();
        // One second of scheduler time, then an idle of the main looper so that what the timer
        // posted runs.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        PolicyActivity policy = opened(splash, PolicyActivity.class);
        assertEquals(policy.getString(R.string.policy_agree), ((TextView) policy.findViewById(R.id.btn_login)).getText().toString());

        tap(policy, R.id.btn_login);

        // Agreeing stores "has_show_policy" as true.
        assertTrue(MMKV.defaultMMKV().getBoolean("has_show_policy", false));
        opened(policy, LogoActivity.class);
        // The policy screen closes after starting the logo screen.
        assertTrue(policy.isFinishing());
    }

    @Test
    public void signingUpTakesTheProfileAndLeadsToPairing() throws Exception {
        // throughTerms returns an Activity; with login false it is the register screen.
        RegisterActivity register = (RegisterActivity) throughTerms(false);
        // one title bar: the page's own at the window's top, no action bar repeating it above
        int[] at = new int[2];
        register.titleLayout.getLocationInWindow(at);
        // A y of 0 puts the title layout at the window's very top.
        assertEquals(0, at[1]);
        // An address without a dot after the at sign is refused before anything is sent.
        type(register, R.id.edt_email, "mia@example");
        type(register, R.id.edt_password, "secret12");
        tap(register, R.id.btn_login);
        // the address is refused on the screen
        assertEquals(register.getString(R.string.email_error), ((TextView) register.findViewById(R.id.edt_email_tips)).getText().toString());

        type(register, R.id.edt_email, "mia@example.org");
        tap(register, R.id.btn_login);
        RegisterSecondActivity profile = opened(register, RegisterSecondActivity.class);
        View submit = profile.binding.submitButton;
        // Submit stays disabled until gender, height, weight and birthday are all set.
        assertFalse(submit.isEnabled());
        // This row opens a list popup; its second child gives gender 1, as the assertion below
        // shows.
        profile.binding.weightItem.performClick();
        DeviceDialogUtils.currentPopup.listLayout.getChildAt(1).performClick();
        tapPopup(profile, R.id.tv_confirm);
        profile.binding.heightItem.performClick();
        // Each picker here is confirmed at its initial position, so the values come from its
        // defaults: birthday 1990-12-12, and a weight of 70.31 as the message below works out.
        profile.heightPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        profile.binding.genderItem.performClick();
        profile.weightPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        profile.binding.accountItem.performClick();
        profile.birthdayPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        assertEquals(1, profile.account.gender);
        assertTrue(profile.account.height > 0 && profile.account.weight > 0);
        assertEquals("the weight wheel opens on 155 lb, 70 kg rounded up", 70.31f, profile.account.weight, 0.001f);
        assertEquals("1990-12-12", profile.account.birthday);
        assertTrue(submit.isEnabled());

        submit.performClick();
        RegisterSuccessActivity success = opened(profile, RegisterSuccessActivity.class);
        // A non-empty uid shows that the server accepted the sign-up.
        assertFalse(TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().uid));
        assertEquals("1990-12-12", AccountManager.getInstance().getAccountInfo().birthday);

        // Me → Targets right after the sign-up: the account's targets, with the defaults below each floor
        DeviceCache.saveExistHealthyData(true);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        tap(settings, R.id.user_unit);
        DeviceUnitActivity units = opened(settings, DeviceUnitActivity.class);
        // Tapping the "lb" row opens its unit list, and its first child is picked; the targets
        // below read in kg.
        Iw1WatchJobsTest.tap(units.getWindow().getDecorView(), "lb");
        DeviceDialogUtils.currentPopup.listLayout.getChildAt(0).performClick();
        // One second of looper time lets the popup's posted work finish before its OK is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ok = units.getWindow().getDecorView().findViewById(R.id.tv_confirm);
        // OK's right edge must touch the right edge of the popup's root view.
        assertEquals("OK at the right of the list", ok.getRootView().getWidth(), ok.getRight());
        tapPopup(units, R.id.tv_confirm);
        tap(settings, R.id.user_target);
        TargetActivity targets = opened(settings, TargetActivity.class);
        // The targets arrive from the server, so the first row is awaited before the rest are
        // read.
        await("the targets load", () -> desc(targets.stepItem).equals("10000 steps"));
        assertEquals("30 min", desc(targets.physicalItem));
        assertEquals("12 h", desc(targets.standItem));
        assertEquals("1569 kcal", desc(targets.activityItem)); // 70.31 kg: (1 - 0.21) * 70.31 * 21.6 + 370
        // no target weight yet: the one the weight card measures against, 22 * (5 ft 9 in: 1.753 m)² = 67.58 kg
        assertEquals("67.6 kg", desc(targets.weightItem));
        assertEquals("the last row is as tall as the others", targets.stepItem.getHeight(), targets.weightItem.getHeight());
        // Tapping the row's text opens the weight picker, with a whole-number wheel and a decimal
        // wheel.
        Iw1WatchJobsTest.tap(targets.getWindow().getDecorView(), "67.6 kg");
        assertEquals("67", centre(targets.weightPicker.wheels[0]));
        assertEquals(".6", centre(targets.weightPicker.wheels[1]));
        turn(targets.weightPicker.wheels[0], "72");
        turn(targets.weightPicker.wheels[1], ".5");
        targets.weightPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        assertEquals("72.5 kg", desc(targets.weightItem));
        // The title bar's arrow leaves the page, and leaving sends the picked target to the
        // server.
        tap(targets, R.id.sd_iv_left);
        // the picked weight reaches the cloud, and a log-in on a new phone shows it again
        final float[] cloudWeight = new float[1];
        // A new getSubAccounts request goes out on every poll. A late answer still writes the
        // array, and the poll ends once any answer carries a weight.
        await("the target weight reaches the cloud", () -> {
            AccountHttp.getInstance().getSubAccounts(new ResultCallback<SubAccountListResult>() {
                @Override
                public void onSuccess(SubAccountListResult data) {
                    for (SubAccountResult member : data.user_family) {
                        // is_user 1 marks the signed-in account's own row; other rows leave the
                        // value as it was.
                        cloudWeight[0] = member.is_user == 1 ? member.t_weight : cloudWeight[0];
                    }
                }

                @Override
                public void onFail(int code) {
                }
            });
            return cloudWeight[0] > 0;
        });
        assertEquals(72.5f, cloudWeight[0], 0.01f);

        // The success screen's button must start the next screen and begin a log-in.
        tap(success, R.id.btn_login);
        assertNotNull(shadowOf(success).getNextStartedActivity());
        // Waits for that log-in to end before the data is wiped, so it cannot write back into the
        // cleared store.
        await("the log-in of the pairing ends", () -> !AccountManager.getInstance().autoLoginRunning);
        // Clears the database, MMKV, the manager and the profile, leaving the app as it would be
        // on a fresh phone.
        Thread wipe = new Thread(() -> AccountDaoUtil.database.clearAllTables());
        wipe.start();
        wipe.join();
        MMKV.defaultMMKV().clearAll();
        AccountManager.instance = null;
        UserProfile.accountInfo.clone(new AccountBean());
        loggedIn("mia@example.org", "secret12");
        // The target weight comes back with the account's data from the server.
        await("the log-in restores the account", () -> UserProfile.accountInfo.targe_weight > 0);
        tap(settings, R.id.user_target);
        TargetActivity again = opened(settings, TargetActivity.class);
        // in the new phone's pounds: 72.5 kg = 159.84 lb
        await("the target weight comes back", () -> desc(again.weightItem).equals("159.8 lb"));
    }

    @Test
    public void theGenderListConfirmedUntouchedTakesNoItemOfAnEarlierList() throws Exception {
        // an earlier list: Monday tapped as the first day of the week
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        tap(settings, R.id.devices_info_unit_item_week_start_item);
        // The third child of the week-start list is picked, and then confirmed.
        DeviceDialogUtils.currentPopup.listLayout.getChildAt(2).performClick();
        tapPopup(settings, R.id.tv_confirm);
        // the sign-up profile's gender list, nothing picked yet: OK alone picks no gender
        AccountBean account = new AccountBean();
        account.email = "uma@example.org";
        // The profile screen reads the account from the "account" extra.
        Intent intent = new Intent(settings, RegisterSecondActivity.class).putExtra("account", account);
        RegisterSecondActivity profile = Robolectric.buildActivity(RegisterSecondActivity.class, intent).setup().get();
        // As in the sign-up test, this row opens the gender list.
        profile.binding.weightItem.performClick();
        tapPopup(profile, R.id.tv_confirm);
        // Confirming without a pick leaves gender at -1, rather than taking the list position from
        // the earlier popup.
        assertEquals(-1, profile.account.gender);
    }

    @Test
    public void aSignInElsewhereSeenOnTheHomeScreenLeadsToTheLoginScreen() throws Exception {
        signedUp("ada@example.org", "secret12");
        loggedIn("ada@example.org", "secret12");
        // Drops the tracked screens of earlier tests, so the home screen built next is the one the
        // timeout has to close.
        AppActivityTracker.getInstance().activities.clear();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the server answers a request with 1200: the account signed in on another phone
        ChangeState elsewhere = new ChangeState();
        elsewhere.changed = true;
        // count carries the error code, changed marks the state as new, and reason is the text
        // shown.
        elsewhere.count = HttpErrorCode.ACCOUNT_LOGIN_OTHER_DEVICE;
        elsewhere.reason = "signed in elsewhere";
        HbApplication app = (HbApplication) home.getApplication();
        // Called directly, as the app would call it for a request answered with that code.
        app.onTokenTimeOut(elsewhere);
        // Idling runs the work the timeout posted, which closes the home screen and starts the
        // login screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertFalse("no notice waits on the closed home screen", app.isNoticeShowing);
        // Home is finishing, so the login screen's start is recorded on the application.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the login screen opens", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggingInWithoutADeviceOffersPairingAndAChangedPasswordLogsInAgain() throws Exception {
        signedUp("leo@example.org", "secret12");
        LoginActivity login = (LoginActivity) throughTerms(true);
        type(login, R.id.edt_email, "leo@example.org");
        // The email alone is entered, so the password check fails on the screen.
        tap(login, R.id.btn_login);
        // no password yet: the screen says so and sends nothing
        assertEquals(login.getString(R.string.password_error), ((TextView) login.findViewById(R.id.edt_password_tips)).getText().toString());

        type(login, R.id.edt_password, "secret12");
        // The password switch needs a click handler of its own, since tap asserts that one ran.
        tap(login, R.id.btn_pwd_switch);
        tap(login, R.id.btn_login);
        // No device type is bound since setUp, so a successful log-in leads to the not-bound
        // screen.
        NotBindActivity notBind = opened(login, NotBindActivity.class);
        // A stored token shows the log-in succeeded.
        assertNotEquals("", MMKV.defaultMMKV().getString("hb_token", ""));

        tap(notBind, R.id.btn_main);
        // the home asks the unactivated account to verify its address: its row mails a second link
        MainActivity home = opened(notBind, MainActivity.class);
        shown(home, R.string.no_verify_email);
        shown(home, R.string.retry_verify_email);
        tap(home, R.id.layout_email_retry);
        // The confirmation popup appears once the server has mailed the link.
        await("the second link is mailed", () -> home.getWindow().getDecorView().findViewById(R.id.tv_confirm) != null);
        // The server's mail page now lists two links: the one from the sign-up and the one resent
        // just now.
        assertEquals(2, Pattern.compile("mail\\?code=").matcher(read(System.getProperty("cloud.server") + "mail")).results().count());

        // the password is changed through account security: a wrong old one and a short new one are refused
        UserInfoActivity me = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(me, R.id.user_safe);
        SafeActivity safe = opened(me, SafeActivity.class);
        tap(safe, R.id.user_modify_pwd);
        ModifyPasswordActivity change = opened(safe, ModifyPasswordActivity.class);
        View submit = change.getRightTextView();
        // The right-hand submit stays disabled until the fields are filled.
        assertFalse(submit.isEnabled());
        type(change, R.id.edt_old_pwd, "secret13");
        type(change, R.id.edt_new_pwd, "new12");
        type(change, R.id.edt_new_pwd_confirm, "new12");
        assertTrue(submit.performClick());
        // The toast is read right after the tap, without waiting, so the wrong old password is
        // refused before any answer from the server arrives.
        assertEquals(change.getString(R.string.old_password_error), ShadowToast.getTextOfLatestToast());
        type(change, R.id.edt_old_pwd, "secret12");
        Thread.sleep(600); // a second tap, not a double tap
        assertTrue(submit.performClick());
        // "new12" has five characters and is refused as a password.
        assertEquals(change.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        type(change, R.id.edt_new_pwd, "secret34");
        type(change, R.id.edt_new_pwd_confirm, "secret34");
        Thread.sleep(600);
        assertTrue(submit.performClick());
        // After the change, the login screen opens and the change screen closes.
        LoginActivity again = opened(change, LoginActivity.class);
        assertTrue(change.isFinishing());
        oldPasswordRefusedNewSignsIn(again, "leo@example.org", "secret12", "secret34");

        me = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The token is saved before logging out, so the server's side can be checked for it
        // afterwards.
        String token = MMKV.defaultMMKV().getString("hb_token", "");
        tap(me, R.id.btn_logout);
        // Logging out asks for confirmation in a popup.
        tapPopup(me, R.id.tv_confirm);
        opened(me, LogoActivity.class);
        // The phone's copy of the token is cleared at once.
        assertEquals("", MMKV.defaultMMKV().getString("hb_token", ""));
        // the log-out reaches the server, which drops the token
        await("the server drops the token", () -> !CloudSession.knows(server, token));
    }

    /** The view of the screen (or a popup over it) that shows the text of the string. */
    static View shown(Activity screen, int stringId) {
        // Looks up the text of the string resource, then searches the screen's decor view and any
        // popup attached to it for a shown view with exactly that text.
        String text = screen.getString(stringId);
        View found = find(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows \"" + text + "\"", found);
        return found;
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first match. contentEquals compares the characters
        // of any CharSequence, styled text included, and isShown requires the view and all its
        // ancestors to be visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs the account in as the login screen does, so that the screens below have their user. */
    static void loggedIn(String email, String password) throws InterruptedException {
        AccountBean account = new AccountBean();
        account.email = email;
        account.password = password;
        final boolean[] done = new boolean[1];
        // Signs in through the manager's internal login, as the login screen does, without
        // building that screen.
        AccountManager.getInstance().loginInternal(0, account, false, true, new RequestCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                // The password is stored encrypted and hashed under "hb_password", the way the
                // login screen stores it.
                MMKV.defaultMMKV().putString("hb_password", AppUtils.encrypt(AppUtils.md5(password)));
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed log-in also ends the wait; the token assertion below then fails the
                // test.
                done[0] = true;
            }
        });
        await("logged in", () -> done[0]);
        assertNotEquals("", MMKV.defaultMMKV().getString("hb_token", ""));
    }

    @Test
    public void aForgottenPasswordIsResetByTheMailedLinkAndTheNewOneSignsIn() throws Exception {
        signedUp("ada@example.org", "secret12");
        LoginActivity login = (LoginActivity) throughTerms(true);
        type(login, R.id.edt_email, "ada@example.org");
        // The forgot-password link is found by its text and tapped.
        shown(login, R.string.hb_forget_password).performClick();
        ForgetPasswordActivity forget = opened(login, ForgetPasswordActivity.class);
        EditText email = forget.findViewById(R.id.edt_email);
        // The address typed on the login screen is carried over to the forgot-password screen.
        assertEquals("ada@example.org", email.getText().toString());

        // An address with nothing after the at sign is refused with a toast, before anything is
        // sent.
        email.setText("ada@");
        tap(forget, R.id.btn_login);
        assertEquals(forget.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());

        email.setText("ada@example.org");
        tap(forget, R.id.btn_login);
        await("the reset mail is sent", () -> forget.getWindow().getDecorView().findViewById(R.id.tv_confirm) != null);
        tapPopup(forget, R.id.tv_confirm);
        // Confirming the mail-sent popup closes the screen.
        assertTrue(forget.isFinishing());

        // the mailed link is opened, then the log-in sets the new password
        Matcher link = Pattern.compile("reset your password.*?(http\\S+mail\\?code=\\w+)").matcher(read(System.getProperty("cloud.server") + "mail"));
        assertTrue("the reset mail", link.find());
        // Opening the link, as a browser would, is what arms the reset on the server.
        read(link.group(1));
        // The login screen from before is still open and takes the new password.
        type(login, R.id.edt_password, "reset56");
        tap(login, R.id.btn_login);
        opened(login, NotBindActivity.class);

        // signing in again (as on another phone): the old password is refused, the new one signs in
        LoginActivity again = (LoginActivity) throughTerms(true);
        oldPasswordRefusedNewSignsIn(again, "ada@example.org", "secret12", "reset56");
    }

    /** On the log-in screen: the old password is refused, the new one signs in. */
    private static void oldPasswordRefusedNewSignsIn(LoginActivity login, String email, String oldPassword, String newPassword)
            throws InterruptedException {
        type(login, R.id.edt_email, email);
        type(login, R.id.edt_password, oldPassword);
        tap(login, R.id.btn_login);
        // The toast may carry more text after the message, so only its start is compared.
        // String.valueOf turns a missing toast into "null".
        await("the old password is refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(login.getString(R.string.email_password_error)));
        type(login, R.id.edt_password, newPassword);
        tap(login, R.id.btn_login);
        opened(login, NotBindActivity.class);
    }

    /** The page at the address, as a browser reads it. */
    static String read(String address) throws Exception {
        // try-with-resources closes the stream; readAllBytes reads the page to its end.
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theEmailChangeAndTheAccountDeletionAskForThePasswordThroughAccountSecurity() throws Exception {
        signedUp("eva@example.org", "secret12");
        // The second account exists only so that its address counts as taken.
        signedUp("ann@example.org", "secret12");
        loggedIn("eva@example.org", "secret12");
        UserInfoActivity me = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(me, R.id.user_safe);
        SafeActivity safe = opened(me, SafeActivity.class);
        // The last row, the log-off row, is compared with the row above it.
        assertEquals("the last row is as tall as the others", safe.findViewById(R.id.user_logoff).getHeight(),
                safe.findViewById(R.id.user_clear_cloud_data).getHeight());
        tap(safe, R.id.user_modify_mail);
        ModifyMailVerifyActivity verify = opened(safe, ModifyMailVerifyActivity.class);
        shown(verify, R.string.modify_mail_notice);
        // A wrong password on the verify step is refused with a toast.
        type(verify, R.id.txt_email_password, "secret13");
        tap(verify, R.id.btn_next);
        assertEquals(verify.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());
        type(verify, R.id.txt_email_password, "secret12");
        tap(verify, R.id.btn_next);
        ModifyMailActivity newMail = opened(verify, ModifyMailActivity.class);
        shown(newMail, R.string.modify_mail_notice);
        // The second account's address is already in use.
        type(newMail, R.id.txt_email_password, "ann@example.org");
        tap(newMail, R.id.btn_next);
        // The server decides whether the address is taken, so its answer is awaited.
        await("a taken address is refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(newMail.getString(R.string.mail_used)));
        type(newMail, R.id.txt_email_password, "eve@example.org");
        tap(newMail, R.id.btn_next);
        // The popup appears once the link to the new address is mailed.
        await("the link is mailed", () -> newMail.getWindow().getDecorView().findViewById(R.id.tv_cancel) != null);
        shown(newMail, R.string.notification_mail_text);
        tapPopup(newMail, R.id.tv_cancel);

        // The security screen is still open, and it is used again for the deletion.
        tap(safe, R.id.user_logoff);
        LogoffActivity logoff = opened(safe, LogoffActivity.class);
        // The log-off screen shows the signed-in address.
        assertEquals("eva@example.org", logoff.binding42.emailItem.titleText.getText().toString());
        tap(logoff, R.id.btn_next);
        LogoffPasswordActivity password = opened(logoff, LogoffPasswordActivity.class);
        View submit = password.findViewById(R.id.btn_submit);
        // Submit stays disabled until a password is typed.
        assertFalse(submit.isEnabled());

        type(password, R.id.edt_password, "secret13");
        tap(password, R.id.btn_submit);
        assertEquals(password.getString(R.string.email_password_error), ShadowToast.getTextOfLatestToast());
        // A wrong password starts no screen.
        assertEquals(null, shadowOf(password).getNextStartedActivity());

        type(password, R.id.edt_password, "secret12");
        tap(password, R.id.btn_submit);
        // The right password leads to the success screen, opened in log-off mode.
        assertTrue(awaitStarted(password, RegisterSuccessActivity.class).getBooleanExtra("is_logoff", false));
    }

    @Test
    public void theProfileNameHeightTargetsAndUnitsAreChangedByTheirRows() throws Exception {
        signedUp("ivy@example.org", "secret12");
        loggedIn("ivy@example.org", "secret12");
        // Home is built and then paused and stopped, as if left behind, so that it can later
        // restart and read the new targets.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop();
        UserInfoActivity me = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(me, R.id.user_name);
        // The name row opens an input dialog in the screen's window.
        EditText name = me.getWindow().getDecorView().findViewById(R.id.et_input);
        name.setText("Ivy");
        tapPopup(me, R.id.tv_confirm);
        assertEquals("Ivy", me.account.nickName);
        tap(me, R.id.user_height);
        // the wheels show 170 cm, or 5 ft 7 in; the user turns them to 172 cm, or 5 ft 8 in
        boolean metric = DeviceFacade.getUnit().height == 0;
        assertEquals(metric ? "170" : "5", centre(me.heightPicker.wheels[0]));
        // The decimal wheel is turned first. The check below shows that turning the whole-number
        // wheel afterwards does not reset it.
        turn(me.heightPicker.wheels[1], metric ? ".0" : "8");
        turn(me.heightPicker.wheels[0], metric ? "172" : "5");
        assertEquals(metric ? ".0" : "8", centre(me.heightPicker.wheels[1]));
        me.heightPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        // 5 ft 8 in is 68 in, times 2.54 is 172.72 cm, which lies within 0.05 of 172.7.
        assertEquals(metric ? 172f : 172.7f, me.account.height, 0.05f);
        // The changed height marks the profile for upload.
        assertTrue(me.needUpload);

        // targets: steps 8500, exercise 15 min, calories 1250; the title bar's arrow leaves the page. The row
        // shows once a watch has connected (health data exists)
        DeviceCache.saveExistHealthyData(true);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.user_target).isShown());
        tap(settings, R.id.user_target);
        TargetActivity targets = opened(settings, TargetActivity.class);
        // Each target row opens its own picker, whose first wheel is turned to the value and
        // confirmed.
        tap(targets, R.id.target_step);
        turn(targets.stepPicker.wheels[0], "8500");
        targets.stepPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        tap(targets, R.id.target_physical);
        turn(targets.physicalPicker.wheels[0], "15");
        targets.physicalPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        tap(targets, R.id.target_activity);
        turn(targets.activityPicker.wheels[0], "1250");
        targets.activityPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        tap(targets, R.id.sd_iv_left);
        // The back arrow finishes the target screen.
        assertTrue(targets.isFinishing());
        final AccountTargetBean[] cloud = new AccountTargetBean[1];
        // Polls the server until the step target reads 8500; the other two targets are checked
        // once it does.
        await("the targets reach the cloud", () -> {
            AccountHttp.getInstance().getUserTarget(new ResultCallback<AccountTargetBean>() {
                @Override
                public void onSuccess(AccountTargetBean data) {
                    cloud[0] = data;
                }

                @Override
                public void onFail(int code) {
                }
            });
            return cloud[0] != null && cloud[0].stepCount == 8500;
        });
        assertEquals(15, cloud[0].exercise);
        assertEquals(1250, cloud[0].activity);
        // Home comes back to the front and shows the new targets.
        home.restart().resume();
        MainActivity main = home.get();
        // No steps yet: 8500 is shown as 8.50k.
        assertEquals("0/8.50k", ((TextView) main.findViewById(R.id.tv_acdata_steps_value)).getText().toString());
        assertEquals("0/15", ((TextView) main.findViewById(R.id.tv_acdata_exercise_value)).getText().toString());
        assertEquals("0/1250", ((TextView) main.findViewById(R.id.tv_acdata_calories_value)).getText().toString());

        tap(settings, R.id.user_unit);
        DeviceUnitActivity units = opened(settings, DeviceUnitActivity.class);
        assertEquals("the last row is as tall as the others", units.findViewById(R.id.devices_info_unit_item_distance_item).getHeight(),
                units.findViewById(R.id.devices_info_unit_item_hight_item).getHeight());
        // Tapping the "mi" row opens the distance list. Its second child sets distance unit 1.
        Iw1WatchJobsTest.tap(units.getWindow().getDecorView(), "mi");
        assertNotNull("the unit list shows", DeviceDialogUtils.currentPopup);
        DeviceDialogUtils.currentPopup.listLayout.getChildAt(1).performClick();
        tapPopup(units, R.id.tv_confirm);
        assertEquals(1, DeviceFacade.getUnit().distance);
    }

    @Test
    public void targetsInPoundsReadTheBmiTargetOfTheWeightPage() throws Exception {
        // no target weight set: the BMI target rounded once, in pounds, as the weight page shows it. A woman
        // of 5 ft 5 in born 1958: 22 * 1.651² = 59.968 kg = 132.21 lb (not 60.0 kg = 132.28 lb); a man of
        // 5 ft 10 in born 1985: 22 * 1.778² = 69.548 kg = 153.33 lb (not 69.5 kg = 153.22 lb)
        Object[][] people = {{"kim@example.org", 165.1f, 2, "1958-03-01", "132", ".2"},
                {"tom@example.org", 177.8f, 1, "1985-03-01", "153", ".3"}};
        DeviceCache.saveExistHealthyData(true);
        UserSettingActivity settings = null;
        // Each person is signed up, signed in and checked in turn, on a fresh settings screen.
        for (Object[] person : people) {
            signedUp((String) person[0], "secret12", (float) person[1], (int) person[2], (String) person[3]);
            loggedIn((String) person[0], "secret12");
            settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
            // The weight unit is switched only when it reads 0. The second child of its list is
            // then picked, and the targets read in pounds.
            if (DeviceFacade.getUnit().weight == 0) {
                tap(settings, R.id.user_unit);
                DeviceUnitActivity units = opened(settings, DeviceUnitActivity.class);
                tap(units, R.id.devices_info_unit_item_wight_item);
                DeviceDialogUtils.currentPopup.listLayout.getChildAt(1).performClick();
                tapPopup(units, R.id.tv_confirm);
            }
            tap(settings, R.id.user_target);
            TargetActivity targets = opened(settings, TargetActivity.class);
            // Joins the whole and decimal parts, for example "132" and ".2" into "132.2 lb".
            String pounds = person[4] + "" + person[5] + " lb";
            await("the target weight reads " + pounds, () -> desc(targets.weightItem).equals(pounds));
            // Tapping the row opens the weight picker, whose two wheels must show the same parts.
            Iw1WatchJobsTest.tap(targets.getWindow().getDecorView(), pounds);
            assertEquals(person[4], centre(targets.weightPicker.wheels[0]));
            assertEquals(person[5], centre(targets.weightPicker.wheels[1]));
        }
    }

    /** The words a settings row shows on its right. */
    static String desc(ListItemView row) {
        // Reads the txt_desc view inside the row; a row without one fails with a null pointer.
        return ((TextView) row.findViewById(R.id.txt_desc)).getText().toString();
    }

    /** What the wheel shows in its centre field. */
    static String centre(NumberPicker wheel) {
        // A NumberPicker holds an EditText child for its centre value; the first one found is
        // read, and null comes back if there is none.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                return ((EditText) wheel.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** The user turns the wheel until it shows the value. */
    static void turn(NumberPicker wheel, String shown) {
        // Fails with a null pointer for a wheel without displayed values.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(shown);
        assertTrue(shown + " is on the wheel", index >= 0);
        // The index is set as the value, so the wheel shows the wanted item only when its minimum
        // value is 0.
        wheel.setValue(index);
    }

    @Test
    public void aSubAccountAddedForTheScaleIsListed() throws Exception {
        signedUp("max@example.org", "secret12");
        loggedIn("max@example.org", "secret12");
        // the sub-account row shows once a scale is bound
        MMKV.defaultMMKV().putBoolean(ScaleCache.getUserPrefix() + "device_cache_is_bind", true);
        try {
            UserInfoActivity me = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            tap(me, R.id.user_sub_account);
            SubAccountActivity list = opened(me, SubAccountActivity.class);
            // none yet: the list says so, and its picture opens the add screen
            assertEquals(list.getString(R.string.sub_account_none), ((TextView) list.binding.recyclerView.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
            tap(list, R.id.img_no_data);
            SubAccountAddActivity add = opened(list, SubAccountAddActivity.class);
            // The save button stays disabled until name, gender, height and birthday are set.
            assertFalse(add.accountBinding.btnLogout.isEnabled());

            tap(add, R.id.user_name);
            // The name screen is built by hand from the intent recorded by the add screen.
            Intent toName = awaitStarted(add, ModifyNameActivity.class);
            ModifyNameActivity nameScreen = Robolectric.buildActivity(ModifyNameActivity.class, toName).setup().get();
            ((ListItemView) nameScreen.findViewById(R.id.edt_name)).getEditor().setText("Tom");
            nameScreen.getRightTextView().performClick();
            // Hands the name screen's result back to the add screen, as onActivityResult would.
            shadowOf(add).receiveResult(toName, shadowOf(nameScreen).getResultCode(), shadowOf(nameScreen).getResultIntent());
            tap(add, R.id.user_sex);
            // The first child of the gender list is picked.
            DeviceDialogUtils.currentPopup.listLayout.getChildAt(0).performClick();
            tapPopup(add, R.id.tv_confirm);
            tap(add, R.id.user_height);
            add.heightPicker.rootView.findViewById(R.id.btnSubmit).performClick();
            tap(add, R.id.user_birthday);
            add.birthdayPicker.rootView.findViewById(R.id.btnSubmit).performClick();
            assertTrue(add.accountBinding.btnLogout.isEnabled());
            tap(add, R.id.btn_logout);
            // The add screen closes once the server has saved the sub-account.
            await("the sub-account is saved", add::isFinishing);

            // Calling onResume directly makes the list load again from the server.
            list.onResume();
            await("the sub-account is listed", () -> list.adapter.accounts.size() == 1);
            AccountBean tom = list.adapter.accounts.get(0);
            assertEquals("Tom", tom.nickName);
            // The status marks the listed account as a sub-account.
            assertTrue(AccountStatus.isSubAccount(tom.status));
        } finally {
            MMKV.defaultMMKV().removeValueForKey(ScaleCache.getUserPrefix() + "device_cache_is_bind");
        }
    }

    @Test
    public void aFamilyIsCreatedAndJoinedWithItsInvitationCode() throws Exception {
        signedUp("ann@example.org", "secret12");
        signedUp("bob@example.org", "secret12");
        loggedIn("ann@example.org", "secret12");
        // Ann's yesterday in the cloud, as her phone uploads a day (on this week's row: the week starts on Saturday when today is Sunday)
        Calendar yesterday = Calendar.getInstance();
        // Today's weekday decides the week start. If today is Sunday, a week starting on Saturday
        // still holds yesterday; on any other day, a week starting on Sunday does, since that
        // Sunday falls on or before yesterday.
        int weekStart = yesterday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? Calendar.SATURDAY : Calendar.SUNDAY;
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        UpLoadActivityBean day = new UpLoadActivityBean();
        // The day key and the daily total are both derived from yesterday, and the total is dated
        // at the start of that day in milliseconds.
        day.date = DateUtils2.formatDateKey(yesterday.getTime());
        HbHealthDailyActivity total = new HbHealthDailyActivity();
        total.date = String.valueOf(DateUtils2.startOfDay(yesterday.getTime()).getTime());
        total.total_step_count = 10080;
        day.activity.add(total);
        RequestActivityListBean upload = new RequestActivityListBean();
        upload.data = new RequestActivityBean[]{new RequestActivityBean()};
        upload.data[0].date = DateUtils2.toDateInt(day.date);
        // The day is packed into the app's binary form, and its first block is Base64-encoded as
        // the upload's data.
        upload.data[0].data = AppUtils.base64EncodeBytesToString(ActivityDataUtils.compressToBinary(Arrays.asList(day)).get(0).data, false);
        // Index 0 ends the wait and index 1 records success, so a refused upload fails on its own
        // assertion.
        final boolean[] stored = new boolean[2];
        HealthDataHttp.getInstance().addActivity(upload, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                stored[0] = stored[1] = true;
            }

            @Override
            public void onFail(int code) {
                stored[0] = true;
            }
        });
        await("the day is uploaded", () -> stored[0]);
        assertTrue(stored[1]);
        FamilyNoneActivity none = Robolectric.buildActivity(FamilyNoneActivity.class).setup().get();
        tap(none, R.id.btn_create);
        // The controller is kept so that the owner's family page can be paused and resumed later,
        // which makes it read its list again.
        ActivityController<FamilyActivity> annsPage = Robolectric.buildActivity(FamilyActivity.class, awaitStarted(none, FamilyActivity.class)).setup();
        FamilyActivity anns = annsPage.get();
        await("Ann's family loads", () -> anns.familyMembers != null && anns.familyMembers.currentMember != null);

        // Ann adds her daughter (+, the menu's add, her password, the terms): each row shows its own value
        tap(anns, R.id.image_add);
        // One second of looper time lets the add menu appear before its item is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Iw1WatchJobsTest.tap(anns.getWindow().getDecorView(), "Add a member");
        ((EditText) anns.getWindow().getDecorView().findViewById(R.id.et_input)).setText("secret12");
        tapPopup(anns, R.id.tv_confirm);
        Intent toTerms = awaitStarted(anns, FamilyPolicyActivity.class);
        FamilyPolicyActivity terms = Robolectric.buildActivity(FamilyPolicyActivity.class, toTerms).setup().get();
        tap(terms, R.id.btn_login);
        // Hands the terms screen's result back to the family page, which then starts the member
        // form.
        shadowOf(anns).receiveResult(toTerms, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
        FamilyUserInfoActivity child = opened(anns, FamilyUserInfoActivity.class);
        tap(child, R.id.user_name);
        ((EditText) child.getWindow().getDecorView().findViewById(R.id.et_input)).setText("Lily");
        tapPopup(child, R.id.tv_confirm);
        tap(child, R.id.user_sex);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Iw1WatchJobsTest.tap(child.getWindow().getDecorView(), "Female");
        tapPopup(child, R.id.tv_confirm);
        tap(child, R.id.user_birthday);
        // The birthday wheels are year, month and day, in that order.
        turn(child.birthdayPicker.wheels[0], "2016");
        turn(child.birthdayPicker.wheels[1], "6");
        turn(child.birthdayPicker.wheels[2], "15");
        child.birthdayPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        tap(child, R.id.user_height);
        turn(child.heightPicker.wheels[0], "4");
        turn(child.heightPicker.wheels[1], "3");
        child.heightPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        tap(child, R.id.user_weight);
        turn(child.weightPicker.wheels[0], "77");
        turn(child.weightPicker.wheels[1], ".2");
        child.weightPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        // Each row must show exactly the value that was picked for it.
        String[] rows = {"Lily", "Female", "2016-06-15", "4 ft 3 in", "77.2 lb"};
        int[] ids = {R.id.user_name, R.id.user_sex, R.id.user_birthday, R.id.user_height, R.id.user_weight};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(rows[i], desc(child.findViewById(ids[i])));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the height row again reopens its picker, and confirming it leaves the value as
        // it was.
        Iw1WatchJobsTest.tap(child.getWindow().getDecorView(), "4 ft 3 in");
        assertTrue(child.heightPicker.isShowing());
        child.heightPicker.rootView.findViewById(R.id.btnSubmit).performClick();
        tap(child, R.id.btn_next);
        // The form closes once the server has added the member.
        await("Lily is added", child::isFinishing);

        // Ann removes Lily with her password (the row swiped open shows Delete) and takes her back (the row held: Recover)
        java.util.Set<Object> reads = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        anns.familyAdapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reads.add(anns.familyMembers);
            }
        });
        annsPage.pause().resume(); // her family page comes back as Lily's closes
        View screen = anns.getWindow().getDecorView();
        // Two reads, first the phone's copy and then the server's answer, with the child's row
        // shown.
        await("the list is read from the phone, then from the server", () -> reads.size() == 2 && find(screen, "Lily") != null);
        Iw1WatchJobsTest.tap(screen, "No"); // not signed in to her account on this phone
        Iw1WatchJobsTest.tap(screen, "Got it"); // the family roles told
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row is two levels above the text view that shows the name.
        View lily = (View) find(screen, "Lily").getParent().getParent();
        // A press moving left by half the row's width over 500 ms swipes the row open.
        Iw1WatchJobsTest.press(lily, -lily.getWidth() / 2f, 500);
        Iw1WatchJobsTest.tap(screen, anns.getString(R.string.delete));
        ((EditText) screen.findViewById(R.id.et_input)).setText("secret12");
        tapPopup(anns, R.id.tv_confirm);
        // The removal leads to a third read, and the row then shows the name with the deleting
        // mark.
        await("Lily is being removed (and the list read again)", () -> reads.size() == 3 && find(screen, "Lily(" + anns.getString(R.string.deleting) + ")") != null);
        // A 700 ms hold on the marked row brings up Recover, and a 50 ms press on Recover taps it.
        Iw1WatchJobsTest.press(find(screen, "Lily(" + anns.getString(R.string.deleting) + ")"), 0, 700);
        Iw1WatchJobsTest.press(Iw1WatchJobsTest.over(screen, anns.getString(R.string.recover)), 0, 50);
        await("Lily is back", () -> find(screen, "Lily") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View back = (View) find(screen, "Lily").getParent().getParent(); // her row comes closed: no Delete shows
        assertFalse(Iw1WatchJobsTest.onScreen(back.findViewById(R.id.layout_delete)));

        // Ann shares her activity but not her health data
        Intent toOwn = new Intent(anns, FamilyAccountEditActivity.class);
        // The edit screen takes the member and its role from the extras, as the list's edit icon
        // gives them.
        toOwn.putExtra("member", anns.familyMembers.currentMember);
        toOwn.putExtra("role", anns.familyMembers.currentMember.family_member.role);
        ActivityController<FamilyAccountEditActivity> own = Robolectric.buildActivity(FamilyAccountEditActivity.class, toOwn).setup();
        View healthSwitch = own.get().binding.healthStatus.switchButton;
        assertTrue(Iw1WatchJobsTest.onScreen(healthSwitch));
        // Switches health sharing off, so the owner's heart and sleep rows are hidden from the
        // other member below.
        healthSwitch.performClick();
        // The screen is paused, as leaving it would do, before the invitation is made.
        own.pause();

        FamilyInvitationActivity invite = Robolectric.buildActivity(FamilyInvitationActivity.class).setup().get();
        tap(invite, R.id.btn_next);
        TextView code = invite.findViewById(R.id.txt_invitation);
        // The invitation code is six characters long.
        await("the code shows", () -> code.getText().length() == 6);

        // The owner logs out and the second account signs in on the same phone.
        AccountManager.getInstance().logout();
        loggedIn("bob@example.org", "secret12");
        FamilyNoneActivity bobs = Robolectric.buildActivity(FamilyNoneActivity.class).setup().get();
        tap(bobs, R.id.btn_join);
        FamilyJoinActivity join = opened(bobs, FamilyJoinActivity.class);
        // An all-zero code is refused with the family_8 message.
        type(join, R.id.edt_password, "000000");
        tap(join, R.id.btn_next);
        await("a wrong code is refused", () -> join.getString(R.string.family_8).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(join, R.id.edt_password, code.getText().toString());
        tap(join, R.id.btn_next);
        FamilyActivity family = opened(join, FamilyActivity.class);
        // Owner, child and joiner make three members.
        await("the three members are listed", () -> family.familyBinding.listView.getAdapter() != null
                && family.familyBinding.listView.getAdapter().getItemCount() == 3);
        // the family is kept on the phone under the server's family id
        final FamilyBean[] kept = new FamilyBean[1];
        await("the family is kept", () -> {
            // Reads on a thread of its own and joins it, so the database query does not run on the
            // test's main thread.
            Thread read = new Thread(() -> kept[0] = FamilyAccountDaoUtil.database.getAccountTargetDao().getFamilyByUid(UserProfile.accountInfo.uid));
            read.start();
            try {
                read.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return kept[0] != null;
        });
        // The stored family has the same id as the server's family, and that id is positive.
        assertEquals(family.familyMembers.currentMember.family_member.familyId, kept[0].familyId);
        assertTrue(kept[0].familyId > 0);

        // Bob's own account, opened as the list's edit icon opens it
        Intent toEdit = new Intent(family, FamilyAccountEditActivity.class);
        toEdit.putExtra("member", family.familyMembers.currentMember);
        toEdit.putExtra("role", family.familyMembers.currentMember.family_member.role);
        FamilyAccountEditActivity edit = Robolectric.buildActivity(FamilyAccountEditActivity.class, toEdit).setup().get();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.user_name).getVisibility());
        tap(edit, R.id.user_name);
        // Tapping the name opens the name input dialog on the joiner's own account.
        assertNotNull(edit.getWindow().getDecorView().findViewById(R.id.et_input));

        // Ann's page, from her row: her activity rows, and no heart or sleep rows
        MMKV.defaultMMKV().putInt(MMKVConstant.MMKVCommon.COMMON_FIRST_DAY_OF_WEEK, weekStart);
        Iw1WatchJobsTest.tap(family.getWindow().getDecorView(), "ann");
        FamilyMemberHealthDataActivity page = opened(family, FamilyMemberHealthDataActivity.class);
        TextView steps = page.findViewById(R.id.tv_acdata_steps_value);
        await("her steps show", () -> steps.length() > 0);
        assertTrue(Iw1WatchJobsTest.onScreen(steps));
        // The heart and sleep rows are hidden because the owner switched health sharing off.
        assertFalse(page.findViewById(R.id.day_heart_rate).isShown());
        assertFalse(page.findViewById(R.id.card_sleep_tv).isShown());
        // her yesterday, tapped on the week's row: its numbers come from the cloud
        Iw1WatchJobsTest.tap(page.findViewById(R.id.wc_acvt), String.valueOf(yesterday.get(Calendar.DAY_OF_MONTH)));
        // 10080 uploaded steps show as "10.08k/" followed by the target.
        await("yesterday's steps show", () -> steps.getText().toString().startsWith("10.08k/"));

        // Ann removes Bob, who joined with his own account: his row goes, and her family page, back again, lists him no more
        AccountManager.getInstance().logout();
        loggedIn("ann@example.org", "secret12");
        // Reads so far; the awaits below count from here.
        int before = reads.size();
        annsPage.pause().resume();
        // Two more reads, from the phone and then from the server, with the joiner listed.
        await("Bob is listed on Ann's page", () -> reads.size() == before + 2 && find(screen, "bob") != null);
        View bob = (View) find(screen, "bob").getParent().getParent();
        Iw1WatchJobsTest.press(bob, -bob.getWidth() / 2f, 500);
        Iw1WatchJobsTest.tap(bob, anns.getString(R.string.delete));
        ((EditText) screen.findViewById(R.id.et_input)).setText("secret12");
        tapPopup(anns, R.id.tv_confirm);
        // One read follows the removal, and the joiner's row is gone.
        await("Bob's row goes (and the list is read again)", () -> reads.size() == before + 3 && find(screen, "bob") == null);
        annsPage.pause().resume();
        await("the list is read from the phone, then from the server", () -> reads.size() == before + 5);
        // Unlike the child earlier, a member who joined with their own account leaves no row
        // marked as deleting.
        assertNull(find(screen, "bob(" + anns.getString(R.string.deleting) + ")"));
    }
}
