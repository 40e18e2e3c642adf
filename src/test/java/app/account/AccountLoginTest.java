/*
 * Drives registration, sign-in, a refused sign-in and sign-out through AccountManager under
 * Robolectric, with a CloudSession opened before and closed after each test. setUp must run first
 * because it fills the static hooks that the account layer, the chat storage and the launcher
 * read. Each asynchronous call reports to an Outcome, whose await polls while draining the main
 * looper, where the callbacks land. The tests then check the token and email in MMKV, the account
 * row read off the main thread, the chat's visitor id and the conversation table after logout.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;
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

import app.chat.ChatConfig;
import app.chat.database.ChatContract;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.FileStorage;
import app.common.CommonUtil;
import app.launcher.ChatLauncherManager;
import app.sync.callback.RequestCallback;
import cloudstub.CloudSession;

/**
 * Signing up and in through the app's account layer (AccountManager over AccountHttp) against the
 * server stand-in, which the run reaches through the cloud.server setting: the account lands in
 * the local account database, its token in the store, and the support chat knows the visitor.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * A new session opens in setUp and closes in tearDown, so each test signs up against its own
     * session.
     */
    private CloudSession cloud;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No app start-up runs in the test, so these static fields are set by hand; each must be
        // in place before AccountManager or the chat code reads it.
        CommonUtil.application = app;
        MMKV.initialize(app);
        // as HbApplication sets up the account layer and the chat's store
        AccountManager.appContext = app;
        AccountDaoUtil.initialized = true;
        AccountDaoUtil.database = AccountDatabase.getInstance(app);
        FileStorage.INSTANCE.initialize(app);
        AppConfig.sessionPrefs = app.getSharedPreferences("siq_session", 0);
        ChatConfig.sdkInstance = new ChatLauncherManager(app);
        LetsfitInfo.bindDeviceType = "";
        cloud = new CloudSession();
    }

    @After
    public void tearDown() {
        // the signed-in account and its stored sign-in are forgotten as the app's sign-out does
        cloud.close();
    }

    /**
     * Collects one callback: onSuccess keeps the data and onFail keeps the code, and either one
     * sets done. A failure leaves value null, which the wrong-password test checks.
     */
    private static final class Outcome<T> implements RequestCallback<T> {
        T value;
        int code;
        boolean done;

        @Override
        public void onSuccess(T data) {
            value = data;
            done = true;
        }

        @Override
        public void onFail(int code, String msg) {
            this.code = code;
            done = true;
        }

        /**
         * Polls up to 1000 rounds of 10 ms, about 10 s, and idles the main looper each round so
         * posted callbacks run; it fails with "no answer" if neither callback came.
         */
        Outcome<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    /**
     * Weight 64 and height 170 are fixed, so the requests in these tests differ only in email and
     * password.
     */
    private static AccountBean account(String email, String password) {
        AccountBean account = new AccountBean();
        account.email = email;
        account.password = password;
        account.weight = 64f;
        account.height = 170f;
        return account;
    }

    /** The stored row of email, read on the database's own thread as the app does. */
    private static AccountBean stored(String email) throws Exception {
        final AccountBean[] row = new AccountBean[1];
        // The read runs on a fresh thread with a wait of at most 5 s; if the join times out,
        // row[0] can still be null, and the caller retries.
        Thread reader = new Thread(() -> row[0] = AccountDaoUtil.database.getAccountDao().findActiveByEmail(email));
        reader.start();
        reader.join(5000);
        return row[0];
    }

    @Test
    public void aRegisteredUserSignsInAndIsKeptLocally() throws Exception {
        Outcome<RegisterResult> registered = new Outcome<>();
        AccountManager.getInstance().register(account("mia@example.org", "secret1"), false, registered);
        assertNotNull(registered.await().value);

        Outcome<LoginResult> signedIn = new Outcome<>();
        // as LoginActivity signs in: the typed password, hashed by the account layer
        AccountManager.getInstance().loginInternal(0, account("mia@example.org", "secret1"), false, true, signedIn);
        LoginResult login = signedIn.await().value;
        assertNotNull(login);
        // Sign-in must return the same uid that registration created.
        assertEquals(registered.value.uid, login.uid);

        assertEquals(login.token, MMKV.defaultMMKV().getString("hb_token", ""));
        assertEquals("mia@example.org", MMKV.defaultMMKV().getString("hb_email", ""));
        assertEquals(login.uid, AccountManager.getInstance().getAccountInfo().uid);
        AccountBean row = null;
        // The row is written asynchronously, so up to 100 rounds idle the looper and re-read until
        // the stored uid matches the signed-in one.
        for (int i = 0; i < 100 && (row == null || !login.uid.equals(row.uid)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            row = stored("mia@example.org");
        }
        assertNotNull(row);
        assertEquals(login.uid, row.uid);
        // the chat's visitor is now this account
        assertEquals(login.uid, ChatUtils.getVisitorId());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsKept() throws Exception {
        Outcome<RegisterResult> registered = new Outcome<>();
        AccountManager.getInstance().register(account("leo@example.org", "secret1"), false, registered);
        registered.await();
        // Emptying the token first means the final empty check shows that the refused sign-in
        // stored none.
        MMKV.defaultMMKV().putString("hb_token", "");

        Outcome<LoginResult> signedIn = new Outcome<>();
        AccountManager.getInstance().loginInternal(0, account("leo@example.org", "wrong"), false, true, signedIn);
        signedIn.await();
        // A refusal arrives through onFail: no value and a nonzero code.
        assertTrue(signedIn.value == null);
        assertFalse(signedIn.code == 0);
        assertEquals("", MMKV.defaultMMKV().getString("hb_token", ""));
    }

    @Test
    public void signingOutForgetsTheTokenAndTheSupportChat() throws Exception {
        Outcome<RegisterResult> registered = new Outcome<>();
        AccountManager.getInstance().register(account("ida@example.org", "secret1"), false, registered);
        registered.await();
        Outcome<LoginResult> signedIn = new Outcome<>();
        AccountManager.getInstance().loginInternal(0, account("ida@example.org", "secret1"), false, true, signedIn);
        signedIn.await();
        // Inserts one conversation row for the signed-in visitor directly through the content
        // provider, so logout has a chat to clear.
        ContentValues chat = new ContentValues();
        chat.put("CHATID", "c9");
        chat.put("VISITORID", signedIn.value.uid);
        chat.put("STATUS", 2);
        Application app = RuntimeEnvironment.getApplication();
        app.getContentResolver().insert(ChatContract.ConversationTable.CONTENT_URI, chat);

        AccountManager.getInstance().logout();
        // Idling lets work that logout posted to the main looper finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", MMKV.defaultMMKV().getString("hb_token", ""));
        Cursor cursor = app.getContentResolver().query(ChatContract.ConversationTable.CONTENT_URI, null, null, null, null);
        try {
            // Zero rows shows that logout removed the conversation as well as the token.
            assertEquals(0, cursor.getCount());
        } finally {
            cursor.close();
        }
    }
}
