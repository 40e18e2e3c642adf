package cloudstub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.request.HealthDataHttp;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.letsfit.LetsfitInfo;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.account2.UserProfile;
import app.sync.callback.RequestCallback;

/**
 * The server stand-in on a free loopback port with the app's clients pointed at it (-Dcloud.server),
 * as a run of the app has it; close() puts the clients and the account layer back.
 */
public final class CloudSession implements AutoCloseable {
    public final CloudServer server;
    public final String url;
    /** The server the run points the app at otherwise (surefire: a closed local port), set back by close(). */
    private final String otherServer = System.getProperty("cloud.server");

    public CloudSession() throws Exception {
        server = new CloudServer(LetsfitInfo.getAesKey(), null);
        url = server.start(0);
        System.setProperty("cloud.server", url);
        LetsfitInfo.initServerUrls();
        AccountHttp.getInstance().init();
        HealthDataHttp.getInstance().init();
        FamilyHttp.getInstance().init();
    }

    @Override
    public void close() {
        server.stop();
        if (otherServer == null) {
            System.clearProperty("cloud.server");
        } else {
            System.setProperty("cloud.server", otherServer);
        }
        LetsfitInfo.initServerUrls();
        AccountManager.instance = null;
        HealthDataUploader.instance = null;
        UserProfile.accountInfo.clone(new AccountBean(), true);
        // the stored sign-in, forgotten as the app's sign-out does: a later AccountManager signs nobody in again
        MMKV.defaultMMKV().putString("hb_email", "");
        MMKV.defaultMMKV().putString("hb_password", "");
        MMKV.defaultMMKV().putString("hb_token", "");
    }

    /** Runs the main looper until done holds (at most 60 seconds: a loaded machine answers slowly). */
    public static void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static final class Answer<T> implements RequestCallback<T> {
        T value;
        boolean done;

        @Override
        public void onSuccess(T data) {
            value = data;
            done = true;
        }

        @Override
        public void onFail(int code, String msg) {
            done = true;
        }
    }

    private static AccountBean account(String email, String password) {
        AccountBean account = new AccountBean();
        account.email = email;
        account.password = password;
        account.weight = 60f;
        account.height = 165f;
        account.birthday = "1990-05-01";
        return account;
    }

    /** Signs up through the account layer and follows the activation link the stand-in "mailed". */
    public void signUp(String email, String password) throws Exception {
        Answer<RegisterResult> registered = new Answer<>();
        AccountManager.getInstance().register(account(email, password), false, registered);
        waitFor("the sign-up", () -> registered.done);
        assertTrue(registered.value != null);
        Matcher link = Pattern.compile("(http\\S+mail\\?code=\\w+)").matcher(get("mail"));
        assertTrue(link.find());
        try (InputStream in = new URL(link.group(1)).openStream()) {
            in.readAllBytes();
        }
    }

    /** An active account, signed up and signed in as LoginActivity signs in. */
    public void signUpAndIn(String email, String password) throws Exception {
        signUp(email, password);
        assertTrue(signIn(email, password));
    }

    /** Signs in as LoginActivity signs in; false when the server refuses. */
    public boolean signIn(String email, String password) throws Exception {
        Answer<LoginResult> signedIn = new Answer<>();
        AccountManager.getInstance().loginInternal(0, account(email, password), false, true, signedIn);
        waitFor("the sign-in", () -> signedIn.done);
        return signedIn.value != null;
    }

    public String get(String path) throws Exception {
        try (InputStream in = new URL(url + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The feedback the stand-in was sent, and the names of the files uploaded to it. */
    public List<JsonObject> feedback() {
        synchronized (server.store) {
            return new java.util.ArrayList<>(server.store.feedback);
        }
    }

    /** How many sessions (tokens) the account has on the stand-in. */
    public long sessions(String email) {
        synchronized (server.store) {
            return server.store.users.values().stream().filter(u -> u.email.equals(email))
                    .mapToLong(u -> server.store.tokens.values().stream().filter(u.uid::equals).count()).sum();
        }
    }

    /** Whether the account agrees to the terms, as the stand-in keeps it. */
    public boolean agreed(String email) {
        synchronized (server.store) {
            return server.store.users.values().stream().anyMatch(u -> u.email.equals(email) && u.agreed);
        }
    }

    /** The texts the support chat's visitors sent, in order. */
    public List<String> chatMessages() {
        synchronized (server.store) {
            List<String> texts = new java.util.ArrayList<>();
            server.store.chatMessages.values().forEach(list -> list.forEach(m -> texts.add(m.get("msg").getAsString())));
            return texts;
        }
    }

    /** Whether the server takes the token (a sign-out drops it). */
    public static boolean knows(CloudServer server, String token) {
        synchronized (server.store) {
            return server.store.tokens.containsKey(token);
        }
    }

    public java.util.Set<String> files() {
        synchronized (server.store) {
            return new java.util.TreeSet<>(server.store.files.keySet());
        }
    }
}
