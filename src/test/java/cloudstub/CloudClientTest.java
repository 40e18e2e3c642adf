/*
 * Drives the app's account, health-data and family HTTP clients against a CloudServer that each
 * test starts on a free local port. setUp points the cloud.server system property at that server,
 * rebuilds the server URLs from it and only then initialises the three client singletons; tearDown
 * stops the server and restores the earlier property. Each test calls a client method with an
 * Outcome callback and blocks in await, which pumps the Robolectric main looper until a callback
 * fires. signIn registers, logs in and installs the account on BaseHttp, so every later call goes
 * out as that user.
 */
package cloudstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.BaseHttp;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.request.HealthDataHttp;
import com.brirenia.common.net.request.RequestAccountBean;
import com.brirenia.common.net.request.RequestActivityBean;
import com.brirenia.common.net.request.RequestActivityListBean;
import com.brirenia.common.net.response.FamilyMembersResult;
import com.brirenia.common.net.response.FamilyResult;
import com.brirenia.common.net.response.HealthActivityListResult;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.letsfit.LetsfitInfo;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.util.AppUtils;

/** The app's own clients against the server stand-in, which a run reaches through -Dcloud.server. */
@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {
    /**
     * A new server for each test, created in setUp and stopped in tearDown.
     */
    private CloudServer server;
    /** The server the run points the app at otherwise (surefire: a closed local port), set back afterwards. */
    private final String otherServer = System.getProperty("cloud.server");

    @Before
    public void setUp() throws Exception {
        // The application must be set before MMKV.initialize, which is handed it.
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        LetsfitInfo.bindDeviceType = ""; // as HbApplication reads it from the device cache: no device bound
        // The server gets the same key that LetsfitInfo.getAesKey gives the app.
        server = new CloudServer(LetsfitInfo.getAesKey(), null);
        // start(0) asks for any free port and returns the server's URL.
        System.setProperty("cloud.server", server.start(0));
        // The URLs are rebuilt after the property changes and before the init calls below, which
        // follow them.
        LetsfitInfo.initServerUrls();
        AccountHttp.getInstance().init();
        HealthDataHttp.getInstance().init();
        FamilyHttp.getInstance().init();
    }

    @After
    public void tearDown() {
        // If the property was unset before the test, it is cleared rather than left pointing at
        // the stopped server.
        server.stop();
        if (otherServer == null) {
            System.clearProperty("cloud.server");
        } else {
            System.setProperty("cloud.server", otherServer);
        }
        // Rebuilds the URLs from the restored property so nothing built later points at this
        // test's server.
        LetsfitInfo.initServerUrls();
    }

    /** A callback's outcome, waited for while the main looper runs the client's callbacks. */
    private static final class Outcome<T> implements ResultCallback<T> {
        T value;
        /**
         * Stays 0 when onSuccess is the callback that ran, so asserting code 0 checks that a call
         * succeeded.
         */
        int code;
        /**
         * Set by either callback; await stops polling once it is true.
         */
        boolean done;

        @Override
        public void onSuccess(T data) {
            value = data;
            done = true;
        }

        @Override
        public void onFail(int code) {
            this.code = code;
            done = true;
        }

        /**
         * Polls at most 1000 times with 10 ms sleeps, about ten seconds, idling the main looper
         * each round so posted callbacks run. If no callback comes, it still returns, leaving
         * value null and code 0.
         */
        Outcome<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    /**
     * The password is hashed with AppUtils.md5 and the hash is then passed to AppUtils.encrypt.
     * The token is empty because nobody is signed in yet.
     */
    private static RequestAccountBean account(String email, String password) {
        RequestAccountBean user = new RequestAccountBean();
        user.email = email;
        user.password = AppUtils.encrypt(AppUtils.md5(password));
        user.token = "";
        return user;
    }

    /** Registers and signs in as the app does; later calls carry the account's token. */
    private static RequestAccountBean signIn(String email) throws InterruptedException {
        // Every account made here has the password "secret", so the refusal test fails by sending
        // any other password.
        RequestAccountBean user = account(email, "secret");
        Outcome<RegisterResult> registered = new Outcome<>();
        AccountHttp.getInstance().register(user, false, registered);
        // Fails if registration gave no token; if no callback came at all, value is null and the
        // dereference throws.
        assertNotNull(registered.await().value.token);

        Outcome<LoginResult> signedIn = new Outcome<>();
        AccountHttp.getInstance().login(null, null, null, user, false, signedIn);
        // The token from login, not the one from register, is the one later calls carry.
        user.token = signedIn.await().value.token;
        user.uid = signedIn.value.uid;
        // From here on, calls go out as this user, so a second signIn switches the current user;
        // the family test relies on this.
        BaseHttp.setRequestAccount(user);
        return user;
    }

    /**
     * Signs in, fetches the account info with the stored token and checks its email, then logs in
     * with a wrong password and expects failure code 1307.
     */
    @Test
    public void registerSignInThenAskForTheAccountWithTheToken() throws Exception {
        signIn("ann@example.org");
        Outcome<LoginResult> info = new Outcome<>();
        AccountHttp.getInstance().getUserInfo(info);
        assertEquals("ann@example.org", info.await().value.email);

        Outcome<LoginResult> refused = new Outcome<>();
        AccountHttp.getInstance().login(null, null, null, account("ann@example.org", "guess"), false, refused);
        assertEquals(1307, refused.await().code);
    }

    /**
     * One day's record: the date as an integer such as 20240101, and data as a JSON string.
     */
    private static RequestActivityBean day(int date, String data) {
        RequestActivityBean day = new RequestActivityBean();
        day.date = date;
        day.data = data;
        return day;
    }

    /**
     * Uploads two days, then asks for 20240102 to 20240131; only the second day falls in that
     * range, so exactly one record, with 200 steps, comes back.
     */
    @Test
    public void uploadedDaysComeBackForTheAskedRange() throws Exception {
        signIn("cy@example.org");
        HealthDataHttp health = HealthDataHttp.getInstance();
        RequestActivityListBean upload = new RequestActivityListBean();
        upload.data = new RequestActivityBean[]{day(20240101, "{\"steps\":100}"), day(20240102, "{\"steps\":200}")};
        Outcome<String> stored = new Outcome<>();
        health.addActivity(upload, stored);
        assertEquals(0, stored.await().code);

        Outcome<HealthActivityListResult> list = new Outcome<>();
        health.getActivityList(20240102, 20240131, list);
        assertEquals(1, list.await().value.data.length);
        assertEquals("{\"steps\":200}", list.value.data[0].data);
    }

    /**
     * The first account creates a family and reads its invitation code. The second account tries a
     * different code and expects 1707, then joins with the right code, after which the family
     * lists both members.
     */
    @Test
    public void aFamilyIsJoinedWithItsInvitationCodeOnly() throws Exception {
        signIn("dora@example.org");
        FamilyHttp family = FamilyHttp.getInstance();
        Outcome<Object> created = new Outcome<>();
        family.createFamily(created);
        assertEquals(0, created.await().code);
        Outcome<FamilyResult> invitation = new Outcome<>();
        family.getInvitationCode(invitation);
        int code = invitation.await().value.invit_code;

        // Replaces the account on BaseHttp, so the join calls below are made as the second user.
        signIn("eve@example.org");
        Outcome<FamilyMembersResult> wrong = new Outcome<>();
        // Picks a code other than the real one: code + 1, except that 999999 becomes 100000, which
        // keeps it within 100000 to 999999. For example, 123456 gives 123457.
        family.joinFamily(String.valueOf(code == 999999 ? 100000 : code + 1), wrong);
        assertEquals(1707, wrong.await().code);
        Outcome<FamilyMembersResult> joined = new Outcome<>();
        family.joinFamily(String.valueOf(code), joined);
        assertEquals(2, joined.await().value.family_member.size());
    }
}
