/*
 * Hosts one ActivityDataFragment in the fl_daily_data container and tints the status bar with the
 * main background color; the displayed content comes from that fragment.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import app.ui.util.screen.StatusBarUtils;
import app.activitydata.fragment.ActivityDataFragment;

public class DailyDataActivity extends BaseActivity {

    public ActivityDataFragment dailyFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_data);
        int statusBarColor = getColor(R.color.bg_main);
        int statusBarAlpha = StatusBarUtils.DEFAULT_INSET;
        getWindow().setStatusBarColor(statusBarColor);
        getIntent();
        // A fragment restored by the fragment manager is reused; otherwise one is created and added.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.fl_daily_data) instanceof ActivityDataFragment) {
            dailyFragment = (ActivityDataFragment) fm.findFragmentById(R.id.fl_daily_data);
            return;
        }
        // Only a new fragment goes through the transaction; commit schedules the add, so the
        // fragment is attached after onCreate returns rather than at once.
        if (null == dailyFragment) {
            dailyFragment = new ActivityDataFragment(false);
        }
        FragmentTransaction mFragTransaction = fm.beginTransaction();
        mFragTransaction.add(R.id.fl_daily_data, dailyFragment);
        mFragTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "圆环整体";
    }
}
