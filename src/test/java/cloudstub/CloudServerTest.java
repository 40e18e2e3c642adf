package cloudstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The server stand-in answering requests built the way BaseHttp builds them: signed, encoded, with a token. */
public class CloudServerTest {
    private static final String KEY = "0123456789abcdef0123456789abcdef";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CloudServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer(KEY, folder.newFile("cloud.json"));
        base = server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app's data encoding: Base64 wrapped at 76 with a final newline, the first two characters moved to the end. */
    private static String appEncode(byte[] bytes) {
        String b64 = Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(bytes) + "\n";
        return b64.substring(2) + b64.substring(0, 2);
    }

    private static String appEncode(String text) {
        return appEncode(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String appDecode(String text) {
        String b64 = text.substring(text.length() - 2) + text.substring(0, text.length() - 2);
        return new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
    }

    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** AppHelper.encrypt: AES with the key, then the data encoding. */
    private static String encrypt(String password) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"));
        return appEncode(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
    }

    /** A form call: token header, sign, timeStamp and data fields; answers {code, data (decoded)}. */
    private JsonObject post(String path, String token, String json) throws Exception {
        String data = appEncode(json);
        long timeStamp = System.currentTimeMillis();
        String sign = sha1("token=" + token + "&appkey=" + KEY + "&data=" + data + "&timeStamp=" + timeStamp);
        String form = "sign=" + URLEncoder.encode(sign, "UTF-8") + "&timeStamp=" + timeStamp + "&data=" + URLEncoder.encode(data, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "v1/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return answer(connection);
    }

    private static JsonObject answer(HttpURLConnection connection) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(bytes);
        }
        JsonObject result = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        String data = result.get("data").getAsString();
        result.add("data", data.isEmpty() ? new JsonObject() : JsonParser.parseString(appDecode(data)));
        return result;
    }

    private static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }

    private static JsonObject data(JsonObject answer) {
        assertEquals(answer.toString(), 0, code(answer));
        return answer.getAsJsonObject("data");
    }

    /** Registers and signs in; answers the token. */
    private String signIn(String email) throws Exception {
        data(post("user/register", "", "{\"email\":\"" + email + "\",\"password\":\"" + encrypt("pw-" + email) + "\",\"gender\":1}"));
        return data(post("user/login", "", "{\"email\":\"" + email + "\",\"password\":\"" + encrypt("pw-" + email) + "\"}")).get("token").getAsString();
    }

    @Test
    public void registerLoginAndAuthenticatedCalls() throws Exception {
        String token = signIn("ann@example.org");
        JsonObject info = data(post("user/get-user-info", token, "{\"email\":\"ann@example.org\"}"));
        assertEquals("ann@example.org", info.get("email").getAsString());
        assertEquals(1, info.get("gender").getAsInt());

        assertEquals(1307, code(post("user/login", "", "{\"email\":\"ann@example.org\",\"password\":\"" + encrypt("wrong") + "\"}")));
        assertEquals(1306, code(post("user/login", "", "{\"email\":\"bob@example.org\",\"password\":\"x\"}")));
        assertEquals(1308, code(post("user/register", "", "{\"email\":\"ann@example.org\",\"password\":\"x\"}")));
        assertEquals(1000, code(post("user/get-user-info", "no-such-token", "{}")));
        data(post("user/logout", token, "{}"));
        assertEquals(1000, code(post("user/get-user-info", token, "{}")));
    }

    @Test
    public void badSignIsRefused() throws Exception {
        String token = signIn("ann@example.org");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "v1/user/get-user-info").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("sign=0000&timeStamp=" + System.currentTimeMillis() + "&data=").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(1300, code(answer(connection)));
    }

    @Test
    public void activityUploadsAreListedBackPerAccountAndPersist() throws Exception {
        String ann = signIn("ann@example.org");
        String bob = signIn("bob@example.org");
        data(post("healthy/activity-add", ann, "{\"uid\":\"1\",\"data\":[{\"date\":20240101,\"data\":\"AAA\"},{\"date\":20240102,\"data\":\"BBB\"}]}"));
        data(post("healthy/activity-add", ann, "{\"uid\":\"1\",\"data\":[{\"date\":20240102,\"data\":\"CCC\"}]}"));

        JsonArray days = data(post("healthy/activity-list", ann, "{\"start\":20240102,\"end\":20240131}")).getAsJsonArray("data");
        assertEquals(1, days.size());
        assertEquals("CCC", days.get(0).getAsJsonObject().get("data").getAsString());
        assertEquals(0, data(post("healthy/activity-list", bob, "{\"start\":0,\"end\":99999999}")).getAsJsonArray("data").size());

        server.stop();
        server = new CloudServer(KEY, new File(folder.getRoot(), "cloud.json"));
        base = server.start(0);
        assertEquals(2, data(post("healthy/activity-list", ann, "{\"start\":0,\"end\":99999999}")).getAsJsonArray("data").size());
    }

    @Test
    public void activationMailLinkActivatesOnce() throws Exception {
        String token = signIn("ann@example.org");
        String mail = server.store.outbox.get(0);
        String link = mail.substring(mail.indexOf("http"));
        assertEquals(0, data(post("user/get-user-info", token, "{}")).get("status").getAsInt());

        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("activated"));
        assertEquals(1, data(post("user/get-user-info", token, "{}")).get("status").getAsInt());
        assertEquals(1333, code(post("user/send-act-user-email-new", token, "{}")));
    }

    @Test
    public void familyInvitationJoinRemoveAndRestore() throws Exception {
        String ann = signIn("ann@example.org");
        String bob = signIn("bob@example.org");
        assertEquals(1704, code(post("family-group/get-my-family", ann, "{}")));
        data(post("family-group/create-family", ann, "{}"));
        int code = data(post("family-group/get-invite-code", ann, "{}")).get("invit_code").getAsInt();

        assertEquals(1707, code(post("family-group/join-family", bob, "{\"invit_code\":\"1\"}")));
        JsonArray members = data(post("family-group/join-family", bob, "{\"invit_code\":\"" + code + "\"}")).getAsJsonArray("family_member");
        assertEquals(2, members.size());
        JsonObject joined = members.get(1).getAsJsonObject();
        assertEquals(3, joined.getAsJsonObject("family_member").get("role").getAsInt());
        String bobUid = joined.getAsJsonObject("user_info").get("uid").getAsString();

        assertEquals(1300, code(post("family-group/remove-my-family-member", bob, "{\"uid\":\"" + bobUid + "\"}")));
        data(post("family-group/remove-my-family-member", ann, "{\"uid\":\"" + bobUid + "\"}"));
        assertEquals(2, data(post("family-group/get-my-family", bob, "{}")).getAsJsonArray("family_member").get(1)
                .getAsJsonObject().getAsJsonObject("family_member").get("status").getAsInt());
        data(post("family-group/logout-family", bob, "{}"));
        assertEquals(1704, code(post("family-group/get-my-family", bob, "{}")));
    }

    @Test
    public void dialsReportedSortedAndDeleted() throws Exception {
        String ann = signIn("ann@example.org");
        data(post("skin/report", ann, "{\"data\":[{\"d_mac\":\"AA\",\"skinId\":\"1001\",\"status\":\"1\",\"version\":\"1\"},"
                + "{\"d_mac\":\"AA\",\"skinId\":\"1101\",\"status\":\"1\",\"version\":\"1\"}]}"));
        data(post("skin/sort", ann, "{\"data\":[{\"d_mac\":\"AA\",\"skinId\":\"1001\",\"sort\":\"2\"},{\"d_mac\":\"AA\",\"skinId\":\"1101\",\"sort\":\"1\"}]}"));
        JsonArray sort = data(post("skin/user-list", ann, "{\"d_mac\":\"AA\",\"type\":1}")).getAsJsonArray("sort");
        assertEquals("[\"1101\",\"1001\"]", sort.toString());

        data(post("skin/del", ann, "{\"data\":[{\"d_mac\":\"AA\",\"skinId\":\"1101\"}]}"));
        JsonObject mine = data(post("skin/user-list", ann, "{\"d_mac\":\"AA\",\"type\":1}"));
        assertEquals(1, mine.get("count").getAsInt());
        assertEquals(1402, code(post("skin/del", ann, "{\"data\":[{\"d_mac\":\"AA\",\"skinId\":\"1101\"}]}")));
    }

    @Test
    public void weatherIsAJsonTextOfForecastDays() throws Exception {
        String ann = signIn("ann@example.org");
        JsonElement weather = post("user/weather-data", ann, "{\"lat\":52.5,\"lon\":13.4}").get("data");
        JsonObject forecast = JsonParser.parseString(weather.getAsString()).getAsJsonObject();
        assertEquals(8, forecast.getAsJsonArray("daily").size());
        assertEquals(48, forecast.getAsJsonArray("hourly").size());
    }
}
