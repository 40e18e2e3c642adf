/*
 * Closes one notification card per click, checking the Google Play card, then the email card, then
 * the questionnaire card, and disabling the first that is enabled. Each branch logs an analytics
 * event and persists the dismissal in MMKV, and the view is refreshed after every click.
 */
package app.notify2;

import android.text.TextUtils;
import android.view.View;

import com.brirenia.common.bean.MMKVConstant;
import com.brirenia.honfit.healthcard.notify.NotifyManagerView;
import com.tencent.mmkv.MMKV;

import app.account2.UserProfile;
import app.device.dial.AppHelper;

/**
 * 处理关闭通知
 */
public class NotifyClickListener implements View.OnClickListener {

    public final NotifyManagerView notifyView;

    public NotifyClickListener(NotifyManagerView notifyView) {
        this.notifyView = notifyView;
    }

    @Override
    public void onClick(View view) {
        // The Google Play card is skipped once notifyRefreshed is set, letting a later click reach
        // the email or questionnaire card.
        if (notifyView.googlePlayCard != null && notifyView.googlePlayCard.enabled && !notifyView.notifyRefreshed) {
            notifyView.googlePlayCard.enabled = false;
            notifyView.notifyRefreshed = true;
            AppHelper.logAnalyticsEventString("APP首页APP引评", "类型", "其他");
            String uid = UserProfile.accountInfo.uid;
            if (!TextUtils.isEmpty(uid)) {
                // Same per-user cancel key the card's own cancel button writes, so
                // shouldRequestAmazon returns false afterwards.
                MMKV.defaultMMKV().putBoolean(MMKVConstant.MMKVGoogle.GOOGLEPLAY_CLICK_CANCEL + uid, true);
            }
        } else if (notifyView.emailCard != null && notifyView.emailCard.enabled) {
            notifyView.emailCard.enabled = false;
            MMKV.defaultMMKV().putBoolean("is_has_close_email_tips", true);
            AppHelper.logAnalyticsEventString("APP首页邮箱验证", "类型", "其他");

        } else if (notifyView.questionnaireCard != null && notifyView.questionnaireCard.enabled) {
            notifyView.questionnaireCard.enabled = false;
            notifyView.notifyRefreshed = true;
            AppHelper.logAnalyticsEventString("APP首页问卷调查", "类型", "其他");
            // Stores the close time rather than a boolean.
            MMKV.defaultMMKV().putLong("notify_questionnaire_dialog_click_fork_off_time", System.currentTimeMillis());
        }
        // Runs even when no card matched.
        notifyView.refresh();
    }
}
