/*
 * Hides the weight page's email-verification banner when clicked. It also records in the default
 * MMKV store, under "is_has_close_email_tips", that the banner was closed.
 */
package app.activitydata.fragment;

import android.view.View;

import com.tencent.mmkv.MMKV;

public class EmailTipsCloseListener implements View.OnClickListener{

    public final WeightFragment fragment;

    public EmailTipsCloseListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.verifyEmailLayout.setVisibility(View.GONE);
        MMKV.defaultMMKV().putBoolean("is_has_close_email_tips", true);
    }
}
