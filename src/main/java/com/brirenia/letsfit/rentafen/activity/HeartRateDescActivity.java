/*
 * Static explanation page: the layout holds the content and onCreate only sets the title, so it
 * keeps no state.
 */
package com.brirenia.letsfit.rentafen.activity;

import android.os.Bundle;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;

/**
 * Explains the heart rate zones that the training detail shows.
 */
public class HeartRateDescActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart_rate_desc;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        // A fixed page name for the base class, where the weight pages return null.
        return "心率区间说明";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.heart_rate_desc_title));
    }
}
