/*
 * Shows the family privacy text and records whether the user agrees. The family_24 string is
 * rendered as HTML whose links open a web page, and the two buttons set result 1 or 0 before
 * closing.
 */
package com.brirenia.letsfit.settings.family.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.bootstrap.UrlConfig;
import app.ui.widget.UrlSpanHandler;

/**
 * 隐私协议权限说明
 */
public class FamilyPolicyActivity extends BaseFamilyActivity {
    public TextView policyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_policy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setTitle(getString(R.string.policy_title));
        setLeftBackVisible(View.GONE);
        String policy = getString(R.string.family_24);
        // Html.fromHtml treats plain newlines as spaces, so they are turned into <br> tags to keep
        // the line breaks.
        policy = policy.replace("\n", "<br>");
        final Spanned spanned;
        policyView = findViewById(R.id.policy_content);
        // A link whose URL is exactly "B" opens the kids policy page; any other link, including an
        // empty one, opens the general policy page.
        spanned = Html.fromHtml(policy, null, new UrlSpanHandler(new UrlSpanHandler.ClickCallback() {
            @Override
            public void onClick(String url) {
                Bundle bundle = new Bundle();
                if(!TextUtils.isEmpty(url) && url.equals("B")){
                    bundle.putString("url",UrlConfig.privacyPolicyKidsUrl + ".html");
                    bundle.putString("title",getString(R.string.family_25));
                }else{
                    bundle.putString("url", UrlConfig.getPrivacyPolicyUrl());
                    bundle.putString("title",getString(R.string.policy));
                }
                CommonUtil.startActivityWithBundle(FamilyPolicyActivity.this, WebViewActivity.class, false, bundle);
            }
        }));
        policyView.setText(spanned);
        // Without this movement method the link spans would not respond to taps.
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Result 1 tells the caller the user agreed, and the screen closes with the slide animation.
     */
    public void agree(View view) {
        setResult(1);
        finishWithAnimation(false);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    /**
     * Closes with the default transition, unlike agree.
     */
    public void disAgree(View view) {
        setResult(0/*CANCELED*/);
        finish();
    }
}
