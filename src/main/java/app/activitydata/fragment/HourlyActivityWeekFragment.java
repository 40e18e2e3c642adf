/*
 * Shows one week of hourly activity totals as a seven-bar chart with a dashed right axis and a
 * limit line at the standing target. onActivityCreated reads the stored first-page date and the
 * lower date bound from MMKV, seeds dataList with zeros, and asks ScaleCache for either a range
 * ending at the current date or the whole week around the stored date. The result comes back
 * through a callback built with this fragment. refreshChart draws from dataList, dayInfo and
 * UserProfile.accountTarget, and a target-change event on the main thread redraws it. The fragment
 * stays registered with EventBus from onCreateView until onDestroy.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.account2.UserProfile;
import app.activitydata.databinding.HourlyActivityWeekBaseBinding;
import app.ui.base.BaseFragment;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.data.holder.ActivityHostFragment;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.util.AppUtils;
import app.device.util.CalendarSchemeFactory;
import androidx.databinding.DataBindingUtil;
import device.callback.ResultCallback;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;
import scale.cache.ScaleCache;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 一周活动概览
 */
public class HourlyActivityWeekFragment extends BaseFragment {

    /**
     * Pager hosting this page. It comes from the constructor or, after the no-argument
     * constructor, from the container in onCreateView.
     */
    public WrapContentHeightViewPager viewPager;

    /**
     * Android uses this when it recreates the fragment; viewPager is then filled from the
     * container in onCreateView.
     */
    public HourlyActivityWeekFragment() {
    }

    public HourlyActivityWeekFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public HourlyActivityWeekBaseBinding binding;
    public List<Float> dataList;//小时活动时长数据 7条

    public DailyActivityInfoBean dayInfo; //每日活动数据历史
    /**
     * Receives the ScaleCache result. It is built in onActivityCreated and set to null in
     * onDestroy.
     */
    public ResultCallback<DailyActivityInfoBean> dataCallback;

    /**
     * Allocates the seven zero entries only while dataList is still null, so data already received
     * is not overwritten. refreshChart needs at least one entry because Collections.max throws on
     * an empty list.
     */
    public final void initData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                dataList.add(0f);
            }
        }
    }

    /**
     * Clears and rebuilds the chart each time, so it can run again after new data or a new target.
     */
    public final void refreshChart() {
        binding.barChart.clear();
        float maxData = Collections.max(dataList);
        BaseDataSet dataSet = new BaseDataSet();
        dataSet.type = 2;
        dataSet.xCount = dataList.size();
        dataSet.yCount = 4;

        // The y-axis top starts at the standing target and grows only when the largest value
        // reaches it. It then becomes the largest value plus 10%, rounded up to a multiple of
        // yCount - 1. Example: with a target of 8 and a maximum of 10, 10 * 1.1 / 3 ≈ 3.67 rounds
        // up to 4, so the top is 12.
        int max = UserProfile.accountTarget.standing;
        AccountTargetBean target = UserProfile.accountTarget;

        if (null != dataList && dataList.size() > 0) {
            float maxValue = Collections.max(dataList);
            if (maxValue >= max) {
                double specificValue = maxValue * 1.1 / (dataSet.yCount - 1);
                max = (int) specificValue;
                if (max < specificValue) {
                    max = max + 1;
                }
                max = max * (dataSet.yCount - 1);
            }
        }
        dataSet.yMaxValue = max;
        dataSet.dataList = dataList;
        // Builds one marker entry per bar from dayInfo, labelled with the hour unit string.
        dataSet.extraList = CalendarSchemeFactory.buildActivityInfoItems(dayInfo, getString(R.string.small_hour), dataList.size());
        dataSet.highlightEnabled = true;
        dataSet.itemColorId = R.color.actv_highlight_blue;
        BarChartBuilder builder = new BarChartBuilder(getActivity(), binding.barChart, dataSet);
        builder.barWidth = 0.3f;
        builder.populateData();


        AxisBase xAxis = binding.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1F);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        AxisBase rightY = binding.barChart.getAxisRight();
        rightY.enableGridDashedLine(TimeFormatter.dpToPx(2f), TimeFormatter.dpToPx(2f), 0);
        // Forces exactly yCount labels, spaced evenly across the axis range.
        rightY.setLabelCount(dataSet.yCount, true);
        rightY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                String value;
                // An all-zero week shows no numbers on the y axis.
                if (isAllZero()) {
                    value = "";
                } else {
                    value = String.valueOf((int) v);
                }
                return value;
            }
        });
        ChartMarkerView mv = new ChartMarkerView(getContext(),
                R.layout.popup_chart_marker, 1, binding.barChart);
        binding.barChart.setMarker(mv);
        binding.barChart.setExtraTopOffset(66f);
        binding.barChart.setExtraRightOffset(2f);

        // Old limit lines are removed on every refresh, so repeated redraws do not stack duplicate
        // target lines. With no activity the method returns before a new line is added.
        AxisBase rightAxis1 = binding.barChart.getAxisRight();
        if (isAllZero()) {
            rightAxis1.removeAllLimitLines();
            return;
        }
        rightAxis1.setDrawLimitLinesBehindData(false);
        rightAxis1.removeAllLimitLines();
        // The line sits at the standing target itself, which can be below the y-axis top when the
        // data went past the target.
        LimitLine llMax = new LimitLine(target.standing, AppUtils.appendIntString(new StringBuilder(), target.standing, ""));
        llMax.setLineWidth(1F);
        llMax.setTextSize(12f);
        llMax.setLineColor(getResources().getColor(R.color.actv_highlight_blue));
        llMax.setTextColor(getResources().getColor(R.color.actv_highlight_blue));
        llMax.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM); //标签的位置
        rightAxis1.addLimitLine(llMax);

    }
    /**
     * Returns true for a null or empty list and whenever no entry is greater than zero. It stops
     * at the first positive entry.
     */
    public final boolean isAllZero() {
        boolean allZero = true;
        if ((null != dataList) && (dataList.size() > 0)) {
            for (float data : dataList) {
                if (data > 0) {
                    allZero = false;
                    return allZero;
                }
            }
        }
        return allZero;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Stored first-page date and the start of the last requested range, both in epoch
     * milliseconds.
     */
    public long startday = 0l;
    public long lastTime = 0l;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewPager != null) {
            // Registers this page's view with the pager at index 1.
            viewPager.setViewForPosition(getView(), 1);
        }
        // Reads the date switcher's lower bound and the page's starting date from MMKV, using 0
        // when a value is absent.
        long mini = MMKV.defaultMMKV().getLong("minumum_check_data_date",0l);
        startday = MMKV.defaultMMKV().getLong("first_page_selected_date", 0l);
        binding.lrpmHourlyActivity.setInputDate(DateUtils2.toInputDate(new Date(startday)));
        AppUtils.setMinDateFromMillis(mini,binding.lrpmHourlyActivity);
        binding.tvHourValue.setText(String.valueOf(0));
        binding.tvHourValueUnit.setText(getString(R.string.small_hour));
        CommonUtil.applyRegularFont(getContext(), binding.tvHourValue);
        initData();
        dataCallback = new HourlyActivityWeekResultCallback(this);
        String dateOfDay = AppUtils.formatCurrentDateAlt();
        // When the stored date matches the current date string, the requested range ends at the
        // current date. Otherwise it covers the week that contains the stored date. In both cases
        // lastTime keeps the start of the range.
        if (AppUtils.matchesDate(new Date(startday), dateOfDay)) {
            Date date = AppUtils.currentDateValue();
            lastTime = date.getTime();
            ScaleCache.fetchDailyActivityType2(DateUtils2.formatDate(date), AppUtils.formatCurrentDate(), dataCallback);
        } else {

            Date date = DateUtils2.getWeekStart(new Date(startday));
            Date date2 = DateUtils2.getWeekEnd(new Date(startday));
            lastTime = date.getTime();
            ScaleCache.fetchDailyActivityType2(DateUtils2.formatDate(date), DateUtils2.formatDate(date2), dataCallback);
        }


        // The listeners are attached after the first request, and each one receives this fragment.
        binding.lrpmHourlyActivity.setDateCallback(new HourlyActivityWeekDateChangeListener(this));
        binding.rootLayout.setOnClickListener(new ResetClickListener(this));


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_hourly_activity_week, container, false);
        // After recreation through the no-argument constructor, the pager is taken from the
        // container.
        if (viewPager == null && container instanceof WrapContentHeightViewPager) {
            viewPager = (WrapContentHeightViewPager) container;
        }
        AppLogger.logInfo("HourlyActivityWeekFragment onCreateView", (false));
        // EventBus throws on a second register, so the isRegistered check lets the view be created
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        dataCallback = null;
    }


    /**
     * 目标设定后的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetFlushEvent(ActivityHostFragment dip) {
        // Redraws so the y-axis top and the limit line follow the updated
        // UserProfile.accountTarget.
        refreshChart();
    }


}
