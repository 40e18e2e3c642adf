/*
 * Titles the page and loads the activity summary away from the main thread. An ActivitySummaryTask
 * gets the DailyActivityManager singleton and a callback that holds this activity, and
 * CommonUtil.runAsync runs it.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import app.devices.health.db.activity.DailyActivityManager;
import app.activity.sync.ActivitySummaryTask;
import app.common.CommonUtil;
import app.activitydata.databinding.DailySummaryBaseBinding;
import app.activitydata.ui.DailySummaryBeanCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DailySummaryActivity extends BaseActivity {


    public DailySummaryBaseBinding binding3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_summary;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private List<Float> list = new ArrayList();


    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            this.binding3 = (DailySummaryBaseBinding) dataBinding;
        }
        getTitleLayout().setIsHaveLine(false);
        setTitle(getString(R.string.normal_activity));

        DailySummaryBeanCallback summaryBeanCallback = new DailySummaryBeanCallback(this);
        DailyActivityManager instance = DailyActivityManager.getInstance();
        // The task's result comes back through summaryBeanCallback, which holds this activity.
        CommonUtil.runAsync(new ActivitySummaryTask(instance, summaryBeanCallback));
    }

    @Override
    public String getPageName() {
        return "静息心率详情";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded by isRegistered, so it runs only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // binding3 is null after destruction, so any later use of it must allow for null.
        binding3 = null;
    }
}
