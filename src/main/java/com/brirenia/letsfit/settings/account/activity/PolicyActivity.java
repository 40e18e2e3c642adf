/*
 * Shows the policy text with a clickable link that opens the privacy policy in a web view, and
 * waits for the user to choose. Agreeing records the choice in MMKV and moves on to LogoActivity.
 * Disagreeing only closes this screen. The back arrow is hidden, so the two buttons are the
 * on-screen ways out.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;
import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import app.bootstrap.UrlConfig;
import app.ui.widget.UrlSpanHandler;

public class PolicyActivity extends BaseActivity {

    public TextView contentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setTitle(getString(R.string.policy_title));
        setLeftBackVisible(View.GONE);

        String text = getString(R.string.policy_content);
        // Html.fromHtml drops plain newlines, so they are turned into <br> tags to keep the
        // string's line breaks.
        text = text.replace("\n", "<br>");
        contentView = findViewById(R.id.policy_content);
        // The clicked link's string is ignored, so any link in the text opens the same privacy
        // policy URL under the policy title.
        contentView.setText(Html.fromHtml(text, null, new UrlSpanHandler(new UrlSpanHandler.ClickCallback() {
            @Override
            public void onClick(String string) {
                Bundle bundle = new Bundle();
                bundle.putString("url", UrlConfig.getPrivacyPolicyUrl());
                bundle.putString("title", getString(R.string.policy));
                CommonUtil.startActivityWithBundle(PolicyActivity.this, WebViewActivity.class, false, bundle);
            }
        })));
        // Without LinkMovementMethod the URL spans are drawn but taps on them are never delivered
        // to the handler.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void disAgree(View view) {
        finish();
    }

    public void register(View view) {
        // The flag is written to the default MMKV store before navigating, so agreement is
        // recorded even though this screen finishes straight after.
        MMKV.defaultMMKV().putBoolean("has_show_policy", true);
        CommonUtil.startActivityWithOptions(this, LogoActivity.class, false, false,false);
        finishWithAnimation(false);
        // The slide transition has to be set right after finishing, or the default animation plays
        // instead.
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }
}
