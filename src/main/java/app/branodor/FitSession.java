/*
 * Keeps one process-wide Google Fit session of kind 1 with its signed-in Google account and the
 * totals already sent for each hourly slot. FitStepAction reads and updates those totals so it
 * sends only increments. getInstance creates the instance once under a class lock, and fills the
 * account on each call until a Google sign-in exists.
 */
package app.branodor;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.common.CommonUtil;
import app.util.AppUtils;

import java.util.HashMap;

/**
 * google fit会话
 */
public class FitSession extends SyncBase {
    public static volatile FitSession instance;
    public GoogleSignInAccount account;

    public class DailyRecord{
        public int steps;
        public int calories;
        public int distance;
        public long endTime;
    }

    /**
     * Keyed by slot start in epoch seconds and held only in memory. It is empty after a restart,
     * and FitStepAction then falls back to its persisted last-update values.
     */
    public HashMap<Long, DailyRecord> records = new HashMap<>();

    public static FitSession getInstance() {
        if (instance == null) {
            synchronized (FitSession.class) {
                if (instance == null) {
                    instance = new FitSession(1);
                }
            }
        }
        if (instance.account == null) {
            instance.account = GoogleSignIn.getLastSignedInAccount(CommonUtil.application);
        }
        return instance;
    }

    public FitSession(int kind) {
        super(kind);
    }

    public boolean isSignedIn() {
        return account != null;
    }

    public boolean hasLinkedAccount() {
        boolean linked = false;
        if (getAccount() != null) {
            linked = AppUtils.isAuthorized(getAccount().uid, kind);
        }
        return linked;
    }
}
