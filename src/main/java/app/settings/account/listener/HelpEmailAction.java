/*
 * On a throttled click, logs an analytics event and tries to open a mail app addressed to
 * UrlConfig.supportEmail. When no activity can handle a mailto SENDTO intent, it opens
 * FeedbackCopyEmailActivity instead, where the address can be copied.
 */
package app.settings.account.listener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.FeedbackCopyEmailActivity;
import com.brirenia.letsfit.settings.account.activity.FeedbackHelpOnAPPActivity;

public class HelpEmailAction extends ThrottledClickListener {
    public final FeedbackHelpOnAPPActivity activity;

    public HelpEmailAction(FeedbackHelpOnAPPActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // The analytics event is recorded before any navigation, so it is logged on both branches.
        AppHelper.logAnalyticsEventString("APP设置帮助", "类型","邮件客服");
        //跳转到邮箱界面
        //发邮箱前先确认有没有客户端
        String server = UrlConfig.supportEmail;
        // This first intent is only a probe: queryIntentActivities with MATCH_DEFAULT_ONLY lists
        // the activities that accept a mailto SENDTO, and an empty list means no mail client is
        // installed.
        Uri uriEmail = Uri.parse("mailto:" + server);
        Intent it = new Intent(Intent.ACTION_SENDTO, uriEmail);
        if (CommonUtil.isNotEmptyList(activity.getPackageManager().queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY))) {
            String subject = activity.getString(R.string.app);
            Uri mailUri = Uri.parse("mailto:" + server);
            // The intent that is sent carries the app name string as the subject and an empty
            // body; the recipient is in the mailto URI as well as in EXTRA_EMAIL.
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO, mailUri);
            mailIntent.putExtra(Intent.EXTRA_EMAIL, server);
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            mailIntent.putExtra(Intent.EXTRA_TEXT, "");
            // The chooser lets the user pick among installed mail clients each time instead of
            // using a stored default.
            activity.startActivity(Intent.createChooser(mailIntent, "选择邮箱"));
        } else {
            CommonUtil.startActivity(activity, FeedbackCopyEmailActivity.class);
        }
    }
}
