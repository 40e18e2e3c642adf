/*
 * Keeps a local cache of family-group data (the family record, member records, member account rows
 * and per-account target rows) in the shared static AccountDatabase, and reports results to
 * callers through callbacks. Most operations first check the static database field and answer at
 * once with a failure or null when it is unset. They then do the database work inside an RxJava
 * subscribe body, where one onNext becomes a success callback and onError becomes a failure
 * callback. insertFamilyMembers replaces the stored family with a server result and wipes per-user
 * device tables of members who dropped out. The isFamilyOwner flag is written by refreshFamilyRole
 * and read by isFamilyAccount, so that check reflects the last refresh.
 */
package app.account;

import android.text.TextUtils;

import app.sync.callback.AccountBeanCallback;
import app.sync.callback.FamilyBeanCallback;
import app.sync.callback.FamilyMembersCallback;
import app.sync.callback.RequestCallback;
import app.log.AppLogger;
import app.account2.UserProfile;
import app.common.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hb.devices.db.DeviceDbHelp;
import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.bean.FamilyBean;
import com.brirenia.common.bean.FamilyMemberAccountBean;
import com.brirenia.common.bean.FamilyMemberBean;
import com.brirenia.common.bean.FamilyMemberExpandData;
import com.brirenia.common.bean.FamilyMembers;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.common.net.response.FamilyMemberAccountResult;
import com.brirenia.common.net.response.FamilyMembersResult;
import device.callback.ResultCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every member is static, so all callers share the same database handle
 * and owner flag.
 */
public class FamilyAccountDaoUtil {
    public static boolean initialized;

    /**
     * Shared handle used by every storage operation here; no method in this class assigns it, and
     * each storage method checks it for null before use.
     */
    public static AccountDatabase database;

    /**
     * 是否是亲情账号
     */
    public static boolean isFamilyAccount() {
        // Because && binds tighter than ||, the owner flag alone is enough, and only otherwise is
        // the logged-in account's email tested for the "@family.acc" suffix.
        // UserProfile.accountInfo must be non-null whenever isFamilyOwner is false.
        return isFamilyOwner || !TextUtils.isEmpty(UserProfile.accountInfo.email) && UserProfile.accountInfo.email.endsWith("@family.acc");
    }


    /**
     * Removes the family and member rows stored under uid, after wiping the device tables of each
     * listed member except the logged-in user. When database is unset, callback.onFail is called
     * without a null check, so callback must be non-null then.
     */
    public static void clearFamilyMembers(final String uid, final RequestCallback callback) {
        if (null == database) {
            callback.onFail(-1, "");
            //没有连接
            return;
        }
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // With an empty uid nothing is emitted, so the body completes without invoking the
                // callback at all.
                if (null != database && !TextUtils.isEmpty(uid)) {
                    List<FamilyMemberBean> memberBeans = database.getAccountTargetDao().getMembersByFamilyId(uid);
                    if (memberBeans.size() > 0) {
                        for (FamilyMemberBean member : memberBeans) {
                            // Members with uid 0 or less are skipped, and the comparison is by
                            // string, so member uid 1234 matches accountInfo.uid "1234" and that
                            // user's device data is kept.
                            if (member.uid > 0 && !String.valueOf(member.uid).equals(UserProfile.accountInfo.uid)) {
                                //当前登录用户不用删除
                                //删除不在家庭的成员数据
                                AppLogger.logInfo("删除不在家庭的成员数据：" + member, false);
                                DeviceDbHelp.getOrCreateForUser("" + member.uid).clearAllTables();
                            }
                        }
                    }
                    // Rows are deleted only after the device tables are wiped, so the member list
                    // read above still reflects the old family.
                    database.getAccountTargetDao().deleteFamilyByUid(uid);
                    database.getAccountTargetDao().deleteMembersByUid(uid);
                    // The single onNext is what drives callback.onSuccess; onComplete does
                    // nothing, so a run that emits nothing never reports back.
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }, new Observer<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppLogger.logInfo("AccountDaoUtil getAccount onError:" + throwable, false);
                if (callback != null) {
                    callback.onFail(-1, "");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Removes one member row from the given family and wipes that member's device tables; an empty
     * memberUid completes with no callback, and a missing database requires a non-null callback
     * for onFail.
     */
    public static void deleteFamilyMember(final String familyUid, final String memberUid, final RequestCallback
            callback) {
        if (null == database) {
            callback.onFail(-1, "");
            //没有连接
            return;
        }
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (null != database && !TextUtils.isEmpty(memberUid)) {
                    database.getAccountTargetDao().deleteFamilyMember(familyUid, memberUid);
                    //删除不在家庭的成员数据
                    AppLogger.logInfo("删除不在家庭的成员数据：" + memberUid, false);
                    // Device data is keyed by the member uid as a string, so the same uid used for
                    // the row deletion selects which per-user store is cleared.
                    DeviceDbHelp.getOrCreateForUser("" + memberUid).clearAllTables();
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }, new Observer<String>() {
            @Override
            public void onNext(String string) {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppLogger.logInfo("AccountDaoUtil getAccount onError:" + throwable, false);
                if (callback != null) {
                    callback.onFail(-1, "");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });

    }


    /**
     * Loads the stored FamilyBean for uid; the callback receives null when the database is unset
     * or on error, and is never called when uid is empty.
     */
    public static void getFamily(final String uid, final FamilyBeanCallback callback) {
        if (null == database) {
            callback.onFamilyLoaded(null);
            //没有连接
            return;
        }
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<FamilyBean>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyBean> emitter) throws Exception {
                if (null != database && !TextUtils.isEmpty(uid)) {
                    FamilyBean accountBean = database.getAccountTargetDao().getFamilyByUid(uid);
                    emitter.onNext(accountBean);
                }
                emitter.onComplete();
            }
        }, new Observer<FamilyBean>() {
            @Override
            public void onNext(FamilyBean accountBean) {
                if (callback != null) {
                    callback.onFamilyLoaded(accountBean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppLogger.logInfo("AccountDaoUtil getAccount onError:" + throwable, false);
                if (callback != null) {
                    callback.onFamilyLoaded(null);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Builds a FamilyMembers view for uid: the family row, each visible member joined with its
     * account and target rows, parsed extended data, a chaperone count and the entry for the
     * logged-in user.
     */
    public static void getFamilyMembers(final String uid, final FamilyMembersCallback callback) {
        if (null == database) {
            callback.onMembersLoaded(null);
            //没有连接
            return;
        }
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<FamilyMembers>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyMembers> emitter) throws Exception {

                if (null != database && !TextUtils.isEmpty(uid)) {
                    List<FamilyMemberBean> memberBeans = database.getAccountTargetDao
                            ().getMembersByFamilyOfUid(uid);
                    FamilyMembers familyMembers = new FamilyMembers();
                    familyMembers.familyBean = database.getAccountTargetDao().getFamilyByUid(uid);
                    // Counted from the raw list before hidden members are skipped, so for a
                    // non-owner with 5 stored members of which one has status 2, membersCount is 5
                    // while members ends up with 4.
                    familyMembers.membersCount = memberBeans.size();
                    familyMembers.members = new ArrayList<>();
                    // The viewer counts as owner only when the queried uid equals the family's uid
                    // as a string, for example family uid 1001 and query "1001".
                    boolean isOwner = uid.equals(familyMembers.familyBean.uid + "");
                    int chaperoneCount = 0;
                    for (FamilyMemberBean bean : memberBeans) {
                        // Hidden members are skipped before the chaperone check, so they never add
                        // to chaperoneCount or become currentMember.
                        if (bean.status == 2 && !isOwner) {
                            //状态为2的成员，只有owner才能看到
                            continue;
                        }
                        // Account and target rows are looked up by member uid and may be absent;
                        // the member is still added with those fields left as returned.
                        AccountBean memberAccount = database.getAccountDao().findByUid(bean.uid + "");
                        AccountTargetBean targetBean = database.getFamilyDao().findAccountTargetByUid
                                (bean.uid + "");
                        FamilyMemberAccountBean memberAccountBean = new FamilyMemberAccountBean();
                        memberAccountBean.family_member = bean;
                        memberAccountBean.user_info = memberAccount;
                        memberAccountBean.targetBean = targetBean;

                        // Only chaperone == 1 counts; with three visible members whose chaperone
                        // values are 1, 0 and 1, chaperoneCount becomes 2.
                        if (bean.chaperone == 1) {
                            //登记看护人人数
                            chaperoneCount++;
                        }

                        // extend_data holds JSON parsed with Gson; malformed JSON only prints the
                        // stack trace, leaving expandData unset while the member is still listed.
                        if (!TextUtils.isEmpty(bean.extend_data)) {

                            try {
                                memberAccountBean.expandData = new Gson().fromJson(bean.extend_data,
                                        FamilyMemberExpandData.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }

                        familyMembers.members.add(memberAccountBean);
                        // currentMember stays unset when the logged-in user is not among the
                        // visible members.
                        if (String.valueOf(bean.uid).equals(UserProfile.accountInfo.uid)) {
                            familyMembers.currentMember = memberAccountBean;
                        }
                    }
                    // Written after the loop so it reflects only the visible members counted
                    // above.
                    familyMembers.chaperoneCount = chaperoneCount;
                    emitter.onNext(familyMembers);
                }
                emitter.onComplete();
            }
        }, new Observer<FamilyMembers>() {
            @Override
            public void onNext(FamilyMembers s) {
                if (callback != null) {
                    callback.onMembersLoaded(s);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppLogger.logInfo("AccountDaoUtil getAccount onError:" + throwable, false);
                if (callback != null) {
                    callback.onMembersLoaded(null);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Finds the family stored for the logged-in user and returns the account row whose uid is that
     * family's uid. When no family is found nothing is emitted and the callback is not called;
     * errors yield null without logging.
     */
    public static void getCurrentAccount(final AccountBeanCallback callback) {
        if (null == database) {
            //没有连接
            callback.onAccountLoaded(null);
            return;
        }
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<AccountBean>() {
            @Override
            public void subscribe(ObservableEmitter<AccountBean> emitter) throws Exception {
                // Skipped entirely when no account is logged in, which also ends without a
                // callback.
                if (null != database && UserProfile.accountInfo != null) {
                    AccountBean user = UserProfile.accountInfo;
                    FamilyBean accountBean = database.getAccountTargetDao().getFamilyByUid(user.uid);
                    if (null != accountBean) {
                        emitter.onNext(database.getAccountDao().findByUid(accountBean.uid + ""));
                    }
                }
                emitter.onComplete();
            }
        }, new Observer<AccountBean>() {
            @Override
            public void onNext(AccountBean accountBean) {
                if (callback != null) {
                    callback.onAccountLoaded(accountBean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onAccountLoaded(null);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });

    }

    /**
     * Replaces the cached family with a server result. If the group or member list is null it
     * returns at once without calling the callback, and familyMembers itself must be non-null.
     */
    public static void insertFamilyMembers(final FamilyMembersResult familyMembers,
                                           final ResultCallback<String> callback) {
        if (null == familyMembers.family_group || null == familyMembers.family_member) {
            return;
        }
        AppLogger.logInfo("FamilyDaoUtil insertFamilyMembers:" + familyMembers, false);
        // The body runs on the io scheduler, and callback.onResult is invoked from inside it, so
        // the callback runs on that io thread rather than on the main thread selected by
        // observeOn.
        new ObservableCreate<>(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if (null != database) {
                    // The logged-in account must be set, as its uid keys both the member lookup
                    // and the deletions below.
                    AccountBean currAccount = UserProfile.accountInfo;
                    //先读出数据库的成员数据
                    List<FamilyMemberBean> memberBeans =
                            database.getAccountTargetDao().getMembersByFamilyOfUid(currAccount.uid);
                    //删除家庭数据，然后插入新的家庭数据和成员数据
                    //数据库不管这个id的记录是否存在，都重新插入
                    database.getAccountTargetDao().deleteFamilyById(familyMembers.family_group.id);
                    // Rows are cleared both by the incoming family id and by the current uid, so
                    // neither the new id nor a previous family linked to this user leaves stale
                    // rows before the new group is added.
                    database.getAccountTargetDao().deleteMembersByFamilyId(familyMembers.family_group.id);
                    database.getAccountTargetDao().deleteFamilyByUid(currAccount.uid);
                    database.getAccountTargetDao().deleteMembersByUid(currAccount.uid);
                    // Added only after all four deletions, so the fresh family row is not removed
                    // by them.
                    database.getAccountTargetDao().addFamilyGroup(familyMembers.family_group.toLocalBean());
                    //家庭的uid与当前登录帐号相同时为owner
                    boolean isOwner = (familyMembers.family_group.uid + "").equals(currAccount.uid);
                    database.getAccountDao().findByUid(currAccount.uid);
                    //更新数据库
                    for (FamilyMemberAccountResult memberAccount : familyMembers.family_member) {
                        // Each incoming member found in the old list is removed, and the break
                        // stops the loop right after the removal so the list is not iterated after
                        // it changes. Example: old members {1, 2, 3} and incoming {2, 3, 4} leave
                        // {1} as the member who left.
                        if (memberAccount != null && memberAccount.family_member != null) {
                            for (FamilyMemberBean memberBean : memberBeans) {
                                if (memberAccount.family_member.uid == memberBean.uid) {
                                    //源数据中删除已存在的成员数据
                                    memberBeans.remove(memberBean);
                                    break;
                                }
                            }
                        }
                        // Every incoming member row is written fresh, since the deletions above
                        // already cleared the previous rows for this family.
                        database.getAccountTargetDao().addFamilyMembers(memberAccount.family_member.toLocalBean
                                ());

                        // Account rows are upserted: a new uid is inserted whole, while an
                        // existing row gets only the profile fields listed below overwritten and
                        // keeps its other columns.
                        AccountBean accountBean = memberAccount.user_info.formatAccount();
                        AccountBean oldBean = database.getAccountDao().findByUid(accountBean.uid);
                        if (oldBean == null) {
                            if (isOwner) {
                                //当前登陆的帐号是管理员
                                int role = memberAccount.family_member.role;
                            }
                            database.getAccountDao().insert(accountBean);
                        } else {
                            oldBean.nickName = accountBean.nickName;
                            oldBean.birthday = accountBean.birthday;
                            oldBean.gender = accountBean.gender;
                            oldBean.height = accountBean.height;
                            oldBean.weight = accountBean.weight;
                            oldBean.status = accountBean.status;
                            oldBean.subscribe = accountBean.subscribe;
                            oldBean.email = accountBean.email;
                            if (isOwner) {
                                //当前登陆的帐号是管理员
                                int role = memberAccount.family_member.role;
                            }
                            database.getAccountDao().update(oldBean);
                        }
                        AccountTargetBean targetBean = memberAccount.user_info.formatAccountTarget();
                        // The target row is replaced by deleting and then inserting it under the
                        // same uid, so at most one target row per member remains from this pass.
                        database.getFamilyDao().deleteAccountTarget(memberAccount.user_info.uid);
                        database.getFamilyDao().insert(targetBean);
                    }
                    //删除不在家庭的成员数据
                    if (memberBeans.size() > 0) {
                        // Whatever is left in the old list belongs to members absent from the
                        // server result; their device tables are wiped, skipping uids of 0 or
                        // less.
                        for (FamilyMemberBean bean : memberBeans) {
                            AppLogger.logInfo("删除不在家庭的成员数据：" + bean, false);
                            if (bean.uid > 0) {
                                DeviceDbHelp.getOrCreateForUser("" + bean.uid).clearAllTables();
                            }
                        }
                    }


                }
                // Reached even when database is unset, so the callback then reports success with
                // an empty string although nothing was written.
                emitter.onComplete();
                if (callback != null) {
                    callback.onResult("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();


    }

    /**
     * Written only by refreshFamilyRole and read by isFamilyAccount; it stays false until a
     * refresh finds a member row for the logged-in user with role 2.
     */
    public static boolean isFamilyOwner = false;

    /**
     * Recomputes isFamilyOwner from the stored member row of the logged-in user; no observer is
     * passed, so callers get no notice when it finishes.
     */
    public static void refreshFamilyRole() {
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Cleared first so that a missing database or member row leaves the flag false; a
                // reader between this line and the lookup also sees false.
                isFamilyOwner = false;
                if (null != database) {
                    FamilyMemberBean oldMemberBean = database.getAccountTargetDao().getMemberByUid(UserProfile.accountInfo.uid);
                    // Only role 2 marks ownership; any other role or a missing row keeps the flag
                    // false.
                    if (oldMemberBean != null && oldMemberBean.role == 2) {
                        isFamilyOwner = true;
                    }
                }
                emitter.onComplete();
            }
        }, null);
    }

    /**
     * Merges the given account into the stored one, or inserts it when no row has its uid. With no
     * database it returns without calling the callback, and a null account completes with no
     * callback either.
     */
    public static void updateAccount(final AccountBean account, final RequestCallback
            callback) {
        if (database == null) {
            return;
        }
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (database != null && account != null) {
                    AccountBean oldAccount = database.getAccountDao().findByUid(account.uid);

                    if (oldAccount != null) {
                        // Only weight, height, gender, birthday, nickName and subscribe are
                        // copied, so the stored email and status survive this update, unlike the
                        // merge in insertFamilyMembers.
                        oldAccount.weight = account.weight;
                        oldAccount.height = account.height;
                        oldAccount.gender = account.gender;
                        oldAccount.birthday = account.birthday;
                        oldAccount.nickName = account.nickName;
                        oldAccount.subscribe = account.subscribe;
                        database.getAccountDao().update(oldAccount);
                    } else {
                        database.getAccountDao().insert(account);
                    }
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }, new Observer<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppLogger.logInfo("AccountDaoUtil updateHealthSwitch onError:" + throwable, false);
                if (callback != null) {
                    callback.onFail(-1, "");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Writes both switch values for uid in one DAO call; with no database it returns silently, and
     * an empty uid completes with no callback.
     */
    public static void updateHealthSwitch(final String uid, final int active_switch, final int health_switch, final
    RequestCallback callback) {
        if (database == null) {
            return;
        }
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (database != null && !TextUtils.isEmpty(uid)) {
                    database.getAccountTargetDao().updateActiveAndHealth(uid, active_switch, health_switch);
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }, new Observer<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppLogger.logInfo("AccountDaoUtil updateHealthSwitch onError:" + throwable, false);
                if (callback != null) {
                    callback.onFail(-1, "");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Stores chaperone_flag for uid in the target table through the same pattern; a missing
     * database or empty uid produces no callback.
     */
    public static void updateAccountFlag(final String uid, final int chaperone_flag, final RequestCallback callback) {
        if (database == null) {
            return;
        }
        CommonUtil.subscribeAsync(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (database != null && !TextUtils.isEmpty(uid)) {
                    database.getAccountTargetDao().updateAccountFlag(uid, chaperone_flag);
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }, new Observer<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppLogger.logInfo("AccountDaoUtil updateHealthSwitch onError:" + throwable, false);
                if (callback != null) {
                    callback.onFail(-1, "");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Sets the status of uid in both the account and target tables on the io scheduler with no
     * callback; an empty uid is ignored before any work starts.
     */
    public static void updateAccountStatus(final String uid, final int status) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        AppLogger.logInfo("updateAccountStatus uid:" + uid + ",status:" + status, false);
        new ObservableCreate<>(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if (database != null) {
                    // The two tables can diverge: status 2 is written as 17 to the account table
                    // while the target table receives 2, whereas status 1 is written as 1 to both.
                    if (status == 2) {
                        database.getAccountDao().updateStatus(uid, 17);
                    } else {
                        database.getAccountDao().updateStatus(uid, status);
                    }
                    database.getAccountTargetDao().updateStatus(uid, status);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }
}
