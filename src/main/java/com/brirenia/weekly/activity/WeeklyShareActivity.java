/*
 * Shows the weekly report share page. After super.onCreate, onCreate casts the base dataBinding to
 * the share binding, binds the views, and sets the title and share click. It then runs the report
 * load on the IO scheduler, with results going to ShareDataCallback. getItemView maps a comparison
 * type index to one of twelve text views in the embedded weekly layout.
 */
package com.brirenia.weekly.activity;

import android.os.Bundle;

import com.brirenia.trend.R;
import com.brirenia.weekly.view.DrawableTopLeftTextView;

import app.activity.sync.WeeklyReportManager;
import app.common.CommonUtil;
import app.device.dial.WeeklyReportTask;
import app.trend.binding.ShareBindingBase;
import app.trend.binding.WeeklyDetailBindingBase;
import io.reactivex.schedulers.Schedulers;
import weekly.listener.ShareDataCallback;
import weekly.listener.ShareImageClickListener;

/**
 * Share screen of the weekly report: the report as the main screen shows it, above a button that
 * shares the whole report as one image.
 */
public class WeeklyShareActivity extends BaseWeeklyActivity {
    public ShareBindingBase binding;

    @Override
    public DrawableTopLeftTextView getItemView(int type) {
        WeeklyDetailBindingBase w = binding.weeklyLayout;
        // Array order defines the type numbers, from 0 for activity to 11 for weight, so type 4
        // gives disOverLastWeekTv. Reordering changes what every index means.
        DrawableTopLeftTextView[] views = {w.activityOverLastWeekTv, w.stepsOverLastWeekTv, w.workoutOverLastWeekTv,
                w.hourlyActivityOverLastWeekTv, w.disOverLastWeekTv, w.dynamicOverLastWeekTv, w.bmpOverLastWeekTv,
                w.regularSleepLastWeekTv, w.timesRentaFenLastWeekTv, w.durationRentaFenLastWeekTv,
                w.dynamicRentaFenLastWeekTv, w.regularWeightLastWeekTv};
        // A negative type, or 12 and above, returns null instead of throwing. The array is rebuilt
        // on each call.
        return type >= 0 && type < views.length ? views[type] : null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weekly_share;
    }

    @Override
    public String getPageName() {
        return "周报分享";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned here, before bindViews runs and before getItemView can be
        // called, since getItemView dereferences it.
        binding = (ShareBindingBase) dataBinding;
        bindViews();
        setTitle(getString(R.string.share));
        binding.shareButton.setOnClickListener(new ShareImageClickListener(this));
        // Running the task on Schedulers.io() keeps the report load off the main thread.
        CommonUtil.runAsyncWithScheduler(WeeklyReportManager.class,
                new WeeklyReportTask(new ShareDataCallback(this)), Schedulers.io());
    }
}
