/*
 * Shows a screen whose single button is wired to a FeedbackGoOnAction. The button is reached
 * through the binding that the base activity provides, because usesDataBinding returns true.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.settings.account.listener.FeedbackGoOnAction;
import app.ui.binding.AbstractFeedbackGoOnBinding;

public class FeedbackGoOnActivity extends BaseActivity {

    public AbstractFeedbackGoOnBinding goOnBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_go_on;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            // The binding is taken from the base class only after super.onCreate has run.
            this.goOnBinding = (AbstractFeedbackGoOnBinding) dataBinding;
        }
        goOnBinding.feedbackGoOnButton.setOnClickListener(new FeedbackGoOnAction(this));
    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public boolean usesDataBinding() {
        return true;
    }
}
