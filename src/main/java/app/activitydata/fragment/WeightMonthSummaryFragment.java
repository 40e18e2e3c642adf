/*
 * Shows one month of daily weights as a line chart with a target-weight limit line, in kg or lb
 * according to the device unit. onActivityCreated prepares the date control, the unit label and a
 * seven-zero placeholder list, then asks WeightDataHelper for the month's range. updateWeightData
 * turns a DailyWeightInfoBean into dayList values in the display unit and calls refreshChart,
 * which rebuilds the whole chart from dayList, currentMonthSummary and the account target. The
 * date control reloads a month on each change, and two EventBus events trigger a redraw or a
 * reload while the fragment is registered.
 */
package app.activitydata.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bean.ChartMarkerBean;
import app.activitydata.databinding.LineChartBaseBinding;
import app.account2.UserProfile;
import app.ui.base.BaseFragment;
import app.chart.model.CircleDataSet;
import app.chart.view.FloatLineChartBuilder;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import device.callback.ResultCallback;
import app.feedback.model.ActiveFlag;
import app.feedback.model.TimeHoursChangeEvent;
import app.util.AppUtils;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.activitydata.weight.WeightDataHelper;
import androidx.databinding.DataBindingUtil;

public class WeightMonthSummaryFragment extends BaseFragment {

    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    /**
     * Set in onCreateView; every view access goes through it, so methods touching the chart must
     * run after inflation.
     */
    public LineChartBaseBinding mBinding;

    public WrapContentHeightViewPager mViewPager;

    /**
     * Per-day weights keyed by "yyyy-MM-dd" dates, read for chart marker text and for redrawing on
     * a refresh event; while null, no per-day markers are built.
     */
    public DailyWeightInfoBean currentMonthSummary;

    /**
     * Chart y values in the display unit, one per map entry, in the map's iteration order.
     */
    public List<Float> dayList;

    public ResultCallback<DailyWeightInfoBean> resultCallback;

    /**
     * Epoch milliseconds of the date to show; zero or negative means today.
     */
    public long mCurrentDate;

    /**
     * The User id.
     */

    public String userId = "-1";

    /**
     * This path leaves mViewPager null and mCurrentDate 0, so the fragment opens on today and
     * registers for events only in onActivityCreated.
     */
    public WeightMonthSummaryFragment() {
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Registers for events at once. The uid argument goes through parseLongSafe into mCurrentDate,
     * so it is read as a millisecond date; an empty string leaves it at 0.
     */
    public WeightMonthSummaryFragment(WrapContentHeightViewPager viewPager, String uid) {
        mViewPager = viewPager;
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if(!TextUtils.isEmpty(uid)) {
            mCurrentDate = CommonUtil.parseLongSafe(uid);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_month_summary, container, false);
        AppLogger.logInfo("HeartStaticWeekFragment onCreateView", false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Clears the callback and the pager reference and unregisters, so no later event reaches
        // this destroyed fragment.
        super.onDestroy();
        resultCallback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mViewPager = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is repeated here because the no-argument constructor never registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mViewPager != null) {
            // Hands this page's view to the pager as position 2.
            mViewPager.setViewForPosition(getView(), 2);
        }
        // Earliest allowed date for the control, defaulting to 0 when nothing has been stored.
        long minDay = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);

        if (mCurrentDate <= 0) {
            mCurrentDate = AppUtils.currentTimeMillis();
        }

        // The control is reset first, then moved to the start of the chosen day, then given its
        // lower bound.
        mBinding.plusMinusView.resetToToday();
        mBinding.plusMinusView.setInputDate(DateUtils2.startOfDay(new Date(mCurrentDate)));
        AppUtils.setMinDateFromMillis(minDay, mBinding.plusMinusView);
        // Placeholder number until updateWeightData fills in real data.
        mBinding.unitView.setText("--");

        UnitBean unitBean = DeviceFacade.getUnit();
        // Weight unit 0 shows the kg label; any other value shows lb.
        if (unitBean.weight == 0) {
            mBinding.valueView.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            mBinding.valueView.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }

        // Seven zeros give refreshChart a non-empty list before data arrives, since
        // Collections.max throws on an empty list.
        dayList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dayList.add(0f);
        }
        CommonUtil.applyRegularFont(getContext(), mBinding.unitView);

        // The callback must exist before loadMonthData, which passes resultCallback to the query.
        resultCallback = new WeightInfoCallback(this);
        if (mCurrentDate == 0) {
            mCurrentDate = AppUtils.currentTimeMillis();
        }

        loadMonthData(new Date(mCurrentDate));
        // The date callback is attached after the first load, so the initial setInputDate calls
        // above do not start a second query.
        mBinding.plusMinusView.setDateCallback(new DatePickListener(this));

        // A tap outside the chart clears its highlighted point.
        mBinding.container.setOnClickListener(v -> {
            mBinding.lineChart.highlightValue(-1, -1, -1, -1);
        });
    }

    /**
     * Covers the whole month that holds the date, from the month's first to last day as formatted
     * dates; results arrive through resultCallback.
     */
    public final void loadMonthData(Date date) {
        WeightDataHelper.getWeightListByRange(userId, DateUtils2.formatDate(DateUtils2.getMonthStart(date)),
                DateUtils2.formatDate(DateUtils2.getMonthEnd(date)), resultCallback);
    }

    public final void updateWeightData(DailyWeightInfoBean dailyWeightInfoBean) {
        // Skips the update when the fragment is not attached, since views and resources are then
        // not usable.
        if (!isAdded()) return;
        UnitBean unitBean = DeviceFacade.getUnit();

        /* 体重单位转换 */
        if (dailyWeightInfoBean.boneMass <= 0) {
            mBinding.unitView.setText("--");
        } else {
            mBinding.unitView.setText(StringUtils.formatFloat((float) CommonUtil.roundHalfUp(dailyWeightInfoBean.boneMass, 1)));
            if (unitBean.weight == 1) {
                mBinding.unitView.setText(StringUtils.formatFloat((float) TimeFormatter.kgToLb(dailyWeightInfoBean.boneMass)));
            }
        }
        // The entries are copied into a list, so the points follow the map's iteration order, not
        // a sort by date.
        Map<String, Float> weimap = dailyWeightInfoBean.weightsByDay;
        ArrayList<Map.Entry<String, Float>> weightsByDay = new ArrayList<Map.Entry<String, Float>>(weimap.entrySet());


        // The list is rebuilt with one value per map entry, so its size follows the data rather
        // than staying at seven.
        dayList.clear();
        for (Map.Entry<String, Float> item : weightsByDay) {

            // Unit 1 converts each kg value to lb; otherwise the kg value is used as is.
            if (unitBean.weight == 1) {
                dayList.add((float) TimeFormatter.kgToLb(item.getValue()));

            } else {
                dayList.add(item.getValue());
            }
            item.getValue().floatValue();
        }

        refreshChart();
    }

    /**
     * Rebuilds the chart from scratch on every call, using dayList for points, currentMonthSummary
     * for marker text and the account target for the limit line.
     */
    public final void refreshChart() {

        Context context = getContext();
        CircleDataSet lineChartModel = AppUtils.resetLineChart(mBinding.lineChart);
        // xCount follows dayList, so the x-axis grows with the number of days returned.
        lineChartModel.type = 3;
        lineChartModel.xCount = dayList.size();
        lineChartModel.yCount = 4;


        // A zero target is replaced by the BMI threshold for the user's age and gender times
        // height in metres squared. For example, height 170 with a threshold of 22 gives 22 × 1.7
        // × 1.7 ≈ 63.6 kg.
        float targetValue = UserProfile.accountInfo.targe_weight;
        if (targetValue == 0) {
            float height = UserProfile.accountInfo.height;
            int brithday = DateUtils2.getAge(UserProfile.accountInfo.birthday);
            int gender = UserProfile.accountInfo.gender;
            float standBMI = WeightDataHelper.getBmiThreshold(brithday, gender == 1);
            targetValue = standBMI * (height / 100f) * (height / 100f);
        }
        // The target is converted after it is derived, so the BMI formula always works in kg.
        if (DeviceFacade.getUnit().weight == 1) {
            targetValue = (float) TimeFormatter.kgToLb(targetValue);
        }
        // The target is included in the maximum so the limit line stays inside the y range.
        float maxWeight = Math.max(Collections.max(dayList), targetValue);
        float minWeight;
        // Zero entries are skipped for the minimum because they mark days with no reading. For
        // example, [0, 62.5, 61.8] gives 61.8, which is then compared with the target.
        if (dayList != null && dayList.size() > 0) {
            List<Float> dayValues = new ArrayList<>();
            for (Float value : dayList) {
                if (value != 0) {
                    dayValues.add(value);
                }
            }
            if (dayValues.size() > 0) {
                minWeight = Collections.min(dayValues);
            } else {
                minWeight = 0;
            }
        } else {
            minWeight = 0;
        }
        minWeight =Math.min(minWeight, targetValue);
        // The top gets a 10% margin, for example 70 becomes 77; with no positive value or target
        // the top is fixed at 60.
        if (maxWeight <= 0) {
            lineChartModel.yMaxValue = 60;
        } else {
            lineChartModel.yMaxValue = (int) CommonUtil.roundToInteger(maxWeight * 1.1);
        }
        // A minimum below 3 falls back to a floor of 30. Otherwise the floor is 90% of the
        // minimum, for example 61.8 × 0.9 = 55.62, rounded by roundToInteger.
        if (minWeight < 3) {
            lineChartModel.yMinValue = 30;
        } else {
            lineChartModel.yMinValue = (int) CommonUtil.roundToInteger(minWeight * 0.9);
        }

        lineChartModel.dataList = dayList;

        lineChartModel.itemColorId = context.getResources().getColor(com.brirenia.letsfit.theme.R.color.color_1A8DFF);
        lineChartModel.xTextColor = context.getResources().getColor(R.color.color_727272);
        lineChartModel.rightTextColor = context.getResources().getColor(R.color.color_727272);
        lineChartModel.isHaveCircle = true;
        lineChartModel.circleRadius = 5;

        lineChartModel.circleColorId = getResources().getColor(R.color.color_1A8DFF);
        lineChartModel.isCircleHole = false;
        lineChartModel.circleRadius = 3;
        lineChartModel.highlightEnabled = true;

        ArrayList<ChartMarkerBean> extraList = new ArrayList<>();
        // Marker text comes from currentMonthSummary, not from dayList. Each key is parsed as
        // "yyyy-MM-dd" for the title, and each value is shown rounded to one decimal in kg or
        // converted to lb.
        if (currentMonthSummary != null) {
            Map<String, Float> weimap = currentMonthSummary.weightsByDay;
            ArrayList<Map.Entry<String, Float>> weightsByDay = new ArrayList<Map.Entry<String, Float>>(weimap.entrySet());
            UnitBean unitBean1 = DeviceFacade.getUnit();
            for (Map.Entry<String, Float> currentDayItem : weightsByDay) {
                ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                String timeTemp = DateUtils2.formatDate(DateUtils2.parseDate(currentDayItem.getKey(), "yyyy-MM-dd"), true, false);
                chartMarkerBean.title = AppUtils.concatTwoStrings(timeTemp,"");
                if (unitBean1.weight == 0) {
                    StringBuilder builder = new StringBuilder();
                    AppUtils.appendFloatFormatted((float) CommonUtil.roundHalfUp(currentDayItem.getValue(), 1), builder, " ");
                    chartMarkerBean.content = builder.append(getString(R.string.devices_info_unit_item_wight_KG)).toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    AppUtils.appendFloatFormatted((float) TimeFormatter.kgToLb(currentDayItem.getValue()), builder, " ");
                    chartMarkerBean.content = builder.append(getString(R.string.devices_info_unit_item_wight_LB)).toString();
                }
                extraList.add(chartMarkerBean);

            }
        }

        // The loop has no body. Each step calls AppUtils.addNewItemSum with extraList and i, and
        // its return value becomes the next i, so padding runs while i is below the size gap.
        if (dayList != null) {
            int dayGap = dayList.size() - extraList.size();
            if (dayGap > 0) {
                for (int i = 0; i < dayGap; i = AppUtils.addNewItemSum(extraList, i,1)) {
                }
            }
        }

        // The marker list goes to the model before populateData, which builds the chart from it.
        lineChartModel.extraList = extraList;
        lineChartModel.circleHoleColor = getResources().getColor(R.color.bg_content);

        lineChartModel.justDrawAboveMinY = true;
        FloatLineChartBuilder lineChartBuilder = new FloatLineChartBuilder(context, mBinding.lineChart, lineChartModel, 10);
        lineChartBuilder.populateData();

        lineChartBuilder.setLineMode(LineDataSet.Mode.LINEAR);
        // Axis formatters are set after populateData, on the chart the builder has just filled.
        lineChartBuilder.setRightAxisFormatter(new WeightMonthSummaryAxisFormatter(this, lineChartModel));

        mBinding.lineChart.getXAxis().setValueFormatter(new WeekAxisLabelFormatter(this));
        LineChart lineChart = mBinding.lineChart;
        lineChart.rangeBgColorId = R.color.color_1A8DFF;
        lineChart.rangeBgAlpha = 15;
        lineChart.rangeBarEnabled = false;
        // The range band runs from 1 to the computed y maximum, though its bar drawing is turned
        // off.
        lineChart.yRangeStart = 1.0F;
        lineChart.yRangeEnd = lineChartModel.yMaxValue;
        // postInvalidate queues a redraw so the direct field changes above take effect.
        lineChart.postInvalidate();

        ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 1, mBinding.lineChart);
        mBinding.lineChart.setMarker(markerView);
        mBinding.lineChart.setExtraTopOffset(66.0F);
        mBinding.lineChart.setExtraRightOffset(2.0F);

        //添加目标表面
        final float target = (float) CommonUtil.roundHalfUp(targetValue, 1);


        YAxis rightAxis = mBinding.lineChart.getAxisRight();
        // The target line is drawn only when at least one day has a positive weight. Old lines are
        // removed before adding, so repeated refreshes never stack duplicates.
        boolean allZero = dayList == null || dayList.size() <= 0 || dayList.stream().noneMatch(item -> item > 0);
        if (allZero) {
            rightAxis.removeAllLimitLines();
        } else {
            rightAxis.setDrawLimitLinesBehindData(false);
            LimitLine limitLines = new LimitLine(target, target + "");
            limitLines.setLineWidth(1f);
            limitLines.setTextSize(12f);
            limitLines.setLineColor((getResources().getColor(R.color.actv_highlight_blue)));
            limitLines.setTextColor((getResources().getColor(R.color.actv_highlight_blue)));
            limitLines.setLabelPosition((LimitLine.LimitLabelPosition.RIGHT_BOTTOM));
            rightAxis.removeAllLimitLines();
            rightAxis.addLimitLine(limitLines);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        // The guard drops events that arrive before onActivityCreated has inflated the views and
        // filled dayList.
        if (mBinding == null || dayList == null) return;
        refreshChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightRefreshEvent(ActiveFlag uiActivityRefreshEvent) {
        if (mBinding == null || dayList == null) return;
        // An active flag jumps back to today, reloads the current month and moves the date
        // control. An inactive flag just redraws the cached summary, if there is one.
        if (uiActivityRefreshEvent != null && uiActivityRefreshEvent.active) {
            mCurrentDate = AppUtils.currentTimeMillis();
            loadMonthData(new Date());
            mBinding.plusMinusView.setInputDate(DateUtils2.startOfDay(new Date()));
        } else if (currentMonthSummary != null) {
            updateWeightData(currentMonthSummary);
        }

    }
}
