/*
 * Shows one month of heart rate as a range bar chart. On activity creation it reads the stored
 * selected and minimum dates, fills dataList with 31 placeholder days and starts an asynchronous
 * query for that month. Results go to HeartRateListCallback, and picker changes go through
 * WeightDayDateListener. drawChart builds the chart from dataList and heartRateBean, padding the
 * marker popups up to one per bar. A TimeHoursChangeEvent on the main thread reruns drawChart. The
 * EventBus registration made in onActivityCreated is removed in onDestroy.
 */
package app.activitydata.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.hb.devices.bo.query.DayListHeartRateBean;
import com.hb.devices.bo.query.HeartRateListBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.activity.sync.HeartRateQuery;
import app.activity.sync.TrainSyncTask;
import app.activitydata.databinding.FragmentHeartAllDayMonthBinding;
import app.bean.ChartMarkerBean;
import app.ui.base.BaseFragment;
import app.chart.view.StackedBarChartView;
import app.chart.model.RangeChartData;
import app.chart.model.ChartPoint;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;

/**
 * 心率页-月
 */
public class HeartRateMonthFragment extends BaseFragment {
    public static final int START_INDEX = 0;

    public WrapContentHeightViewPager viewPager;

    public FragmentHeartAllDayMonthBinding binding;

    /**
     * Epoch milliseconds read from the MMKV key first_page_selected_date. It is 0 when the key is
     * absent.
     */
    public long firstSelectedDate;

    //Y轴点集合
    public List<List<ChartPoint>> dataList;

    /**
     * Assigned in onActivityCreated just before the first load and set to null in onDestroy.
     * loadHeartRate hands the current value to the background task.
     */
    public ResultCallback<DayListHeartRateBean> callback;

    /**
     * Supplies the marker popup texts in drawChart. When it is null, the popup list holds only
     * padding items.
     */
    public DayListHeartRateBean heartRateBean;

    /**
     * After clearAndReturnList, adds the one returned list 31 times, so every day shares the same
     * list object. Code that fills a day should set a new list at that index rather than change
     * the shared one, or all days would change together.
     */
    public final void initData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        List<ChartPoint> list = AppUtils.clearAndReturnList(dataList);
        // The placeholder point (-2, -2) lies below the yMinValue of 40 that drawChart uses.
        list.add(new ChartPoint(-2.0f, -2.0f));

        //初始化31天的空数据
        for (int i = 0; i < 31; i++) {
            dataList.add(list);
        }
    }

    /**
     * 加载心率数据
     */
    public final void loadHeartRate(Date date) {
        int year = DateUtils2.getYear(date);
        int month = DateUtils2.getMonth(date);
        // A year below 0 or a month of 0 or 13 counts as out of range. If a callback exists, it
        // gets an empty DayListHeartRateBean and no query is made. If callback is null, the code
        // falls through to the query.
        if (year < 0 || month > 12 || month <= 0) {
            AppLogger.logInfo("全天心率: 年或月的值超出范围：" + year + " : " + month, false);
            if (callback != null) {
                callback.onResult(new DayListHeartRateBean());
                return;
            }
        }
        // The month's first and last days are formatted as date strings, and the end date also
        // passes through toEndOfDay before the query.
        String startDate = DateUtils2.formatDate(DateUtils2.getMonthStart(year, month));
        String endDate = DateUtils2.formatDate(DateUtils2.getMonthEnd(year, month));
        HeartRateQuery query = HeartRateQuery.getInstance();
        // The query runs through runAsync, and its result arrives later through the callback
        // object passed here.
        CommonUtil.runAsync(new TrainSyncTask(query, startDate, DateUtils2.toEndOfDay(endDate), callback));
    }

    /**
     * Rebuilds the chart from scratch on each call. It clears the chart and configures one bar per
     * dataList entry on a 40 to 220 y-axis split into 4 steps. It then attaches popups, range
     * settings, the x-axis formatter, the marker and extra offsets.
     */
    public final void drawChart() {
        Context context = getContext();
        binding.barChart.clear();

        RangeChartData chartBo = new RangeChartData<>();
        chartBo.yTextSize = 12;
        chartBo.enableGridDashedLine = true;
        chartBo.type = 3;
        chartBo.xCount = dataList.size();
        chartBo.yCount = 4;
        chartBo.yMaxValue = 220f;
        chartBo.yMinValue = 40f;
        chartBo.dataList = dataList;
        List<ChartMarkerBean> popupData = new ArrayList<>();
        // Each map entry becomes one popup. The key is parsed as yyyy-MM-dd for the title, and the
        // content joins the min and max rates, so 58 and 132 give "58-132" followed by the
        // per-minute unit.
        if (heartRateBean != null) {
            Map<String, HeartRateListBean> map = heartRateBean.map;

            for (Map.Entry<String, HeartRateListBean> entry : new ArrayList<>(map.entrySet())) {
                ChartMarkerBean popupModel = new ChartMarkerBean();
                Date parse = DateUtils2.parseDate(entry.getKey(), "yyyy-MM-dd");
                popupModel.title = AppUtils.concatTwoStrings(
                        DateUtils2.formatDateWithOptions(parse, true, false), "");
                popupModel.content = entry.getValue().minRate + "-" + entry.getValue().maxRate + " " + getString(R.string.unit_per_min);
                popupData.add(popupModel);
            }
        }
        if (dataList != null) {
            int size = dataList.size();
            int size1 = popupData.size();
            // Pads the popups so there is at least one per bar: 31 bars and 20 map entries give 11
            // extra items. Surplus popups are not trimmed.
            if (size - size1 > 0) {
                //补齐弹窗数据
                for (int i = 0; i < size - size1; i = AppUtils.addNewItemSum(popupData, i, 1)) {
                }
            }
        }
        chartBo.extraList = popupData;

        chartBo.highlightEnabled = true;

        chartBo.itemColorId = com.brirenia.letsfit.theme.R.color.color_ff5330;
        StackedBarChartView chartViewValue = new StackedBarChartView(context, binding.barChart, chartBo);
        chartViewValue.barWidth = 0.3f;
        chartViewValue.setupAxes();

        binding.barChart.rangeBgColorId = R.color.color_ff5330;
        binding.barChart.rangeBgAlpha = 15;
        binding.barChart.rangeBarEnabled = false;
        // The range background starts at 2 and ends at chartBo.yMaxValue, which is 220.
        binding.barChart.yRangeStart = 2f;
        binding.barChart.yRangeEnd = chartBo.yMaxValue;

        binding.barChart.postInvalidate();
        // The x-axis labels come from WeekAxisFormatter, which is given this fragment.
        binding.barChart.getXAxis().setValueFormatter(new WeekAxisFormatter(this));

        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 3, binding.barChart);
        binding.barChart.setMarker(mv);

        binding.barChart.setExtraTopOffset(66);
        binding.barChart.setExtraRightOffset(2f);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_heart_all_day_month, container, false);
        AppLogger.logInfo("HeartStaticWeekFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check keeps a second onActivityCreated from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both MMKV reads default to 0, the epoch, when their keys are absent.
        long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        firstSelectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        binding.exerciseDayPicker.setInputDate(DateUtils2.formatDateShort(new Date(firstSelectedDate)));
        binding.exerciseDayPicker.setMinDate(DateUtils2.formatDateShort(new Date(minDate)));

        // Must run before the first load so the chart has 31 placeholder days before any result
        // arrives.
        initData();

        CommonUtil.applyRegularFont(getContext(), binding.minuteUnitText);
        CommonUtil.applyRegularFont(getContext(), binding.minuteTitleText);

        //心率查询结果回调
        callback = new HeartRateListCallback(this);
        // loadHeartRate reads the callback field, so it must be assigned first, or the task would
        // receive null.
        loadHeartRate(new Date(firstSelectedDate));

        //选择日期
        binding.exerciseDayPicker.setDateCallback(new WeightDayDateListener(this));

        // A click on the root layout is handled by ZoomResetClickListener.
        binding.rootLayout.setOnClickListener(new ZoomResetClickListener(this));
    }


    @Override
    public void onDestroy() {
        // Releases callback and viewPager and unregisters this fragment from EventBus.
        super.onDestroy();
        callback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        viewPager = null;
    }


    /**
     * Redraws on the main thread whenever a TimeHoursChangeEvent is posted, reusing the current
     * dataList and heartRateBean without a new query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent noticeEvent) {
        drawChart();
    }
}
