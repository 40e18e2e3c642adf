/*
 * Shows a month of resting heart rate as a line chart. onActivityCreated reads the selected date
 * and the earliest allowed date from MMKV, prepares xValues, registers for EventBus and calls
 * loadHeartRateData. That method computes the month's first and last day and runs a
 * SessionNotifyTask through CommonUtil.runAsync with the fragment's callback. showChart turns
 * xValues into a CircleDataSet, adds one marker per entry of heartRateBean.map and configures the
 * axes and marker view; it runs again on each TimeHoursChangeEvent. onDestroy clears callback and
 * viewPager and unregisters.
 */
package app.activitydata.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.LineDataSet;
import com.hb.devices.bo.query.SilentHeartRateListBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.activitydata.databinding.ExerciseDayBindingBase;
import app.devices.health.db.activity.DailyActivityManager;
import app.activity.sync.SessionNotifyTask;
import app.bean.ChartMarkerBean;
import app.chart.model.CircleDataSet;
import app.chart.view.IntLineChartBuilder;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.ui.base.BaseFragment;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class HeartStaticMonthFragment extends BaseFragment {
    /**
     * Data points for the chart. showChart takes Collections.max of this list, which throws
     * NoSuchElementException when the list is empty, so it must hold at least one value before
     * showChart runs.
     */
    public List<Integer> xValues;
    public ExerciseDayBindingBase binding;
    public long selectedDateMillis;
    public ResultCallback<SilentHeartRateListBean> callback;
    public SilentHeartRateListBean heartRateBean;
    public static final int ZERO = 0;

    public WrapContentHeightViewPager viewPager;

    public final void loadHeartRateData(final Date date) {
        int year = DateUtils2.getYear(date);
        int month = DateUtils2.getMonth(date);
        // The callback field is read once and the same reference goes to the task, so clearing the
        // field in onDestroy does not detach a query that has already started.
        final ResultCallback<SilentHeartRateListBean> cb = this.callback;
        // A negative year, or a month outside 1..12, is answered at once with an empty
        // SilentHeartRateListBean instead of running a query.
        if (year < ZERO || month > 12 || month <= 0) {
            AppLogger.logInfo("静息心率: 年或月的值超出范围：" + year + " : " + month, false);
            if (cb != null) {
                SilentHeartRateListBean bean = new SilentHeartRateListBean();
                cb.onResult(bean);
                return;
            }
        }
        final String startStr = DateUtils2.formatDate(DateUtils2.getMonthStart(year, month));
        final String endStr = DateUtils2.formatDate(DateUtils2.getMonthEnd(year, month));

        final DailyActivityManager ac = DailyActivityManager.getInstance();
        String startDay = startStr;
        String endDay = DateUtils2.toQueryEndDate(endStr);
        final SessionNotifyTask task = new SessionNotifyTask(ac, startDay, endDay, cb);
        CommonUtil.runAsync(task);
    }

    public final void showChart() {
        final Context context = getContext();
        CircleDataSet dataSet = AppUtils.resetLineChart(binding.exerciseDayChart);
        int yCount = 4;
        int yMinValue = 40;
        float yMaxValue = 220f;
        // Round the upper bound up to a multiple of 3 above the minimum, capped at 220.
        float v = Collections.max(xValues).intValue() * 1.1f;
        // Example: a highest value of 100 gives v = 110, then (110 - 40) / 3 = 23.33, ceil gives
        // 24, times 3 is 72, and plus 40 gives yMaxValue 112. A highest value of 210 gives 232,
        // which exceeds 220 and is clamped to 220.
        float v1 = (v - yMinValue) / 3;
        int i = (int) Math.ceil(v1);
        i *= 3;

        i += yMinValue;
        if (i > yMaxValue) {
            i = (int) yMaxValue;
        } else {
            yMaxValue = i;
        }

        dataSet.type = 3;
        dataSet.xCount = xValues.size();
        dataSet.yCount = yCount;
        dataSet.yMaxValue = yMaxValue;
        dataSet.yMinValue = yMinValue;
        dataSet.dataList = xValues;
        dataSet.itemColorId = context.getResources().getColor(com.brirenia.letsfit.theme.R.color.color_ff5330);
        dataSet.xTextColor = context.getResources().getColor(R.color.color_727272);
        dataSet.rightTextColor = dataSet.xTextColor;
        dataSet.isHaveCircle = true;
        dataSet.circleRadius = 5;
        dataSet.circleColorId = getResources().getColor(R.color.color_ff5330);
        dataSet.isCircleHole = false;
        dataSet.circleRadius = 3;
        dataSet.highlightEnabled = true;
        List<ChartMarkerBean> extraList = new ArrayList<>();
        // Markers follow the map's iteration order. Each key is parsed as yyyy-MM-dd for the
        // title, and the value is shown with the per-minute unit.
        if (heartRateBean != null) {
            final Map<String, Integer> infoMap = heartRateBean.map;
            final List<Map.Entry<String, Integer>> heartRateList = new ArrayList<>(infoMap.entrySet());
            for (final Map.Entry<String, Integer> stringIntegerEntry : heartRateList) {
                final ChartMarkerBean marker = new ChartMarkerBean();
                final Date date = DateUtils2.parse(stringIntegerEntry.getKey(), "yyyy-MM-dd");
                final String dateStr = DateUtils2.formatDisplayDate(date, true, false);
                marker.title = AppUtils.concatTwoStrings(dateStr, "");
                marker.content = stringIntegerEntry.getValue() + " " + getString(R.string.unit_per_min);
                extraList.add(marker);
            }
        }
        // Pad the marker list so every x value has an entry.
        if (xValues != null) {
            // Padding happens only when there are fewer markers than points; a longer marker list
            // is left as it is.
            final int  diff = xValues.size() - extraList.size();
            if (diff > 0) {
                for (int index = 0; index < diff; index = AppUtils.addNewItemSum(extraList, index, 1)) {

                }
            }
        }
        dataSet.extraList = extraList;
        dataSet.circleHoleColor = getResources().getColor(R.color.bg_content);
        dataSet.justDrawAboveMinY = true;

        final IntLineChartBuilder builder = new IntLineChartBuilder(context, binding.exerciseDayChart, dataSet, 40);
        builder.populateData();
        builder.setLineMode(LineDataSet.Mode.LINEAR);
        builder.setRightAxisFormatter(new ChartYAxisFormatter(this, dataSet));

        final AxisBase xAxis = binding.exerciseDayChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));

        xAxis.setValueFormatter(new HeartStaticMonthAxisFormatter(this));

        LineChart chart = binding.exerciseDayChart;
        chart.rangeBgColorId = R.color.color_ff5330;
        chart.rangeBgAlpha = 15;
        chart.rangeBarEnabled = false;
        chart.yRangeStart = 1f;
        // The range end follows the computed yMaxValue, so it matches the axis top, for example
        // 112 or the 220 cap.
        chart.yRangeEnd = yMaxValue;
        chart.postInvalidate();

        final ChartMarkerView customedMarker = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 3, binding.exerciseDayChart);
        binding.exerciseDayChart.setMarker(customedMarker);
        binding.exerciseDayChart.setExtraTopOffset(66f);
        binding.exerciseDayChart.setExtraRightOffset(2f);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice, for example when onActivityCreated runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Both keys default to 0 when nothing was saved, which puts the selected date at the
        // epoch.
        long minDateMillis = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);

        selectedDateMillis = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        final Date da = new Date(selectedDateMillis);
        binding.exerciseDayPlusMinusView.setInputDate(DateUtils2.formatInputDate(da));
        AppUtils.setMinDateFromMillis(minDateMillis, binding.exerciseDayPlusMinusView);


        binding.exerciseDayValueText.setText("--");
        binding.exerciseDayUnitText.setText(getString(R.string.unit_per_min));
        xValues = new ArrayList<>();

        for (int i = 0; i < 7; i = AppUtils.addIntAndSum(0, xValues, i, 1)) {
        }

        CommonUtil.applyRegularFont(getContext(), binding.exerciseDayValueText);

        // The callback must be assigned before loadHeartRateData, because that method reads this
        // field and passes it to the query.
        callback = new SilentHeartRateCallback(this);
        loadHeartRateData(new Date(selectedDateMillis));


        binding.exerciseDayPlusMinusView.setDateCallback(new DateSelectForwarder(this));

        binding.rootLayout.setOnClickListener(new ResetZoomClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_heart_static_month, container, false);
        AppLogger.logInfo("HeartStaticWeekFragment onCreateView", false);
        return binding.getRoot();
    }

    /**
     * Delivered on the main thread. It redraws from the current xValues and heartRateBean, so
     * xValues must already be non-empty when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        showChart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queries already started keep their own reference to the callback; only later calls to
        // loadHeartRateData see null.
        callback = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        viewPager = null;

    }

    @Override
    public String getPageName() {
        return null;
    }
}
