/*
 * Shows the weekly detail page for one trend type. onCreate reads a TrendMainBean from the
 * Parcelable extra "intent_extra" and takes its type command and demo flag. It then binds the
 * views, sets the title and the "know more" link, and asks TrendHelper.loadTrendDetail to load
 * data into a WeeklyTrendUpdater that holds this activity. The view fields are public and keep the
 * references looked up in onCreate. updateShareVisibility controls the title-bar share image. When
 * sharing is allowed, it opens TrendDetailWeeklyShareActivity with the same bean under the same
 * key.
 */
package com.brirenia.trend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.trend.R;

import app.ui.util.screen.DensityUtils;
import app.trend.TrendHelper;
import app.trend.monthlyshare.WeeklyExerciseIntroNavigator;
import app.trend.monthlyshare.WeeklyTrendUpdater;
import app.common.CommonUtil;
import app.util.AppUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Registered with ARouter under this path so the page can be opened by path; onCreate also calls
 * ARouter inject on the instance.
 */
@Route(path = "/TrendAnalyze/TrendDetailWeeklyActivity")
public class TrendDetailWeeklyActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public TextView currentAvgCircle;
    public TextView tipsView;
    public TextView knowMoreView;
    public View contentLayout;

    /**
     * Filled from the first element of CommonUtil.getScreenSize and used only to size tipsView.
     */
    public int screenWidth;

    /**
     * 睡眠时长分钟数值
     */
    public TextView sleepMinuteValue;
    /**
     * 睡眠时长分钟单位
     */
    public TextView sleepMinuteUnit;

    public TextView pastMinuteValue;

    public TextView pastMinuteUnit;

    public TextView currentMinuteValue;

    public TextView currentMinuteUnit;

    /**
     * 趋势类型指令,-1 表示未设置
     */
    public int trendCommand = -1;

    /**
     * 是否为演示数据
     */
    public boolean demoData;


    /**
     * Set from the intent in onCreate; updateShareVisibility reads its isDemoData flag and
     * forwards the whole bean to the share page.
     */
    public TrendMainBean trendBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trend_detail_weekly;
    }

    @Override
    public boolean usesDataBinding() {
        return false;
    }

    @Override
    public String getPageName() {
        return "趋势";
    }


    public ArrayList<Float> values;

    /**
     * 日期
     */
    public Date date;
    /**
     * 图标
     */
    public ImageView iconView;
    /**
     * 数值
     */
    public TextView valueView;
    /**
     * 单位
     */
    public TextView unitView;

    /**
     * 纵轴提示
     */
    public TextView yTipsView;
    /**
     * 日期
     */
    public TextView dateView;

    /**
     * 历史平均值
     */
    public TextView historyAvgView;

    /**
     * 历史平均值单位
     */
    public TextView historyUnitView;

    /**
     * 当前值
     */
    public TextView currentAvgView;

    /**
     * 当前值单位
     */
    public TextView currentUnitView;

    /**
     * 描述
     */
    public TextView descView;

    /**
     * 功能说明列表
     */
    public RecyclerView funDescList;

    public BarChart barChart;

    public LineChart lineChart;

    public int dataCount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs after super.onCreate and before the extras are read.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // If no bean arrives, trendCommand stays -1, so the title, share setup and data load below
        // are all skipped.
        trendBean = bundle.getParcelable("intent_extra");
        if (trendBean != null) {
            trendCommand = trendBean.trendType.getCommand();
            demoData = trendBean.isDemoData;
        }
        valueView = findViewById(R.id.tv_trend_detail_weekly_value);
        iconView = findViewById(R.id.iv_trend_detail_weekly);
        unitView = findViewById(R.id.tv_trend_detail_weekly_unit);
        tipsView = findViewById(R.id.tv_trend_detail_weekly_tips);
        dateView = findViewById(R.id.tv_trend_detail_weekly_date);
        yTipsView = findViewById(R.id.tv_trend_detail_weekly_y_tips);

        historyAvgView = findViewById(R.id.tv_train_detail_weekly_history_avg);
        historyUnitView = findViewById(R.id.tv_train_detail_weekly_history_unit);

        currentAvgView = findViewById(R.id.tv_train_detail_weekly_current_avg);
        currentUnitView = findViewById(R.id.tv_train_detail_weekly_current_unit);

        descView = findViewById(R.id.tv_train_detail_weekly_desc);
        funDescList = findViewById(R.id.rl_fun_desc_list);

        // Every numeric value view gets the same regular font from assets, loaded separately for
        // each view.
        valueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        historyAvgView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        currentAvgView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));

        knowMoreView = findViewById(R.id.tv_train_detail_weekly_know_more);
        contentLayout = findViewById(R.id.ll_train_detail_weekly);

        currentAvgCircle = findViewById(R.id.tv_train_detail_weekly_current_avg_circle);

        sleepMinuteUnit = findViewById(R.id.tv_fg_sleep_day_time_minute_unit);
        sleepMinuteValue = findViewById(R.id.card_sleep_time_minute_value);

        pastMinuteValue = findViewById(R.id.past_minute_value);
        pastMinuteUnit = findViewById(R.id.past_minute_unit);
        currentMinuteValue = findViewById(R.id.current_minute_value);
        currentMinuteUnit = findViewById(R.id.current_minute_unit);

        sleepMinuteValue.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        currentMinuteValue.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        pastMinuteValue.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        // Title and share state depend on a known trend type. Example: a bean of type execMin also
        // makes knowMoreView visible, while any other type leaves it as the layout set it.
        if (trendCommand != -1) {
            TrendTypeEnum trendTypeEnum = TrendTypeEnum.getTrendType(trendCommand);
            setTitle(AppUtils.getTrendTitle(TrendDetailWeeklyActivity.this,trendTypeEnum));
            // 运动趋势显示“了解更多”入口
            if (trendTypeEnum==TrendTypeEnum.execMin){
                knowMoreView.setVisibility(View.VISIBLE);
            }
            // Passing false disables and hides the share image at start, so a later call with true
            // is needed before sharing is possible.
            updateShareVisibility(false);
        }
        if (trendCommand != -1) {
            // The data load is skipped while trendCommand is -1; the demo flag is passed on
            // together with the type resolved from the command.
            TrendHelper.loadTrendDetail(demoData, TrendTypeEnum.getTrendType(trendCommand), new WeeklyTrendUpdater(TrendDetailWeeklyActivity.this));
        }
        screenWidth = CommonUtil.getScreenSize(TrendDetailWeeklyActivity.this)[0];
        if (screenWidth > 0) {
            // Example: a 1080 px screen at a density where dpToPx(92) gives 276 makes tipsView 804
            // px wide; a width of 0 or less leaves the layout width unchanged.
            tipsView.getLayoutParams().width = screenWidth - DensityUtils.dpToPx(92.0F);
        }
        // The click listener is attached even when knowMoreView stays hidden.
        knowMoreView.setOnClickListener(new WeeklyExerciseIntroNavigator(TrendDetailWeeklyActivity.this));
    }

    /**
     * 更新标题栏右侧分享按钮,演示数据不可分享
     */
    public final void updateShareVisibility(boolean show) {
        // Returns early when the title layout has no right image, so nothing below runs.
        ImageView rightImage = getTitleLayout().getRightImage();
        if (rightImage == null) {
            return;
        }
        // The demo flag overrides show: with isDemoData true, the image is disabled and gone even
        // when show is true.
        if (trendBean.isDemoData || !show) {
            rightImage.setEnabled(false);
            getTitleLayout().setRightImgVisibility(View.GONE);
            return;
        }
        getTitleLayout().setRightImgVisibility(View.VISIBLE);
        getTitleLayout().setRightImage(R.drawable.share);
        rightImage.setEnabled(true);
        // Each click builds a new Bundle with the current trendBean as a Parcelable under
        // "intent_extra" and opens the share page.
        getTitleLayout().setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("intent_extra", trendBean);
                CommonUtil.startActivityWithBundle(TrendDetailWeeklyActivity.this, TrendDetailWeeklyShareActivity.class, false, bundle);
            }
        });
    }

}
