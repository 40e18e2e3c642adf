package app.settings.account.store;

import com.tencent.mmkv.MMKV;

/**
 * What the account keeps of its third-party authorisations: the Strava token (kind 2), under the key
 * that AppUtils.isAuthorized and AppUtils.loadAuthResult read.
 */
public final class AccountStore {

    private AccountStore() {
    }

    /** Keeps the account's Strava authorisation (the token answer as JSON). */
    public static void saveAuthToken(String uid, String json) {
        MMKV.defaultMMKV().encode("third_auth_2_" + uid, json);
    }
}
