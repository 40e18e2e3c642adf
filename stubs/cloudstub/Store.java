/*
 * Part of the cloud server stand-in (see CloudServer): what the server keeps. Accounts with their tokens and
 * uploads, family groups, pending e-mail links, the sent mails, feedback, uploaded files and the support chat's
 * messages, conversations and live sessions. In memory; written whole to a JSON file after each call when the server was given one, and read back
 * from it at start.
 */
package cloudstub;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Store {
    /** Accounts, sub-accounts, families, members and feedback draw their numbers from here. */
    int nextId = 10001;
    long nextObjectId = 1;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Family> families = new LinkedHashMap<>();
    final Map<String, MailLink> links = new HashMap<>();
    final List<String> outbox = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> otaReports = new ArrayList<>();
    /** Strava's access tokens handed out, and the activities created with them. */
    final java.util.Set<String> stravaTokens = new java.util.HashSet<>();
    final List<JsonObject> stravaActivities = new ArrayList<>();
    /** Uploaded files by name, Base64. */
    final Map<String, String> files = new LinkedHashMap<>();
    /** The support chat visitors' messages, by visitor id. */
    final Map<String, List<JsonObject>> chatMessages = new LinkedHashMap<>();
    /** The support chat's conversations by id, its live sessions by sid, and the packets held for a visitor not connected. */
    final Map<String, ChatConversation> chats = new LinkedHashMap<>();
    final Map<String, JsonObject> chatSessions = new HashMap<>();
    final Map<String, List<JsonObject>> chatHeld = new HashMap<>();

    /** A support chat conversation (ChatServer): its messages as the app stores them (chid, sender, dname, msg, msgid, time, mtype). */
    static final class ChatConversation {
        String id;
        String visitor;
        String question;
        long time;
        /** waiting (for an operator), open (picked up), ended. */
        String state = "waiting";
        String operator;
        String operatorId;
        /** The app joined the picked up chat (joinchat.ls). */
        boolean joined;
        String feedback;
        final List<JsonObject> messages = new ArrayList<>();

        /** The chat's id in the app. */
        String chid() {
            return "ch" + id;
        }
    }

    static final class User {
        String uid;
        String email;
        String password = "";
        String name = "";
        String birthday = "";
        String uuid = "";
        String language = "";
        int gender;
        int subscribe;
        /** Bit 0x01: e-mail confirmed (AccountStatus). */
        int status;
        /** 1 normal, 2 log-off confirmed and pending. */
        int state = 1;
        float height;
        float weight;
        String strideWalk = "";
        String strideRun = "";
        String strideWalkAction = "3";
        String strideRunAction = "3";
        boolean agreed = true;
        /** A mailed reset link was followed: the next sign-in sets the password. */
        boolean passwordReset;
        String loginDevices = "";
        /** Targets and settings (user-family/extend-data-set). */
        JsonObject extend = new JsonObject();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final TreeMap<Integer, String> activities = new TreeMap<>();
        final TreeMap<Integer, String> sleepLogs = new TreeMap<>();
        final Map<String, JsonObject> trainings = new LinkedHashMap<>();
        String medalView = "";
        String trendView = "";
        final List<JsonObject> subAccounts = new ArrayList<>();
        final Map<String, JsonObject> weights = new LinkedHashMap<>();
        /** The dials on each device (by mac), in the user's order. */
        final Map<String, List<JsonObject>> dials = new LinkedHashMap<>();
        JsonObject review = new JsonObject();
    }

    /** A family group; fields named as FamilyResult reads them. */
    static final class Family {
        int id;
        int uid;
        String create_time;
        int invit_code;
        String invit_expire_time;
        long invitExpires;
        final List<Member> members = new ArrayList<>();
    }

    /** A member of a family group; fields named as FamilyMemberResult reads them. */
    static final class Member {
        int id;
        int family_id;
        int uid;
        /** 1 creator, 2 an account the family made, 3 joined with an invitation. */
        int role;
        int chaperone;
        int active_status = 1;
        int health_status = 1;
        String join_time;
        /** 1 member, 2 removed by the creator and waiting (restore-family-member takes it back). */
        int status = 1;
        String extend_data = "";
    }

    /** What following a mailed link does. */
    static final class MailLink {
        String kind;
        String uid;
        String value;
    }

    User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    Family familyOf(String uid) {
        for (Family family : families.values()) {
            if (memberOf(family, uid) != null) {
                return family;
            }
        }
        return null;
    }

    static Member memberOf(Family family, String uid) {
        for (Member member : family.members) {
            if (String.valueOf(member.uid).equals(uid)) {
                return member;
            }
        }
        return null;
    }

    String newObjectId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, nextObjectId++);
    }

    static Store load(File file) throws IOException {
        if (file == null || !file.exists()) {
            return new Store();
        }
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Store store = CloudServer.GSON.fromJson(in, Store.class);
            return store != null ? store : new Store();
        }
    }

    void save(File file) {
        if (file == null) {
            return;
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            CloudServer.GSON.toJson(this, out);
        } catch (IOException e) {
            throw new IllegalStateException("can't write " + file, e);
        }
    }
}
