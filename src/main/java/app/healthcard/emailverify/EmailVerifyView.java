/*
 * A notification card that asks the user to verify their email address. The constructor sets
 * enabled through initState from the current account and login state. getView inflates the layout
 * once, refreshes visibility, creates the EmailVerifyCallback lazily and attaches a
 * ResendClickListener. refreshVisibility shows the card only for an account with positive weight
 * and height that is neither active nor offline and has not closed the tips. On the first such
 * pass it posts a FlagHolder event and logs in again, then calls itself again when that login
 * succeeds.
 */
package app.healthcard.emailverify;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.honfit.healthcard.R;
import com.tencent.mmkv.MMKV;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.healthcard.flag.FlagHolder;
import app.log.AppLogger;
import app.notify.base.NotifyCardBase;
import app.sync.callback.RequestCallback;
import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public class EmailVerifyView extends NotifyCardBase {

    /**
     * Static, so the resend throttle is shared by all instances. A value of 0 means nothing has
     * been sent yet in this process.
     */
    public static long lastSendTime = 0;

    public View rootView;
    public RelativeLayout containerLayout;
    public TextView retryText;
    public LinearLayout retryLayout;
    public BottomConfirmPopupView popup;
    /**
     * Created in getView before the resend listener is attached. ResendClickListener passes it to
     * sendActivationEmail.
     */
    public RequestCallback<String> callback;
    public boolean waitingLogin = false;

    /**
     * Makes the re-login in refreshVisibility run at most once per instance, even though its
     * success callback calls refreshVisibility again.
     */
    public boolean hasRequested = false;

    public EmailVerifyView(Context context) {
        super(context);
        initState();
    }

    public View getView() {
        // Views are inflated only on the first call. Later calls reuse them and only re-run the
        // visibility check and replace the click listener.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_card_verify_email, null, false);
            containerLayout = rootView.findViewById(R.id.rl_acdata_verify_email);
            TextView textView = rootView.findViewById(R.id.tv_acdata_verify_email);
            retryText = rootView.findViewById(R.id.tv_acdata_verify_email_retry);
            retryLayout = rootView.findViewById(R.id.layout_email_retry);
        }
        refreshVisibility();
        if (callback == null) {
            callback = new EmailVerifyCallback(this);
        }
        retryLayout.setOnClickListener(new ResendClickListener(this));
        return rootView;
    }

    public final void refreshVisibility() {
        // shown is inherited from NotifyCardBase. When it is set, the card is made visible without
        // any account checks.
        if (shown) {
            rootView.setVisibility(View.VISIBLE);
            return;
        }
        Objects.requireNonNull(AccountManager.getInstance());
        AccountBean accountBean = UserProfile.accountInfo;
        if (accountBean != null) {
            // For example, weight 60, height 170, a status that is neither active nor offline, and
            // an unset close flag make the card visible. Failing any of these conditions hides it
            // with GONE.
            if (accountBean.weight > 0 && accountBean.height > 0 && !AccountStatus.isActive(accountBean.status) && !AccountStatus.isOfflineAccount(accountBean.status)) {
                if (!MMKV.defaultMMKV().getBoolean("is_has_close_email_tips", false)) {
                    rootView.setVisibility(View.VISIBLE);
                    // The first visible pass logs in again to refresh account info. onSuccess
                    // re-runs this method so the new status decides visibility, and hasRequested
                    // stops that second pass from logging in again. A failed login is ignored, and
                    // the card stays visible.
                    if (!hasRequested) {
                        EventBus.getDefault().post(new FlagHolder(false));
                        AppLogger.logInfo("当前用户未激活，重新请求用户信息", false);
                        hasRequested = true;
                        AccountManager.getInstance().login(1, accountBean, new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                LoginResult accountLoginBan = (LoginResult) data;
                                refreshVisibility();
                                EventBus.getDefault().post(new FlagHolder(false));
                            }

                            @Override
                            public void onFail(int code, String msg) {
                            }
                        });
                        return;
                    }
                    return;
                }
                rootView.setVisibility(View.GONE);
                return;
            }
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    /**
     * When shown is set, isClose stays false and the card is enabled. Otherwise a null account, or
     * a login not yet in progress, disables it; in the second case waitingLogin is also set. With
     * a login in progress, the same profile checks as refreshVisibility apply, and the stored
     * close flag decides.
     */
    public void initState() {
        boolean isClose = false;
        if (!shown) {
            Objects.requireNonNull(AccountManager.getInstance());
            AccountBean accountBean = UserProfile.accountInfo;
            if (accountBean != null) {
                if (!AccountManager.getInstance().authenticating) {
                    waitingLogin = true;
                    AppLogger.logInfo("EvaluateLogicisActiveEmail isWaitLoginStatus true", false);
                    isClose = true;
                } else {
                    waitingLogin = false;
                    AppLogger.logInfo("EvaluateLogicinitEmailNoVerifyView currentAccount:" + accountBean, false);
                    if (accountBean.weight > 0.0f && accountBean.height > 0.0f && !AccountStatus.isActive(accountBean.status) && !AccountStatus.isOfflineAccount(accountBean.status) && AccountManager.getInstance().authenticating) {
                        isClose = MMKV.defaultMMKV().getBoolean("is_has_close_email_tips", false);
                    } else {
                        isClose = true;
                    }
                }
            } else {
                isClose = true;
            }
        }
        enabled = !isClose;
    }
}
