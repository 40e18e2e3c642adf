/*
 * Handles taps on the resend area of an EmailVerifyView through ThrottledClickListener. Within
 * five minutes of the last recorded send it shows a toast and stops. Otherwise it logs an
 * analytics event. When an account is present, it also shows a loading drawable and sending text
 * on the retry label, then has AccountManager send the activation email with the view's callback,
 * which later restores the label.
 */
package app.healthcard.emailverify;

import com.brirenia.honfit.healthcard.R;

import com.brirenia.common.net.request.AccountBean;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;

import java.util.Objects;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class ResendClickListener extends ThrottledClickListener {

    public final EmailVerifyView view;

    public ResendClickListener(EmailVerifyView view) {
        this.view = view;
    }

    @Override
    public void onThrottledClick() {
        // Resending is blocked for five minutes after the last successful send
        if (System.currentTimeMillis() - EmailVerifyView.lastSendTime <= 300000L) {
            ToastUtils.show(view.context.getString(R.string.five_munites_no_retry_send_email, "5"));
            return;
        }
        AppHelper.logAnalyticsEventString("APP首页邮箱验证", "类型", "确定");
        AccountManager accountManager = AccountManager.getInstance();
        Objects.requireNonNull(accountManager);
        AccountBean accountBean = UserProfile.accountInfo;
        if (accountBean != null) {
            Drawable drawable = view.context.getResources().getDrawable(R.drawable.anim_loading_2);
            // setCompoundDrawables needs explicit bounds, unlike the WithIntrinsicBounds variant,
            // so the intrinsic size is applied here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            view.retryText.setCompoundDrawables(drawable, null, null, null);
            // An animatable drawable is started when idle. One that is already running is stopped
            // instead.
            if (drawable instanceof Animatable) {
                Animatable animatable = (Animatable) drawable;
                if (!animatable.isRunning()) {
                    animatable.start();
                } else {
                    animatable.stop();
                }
            }
            view.retryText.setText(view.context.getString(R.string.sending));
            view.retryText.setTextColor(view.context.getResources().getColor(R.color.white));
            view.retryText.setCompoundDrawablePadding(TimeFormatter.dpToPx(5.0f));
            // view.callback is set in getView. On success it records lastSendTime and restores the
            // label, and on failure it restores the label or hides the card.
            accountManager.sendActivationEmail(accountBean, view.callback);
        }
    }
}
