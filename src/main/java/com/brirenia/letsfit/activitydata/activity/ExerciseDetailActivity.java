/*
 * Shows the workout detail screen: a day/week/month pager of exercise fragments, an HTML
 * explanation with clickable links, and a highlights section with a bar chart and week and month
 * comparison rows. onCreate builds the tabs and pager and may show a heart-rate-off bottom popup.
 * It then creates three result callbacks and starts the ScaleCache requests that report to them.
 * setupChart draws the highlights bar chart from heartRates, using a Y maximum based on the
 * exercise target and an orange limit line at highlightValue. It returns early whenever
 * isEmptyData finds no positive value. Screen sizing follows AndroidAutoSize through CustomAdapt,
 * scaled to a 667 dp design height.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.brirenia.letsfit.activitydata.view.TabItemDetailView;

import app.activity.sync.DailyActivityRepository;
import app.activitydata.databinding.DynamicConsumeBaseBinding;
import app.activitydata.fragment.ExerciseDayFragment;
import app.activitydata.fragment.ExerciseMonthFragment;
import app.activitydata.fragment.ExerciseWeekFragment;
import app.activitydata.ui.ExerciseIntroAction;
import app.activitydata.ui.ExerciseLinkClickListener;
import app.activitydata.ui.ExerciseMonthSummaryCallback;
import app.activitydata.ui.ExerciseTabSelectionListener;
import app.activitydata.ui.ExerciseWeekCallback;
import app.activitydata.ui.ExerciseWeekSummaryCallback;
import app.activitydata.ui.BatchParser;
import app.activitydata.ui.TrendUnlockListener;
import app.account2.UserProfile;
import app.chart.format.LocalizedWeekdayFormatter;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.ui.util.screen.DensityUtils;
import app.device6.StringUtils;
import app.trend.TrendHelper;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.TabPagerAdapter;
import app.ui.widget.UrlSpanHandler;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

@Route(path = "/activitydata/ExerciseDetailActivity")
public class ExerciseDetailActivity extends BaseActivity implements CustomAdapt {
    /**
     * Typed binding for the activity_exercise_detail layout, assigned in onCreate and used by
     * every later view step.
     */
    public DynamicConsumeBaseBinding binding5;
    /**
     * Receives the daily activity records for the range from seven days ago to today that onCreate
     * requests.
     */
    public ResultCallback<DailyActivityInfoBean> dailyCallback;
    /**
     * Receives the result of the fetchDailyActivityPageAlt request made at the end of onCreate.
     */
    public ResultCallback<List<DailyActivityInfoBean>> weeklyCallback;
    /**
     * Receives the result of the fetchDailyActivityPage request made at the end of onCreate.
     */
    public ResultCallback<List<DailyActivityInfoBean>> monthlyCallback;
    /**
     * Bar values for the highlights chart; setupChart and isEmptyData treat null, an empty list,
     * or values all at or below zero as no data, which also keeps Collections.max away from an
     * empty list.
     */
    public List<Float> heartRates;
    /**
     * Y position of the orange limit line drawn by setupChart; the same integer, as text, is the
     * line's label.
     */
    public int highlightValue;
    /**
     * Epoch milliseconds of the date seven days before today, the first day of the range fetched
     * in onCreate.
     */
    public long weekStartTime;

    @Override
    public String getPageName() {
        return "锻炼详情";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding5 = (DynamicConsumeBaseBinding) dataBinding;
        }
        HbTitleLayout hbTitleLayout = getTitleLayout();
        if (hbTitleLayout != null) {
            //设置右边图标（Icon）是否可以点击.
            hbTitleLayout.setRightImageClickable(true);
            hbTitleLayout.setRightImage(R.mipmap.explanation);
            // ExerciseIntroAction receives this activity and handles taps on the explanation icon.
            hbTitleLayout.setRightImageClickListener(new ExerciseIntroAction(this));
        }
        getTitleLayout().setIsHaveLine(false);
        setTitle(getString(R.string.workout));
        Intent intent = getIntent();
        // Both extras default to false: isExecHeartRate goes to the day fragment, and isShowWeek
        // picks the initial tab.
        boolean isExecHeartRate = intent.getBooleanExtra("isExecHeartRate", false);
        boolean isShowWeek = intent.getBooleanExtra("isShowWeek", false);
        //设置FragmentPager
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // All three fragments get the same ViewPager; the list order must match the titles and the
        // tab views: index 0 is day, 1 is week, 2 is month.
        ExerciseDayFragment dayFragment = new ExerciseDayFragment(binding5.viewPager, isExecHeartRate);
        ExerciseWeekFragment weekFragment = new ExerciseWeekFragment(binding5.viewPager);
        ExerciseMonthFragment monthFragment = new ExerciseMonthFragment(binding5.viewPager);
        fragmentList.add(dayFragment);
        fragmentList.add(weekFragment);
        fragmentList.add(monthFragment);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.day));
        titles.add(getString(R.string.week));
        titles.add(getString(R.string.month));

        // The existing tabs and the stock indicator are removed; each TabItemDetailView is given
        // the orange selector and two text colors instead.
        binding5.tabLayout.removeAllTabs();
        binding5.tabLayout.setSelectedTabIndicator(null);
        binding5.tabLayout.addTab(binding5.tabLayout.newTab()
                .setCustomView(new TabItemDetailView(this, R.string.day,
                        R.drawable.selector_orange, R.color.color_999999, R.color.arc_progress_color3)));

        binding5.tabLayout.addTab(binding5.tabLayout.newTab()
                .setCustomView(new TabItemDetailView(this, R.string.week,
                        R.drawable.selector_orange, R.color.color_999999, R.color.arc_progress_color3)));
        binding5.tabLayout.addTab(binding5.tabLayout.newTab()
                .setCustomView(new TabItemDetailView(this, R.string.month,
                        R.drawable.selector_orange, R.color.color_999999, R.color.arc_progress_color3)));

        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs does not recreate them.
        binding5.viewPager.setOffscreenPageLimit(2);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        binding5.viewPager.setAdapter(adapter);

        // The listener is added before the initial select call below, so it is already registered
        // when that selection happens.
        binding5.tabLayout.addOnTabSelectedListener(new ExerciseTabSelectionListener(this));
        if (isShowWeek) {
            binding5.tabLayout.getTabAt(1).select();
        } else {
            binding5.tabLayout.getTabAt(0).select();
        }

        //心率开关关闭时弹出提示
        Intent heartRateIntent = getIntent();
        int supportHeartRate = heartRateIntent.getIntExtra("supportHeartRate", 0);
        boolean heartRateOnOff = heartRateIntent.getBooleanExtra("heartRateOnOff", true);
        // The popup appears only when supportHeartRate equals 2 and heartRateOnOff is false; if
        // the switch extra is missing it defaults to true and nothing is shown.
        if (supportHeartRate == 2 && !heartRateOnOff) {
            HeartRateOffTipsPopupView buildBasePopupView = new HeartRateOffTipsPopupView(this, this);
            PopupConfig popupConfig = new PopupConfig();
            // BatchParser gets both the activity and the popup as the config callback, and the
            // config is attached before show is called.
            popupConfig.callback = new BatchParser(this, buildBasePopupView);
            boolean isCenterPopup = (Object) buildBasePopupView instanceof CenterPopupView;
            buildBasePopupView.popupConfig = popupConfig;
            // The isShowing check stops the same view from being shown a second time.
            if (!buildBasePopupView.isShowing()) {
                buildBasePopupView.show();
            }
        }

        // Requests the latest trend for the exercise-minutes command; TrendUnlockListener receives
        // the result together with this activity.
        TrendHelper.loadLatestTrend(TrendTypeEnum.execMin.getCommand(), new TrendUnlockListener(this));
        String exerciseMinusImportantContentHtml = getString(R.string.exercise_minus_important_content);
        // Html.fromHtml treats raw newlines as whitespace, so each one becomes a br tag to keep
        // the resource's line breaks.
        exerciseMinusImportantContentHtml = exerciseMinusImportantContentHtml.replace("\n", "<br>");
        binding5.titleView.setText(Html.fromHtml(exerciseMinusImportantContentHtml, null,
                new UrlSpanHandler(new ExerciseLinkClickListener(this))));
        // Without LinkMovementMethod the link spans render but do not react to taps.
        binding5.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        // Formats 1 with the app's float formatter; if the result contains a comma, the Europe
        // variant of the image replaces the one from the layout.
        if (StringUtils.formatFloat(1f).contains(",")) {
            binding5.imageView.setImageDrawable(getDrawable(R.mipmap.img_serious_illness_europe));
        }
        // This runs before any data request starts; while heartRates is null or has no positive
        // value, setupChart returns without touching the chart.
        setupChart();
        dailyCallback = new ExerciseWeekCallback(this);
        this.weeklyCallback = new ExerciseWeekSummaryCallback(this);
        this.monthlyCallback = new ExerciseMonthSummaryCallback(this);
        // The date seven days back starts the fetched range: its millis are kept in weekStartTime,
        // and both ends are formatted as dates for the daily request ending today.
        Date date = DateUtils2.getDateBefore(7);
        weekStartTime = date.getTime();
        ScaleCache.fetchDailyActivityType1(DateUtils2.formatDate(date), DateUtils2.formatDate(DateUtils2.getToday()), dailyCallback);
        // Both comparison rows start hidden; the current and previous week bars share the workout
        // highlight progress drawable.
        binding5.highlights.weekCompareLayout.setVisibility(View.GONE);
        binding5.highlights.monthCompareLayout.setVisibility(View.GONE);
        binding5.highlights.weekCompareCurrentProgress.setProgressDrawable(getDrawable(R.drawable.progressbar_workout_highlight));
        binding5.highlights.weekComparePreviousProgress.setProgressDrawable(getDrawable(R.drawable.progressbar_workout_highlight));

        // These two requests use the callbacks built above, so the callbacks must exist before
        // these calls.
        ScaleCache.fetchDailyActivityPageAlt(3, 1, weeklyCallback);
        ScaleCache.fetchDailyActivityPage(2, 1, monthlyCallback);
    }

    /**
     * Rebuilds the highlights chart from heartRates: it clears the chart, fills a BaseDataSet,
     * lets BarChartBuilder populate it, then styles the axes, marker and limit line.
     */
    public final void setupChart() {
        if (isEmptyData()) {
            return;
        }
        // Clearing drops the previous entries so that each call redraws from scratch.
        binding5.highlights.barChart.clear();
        Float maxValue = Collections.max(heartRates);
        if (!(maxValue <= 30) && !(maxValue <= 90)) {
            computeAxisMax(maxValue, 3);
        }
        // type 2 and yCount 4 go to BarChartBuilder unchanged; xCount gives one bar per value.
        BaseDataSet exerciseBaseDataSet = new BaseDataSet();
        exerciseBaseDataSet.type = 2;
        exerciseBaseDataSet.xCount = heartRates.size();
        exerciseBaseDataSet.yCount = 4;

        //自适应Y轴刻度值，以便显示出运动曲线的最高点
        exerciseBaseDataSet.yMaxValue = UserProfile.accountTarget.exercise;//设置运动的今日目标
        // The Y maximum starts at the exercise target. When the highest bar reaches that target,
        // the maximum becomes the peak plus 10 percent, divided by 3, rounded up and multiplied by
        // 3. Example: target 30 and peak 50 give 55, then 18.33, then 19, so 57.
        if (heartRates != null && heartRates.size() > 0) {
            Float maxDaySteps = Collections.max(heartRates);
            if (maxDaySteps >= UserProfile.accountTarget.exercise) {//如果数据的最高点超过运动的今日目标,自适应Y轴刻度值
                double d = maxDaySteps * 1.1 / 3.0;
                int i = (int) d;
                // This is a manual ceiling: d only rises when it has a fractional part, so an
                // exact quotient such as 18.0 stays 18.
                d = d > i ? i + 1 : i;
                int maxRange = (int) d * 3;
                exerciseBaseDataSet.yMaxValue = maxRange;
            }
        }

        exerciseBaseDataSet.dataList = heartRates;
        exerciseBaseDataSet.highlightEnabled = false;//高亮某个点
        exerciseBaseDataSet.itemColorId = R.color._xpopup_content_color;//设置柱体颜色
        exerciseBaseDataSet.drawHistoryAvgLine = false;//显示历史平均值


        BarChartBuilder builder = new BarChartBuilder(this, binding5.highlights.barChart, exerciseBaseDataSet);
        builder.barWidth = 0.3f;//柱状体宽度
        builder.populateData();


        AxisBase xAxis = binding5.highlights.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getColor(R.color.divider_color));
        xAxis.setAxisLineWidth(1f);
        // X-axis labels come from LocalizedWeekdayFormatter, anchored on the current date.
        xAxis.setValueFormatter(new LocalizedWeekdayFormatter(new Date()));

        AxisBase rightAxis = binding5.highlights.barChart.getAxisRight();
        // The right axis draws dashed grid lines, 2 dp on and 2 dp off; setLabelCount with force
        // true fixes it at a single label.
        rightAxis.enableGridDashedLine(DensityUtils.dpToPx(2f), DensityUtils.dpToPx(2f), 0f);
        rightAxis.setLabelCount(1, true);
        // Every right-axis label is eight spaces, so no number shows while the label still takes
        // up width.
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "        ";
            }
        });

        ChartMarkerView markerView = new ChartMarkerView(this, R.layout.popup_chart_marker, 0, binding5.highlights.barChart);
        binding5.highlights.barChart.setMarker(markerView);
        binding5.highlights.barChart.setExtraTopOffset(66f);//设置柱形图顶的边距
        binding5.highlights.barChart.setExtraRightOffset(2f);

        //右侧轴线样式
        AxisBase rightYAxis = binding5.highlights.barChart.getAxisRight();
        if (isEmptyData()) {
            //没有数据时不显示标记线
            rightYAxis.removeAllLimitLines();
        } else { //有数据时添加标记线
            // Limit lines are cleared before one is added, so repeated calls keep exactly one
            // line, and it is drawn in front of the bars.
            rightYAxis.setDrawLimitLinesBehindData(false);
            rightYAxis.removeAllLimitLines();//清空标记线
            float limit = highlightValue;
            // The label is the integer as text, so 45 gives "45", placed at the right bottom of
            // the line.
            String label = highlightValue + "";
            LimitLine ll = new LimitLine(limit, label);
            ll.setLineWidth(1f);
            ll.setTextSize(12f);
            ll.setLineColor(getResources().getColor(R.color.color_FB6D22));
            ll.setTextColor(getResources().getColor(R.color.color_FB6D22));
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            rightYAxis.addLimitLine(ll);
        }

    }

    /**
     * 以3为步长递增，直到覆盖最大值或达到48
     */
    public final int computeAxisMax(Float maxValue, int maxMin) {

        if (maxValue <= maxMin * 60) {
            return maxMin;
        }
        if (maxMin >= 48) {
            return maxMin;
        } else {
            maxMin += 3;
            maxMin = computeAxisMax(maxValue, maxMin);
        }
        return maxMin;
    }

    @Override
    public float getSizeInDp() {
        return 667.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Stops at the first value above zero and returns false; null, an empty list, or values all at
     * or below zero return true.
     */
    public final boolean isEmptyData() {
        boolean empty = true;
        if (heartRates != null && heartRates.size() > 0) {
            for (Float progress : heartRates) {
                if (progress > 0) {
                    empty = false;
                    break;
                }
            }
        }
        return empty;
    }

}
