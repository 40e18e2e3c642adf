/*
 * Shows a week of heart-rate minimum-to-maximum ranges as a range bar chart. onActivityCreated
 * registers on EventBus, reads the selected and minimum dates from MMKV, fills dataList with seven
 * placeholder columns, creates HeartRateWeekResultCallback and starts the week query. setupChart
 * builds the chart from dataList and heartRateBean, and runs again on every TimeHoursChangeEvent.
 * The query runs through CommonUtil.runAsync and delivers its reply to resultCallback, and
 * onDestroy unregisters and clears the callback and pager.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.devices.bo.query.DayListHeartRateBean;
import com.hb.devices.bo.query.HeartRateListBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.activitydata.databinding.ExerciseDayBaseBinding;
import app.ui.base.BaseFragment;
import app.bean.ChartMarkerBean;
import app.chart.model.ChartPoint;
import app.chart.model.RangeChartData;
import app.chart.view.StackedBarChartView;
import app.activity.sync.HeartRateQuery;
import app.activity.sync.TrainSyncTask;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;
import androidx.databinding.DataBindingUtil;

public class HeartRateWeekFragment extends BaseFragment {
    public ExerciseDayBaseBinding binding;
    public DayListHeartRateBean heartRateBean;
    public ResultCallback<DayListHeartRateBean> resultCallback;
    public long selectedDate;
    public WrapContentHeightViewPager viewPager;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds one inner list of points per x column. setupChart uses its size as the bar count and
     * pads the markers to match it.
     */
    public List<List<ChartPoint>> dataList;

    /**
     * Creates dataList when it is null and fills it so the chart has seven columns before the
     * query answers. Because the columns share one list, a change to that list shows in all seven.
     */
    public final void fillEmptyData() {
        if (this.dataList == null) {
            this.dataList = new ArrayList();
        }
        List<ChartPoint> aListXColumns = AppUtils.clearAndReturnList(dataList);
        aListXColumns.add(new ChartPoint(-2, -2));
        // every day of the week shares the same placeholder column
        for (int index = 0; index < 7; ++index) {
            dataList.add(aListXColumns);
        }
    }

    public final void loadWeekData(Date selectedDate) {
        String startDate;
        String endDate;
        // For a date the helper matches against formatCurrentDateAlt(), the range runs from that
        // string to formatCurrentDate(). For any other date it spans the start to the end of that
        // date's week, formatted by DateUtils2.
        if (AppUtils.matchesDate(selectedDate, AppUtils.formatCurrentDateAlt())) {
            startDate = AppUtils.formatCurrentDateAlt();
            endDate = AppUtils.formatCurrentDate();
        } else {
            Date startOfWeek = DateUtils2.startOfWeek(selectedDate);
            Date endOfWeek = DateUtils2.endOfWeek(selectedDate);
            startDate = DateUtils2.formatDateStr(startOfWeek);
            endDate = DateUtils2.formatDateStr(endOfWeek);
        }
        // The callback is read at call time, so resultCallback must be set before loadWeekData
        // runs, as onActivityCreated does.
        ResultCallback<DayListHeartRateBean> resultCallback2 = this.resultCallback;
        HeartRateQuery heartRateQueryImpl = HeartRateQuery.getInstance();
        // Makes a missing query instance fail here with a NullPointerException rather than inside
        // the task.
        Objects.requireNonNull(heartRateQueryImpl);
        String startTime = startDate;
        // Only the end date is extended to the end of the day, so the whole last day is included.
        String endTime = DateUtils2.toDayEnd(endDate);
        // The query runs through runAsync, and its reply goes to the captured callback.
        CommonUtil.runAsync(new TrainSyncTask(heartRateQueryImpl, startTime, endTime, resultCallback2));
    }
    
    public final void setupChart() {
        Context context = getContext();
        binding.barChart.clear();

        RangeChartData chartDataX = new RangeChartData();

        chartDataX.yTextSize = 12;

        chartDataX.enableGridDashedLine = true;
        // 柱状图
        chartDataX.type = 2;
        // dataList must be non-null here. fillEmptyData runs in onActivityCreated before the first
        // query, so the first draw has seven columns.
        chartDataX.xCount = dataList.size();
        chartDataX.yCount = 4;
        // 最小值,最大值
        chartDataX.yMaxValue = 220;
        chartDataX.yMinValue = 40;
        // 柱子数据
        chartDataX.dataList = dataList;
        List list = new ArrayList();
        if (heartRateBean != null) {
            Map<String, HeartRateListBean> map = heartRateBean.map;

            Set<Map.Entry<String, HeartRateListBean>> entrySet = map.entrySet();
            // The entries are copied but not sorted, so markers follow the map's own iteration
            // order.
            ArrayList<Map.Entry<String, HeartRateListBean>> sortList =
                new ArrayList<>(entrySet);
            for (Map.Entry<String, HeartRateListBean> dateValueMap : sortList) {
                Date parseDate = DateUtils2.parseDate(dateValueMap.getKey(), "yyyy-MM-dd");
                String formatDate = DateUtils2.formatDate(parseDate, true, false);
                formatDate = AppUtils.concat(formatDate, "");
                ChartMarkerBean heartRateMakerBean = new ChartMarkerBean();
                heartRateMakerBean.title = formatDate;
                // For example, min 58 and max 132 give "58-132 " followed by the unit string.
                heartRateMakerBean.content =
                    String.valueOf(dateValueMap.getValue().minRate) + "-" + String.valueOf(
                        dateValueMap.getValue().maxRate) + " "
                        + getString(R.string.unit_per_min);

                list.add(heartRateMakerBean);
            }
        }

        // Pads the markers to the column count. With 7 columns and 5 map entries, delta is 2 and
        // two items are added. The loop depends on the helper returning the next index.
        if (dataList != null) {
            int dataSize = dataList.size();
            int delta = dataSize - list.size();
            if (delta > 0) {
                for (int i = 0; i < delta; i = AppUtils.addNewItemSum(list, i, 1)) {
                }
            }
        }
        chartDataX.extraList = list;
        // 设置了高亮
        chartDataX.highlightEnabled = true;
        // 默认柱子颜色
        chartDataX.itemColorId = R.color.color_ff5330;

        StackedBarChartView barChartViewUtil = new StackedBarChartView(context,
            binding.barChart, chartDataX);
        barChartViewUtil.barWidth = 0.3f;
        barChartViewUtil.setupAxes();

        BarChart absBarChart = binding.barChart;

        absBarChart.rangeBgColorId = com.brirenia.letsfit.activitydata.R.color.color_ff5330;
        absBarChart.rangeBgAlpha = 15;
        // The shaded band stays off while its color, alpha and bounds remain set. yRangeEnd
        // follows yMaxValue, which is 220.
        absBarChart.rangeBarEnabled = false;
        absBarChart.yRangeStart = 2;
        absBarChart.yRangeEnd = chartDataX.yMaxValue;

        // Schedules a redraw so the field changes made directly on the chart take effect.
        absBarChart.postInvalidate();

        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.popup_chart_marker,
            3,
            binding.barChart);
        binding.barChart.setMarker(mv);
        binding.barChart.setExtraTopOffset(66);
        binding.barChart.setExtraRightOffset(2f);
    }

    /**
     * Any TimeHoursChangeEvent event redraws the chart on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        setupChart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration happens here rather than in onCreateView, and it is guarded because
        // EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        long minumungCheckDataDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        binding.dayPlusMinus.setInputDate(
            DateUtils2.formatInputDate(new Date(selectedDate)));

        // The minimum date from MMKV, defaulting to 0, becomes the stepper's lower limit.
        binding.dayPlusMinus.setMinDate(
            DateUtils2.formatInputDate(new Date(minumungCheckDataDate)));

        // Placeholder columns are set before the query, so the chart has seven columns even if no
        // reply comes.
        fillEmptyData();
        CommonUtil.applyRegularFont(getContext(), binding.minValueText);
        CommonUtil.applyRegularFont(getContext(), binding.minUnitText);
        // Created before loadWeekData, which reads resultCallback when it runs.
        resultCallback = new HeartRateWeekResultCallback(this);
        loadWeekData(new Date(selectedDate));
        binding.dayPlusMinus.setDateCallback(new DateChangeListener(this));
        binding.dayContainer.setOnClickListener(new TrendChartResetListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LayoutInflater from = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(from, R.layout.fragment_heart_all_day_week,
            container, false);
        AppLogger.logInfo("HeartStaticWeekFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resultCallback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.viewPager = null;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
