/*
 * Resends the account activation email on a throttled click. A click within 5 minutes of
 * WeightFragment.lastUpdateTime shows a toast and stops there. Otherwise, if account info is
 * loaded, the retry text switches to a loading animation and a waiting message. AccountManager
 * then sends the email, and the result goes to the fragment's accountCallback.
 */
package app.activitydata.fragment;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.activitydata.R;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;

/**
 * 重新发送邮件的点击处理
 **/
public class ResendEmailAction extends ThrottledClickListener {
    public final WeightFragment fragment;

    public ResendEmailAction(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        // 5分钟内不允许重复发送
        if (System.currentTimeMillis() - WeightFragment.lastUpdateTime <= 300000L) {
            fragment.getContext();
            String five = "5";
            String errorMessage = fragment.getString(R.string.five_munites_no_retry_send_email, five);
            ToastUtils.show(errorMessage);
            return;
        }
        // 获取账户信息
        AccountManager accountManager = AccountManager.getInstance();
        AccountBean account = UserProfile.accountInfo;
        // Without account info, the click does nothing and shows no message.
        if (account != null) {
            // 设置加载动画
            Drawable drawableLeft = fragment.getResources().getDrawable(R.drawable.anim_loading);
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            fragment.binding.retryText.setCompoundDrawables(drawableLeft, null, null, null);

            // Starts the animation when it is idle and stops it if it is already running.
            if (drawableLeft instanceof Animatable) {
                Animatable animatable = (Animatable) drawableLeft;
                if (!animatable.isRunning()) {
                    animatable.start();
                } else {
                    animatable.stop();
                }
            }
            // 修改文本和颜色
            fragment.binding.retryText.setText(fragment.getString(R.string.waiting));
            fragment.binding.retryText.setTextColor(fragment.getContext().getResources().getColor(R.color.color_e4e4e4));
            // Leaves 5 dp of padding between the spinner and the text.
            fragment.binding.retryText.setCompoundDrawablePadding(TimeFormatter.dp2px(5));
            // 发送激活邮件
            accountManager.sendActivationEmail(account, fragment.accountCallback);
        }
    }
}
