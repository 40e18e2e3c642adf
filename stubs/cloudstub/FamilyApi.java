/*
 * Part of the cloud server stand-in (see CloudServer): family groups (family-group/). An account is in at most
 * one family. The creator (role 1) invites with a six-digit code that holds for a day (joined members get role
 * 3), makes accounts for members without one (role 2, signed in to through family-other-login), marks those
 * removed (status 2) and takes them back, removes other members, and dissolves the family. Members share their
 * activity days with the family while their active_status is 1.
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import cloudstub.CloudServer.ApiError;
import cloudstub.CloudServer.Call;
import cloudstub.Store.Family;
import cloudstub.Store.Member;
import cloudstub.Store.User;

final class FamilyApi {
    private static final int MAX_MEMBERS = 10;
    private static final long INVITATION_MILLIS = 24L * 60 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private final CloudServer server;
    private final Store store;

    FamilyApi(CloudServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("family-group/create-family", true, call -> {
            if (store.familyOf(call.user.uid) != null) {
                throw new ApiError(CloudServer.FAMILY_EXIST, "already in a family");
            }
            Family family = new Family();
            family.id = store.nextId++;
            family.uid = Integer.parseInt(call.user.uid);
            family.create_time = AccountApi.now();
            store.families.put(String.valueOf(family.id), family);
            addMember(family, call.user, 1);
            return family;
        });
        server.route("family-group/get-my-family", true, call -> members(family(call)));
        server.route("family-group/get-invite-code", true, call -> {
            Family family = family(call);
            if (family.invitExpires < System.currentTimeMillis()) {
                family.invit_code = 100000 + RANDOM.nextInt(900000);
                family.invitExpires = System.currentTimeMillis() + INVITATION_MILLIS;
                family.invit_expire_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(family.invitExpires));
            }
            return family;
        });
        server.route("family-group/join-family", true, call -> {
            String code = call.need("invit_code");
            Family family = null;
            for (Family f : store.families.values()) {
                if (String.valueOf(f.invit_code).equals(code) && f.invitExpires >= System.currentTimeMillis()) {
                    family = f;
                }
            }
            if (family == null) {
                throw new ApiError(CloudServer.FAMILY_INVIT_CODE_UN_EXIST, "no family has this code");
            }
            Family own = store.familyOf(call.user.uid);
            if (own != null) {
                throw own == family ? new ApiError(CloudServer.FAMILY_MEMBER_EXIST, "already a member")
                        : new ApiError(CloudServer.FAMILY_EXIST, "already in a family");
            }
            addMember(family, call.user, 3);
            return members(family);
        });
        server.route("family-group/logout-family", true, call -> {
            Family family = store.familyOf(call.user.uid);
            if (family == null) {
                throw new ApiError(CloudServer.FAMILY_MEMBER_NOT_IN, "not in a family");
            }
            if (Store.memberOf(family, call.user.uid).role == 1) {
                store.families.remove(String.valueOf(family.id));
            } else {
                family.members.remove(Store.memberOf(family, call.user.uid));
            }
            return null;
        });
        server.route("family-group/delete-my-family", true, call -> {
            Family family = family(call);
            creator(family, call);
            store.families.remove(String.valueOf(family.id));
            return null;
        });
        server.route("family-group/create-family-member", true, call -> {
            Family family = family(call);
            creator(family, call);
            String email = AccountApi.checkEmail(call.need("email"));
            if (store.userByEmail(email) != null) {
                throw new ApiError(CloudServer.EMAIL_REGISTER, "e-mail is registered");
            }
            if (family.members.size() >= MAX_MEMBERS) {
                throw new ApiError(CloudServer.FAMILY_MEMBER_LIMITED, "the family is full");
            }
            User user = new User();
            user.uid = String.valueOf(store.nextId++);
            user.email = email;
            user.status = 1;
            AccountApi.profile(user, call);
            store.users.put(user.uid, user);
            addMember(family, user, 2).extend_data = AccountApi.keep(call.str("extend_data"), "");
            return members(family);
        });
        server.route("family-group/update-family-member", true, call -> {
            Family family = family(call);
            Member member = member(family, call.need("uid"));
            manage(family, member, call);
            AccountApi.profile(store.users.get(call.need("uid")), call);
            return null;
        });
        server.route("family-group/update-family-member-extend", true, call -> {
            Store.memberOf(family(call), call.user.uid).extend_data = AccountApi.keep(call.str("extend_data"), "");
            return null;
        });
        server.route("family-group/remove-my-family-member", true, call -> status(call, 2));
        server.route("family-group/restore-family-member", true, call -> status(call, 1));
        server.route("family-group/permission-switch", true, call -> {
            Family family = family(call);
            Member member = member(family, AccountApi.keep(call.str("uid"), call.user.uid));
            manage(family, member, call);
            member.chaperone = call.integer("chaperone", member.chaperone);
            member.active_status = call.integer("active_status", member.active_status);
            member.health_status = call.integer("health_status", member.health_status);
            return null;
        });
        server.route("family-group/family-group-activity-list", true, call -> {
            Family family = family(call);
            Member member = member(family, call.need("uid"));
            if (member.active_status != 1 && member.uid != Integer.parseInt(call.user.uid)) {
                throw new ApiError(CloudServer.ILLEGAL_REQUEST, "the member does not share activities");
            }
            JsonArray list = new JsonArray();
            User user = store.users.get(call.str("uid"));
            int start = call.integer("start", 0);
            int end = call.integer("end", Integer.MAX_VALUE);
            for (java.util.Map.Entry<Integer, String> day : user.activities.entrySet()) {
                if (day.getKey() >= start && day.getKey() <= end) {
                    JsonObject record = new JsonObject();
                    record.addProperty("date", day.getKey());
                    record.addProperty("data", day.getValue());
                    list.add(record);
                }
            }
            JsonObject result = new JsonObject();
            result.add("data", list);
            return result;
        });
        server.route("family-group/family-other-login", true, call -> {
            Family family = family(call);
            Member member = member(family, call.need("uid"));
            Member self = Store.memberOf(family, call.user.uid);
            if (self.role != 1 || (member.role != 2 && member.chaperone != 1)) {
                throw new ApiError(CloudServer.ILLEGAL_REQUEST, "the member is not in your care");
            }
            User user = store.users.get(call.str("uid"));
            return AccountApi.loginResult(user, new AccountApi(server).newToken(user));
        });
        server.route("family-group/update-account", true, call -> {
            String email = AccountApi.checkEmail(call.need("email"));
            User other = store.userByEmail(email);
            if (other != null && other != call.user) {
                throw new ApiError(CloudServer.EMAIL_REGISTER, "e-mail is registered");
            }
            String password = server.plainPassword(call.need("password"));
            call.user.email = email;
            call.user.password = password;
            call.user.subscribe = call.integer("subscribe", call.user.subscribe);
            return null;
        });
    }

    private Family family(Call call) {
        Family family = store.familyOf(call.user.uid);
        if (family == null) {
            throw new ApiError(CloudServer.FAMILY_NOT_EXIST, "not in a family");
        }
        return family;
    }

    private static Member member(Family family, String uid) {
        Member member = Store.memberOf(family, uid);
        if (member == null) {
            throw new ApiError(CloudServer.FAMILY_MEMBER_NOT_IN, "no such member");
        }
        return member;
    }

    private static void creator(Family family, Call call) {
        if (Store.memberOf(family, call.user.uid).role != 1) {
            throw new ApiError(CloudServer.ILLEGAL_REQUEST, "only the family's creator may");
        }
    }

    /** A member's own settings are the member's and the creator's to change. */
    private static void manage(Family family, Member member, Call call) {
        if (member.uid != Integer.parseInt(call.user.uid)) {
            creator(family, call);
        }
    }

    private Object status(Call call, int status) {
        Family family = family(call);
        creator(family, call);
        Member member = member(family, call.need("uid"));
        if (member.role == 1) {
            throw new ApiError(CloudServer.ILLEGAL_REQUEST, "the creator stays");
        }
        if (status == 2 && member.role != 2) {
            family.members.remove(member); // a member with an account of her own leaves, as logout-family
        } else {
            member.status = status;
        }
        return null;
    }

    private Member addMember(Family family, User user, int role) {
        if (family.members.size() >= MAX_MEMBERS) {
            throw new ApiError(CloudServer.FAMILY_MEMBER_LIMITED, "the family is full");
        }
        Member member = new Member();
        member.id = store.nextId++;
        member.family_id = family.id;
        member.uid = Integer.parseInt(user.uid);
        member.role = role;
        member.join_time = AccountApi.now();
        family.members.add(member);
        return member;
    }

    /** The FamilyMembersResult form: the family and each member with its account. */
    private JsonObject members(Family family) {
        JsonObject result = new JsonObject();
        result.add("family_group", CloudServer.GSON.toJsonTree(family));
        JsonArray list = new JsonArray();
        for (Member member : family.members) {
            JsonObject entry = new JsonObject();
            entry.add("family_member", CloudServer.GSON.toJsonTree(member));
            entry.add("user_info", AccountApi.loginResult(store.users.get(String.valueOf(member.uid)), null));
            list.add(entry);
        }
        result.add("family_member", list);
        return result;
    }
}
