package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import app.activitydata.fragment.WeightSummaryFragment;

/**
 * The weight summary opened from the home weight card: hosts the summary page on its own, at the
 * latest record's date ("time", absent when there is no record).
 */
public class WeightSummaryActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_summary;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleLayout().setVisibility(View.GONE); // the summary's own title row is the page's bar
        Bundle extras = getIntent().getExtras();
        String time = extras == null ? null : extras.getString("time");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_weight_fragment_layout, new WeightSummaryFragment(true, false, time == null ? "" : time))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // its back icon, which the standalone summary hides, closes the page
        ((WeightSummaryFragment) getSupportFragmentManager().findFragmentById(R.id.fl_weight_fragment_layout)).binding.leftIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
