/*
 * Weekly report screen built on BaseWeeklyActivity. It provides the layout, and maps each
 * comparison index to a field of the data-binding object. onCreate takes the inherited
 * dataBinding, looks up the views and sets up the title bar's share and explanation buttons. Last,
 * it starts a WeeklyReportTask on the io scheduler, with a WeeklyDataCallback that holds this
 * activity.
 */
package com.brirenia.weekly.activity;

import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.trend.R;
import com.brirenia.weekly.view.DrawableTopLeftTextView;

import app.activity.sync.WeeklyReportManager;
import app.device.dial.WeeklyReportTask;
import app.common.CommonUtil;
import app.trend.binding.WeeklyDetailBindingBase;
import weekly.listener.ExplanationClickListener;
import weekly.listener.ShareClickListener;
import weekly.listener.WeeklyDataCallback;

public class WeeklyMainActivity extends BaseWeeklyActivity {

    /**
     * Stays null if dataBinding was null in onCreate, and getItemView would then throw on its
     * first use.
     */
    public WeeklyDetailBindingBase weeklyBinding;

    /**
     * Index meanings must match bindItem's, such as 6 for resting heart and 11 for weight; any
     * other index returns null.
     */
    @Override
    public DrawableTopLeftTextView getItemView(int type) {
        if (type == 0) {
            return weeklyBinding.activityOverLastWeekTv;
        }
        if (type == 1) {
            return weeklyBinding.stepsOverLastWeekTv;
        }
        if (type == 2) {
            return weeklyBinding.workoutOverLastWeekTv;
        }
        if (type == 3) {
            return weeklyBinding.hourlyActivityOverLastWeekTv;
        }
        if (type == 4) {
            return weeklyBinding.disOverLastWeekTv;
        }
        if (type == 5) {
            return weeklyBinding.dynamicOverLastWeekTv;
        }
        if (type == 6) {
            return weeklyBinding.bmpOverLastWeekTv;
        }
        if (type == 7) {
            return weeklyBinding.regularSleepLastWeekTv;
        }
        if (type == 8) {
            return weeklyBinding.timesRentaFenLastWeekTv;
        }
        if (type == 9) {
            return weeklyBinding.durationRentaFenLastWeekTv;
        }
        if (type == 10) {
            return weeklyBinding.dynamicRentaFenLastWeekTv;
        }
        if (type == 11) {
            return weeklyBinding.regularWeightLastWeekTv;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weekly_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast runs only when super.onCreate produced a binding object.
        if (dataBinding != null) {
            weeklyBinding = (WeeklyDetailBindingBase) dataBinding;
        }
        // Runs before the report task starts, so the view fields are assigned before any result
        // can reach them.
        super.bindViews();
        getTitleLayout().setTitle(getString(R.string.weekly));
        setRightImage2(R.drawable.share);
        setRightImageVisibility(View.VISIBLE);
        setRightImgClickListener(new ShareClickListener(this));

        HbTitleLayout mTitleLayout = getTitleLayout();
        if (mTitleLayout != null) {
            ImageView extraImageView = mTitleLayout.getRightExtraImageView();
            // The existing layout params are read and put back unchanged, and the button's
            // visibility, icon and click listener are set.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) extraImageView.getLayoutParams();
            extraImageView.setVisibility(View.VISIBLE);
            extraImageView.setImageResource(R.mipmap.explanation);
            extraImageView.setLayoutParams(params);
            extraImageView.setOnClickListener(new ExplanationClickListener(this));
        }

        // The weekly report is loaded on Schedulers.io rather than the main thread, and its result
        // goes to WeeklyDataCallback built with this activity.
        CommonUtil.runAsyncWithScheduler(WeeklyReportManager.class,
                new WeeklyReportTask(new WeeklyDataCallback(this)),
                Schedulers.io());

    }

    @Override
    public String getPageName() {
        return "周报主界面";
    }

}
