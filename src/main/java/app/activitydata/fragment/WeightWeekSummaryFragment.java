/*
 * Shows one weight chart page inside a WrapContentHeightViewPager: a bone mass value, a line of
 * per-day weights and a reference line. loadWeekData asks WeightDataHelper for the selected date's
 * data through dataCallback. showWeightInfo copies the per-day weights into the shared weights
 * list, converting them to pounds when the unit setting is 1, and refreshChart rebuilds the chart
 * from that list and from weightInfo. The page listens on EventBus from construction until
 * onDestroy. It redraws on time-unit changes and reloads today's data on an ActiveFlag, which
 * WeightPickerListener posts after saving.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import device.callback.ResultCallback;
import app.device.dial.DeviceFacade;
import app.common.CommonUtil;
import app.feedback.model.ActiveFlag;
import app.feedback.model.TimeHoursChangeEvent;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ui.base.BaseFragment;
import app.chart.view.FloatLineChartBuilder;
import app.chart.model.CircleDataSet;
import app.bean.ChartMarkerBean;
import app.activitydata.databinding.WeightChartBaseBinding;
import app.util.AppUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class WeightWeekSummaryFragment extends BaseFragment {

    /**
     * This uid is passed unchanged to every range query.
     */
    public String uid = "-1";

    public WeightChartBaseBinding binding;
    /**
     * Holds one value per chart x slot, and a zero means no reading: refreshChart leaves zeros out
     * of the minimum and out of the all-zero test.
     */
    public List<Float> weights;

    public static final int DEFAULT_SLOT = 0;
    /**
     * When non-null, this supplies the marker labels in refreshChart and is redrawn by
     * onWeightRefreshEvent when the event is not active.
     */
    public DailyWeightInfoBean weightInfo;

    public WeightWeekSummaryFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // viewPager is null when the no-arg constructor was used, so the page is then not handed
        // to a pager.
        if (viewPager != null) {
            viewPager.setViewForPosition(getView(), 1);
        }

        // Gives the earliest date the date stepper allows; the default is 0 when the key was never
        // written.
        long start_time = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        // A date that is zero or negative means no date was passed in, so the page opens on now.
        if (selectedDateMillis <= 0) {
            selectedDateMillis = AppUtils.currentTimeMillis();
        }
        Date selectedDate = DateUtils2.truncateTime(new Date(selectedDateMillis));

        AppUtils.setMinDateFromMillis(start_time, binding.leftRightPlusMinusView);
        binding.leftRightPlusMinusView.resetToToday();
        binding.leftRightPlusMinusView.setInputDate(selectedDate);
        binding.unitText.setText("--");
        if (DeviceFacade.getUnit().weight == 0) {
            binding.valueText.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            binding.valueText.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }
        weights = new ArrayList<>();
        // Pre-fills weights through AppUtils.addFloatSum until its returned counter reaches 7, the
        // slot count the chart uses for x.
        for (int i = 0; i < 7; i = AppUtils.addFloatSum(0, weights, i, 1)) {
        }
        CommonUtil.applyRegularFont(getContext(),binding.unitText);
        // This callback must exist before loadWeekData runs just below.
        dataCallback = new WeightResultCallback(this);
        if (selectedDateMillis == 0) {
            selectedDateMillis = AppUtils.currentTimeMillis();
        }
        Date selectDate = new Date(selectedDateMillis);
        loadWeekData(selectDate);
        // The listeners are attached after the first load, so they only handle later user changes.
        binding.leftRightPlusMinusView.setDateCallback(new WeightDateChangeListener(this));
        binding.containerLayout.setOnClickListener(new WeightChartResetListener(this));

    }

    public ResultCallback<DailyWeightInfoBean> dataCallback;

    /**
     * Today's date is queried from the formatted current date up to formatCurrentDate; any other
     * date is queried from the start to the end of that day.
     */
    public final void loadWeekData(Date date) {
        String todayStr = AppUtils.formatCurrentDateAlt();
        if (AppUtils.matchesDate(date, todayStr)) {
            Date currentDate = AppUtils.currentDateValue();
            String todayStr2 = DateUtils2.formatDate(currentDate);
            app.activitydata.weight.WeightDataHelper.getWeightListByRange(uid, todayStr2, AppUtils.formatCurrentDate(), dataCallback);
        } else {
            String dateStr = DateUtils2.formatDate(DateUtils2.startOfDay(date));
            String endStr = DateUtils2.formatDate(DateUtils2.endOfDay(date));
            app.activitydata.weight.WeightDataHelper.getWeightListByRange(uid, dateStr, endStr, dataCallback);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // binding is created here and dereferenced by every later method, so onActivityCreated
        // relies on onCreateView having run first.
        binding = (WeightChartBaseBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_weight_week_summary, container, false);
        AppLogger.logInfo("HeartStaticWeekFragment onCreateView", false);
        return binding.getRoot();
    }

    public final void showWeightInfo(DailyWeightInfoBean userWeightData) {
        // Data can arrive after the fragment is detached, and getString or views would fail then.
        if (!isAdded()) return;
        UnitBean unitBean = DeviceFacade.getUnit();
        // Bone mass of zero or below shows "--". Otherwise it is rounded to one decimal, and the
        // text is replaced with the pound value when the unit setting is 1.
        if (userWeightData.boneMass <= 0) {
            binding.unitText.setText("--");
        } else {
            binding.unitText.setText(StringUtils.formatFloat((float) CommonUtil.roundHalfUp(userWeightData.boneMass, 1)));
            if (unitBean.weight == 1) {
                binding.unitText.setText(StringUtils.formatFloat((float) TimeFormatter.kgToPounds(userWeightData.boneMass)));
            }
        }
        Map<String, Float> weightsByDay = userWeightData.weightsByDay;
        binding.lineChart.setVisibility(View.VISIBLE);

        List<Map.Entry<String, Float>> weightEntries = new ArrayList<>(weightsByDay.entrySet());
        // Clears the slots through AppUtils.setFloatSum before refilling them, so days missing
        // from this response do not keep old values.
        for (int i = 0; i < weights.size(); i = AppUtils.setFloatSum(0, weights, i, i, 1)) {
        }
        // Slots follow the map's iteration order, not the date keys, and any entries beyond the
        // slot count are dropped.
        for (int j = 0; j < weightEntries.size(); j++) {
            Map.Entry<String, Float> weightEntry = weightEntries.get(j);
            int index = j;
            if (index < weights.size()) {
                if (unitBean.weight == 1) { // 0-公制，1-英制
                    weights.set(index, (float) TimeFormatter.kgToPounds(weightEntry.getValue()));
                } else {
                    weights.set(index, weightEntry.getValue());
                }
            }
            weightEntry.getValue().floatValue();
        }
        refreshChart();
    }

    public WrapContentHeightViewPager viewPager;
    public long selectedDateMillis;

    /**
     * Registers on EventBus at once, so events can arrive before binding exists. An empty
     * millisString leaves selectedDateMillis at 0, which onActivityCreated replaces with now.
     */
    public WeightWeekSummaryFragment(WrapContentHeightViewPager viewPager, String millisString) {
        this.viewPager = viewPager;
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        if (!TextUtils.isEmpty(millisString)) {
            this.selectedDateMillis = CommonUtil.parseLongSafe(millisString);
        }

    }

    /**
     * Collections.max throws on an empty weights list, so weights must hold at least one slot
     * before this runs.
     */
    public final void refreshChart() {
        Context context = getContext();

        CircleDataSet circleData = AppUtils.resetLineChart(binding.lineChart);
        circleData.type = 2;
        circleData.xCount = weights.size();
        circleData.yCount = 4;
        // The target weight wins; if it is 0, a weight is derived from height in cm and an age-
        // and gender-based BMI, for example 1.7 × 22 × 1.7 = 63.58 for 170 cm and a BMI of 22.
        float bmi_threshold = UserProfile.accountInfo.targe_weight;
        if(bmi_threshold==0){
            float higth = UserProfile.accountInfo.height;
            int age = DateUtils2.calcAge(UserProfile.accountInfo.birthday);
            float bmi_unit = app.activitydata.weight.WeightDataHelper.getBmiThreshold(age, UserProfile.accountInfo.gender == 1);
            bmi_threshold = (higth /100)*(bmi_unit*(higth/100));
        }
        UnitBean unitBean = DeviceFacade.getUnit();
        if (unitBean.weight == 1) {//磅
            bmi_threshold = (float) TimeFormatter.kgToPounds(bmi_threshold);
        }
        // Example: weights of 0 and 70.2 with a threshold of 63.58 give a max of 70.2, so yMax is
        // 77.22 rounded. The non-zero min is 70.2, lowered to 63.58, so yMin is 57.22 rounded.
        float max_value = Math.max(Collections.max(weights), bmi_threshold);
        float min_value = 0;
        if (weights != null && weights.size() > 0) {
            List<Float> tempWeights = new ArrayList<>();
            for (Float f : weights) {
                if (f != 0) {
                    tempWeights.add(f);
                }
            }
            if (tempWeights.size() > 0) {
                min_value = Collections.min(tempWeights);
            }
        }
        min_value =Math.min(min_value,bmi_threshold);
        // No data gives a fixed scale of 30 to 60, so an empty chart still has axes.
        if (max_value <= 0) {
            circleData.yMaxValue = 60;
        } else {
            circleData.yMaxValue = (int) CommonUtil.roundToInteger(max_value * 1.1);
        }

        if (min_value < 3) {
            circleData.yMinValue = 30;
        } else {
            circleData.yMinValue = (int) CommonUtil.roundToInteger(min_value * 0.9);
        }
        circleData.dataList = weights;
        circleData.itemColorId = context.getResources().getColor(R.color.color_1A8DFF);
        circleData.xTextColor = circleData.rightTextColor = context.getResources().getColor(com.brirenia.letsfit.activitydata.R.color.color_727272);
        circleData.isHaveCircle = true;
        circleData.circleRadius = 5;
        circleData.highlightEnabled = true;
        List<ChartMarkerBean> chartWeightBeans = new ArrayList<>();
        if (weightInfo != null) {
            Map<String, Float> weightsByDay = weightInfo.weightsByDay;
            List<Map.Entry<String, Float>> weightEntries = new ArrayList<>(weightsByDay.entrySet());
            // index starts at -1 and is pre-incremented, so it always points at the loop's current
            // entry.
            int index = -1;
            UnitBean unit = DeviceFacade.getUnit();
            for (Map.Entry<String, Float> weightEntry : weightEntries) {
                ChartMarkerBean chartWeightBean = new ChartMarkerBean();
                String title;
                // Map keys must be yyyy-MM-dd dates for the title to parse.
                Date menseDate = DateUtils2.parseDate(weightEntry.getKey(), "yyyy-MM-dd");
                title = DateUtils2.formatDateLabel(menseDate, true, false);
                title = AppUtils.concatTwoStrings(title, "");
                chartWeightBean.title = title;
                String weightString;
                if (unit.weight == 0) {//kg
                    StringBuilder stringBuilder = new StringBuilder();
                    float floatValue = weightEntries.get(++index).getValue();
                    float roundedValue = (float) CommonUtil.roundHalfUp(floatValue, 1);
                    AppUtils.appendFloatFormatted(roundedValue, stringBuilder, " ");
                    stringBuilder.append(getString(R.string.devices_info_unit_item_wight_KG));
                    weightString = stringBuilder.toString();
                } else {//lb
                    StringBuilder stringBuilder = new StringBuilder();
                    float poundsValue = (float) TimeFormatter.kgToPounds(weightEntries.get(++index).getValue());
                    AppUtils.appendFloatFormatted(poundsValue, stringBuilder, " ");
                    stringBuilder.append(getString(R.string.devices_info_unit_item_wight_LB));
                    weightString = stringBuilder.toString();
                }
                chartWeightBean.content = weightString;
                chartWeightBeans.add(chartWeightBean);
            }
        }
        if (weights != null) {
            // Pads the markers through AppUtils.addNewItemSum so that extraList can line up with
            // the chart slots when fewer days came back.
            int diff = weights.size() - chartWeightBeans.size();
            if (diff > 0) {
                for (int i = 0; i < diff; i = AppUtils.addNewItemSum(chartWeightBeans, i, 1)) {
                }
            }
        }
        circleData.extraList = chartWeightBeans;
        circleData.circleColorId = getResources().getColor(com.brirenia.letsfit.activitydata.R.color.color_1A8DFF);
        circleData.isCircleHole = false;
        circleData.circleRadius = 3;
        circleData.circleHoleColor = getResources().getColor(com.brirenia.letsfit.activitydata.R.color.bg_content);
        circleData.justDrawAboveMinY = true;

        FloatLineChartBuilder lineChartBuilder = new FloatLineChartBuilder(context, binding.lineChart, circleData, 10);
        lineChartBuilder.populateData();
        lineChartBuilder.setLineMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
        lineChartBuilder.setRightAxisFormatter(new AxisLabelFormatter(this,circleData));
        int highlightColorRes = com.brirenia.letsfit.activitydata.R.color.color_1A8DFF;
        LineChart lineChart = binding.lineChart;
        lineChart.rangeBgColorId = highlightColorRes;
        lineChart.rangeBgAlpha = 15;
        lineChart.rangeBarEnabled = false;
        lineChart.yRangeStart = 1;
        lineChart.yRangeEnd = circleData.yMaxValue;
        lineChart.postInvalidate();

        ChartMarkerView chartMarkerView = new ChartMarkerView(getContext(),R.layout.popup_chart_marker, 1, binding.lineChart);
        binding.lineChart.setMarker(chartMarkerView);
        binding.lineChart.setExtraTopOffset(66f);
        binding.lineChart.setExtraRightOffset(2f);
        // The reference line's position and its label share this one-decimal value, so 63.58
        // becomes 63.6.
        float bmi = (float) CommonUtil.roundHalfUp(bmi_threshold,1);
        com.github.mikephil.charting.components.AxisBase rightAxis = binding.lineChart.getAxisRight();
        // This stays true for a null or empty list, so the reference line is drawn only when at
        // least one real weight exists.
        boolean isAllZero = true;
        if (weights != null) {
            if (weights.size() > 0) {
                for (int i = 0; i < weights.size(); i++) {
                    if (weights.get(i) > 0) {
                        isAllZero = false;
                        break;
                    }
                }
            }
        }
        if (isAllZero) {
            rightAxis.removeAllLimitLines();
        } else {
            rightAxis.setDrawLimitLinesBehindData(false);
            rightAxis.removeAllLimitLines();
            com.github.mikephil.charting.components.LimitLine line = new com.github.mikephil.charting.components.LimitLine(bmi, bmi + "");
            line.setLineWidth(1f);
            line.setTextSize(12f);
            line.setLineColor(getResources().getColor(com.brirenia.letsfit.activitydata.R.color.actv_highlight_blue));
            line.setTextColor(getResources().getColor(com.brirenia.letsfit.activitydata.R.color.actv_highlight_blue));
            line.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            rightAxis.addLimitLine(line);
        }

    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the callback and the pager reference stops this fragment from being reached
        // through them after it is destroyed.
        dataCallback = null;
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        viewPager = null;
    }

    //时间单位切换回调
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent model) {
        // Redraws only once the view and the slots exist and the fragment is attached, since the
        // event can arrive at any time after registration.
        if (binding == null || weights == null || !isAdded()) return;
        refreshChart();
    }
    /**
     * An active flag moves the page to today, then reloads and resets the stepper; otherwise the
     * cached weightInfo is shown again, for example after a unit change.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightRefreshEvent(ActiveFlag event){
        if (event != null && event.active) {
            selectedDateMillis = AppUtils.currentTimeMillis();
            loadWeekData(new Date());
            binding.leftRightPlusMinusView.setInputDate(DateUtils2.truncateTime(new Date()));

        }else if (weightInfo != null){
            showWeightInfo(weightInfo);
        }
    }


}
