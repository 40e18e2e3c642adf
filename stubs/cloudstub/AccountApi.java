/*
 * Part of the cloud server stand-in (see CloudServer): accounts (user/), targets and sub-accounts
 * (user-family/), feedback, reviews and the upload of feedback files. Mails are not sent: each is printed and
 * kept for /mail, with a link to this server that does what the real mail's link does.
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import cloudstub.CloudServer.ApiError;
import cloudstub.CloudServer.Call;
import cloudstub.Store.User;

final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final CloudServer server;
    private final Store store;

    AccountApi(CloudServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("user/register", false, this::registerUser);
        server.route("user/is-registered", false, call -> {
            JsonObject result = new JsonObject();
            result.addProperty("isRegistered", store.userByEmail(call.need("email")) != null ? 1 : 0);
            return result;
        });
        server.route("user/login", false, this::login);
        server.route("user/password-reset-email", false, call -> {
            User user = known(call.need("email"));
            mail(user.email, "reset your password: open the link, then sign in with the new password", "reset", user.uid, null);
            return null;
        });
        server.route("user/send-act-user-email", true, this::sendActivation);
        server.route("user/send-act-user-email-new", true, this::sendActivation);
        server.route("user/get-user-info", true, call -> loginResult(call.user, call.token));
        server.route("user/logout", true, call -> {
            store.tokens.remove(call.token);
            return null;
        });
        server.route("user/change-password", true, call -> {
            if (!call.user.password.equals(server.plainPassword(call.need("oldPassword")))) {
                throw new ApiError(CloudServer.EMAIL_PASSWORD_ERROR, "old password is wrong");
            }
            call.user.password = server.plainPassword(call.need("newPassword"));
            // the tokens issued before the change end, as after a reset link
            store.tokens.values().removeIf(uid -> uid.equals(call.user.uid));
            return null;
        });
        server.route("user/change-email", true, call -> {
            String email = checkEmail(call.need("email"));
            if (!call.user.password.equals(server.plainPassword(call.str("password")))) {
                throw new ApiError(CloudServer.EMAIL_PASSWORD_ERROR, "password is wrong");
            }
            if (store.userByEmail(email) != null) {
                throw new ApiError(CloudServer.EMAIL_REGISTER, "e-mail is taken");
            }
            mail(email, "confirm your new e-mail address", "email", call.user.uid, email);
            return null;
        });
        server.route("user/userinfo", true, call -> {
            profile(call.user, call);
            return null;
        });
        server.route("user/stride-update", true, call -> {
            User user = call.user;
            user.strideWalk = keep(call.str("strideWalk"), user.strideWalk);
            user.strideWalkAction = keep(call.str("strideWalkAction"), user.strideWalkAction);
            user.strideRun = keep(call.str("strideRun"), user.strideRun);
            user.strideRunAction = keep(call.str("strideRunAction"), user.strideRunAction);
            return null;
        });
        server.route("user/up-device", true, call -> {
            JsonObject device = call.data.deepCopy();
            device.addProperty("time", System.currentTimeMillis());
            call.user.devices.put(call.need("mac"), device);
            return null;
        });
        server.route("user/revoke-agree", true, call -> {
            // the session stays: the app signs out with its token right after (AboutActivity)
            call.user.agreed = false;
            return null;
        });
        server.route("user/logoff-email", true, call -> {
            mail(call.user.email, "confirm that the account is to be closed", "logoff", call.user.uid, null);
            return null;
        });
        server.route("user/logoff-cancel", true, call -> {
            call.user.state = 1;
            return null;
        });
        server.route("user/weather-data", true, call -> Weather.forecast(call));
        server.route("user/forecast-weather-data", true, call -> Weather.forecast(call));

        server.route("user-family/user-extend-data", true, call -> {
            JsonObject extend = call.user.extend.deepCopy();
            extend.addProperty("uid", call.user.uid);
            JsonArray types = new JsonArray();
            for (JsonObject device : call.user.devices.values()) {
                JsonObject type = new JsonObject();
                type.add("type", device.get("type"));
                type.add("time", device.get("time"));
                types.add(type);
            }
            extend.add("up_device_type", types);
            return extend;
        });
        server.route("user-family/extend-data-set", true, call -> {
            for (Map.Entry<String, JsonElement> e : call.data.entrySet()) {
                call.user.extend.add(e.getKey(), e.getValue());
            }
            return null;
        });
        server.route("user-family/user-family-list", true, this::subAccounts);
        server.route("user-family/user-family-add", true, call -> {
            JsonObject sub = new JsonObject();
            int id = store.nextId++;
            sub.addProperty("id", id);
            sub.addProperty("is_user", 0);
            sub.addProperty("addtime", now());
            sub.addProperty("user_id", call.user.uid);
            subProfile(sub, call);
            call.user.subAccounts.add(sub);
            JsonObject result = new JsonObject();
            result.addProperty("uid", id);
            return result;
        });
        server.route("user-family/user-family-update", true, call -> {
            String uid = call.need("uid");
            if (uid.equals(call.user.uid)) {
                profile(call.user, call);
                if (call.str("t_weight") != null) {
                    call.user.extend.addProperty("t_weight", call.num("t_weight", 0));
                }
            } else {
                subProfile(subAccount(call.user, uid), call);
            }
            return null;
        });
        server.route("user-family/user-delete", true, call -> {
            String uid = call.need("uid");
            call.user.subAccounts.remove(subAccount(call.user, uid));
            call.user.weights.values().removeIf(w -> uid.equals(w.get("uid").getAsString()));
            return null;
        });

        server.route("feedback/tags", true, call -> {
            String language = String.valueOf(call.str("language"));
            JsonArray tags = tags(language);
            if (tags.size() == 0) {
                // the English catalogue, under the code the app asked with (it keeps and reads the tags by that code)
                for (JsonElement tag : tags("en")) {
                    JsonObject copy = tag.getAsJsonObject().deepCopy();
                    copy.addProperty("language", language);
                    tags.add(copy);
                }
            }
            JsonObject result = new JsonObject();
            result.add("feedback_tags", tags);
            return result;
        });
        server.route("feedback/add", true, this::addFeedback);
        server.route("upload.php", true, this::upload);
        server.route("reviews/count-num", true, call -> {
            call.user.review = call.data.deepCopy();
            call.user.review.addProperty("time", System.currentTimeMillis());
            return null;
        });
        server.route("reviews/site", true, call -> {
            JsonObject result = new JsonObject();
            String country = String.valueOf(call.str("country"));
            result.addProperty("country", country);
            result.addProperty("status", call.user.review.has("status") ? call.user.review.get("status").getAsInt() : 0);
            result.addProperty("enable", false);
            result.addProperty("url", "");
            for (JsonElement site : server.catalogue.list("reviewSites")) {
                JsonObject entry = site.getAsJsonObject();
                if (entry.get("country").getAsString().equalsIgnoreCase(country) && Catalogue.fits(entry, call.str("deviceType"))) {
                    result.addProperty("enable", true);
                    result.add("url", entry.get("url"));
                    result.add("notifyDate", entry.get("notifyDate"));
                }
            }
            return result;
        });
    }

    // ---------------------------------------------------------------- accounts

    private Object registerUser(Call call) {
        String email = checkEmail(call.need("email"));
        if (store.userByEmail(email) != null) {
            throw new ApiError(CloudServer.EMAIL_REGISTER, "e-mail is registered");
        }
        String password = server.plainPassword(call.str("password"));
        if (password == null || password.isEmpty()) {
            throw new ApiError(CloudServer.PASSWORD_FORMAT_ERROR, "password is empty");
        }
        User user = new User();
        user.uid = String.valueOf(store.nextId++);
        user.email = email;
        user.password = password;
        user.name = email.substring(0, email.indexOf('@'));
        user.uuid = keep(call.str("uuid"), "");
        user.language = keep(call.str("language"), "");
        profile(user, call);
        store.users.put(user.uid, user);
        String token = newToken(user);
        mail(email, "confirm your e-mail address to activate the account", "activate", user.uid, null);
        JsonObject result = new JsonObject();
        result.addProperty("uid", user.uid);
        result.addProperty("token", token);
        result.addProperty("name", user.name);
        return result;
    }

    private Object login(Call call) {
        User user = known(call.need("email"));
        String password = server.plainPassword(call.str("password"));
        if (user.passwordReset) {
            // the mailed reset link was followed: this sign-in sets the new password
            user.password = keep(password, "");
            user.passwordReset = user.password.isEmpty();
        }
        if (password == null || password.isEmpty() || !password.equals(user.password)) {
            throw new ApiError(CloudServer.EMAIL_PASSWORD_ERROR, "e-mail or password is wrong");
        }
        user.agreed = true;
        user.loginDevices = keep(call.str("mac"), "") + "/" + keep(call.str("deviceType"), "") + "/" + keep(call.str("deviceName"), "");
        // the answer names the install of the account's previous sign-in; then this one is kept
        JsonObject result = loginResult(user, newToken(user));
        user.uuid = keep(call.str("uuid"), user.uuid);
        return result;
    }

    private Object sendActivation(Call call) {
        if ((call.user.status & 1) == 1) {
            throw new ApiError(CloudServer.EMAIL_HAS_ACTIVE, "account is active");
        }
        mail(call.user.email, "confirm your e-mail address to activate the account", "activate", call.user.uid, null);
        return null;
    }

    /** The LoginResult form of an account. */
    static JsonObject loginResult(User user, String token) {
        JsonObject result = new JsonObject();
        result.addProperty("email", user.email);
        result.addProperty("name", user.name);
        result.addProperty("weight", user.weight);
        result.addProperty("height", user.height);
        result.addProperty("gender", user.gender);
        result.addProperty("birthday", user.birthday);
        result.addProperty("status", user.status);
        result.addProperty("state", user.state);
        result.addProperty("uid", user.uid);
        result.addProperty("uuid", user.uuid);
        if (token != null) {
            result.addProperty("token", token);
        }
        result.addProperty("strideRun", user.strideRun);
        result.addProperty("strideWalk", user.strideWalk);
        result.addProperty("strideWalkAction", user.strideWalkAction);
        result.addProperty("strideRunAction", user.strideRunAction);
        result.addProperty("subscribe", user.subscribe);
        for (String target : new String[]{"exercise", "standing", "stepCount", "activity"}) {
            if (user.extend.has(target)) {
                result.add(target, user.extend.get(target));
            }
        }
        return result;
    }

    String newToken(User user) {
        String token = randomHex();
        store.tokens.put(token, user.uid);
        return token;
    }

    /** 16 random bytes in hex: a token. */
    static String randomHex() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        return token.toString();
    }

    /** The profile fields a call sends (register, user/userinfo, family members). */
    static void profile(User user, Call call) {
        user.name = keep(call.str("name"), user.name);
        user.birthday = keep(call.str("birthday"), user.birthday);
        user.gender = call.integer("gender", user.gender);
        user.height = (float) call.num("height", user.height);
        user.weight = (float) call.num("weight", user.weight);
        user.subscribe = call.integer("subscribe", user.subscribe);
    }

    private User known(String email) {
        User user = store.userByEmail(email);
        if (user == null) {
            throw new ApiError(CloudServer.EMAIL_UN_REGISTERED, "e-mail is not registered");
        }
        return user;
    }

    static String checkEmail(String email) {
        if (email.length() > 64) {
            throw new ApiError(CloudServer.EMAIL_TOO_LONG, "e-mail is too long");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(CloudServer.EMAIL_FORMAT_FAIL, "e-mail is malformed");
        }
        return email;
    }

    static String keep(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- mails

    /** "Sends" a mail: prints it and keeps it for /mail, with the link that does what it asks. */
    void mail(String to, String subject, String kind, String uid, String value) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            code.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(RANDOM.nextInt(32)));
        }
        Store.MailLink link = new Store.MailLink();
        link.kind = kind;
        link.uid = uid;
        link.value = value;
        store.links.put(code.toString(), link);
        String line = "mail to " + to + ": " + subject + ": " + server.baseUrl() + "mail?code=" + code;
        store.outbox.add(line);
        System.out.println(line);
    }

    /** What opening a mailed link does; answers the page's text. */
    String followMailLink(String code, String password) {
        Store.MailLink link = store.links.remove(code);
        User user = link == null ? null : store.users.get(link.uid);
        if (user == null) {
            return "this link is unknown or used\n";
        }
        switch (link.kind) {
            case "activate":
                user.status |= 1;
                return "account " + user.email + " is activated\n";
            case "reset":
                user.password = "";
                user.passwordReset = true;
                store.tokens.values().removeIf(uid -> uid.equals(user.uid));
                return "sign in to " + user.email + " with the new password to set it\n";
            case "email":
                if (store.userByEmail(link.value) != null) {
                    return link.value + " belongs to another account now\n";
                }
                user.email = link.value;
                return "the account's e-mail is now " + user.email + "\n";
            default:
                user.state = 2;
                return "account " + user.email + " is closed; signing in again can take it back\n";
        }
    }

    // ---------------------------------------------------------------- sub-accounts

    private Object subAccounts(Call call) {
        User user = call.user;
        JsonArray list = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("id", Integer.parseInt(user.uid));
        self.addProperty("is_user", 1);
        self.addProperty("addtime", "");
        self.addProperty("type", 0);
        self.addProperty("user_id", user.uid);
        self.addProperty("birthday", user.birthday);
        self.addProperty("gender", user.gender);
        self.addProperty("height", user.height);
        self.addProperty("t_weight", user.extend.has("t_weight") ? user.extend.get("t_weight").getAsFloat() : 0);
        self.addProperty("name", user.name);
        list.add(self);
        for (JsonObject sub : user.subAccounts) {
            list.add(sub);
        }
        JsonObject result = new JsonObject();
        result.add("user_family", list);
        return result;
    }

    private static void subProfile(JsonObject sub, Call call) {
        for (String field : new String[]{"name", "type", "birthday", "gender", "height", "t_weight"}) {
            JsonElement value = call.data.get(field);
            if (value != null && !value.isJsonNull()) {
                sub.add(field, value);
            }
        }
    }

    private static JsonObject subAccount(User user, String id) {
        for (JsonObject sub : user.subAccounts) {
            if (sub.get("id").getAsString().equals(id)) {
                return sub;
            }
        }
        throw new ApiError(CloudServer.ID_ERROR, "no sub-account " + id);
    }

    // ---------------------------------------------------------------- feedback

    private JsonArray tags(String language) {
        JsonArray tags = new JsonArray();
        for (JsonElement tag : server.catalogue.list("feedbackTags")) {
            if (tag.getAsJsonObject().get("language").getAsString().equalsIgnoreCase(language)) {
                tags.add(tag);
            }
        }
        return tags;
    }

    private Object addFeedback(Call call) {
        int id = store.nextId++;
        JsonObject record = call.data.deepCopy();
        record.addProperty("id", id);
        record.addProperty("uid", call.user.uid);
        JsonObject result = new JsonObject();
        for (String field : new String[]{"brand", "datetime", "deviceType", "email", "extend", "feedback_cate_id", "language", "model", "sdkVersion"}) {
            result.addProperty(field, call.str(field));
        }
        result.addProperty("customer_id", Integer.parseInt(call.user.uid));
        result.addProperty("value", call.str("content"));
        JsonObject imgs = new JsonObject();
        if (call.str("imgs_suffix") != null) {
            JsonObject suffixes = JsonParser.parseString(call.str("imgs_suffix")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : suffixes.entrySet()) {
                imgs.addProperty(e.getKey(), server.baseUrl() + "files/feedback_" + id + "_" + e.getKey() + "." + e.getValue().getAsString());
            }
        }
        result.addProperty("imgs", imgs.toString());
        boolean log = call.str("log_file_suffix") != null;
        result.addProperty("is_log", log ? 1 : 0);
        result.addProperty("log_file_link", log ? server.baseUrl() + "files/feedback_" + id + "_log." + call.str("log_file_suffix") : "");
        record.add("answer", result.deepCopy());
        store.feedback.add(record);
        return result;
    }

    /** upload.php: the feedback's images and log, under the names feedback/add gave them. */
    private Object upload(Call call) {
        if (!call.user.uid.equals(call.fields.get("uid"))) {
            throw new ApiError(CloudServer.ILLEGAL_REQUEST, "uid is not the token's");
        }
        Iterator<Map.Entry<String, byte[]>> files = call.files.entrySet().iterator();
        while (files.hasNext()) {
            Map.Entry<String, byte[]> file = files.next();
            String name = "1".equals(call.fields.get("usedFileName")) ? call.fileNames.get(file.getKey())
                    : call.fields.get("type") + "_" + store.nextId++;
            store.files.put(name.replaceAll("[^A-Za-z0-9._-]", "_"), Base64.getEncoder().encodeToString(file.getValue()));
        }
        return null;
    }
}
