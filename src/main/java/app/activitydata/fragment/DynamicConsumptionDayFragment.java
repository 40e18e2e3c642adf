/*
 * Shows one day's hourly calorie values as a 24-bar chart. onActivityCreated reads the selected
 * day and the earliest allowed date from MMKV, sets up the date picker, fills dailyValues with 24
 * zeros, and requests that day's activity from DailyActivityRepository through a
 * CalorieWeekResultCallback. setupChart builds the chart from dailyValues, and builds the hover
 * markers from the per-hour entries in dailyInfo. The fragment is subscribed to EventBus from
 * onActivityCreated until onDestroy, and it redraws on each TimeHoursChangeEvent. Each redraw
 * reads the system 12/24-hour setting again for the axis labels.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.account2.UserProfile;
import app.activity.sync.DailyActivityRepository;
import app.activitydata.databinding.FragmentDynamicConsumeDayBinding;
import app.ui.base.BaseFragment;
import app.bean.ChartMarkerBean;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;
import app.ui.widget.picker.view.WheelPickerView;
import device.callback.ResultCallback;

public class DynamicConsumptionDayFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public FragmentDynamicConsumeDayBinding binding;
    /**
     * Hourly values for the bars, holding 24 entries once onActivityCreated has filled it;
     * setupChart reads its size for the x count, so it must be set before the first draw.
     */
    public List<Float> dailyValues;
    /**
     * Held as a field so that onDestroy can drop the reference by setting it to null.
     */
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    /**
     * Per-hour map used only to build marker popups: keys are hour numbers stored as strings,
     * values are Integers. When it is null, setupChart builds only padding markers.
     */
    public DailyActivityInfoBean dailyInfo;
    public int unusedCount;
    public WheelPickerView chartHelper;
    /**
     * Epoch millis of the day being shown, read from the MMKV key first_page_selected_date; 0 when
     * the key is absent.
     */
    public long selectedDate;

    @Override
    public String getPageName() {
        return null;
    }

    public DynamicConsumptionDayFragment() {
    }

    /**
     * Rebuilds the whole bar chart from the current fields. It starts from the data set returned
     * by AppUtils.resetBarChart, derives the y range, attaches one marker per bar, and then
     * configures both axes and the marker view.
     */
    public final void setupChart() {
        BaseDataSet barDataSet = AppUtils.resetBarChart(this.binding.barChart);
        barDataSet.type = 1;
        barDataSet.xCount = this.dailyValues.size();
        // The axis uses three y intervals; the top is rounded up so that each interval has a
        // whole-number size.
        int maxValue = 3;
        barDataSet.yCount = 3;
        int stepCount = UserProfile.accountTarget.stepCount;
        List<Float> list = this.dailyValues;
        if (list != null && list.size() > 0) {
            // Adds 10% head room and splits it into three steps. A peak of 100 gives 110 / 3 =
            // 36.67, rounded up to 37, so yMaxValue becomes 111.
            double step = Collections.max(this.dailyValues).floatValue() * 1.1d / 3.0d;
            int roundedStep = (int) step;
            if (step > roundedStep) {
                roundedStep++;
            }
            // An all-zero day gives a step of 0; the default top of 3 is then kept so that the
            // axis still has a non-zero range.
            if (roundedStep != 0) {
                maxValue = roundedStep * 3;
            }
        } else {
            // With no values, the account's step target becomes the top of the axis.
            maxValue = stepCount;
        }
        barDataSet.yMaxValue = maxValue;
        barDataSet.dataList = this.dailyValues;
        barDataSet.itemColorId = R.color.color_FF3E6D;
        ArrayList markerList = new ArrayList();
        DailyActivityInfoBean dailyActivityInfoBean = this.dailyInfo;
        if (dailyActivityInfoBean != null) {
            // Iterates over a copy of the entries. Each key is parsed as an hour number for the
            // title, so a non-numeric key throws NumberFormatException; each value is cast to
            // Integer.
            for (Map.Entry entry : new ArrayList<>(dailyActivityInfoBean.infoMap.entrySet())) {
                ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                chartMarkerBean.title = AppUtils.concatTwoStrings(CalendarSchemeFactory.formatHourRange(getContext(), Integer.parseInt((String) entry.getKey())), "");
                StringBuilder sb = new StringBuilder();
                sb.append(StringUtils.formatNumber((Integer) entry.getValue()));
                sb.append(" ");
                sb.append(getString(R.string.thousand_cal_unit));
                chartMarkerBean.content = sb.toString();
                markerList.add(chartMarkerBean);
            }
        }
        List<Float> values = this.dailyValues;
        if (values != null) {
            // For example, 24 bars and 10 map entries give missing = 14 blank markers.
            int missing = values.size() - markerList.size();
            if (missing > 0) {
                // pad the markers so every bar has one
                for (int i = 0; i < missing; i = AppUtils.addNewItemSum(markerList, i, 1)) {
                }
            }
        }
        barDataSet.extraList = markerList;
        barDataSet.highlightEnabled = true;
        BarChartBuilder barChartBuilder = new BarChartBuilder(getContext(), this.binding.barChart, barDataSet);
        barChartBuilder.barWidth = 0.3f;
        barChartBuilder.populateData();
        com.github.mikephil.charting.components.AxisBase xAxis = this.binding.barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.disableGridDashedLine();
        xAxis.setDrawLabels(true);
        this.binding.barChart.setExtraRightOffset(2.0f);
        ArrayList labels = new ArrayList();
        // Uses four labels for hours 0, 6, 12 and 18. The 12-hour variants place the
        // morning/afternoon word before or after the number, depending on
        // DateUtils2.isAmPmPrefixed.
        if (DateFormat.is24HourFormat(getContext())) {
            AppUtils.addFourStrings(labels, "0", "6", "12", "18");
        } else if (DateUtils2.isAmPmPrefixed()) {
            labels.add(getString(R.string.morning) + "12");
            labels.add(getString(R.string.morning) + "6");
            labels.add(getString(R.string.afternoon) + "12");
            labels.add(getString(R.string.afternoon) + "6");
        } else {
            labels.add("12" + getString(R.string.morning));
            labels.add("6" + getString(R.string.morning));
            labels.add("12" + getString(R.string.afternoon));
            labels.add("6" + getString(R.string.afternoon));
        }
        // Forces five evenly spaced label positions, one more than the label list, so the last
        // position has no label.
        xAxis.setLabelCount(labels.size() + 1, true);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float f) {
                // a label on every sixth bar, bars are centred on x.5
                if ((f - 0.5) % 6.0 == 0.0) {
                    // For f = 12.5, (12.5 - 0.5) / 6 = 2, so the third label is shown. f = 24.5
                    // gives index 4, which is past the list and yields an empty label.
                    float index = (f - 0.5f) / 6.0f;
                    if (index < labels.size()) {
                        return (String) labels.get((int) index);
                    }
                }
                return "";
            }
        });
        com.github.mikephil.charting.components.AxisBase axisRight = this.binding.barChart.getAxisRight();
        axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
        // Forces yCount + 1 = 4 labels, one at each boundary of the three equal steps computed
        // above.
        axisRight.setLabelCount(barDataSet.yCount + 1, true);
        axisRight.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float f) {
                boolean empty;
                // Hides every y label unless at least one hourly value is above zero, so an empty
                // or all-zero day shows a bare axis.
                if (DynamicConsumptionDayFragment.this.dailyValues == null || DynamicConsumptionDayFragment.this.dailyValues.size() <= 0) {
                    empty = true;
                } else {
                    Iterator it = DynamicConsumptionDayFragment.this.dailyValues.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            empty = true;
                            break;
                        } else if (((Float) it.next()).floatValue() > 0.0f) {
                            empty = false;
                            break;
                        }
                    }
                }
                return empty ? "" : StringUtils.formatNumber((int) f);
            }
        });
        ChartMarkerView chartMarkerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 4, this.binding.barChart);
        this.binding.barChart.setMarker(chartMarkerView);
        this.binding.barChart.setExtraTopOffset(66.0f);
        this.binding.barChart.setExtraRightOffset(2.0f);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The check avoids the error EventBus raises when the same subscriber is registered twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        this.selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        // Earliest date the picker may go back to; 0 when the key is absent.
        long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        this.binding.lrpmDynamicConsume.setInputDate(DateUtils2.toInputDate(new Date(this.selectedDate)));
        AppUtils.setMinDateFromMillis(minDate, this.binding.lrpmDynamicConsume);
        this.binding.tvHourValue.setText("0");
        this.binding.tvHourValueUnit.setText(getString(R.string.thousand_cal_unit));
        // The list returned by applyCustomFont becomes dailyValues and is filled by the loop
        // below.
        this.dailyValues = AppUtils.applyCustomFont(getContext(), this.binding.tvHourValue);
        // one zero value per hour
        for (int i = 0; i < 24; i = AppUtils.addFloatSum(0.0f, this.dailyValues, i, 1)) {
        }
        this.dataCallback = new CalorieWeekResultCallback(this);
        String date = DateUtils2.formatDate(new Date(this.selectedDate));
        // Asks for a single day, with the same start and end date and query type 4; the result is
        // delivered to dataCallback.
        DailyActivityRepository.getInstance().queryActivityRange(true, 4, date, date, this.dataCallback);
        // The picker's date changes, the goal row and the value header each get a listener that
        // holds this fragment.
        this.binding.lrpmDynamicConsume.setDateCallback(new ConsumptionDayDateChangeListener(this));
        this.binding.rlHourlyActvToSet.setOnClickListener(new TargetDialogAction(this));
        this.binding.hourValueLayout.setOnClickListener(new ClearChartClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates from the fragment's own context without attaching to the container; every later
        // view access goes through this binding.
        this.binding = (FragmentDynamicConsumeDayBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_dynamic_consume_day, viewGroup, false);
        AppLogger.logInfo("DynamicConsumptionDayFragment onCreateView", false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback reference; the unregister below mirrors the register in
        // onActivityCreated.
        this.dataCallback = null;
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because setupChart touches views.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent stateHolderX) {
        setupChart();
    }
}
