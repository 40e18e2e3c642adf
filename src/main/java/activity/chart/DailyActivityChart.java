/*
 * Fills five daily activity charts from one query for a given day. loadActivityData formats the
 * day and starts an ActivityDataLoader for five type codes. Its callback then rebuilds each series
 * from the result's per-hour maps, picks a y-axis maximum, and passes a data set to
 * BarChartBuilder, or to SleepChartRenderer for heart data. The hourly lists are public fields
 * shared by the constructor, the callback and applyDistanceScale, which replaces distanceValues
 * and so must run after that list is filled. styleBarChartAxes gives the exercise, step, calorie
 * and distance bar charts the same axis look.
 */
package activity.chart;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.bo.query.ActivityAllDateBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;

import device.callback.ResultCallback;
import app.activity.sync.ActivityDataLoader;
import app.activity.sync.DailyActivityRepository;
import app.log.AppLogger;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.bean.ChartMarkerBean;
import app.activitydata.databinding.ActivityDataBindingBase;
import app.activitydata.fragment.ActivityDataFragment;
import app.chart.model.BaseDataSet;
import app.chart.model.CircleDataSet;
import app.chart.view.BarChartBuilder;
import app.chart.view.SleepChartRenderer;
import app.device.dial.DeviceFacade;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DailyActivityChart {

    public ActivityDataBindingBase binding;
    public ActivityDataFragment fragment;
    /**
     * Per-hour exercise values for indexes 0 to 23; the load callback replaces this list with a
     * new one before refilling it.
     */
    public List<Float> dailyValues;
    /**
     * Heart series for the exercise section, in the map's iteration order rather than by hour key;
     * it is left empty when the day's exercise values sum to zero.
     */
    public List<Integer> heartValues;
    /**
     * Twenty-five entries so that bar i can show hour i-1. Entry 0 is a -1 placeholder and entries
     * 1 to 24 hold 0 or 12; the callback updates this list in place instead of recreating it.
     */
    public List<Float> standUpValues;
    public List<Float> stepValues;
    /**
     * After a load these are display-unit values, because applyDistanceScale and scaleFloats
     * replace the list with converted copies.
     */
    public List<Float> distanceValues;
    public List<Float> calorieValues;

    /**
     * Seeds every series with its starting size so the lists exist before any load. Each
     * empty-bodied loop advances only through the index returned by AppUtils.addFloatSum and stops
     * once that index reaches 24.
     */
    public DailyActivityChart(ActivityDataBindingBase binding, ActivityDataFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
        this.dailyValues = new ArrayList<>();
        for (int i = 0; i < 24; i = AppUtils.addFloatSum(0.0F, dailyValues, i, 1)) {
        }
        this.heartValues = new ArrayList<>();
        this.standUpValues = new ArrayList<>();
        // Index 0 gets -1 and indexes 1 to 24 get 0, which matches the 0 to 25 x-axis range set
        // later on the hourly chart.
        for (int i = 0; i < 25; i++) {
            if (i == 0) {
                standUpValues.add(-1f);
            } else {
                standUpValues.add(0f);
            }
        }
        this.stepValues = new ArrayList<>();
        for (int i = 0; i < 24; i = AppUtils.addFloatSum(0.0F, stepValues, i, 1)) {
        }
        this.distanceValues = new ArrayList<>();
        for (int i = 0; i < 24; i = AppUtils.addFloatSum(0.0F, distanceValues, i, 1)) {
        }
        this.calorieValues = new ArrayList<>();
        for (int i = 0; i < 24; i = AppUtils.addFloatSum(0.0F, calorieValues, i, 1)) {
        }
    }

    /**
     * Hides the x axis completely and keeps only a zero line and a dashed horizontal grid on the
     * right axis, with exactly labelCount forced grid positions. A null chart is ignored.
     */
    public final void styleBarChartAxes(BarChart barChart, int labelCount) {
        if (barChart == null) return;
        barChart.getXAxis().setDrawAxisLine(false);
        barChart.getXAxis().setDrawLabels(false);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getAxisRight().setDrawLabels(false);
        barChart.getAxisRight().setDrawZeroLine(true);
        barChart.getAxisRight().setLabelCount(labelCount, true);
        // Dashes are 2 dp long with 2 dp gaps, converted to pixels by TimeFormatter.dp2px; phase 0
        // starts each grid line on a dash.
        barChart.getAxisRight().enableGridDashedLine(TimeFormatter.dp2px(2.0F), TimeFormatter.dp2px(2.0F), 0.0F);
        // Replaces the chart's touch listener with one that returns false for every event.
        barChart.setOnTouchListener(new com.github.mikephil.charting.listener.ChartTouchListener(barChart) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Redraws every chart when the query result arrives. All view changes happen inside the
     * callback, not in this method's own body.
     */
    public void loadActivityData(long timeMillis) {
        // The loader receives the day as this formatted string rather than as the raw millisecond
        // value.
        String dateStr = DateUtils2.formatDate(new Date(timeMillis));

        // A fresh callback is built on each call. It reads the result's beans in a fixed order:
        // exercise time, stand-up, steps, calories, distance. Every section dereferences its bean
        // and infoMap without a null check, so each must be present.
        ResultCallback<ActivityAllDateBean> callback = new ResultCallback<ActivityAllDateBean>() {
            @Override
            public void onResult(ActivityAllDateBean data) {
                // Ends up true when the heart chart is the one drawn and false when the exercise
                // bar chart is drawn.
                boolean hasData;

                // Timing exercise chart data
                dailyValues = new ArrayList<>();
                for (int i = 0; i < 24; i = AppUtils.addFloatSum(0.0F, dailyValues, i, 1)) {
                }
                heartValues = new ArrayList<>();
                DailyActivityInfoBean timingBean = data.execTimeBean;
                Map<String, Integer> selectMap = timingBean.infoMap;
                hasData = timingBean.isHeartData;
                // Without heart data the bar chart is shown first. The loop reads hour i of
                // infoMap under key "0" to "23", passes it to AppUtils.setFloatSum, whose returned
                // index drives the loop, and keeps a running total.
                if (!hasData) {
                    binding.exerciseDayChart.setVisibility(View.VISIBLE);
                    binding.exerciseDaySwChart.setVisibility(View.GONE);
                    int integer = 0;
                    int value;
                    for (int i = 0; i < dailyValues.size(); i = AppUtils.setFloatSum(value, dailyValues, i, i, 1)) {
                        value = CommonUtil.getMapInt(String.valueOf(i), selectMap);
                        integer += value;
                    }
                    // An all-zero day switches to the heart chart view with an empty series, so
                    // the rest of the section takes the heart branch.
                    if (integer == 0) {
                        heartValues.clear();
                        binding.exerciseDayChart.setVisibility(View.GONE);
                        binding.exerciseDaySwChart.setVisibility(View.VISIBLE);
                        hasData = true;
                    }
                } else {
                    heartValues.clear();
                    for (Map.Entry<String, Integer> entry : timingBean.infoMap.entrySet()) {
                        heartValues.add(entry.getValue());
                    }
                    binding.exerciseDayChart.setVisibility(View.GONE);
                    binding.exerciseDaySwChart.setVisibility(View.VISIBLE);
                }

                if (!hasData) {
                    BaseDataSet dataset = AppUtils.resetBarChart(binding.exerciseDayChart);
                    dataset.type = 1;
                    dataset.xCount = dailyValues.size();
                    dataset.yCount = 3;
                    // The y maximum is the smallest of 30, 60, 90 or 120 that holds the peak, so a
                    // peak of 45 gives 60. A peak above 120 matches no branch and keeps whatever
                    // yMaxValue resetBarChart returned.
                    Float max = Collections.max(dailyValues);
                    if (max <= 30) {
                        dataset.yMaxValue = 30f;
                    } else if (max <= 60) {
                        dataset.yMaxValue = 60f;
                    } else if (max <= 90) {
                        dataset.yMaxValue = 90f;
                    } else if (max <= 120) {
                        dataset.yMaxValue = 120f;
                    }
                    dataset.dataList = dailyValues;
                    dataset.itemColorId = R.color.color_FB6D22;
                    dataset.viewBgColorId = R.color.color_FB6D22;
                    // The shaded range band runs from 1 up to the chosen maximum, in the bar
                    // colour at alpha 15.
                    binding.exerciseDayChart.rangeBarEnabled = true;
                    binding.exerciseDayChart.yRangeStart = 1;
                    binding.exerciseDayChart.yRangeEnd = dataset.yMaxValue;
                    binding.exerciseDayChart.rangeBgAlpha = 15;
                    binding.exerciseDayChart.rangeBgColorId = dataset.itemColorId;
                    BarChartBuilder barChartBuilder = new BarChartBuilder(fragment.getContext(), binding.exerciseDayChart, dataset);
                    barChartBuilder.barWidth = 0.3f;
                    barChartBuilder.populateData();
                    styleBarChartAxes(binding.exerciseDayChart, 3);
                } else {
                    // Heart branch: the series is drawn on the separate exerciseDaySwChart with a
                    // fixed range of 40 to 220.
                    binding.exerciseDaySwChart.clear();
                    Context context = fragment.getContext();
                    int count = heartValues.size();
                    for (int i = 0; i < count; i++) {
                        // Values under the floor are set to 39, one below yMinValue 40, so a
                        // reading of 0 is stored as 39.
                        if (heartValues.get(i) < 40) {
                            heartValues.set(i, 39);
                        }
                    }
                    CircleDataSet dataSet = new CircleDataSet();
                    dataSet.xCount = count;
                    dataSet.yCount = 3;
                    dataSet.yMaxValue = 220f;
                    dataSet.yMinValue = 40;
                    dataSet.dataList = heartValues;
                    dataSet.itemColorId = context.getResources().getColor(R.color.transparent_bg_color);
                    dataSet.rightTextColor = context.getResources().getColor(R.color.color_727272);
                    dataSet.xTextColor = context.getResources().getColor(R.color.color_727272);
                    dataSet.isHaveCircle = false;
                    dataSet.viewBgColorId = context.getResources().getColor(R.color.transparent_bg_color);
                    DateUtils2.getAge(DateUtils2.parseDate(UserProfile.accountInfo.birthday));
                    // The middle and high heart-rate levels from DeviceFacade are handed to
                    // SleepChartRenderer as its two thresholds.
                    int secondValue = DeviceFacade.getHeartRateLevels().middleRate;
                    int thirdValue = DeviceFacade.getHeartRateLevels().highRate;
                    SleepChartRenderer chartRenderer = new SleepChartRenderer(context, binding.exerciseDaySwChart, dataSet, secondValue, thirdValue);
                    binding.exerciseDaySwChart.getAxisRight().setGridColor(context.getColor(R.color.color_333333));
                    chartRenderer.setupAxes();
                    // This repeats the axis styling of styleBarChartAxes inline, except that the
                    // touch listener is a LineChartTouchListener.
                    if (binding.exerciseDaySwChart != null) {
                        binding.exerciseDaySwChart.getXAxis().setDrawAxisLine(false);
                        binding.exerciseDaySwChart.getXAxis().setDrawLabels(false);
                        binding.exerciseDaySwChart.getXAxis().setDrawGridLines(false);
                        binding.exerciseDaySwChart.getAxisRight().setDrawLabels(false);
                        binding.exerciseDaySwChart.getAxisRight().setDrawZeroLine(true);
                        binding.exerciseDaySwChart.getAxisRight().setLabelCount(3, true);
                        binding.exerciseDaySwChart.getAxisRight().enableGridDashedLine(
                                TimeFormatter.dp2px(2.0F), TimeFormatter.dp2px(2.0F), 0.0F);
                        binding.exerciseDaySwChart.setOnTouchListener(
                                new LineChartTouchListener(DailyActivityChart.this, binding.exerciseDaySwChart));
                    }
                }
                // Stand-up count
                DailyActivityInfoBean standUpBean = data.standUpBean;
                Map<String, Integer> mapSit = standUpBean.infoMap;
                // Entry i takes the stand-up status of hour i-1. Status 1 sets a full-height bar
                // of 12, equal to yMaxValue, and status 0 clears the entry; any other status
                // leaves it unchanged. Index 0 is skipped and keeps its -1.
                for (int i = 0; i < standUpValues.size(); i++) {
                    if (i <= 0) continue;
                    Integer status = CommonUtil.getMapInt(String.valueOf(i - 1), mapSit);
                    if (status == 1) {
                        standUpValues.set(i, 12f);
                    } else if (status == 0) {
                        standUpValues.set(i, 0f);
                    }
                }
                BaseDataSet standUpSet = AppUtils.resetBarChart(binding.hourlyActivityChart);
                standUpSet.type = 4;
                standUpSet.xCount = standUpValues.size();
                standUpSet.yCount = 3;
                standUpSet.yMaxValue = 12f;
                standUpSet.dataList = standUpValues;
                standUpSet.highlightEnabled = true;
                standUpSet.itemColorId = R.color.actv_highlight_blue;
                standUpSet.itemSecondColorId = R.color.divider_color;
                BarChartBuilder standUpBarChart = new BarChartBuilder(fragment.getContext(), binding.hourlyActivityChart, standUpSet);
                standUpBarChart.barWidth = 0.2f;
                standUpBarChart.populateData();
                binding.hourlyActivityChart.setDrawRectangle(0);
                com.github.mikephil.charting.components.AxisBase xAxis = binding.hourlyActivityChart.getXAxis();
                xAxis.enableGridDashedLine(TimeFormatter.dp2px(2.0F), TimeFormatter.dp2px(2.0F), 0.0F);
                xAxis.setAxisLineWidth(1f);
                xAxis.setAxisLineColor(fragment.getContext().getColor(R.color.color_333333));
                xAxis.setDrawGridLines(false);
                // Pinning the axis to 0 and 25 keeps all 25 bar positions in view whatever the
                // data.
                xAxis.setAxisMinimum(0f);
                xAxis.setAxisMaximum(25f);
                binding.hourlyActivityChart.getXAxis().setDrawAxisLine(false);
                binding.hourlyActivityChart.getXAxis().setDrawLabels(false);
                binding.hourlyActivityChart.getAxisRight().setDrawLabels(false);
                binding.hourlyActivityChart.getAxisRight().setDrawZeroLine(true);
                binding.hourlyActivityChart.getAxisRight().setDrawGridLines(false);
                new ChartMarkerView(fragment.getContext(), R.layout.popup_chart_marker, 1, binding.hourlyActivityChart);
                // This chart does not go through styleBarChartAxes; its axes are set line by line
                // above, and it gets a BarChartTouchListener.
                binding.hourlyActivityChart.setOnTouchListener(
                        new BarChartTouchListener(DailyActivityChart.this, binding.hourlyActivityChart));

                // Steps
                DailyActivityInfoBean stepBean = data.stepBean;
                Map<String, Integer> mapStep = stepBean.infoMap;
                int step;
                // Step values are copied hour by hour from the map in the same way as the exercise
                // values.
                for (int i = 0; i < stepValues.size(); i = AppUtils.setFloatSum(step, stepValues, i, i, 1)) {
                    step = CommonUtil.getMapInt(String.valueOf(i), mapStep);
                }
                BaseDataSet stepSet = AppUtils.resetBarChart(binding.stepsDetailChart);
                stepSet.type = 1;
                stepSet.xCount = stepValues.size();
                stepSet.yCount = 3;
                Float stepMax = Collections.max(stepValues);
                // Steps y maximum: a zero peak keeps 10. Otherwise roundUpToStep is called with
                // step 10 up to 1000, 100 from 1001 to 10000, and 1000 above that. A peak of 4321
                // falls in the step-100 band.
                int intMax = (int) Collections.max(stepValues).floatValue();
                int stepMaxInt = 10;
                if (intMax != 0) {
                    if (intMax > 1000 && intMax <= 10000) {
                        stepMaxInt = CommonUtil.roundUpToStep(intMax, 100);
                    } else if (intMax > 10000) {
                        stepMaxInt = CommonUtil.roundUpToStep(intMax, 1000);
                    } else {
                        stepMaxInt = CommonUtil.roundUpToStep(intMax, 10);
                    }
                }
                stepSet.yMaxValue = stepMaxInt;
                stepSet.dataList = stepValues;
                stepSet.itemColorId = R.color.color_32D74B;
                // Marker entries come from the raw map in its iteration order: the title is the
                // hour key and the content is the raw count.
                List<ChartMarkerBean> extraList = new ArrayList<>();
                for (Map.Entry<String, Integer> item : new ArrayList<>(mapStep.entrySet())) {
                    ChartMarkerBean extra = new ChartMarkerBean();
                    extra.title = item.getKey() + "";
                    extra.content = item.getValue() + "";
                    extraList.add(extra);
                }
                // If the map has fewer entries than there are bars, the loop makes missingCount
                // passes of AppUtils.addNewItemSum to pad the marker list toward the bar count.
                if (stepValues != null) {
                    int missingCount = stepValues.size() - extraList.size();
                    if (missingCount > 0) {
                        for (int i = 0; i < missingCount; i = AppUtils.addNewItemSum(extraList, i, 1)) {
                        }
                    }
                }
                stepSet.extraList = extraList;
                stepSet.highlightEnabled = true;
                BarChartBuilder stepChart = new BarChartBuilder(fragment.getContext(), binding.stepsDetailChart, stepSet);
                AppLogger.logTagInfo("steps", " getDeviceBrand " + Build.BRAND + " getSystemModel " + Build.MODEL, false);
                stepChart.barWidth = 0.3f;
                stepChart.populateData();
                styleBarChartAxes(binding.stepsDetailChart, 3);

                // Calories
                DailyActivityInfoBean calorieBean = data.caloriesBean;
                Map<String, Integer> mapCal = calorieBean.infoMap;
                int cal;
                for (int i = 0; i < calorieValues.size(); i = AppUtils.setFloatSum(cal, calorieValues, i, i, 1)) {
                    cal = CommonUtil.getMapInt(String.valueOf(i), mapCal);
                }
                BaseDataSet calorieSet = AppUtils.resetBarChart(binding.dynamicConsumeChart);
                calorieSet.type = 1;
                calorieSet.xCount = calorieValues.size();
                calorieSet.yCount = 3;
                int targetCal = UserProfile.accountTarget.stepCount;
                if (calorieValues != null && calorieValues.size() > 0) {
                    // Calories y maximum is ceil(peak * 1.1 / 3) * 3, a multiple of 3 for the
                    // three label positions with at least 10% headroom. A peak of 100 gives 110 /
                    // 3 = 36.67, rounded up to 37, then 111. A zero peak gives 0 and falls back to
                    // 5.
                    Float calMax = Collections.max(calorieValues);
                    double ratio = calMax * 1.1 / 3d;
                    targetCal = (int) ratio;
                    // Manual ceiling: the int cast drops the fraction, so one is added back when
                    // anything was dropped.
                    if ((double) targetCal < ratio) {
                        targetCal++;
                    }
                    if (targetCal == 0) {
                        targetCal = 5;
                    } else {
                        targetCal = targetCal * 3;
                    }
                }
                calorieSet.yMaxValue = targetCal;
                calorieSet.dataList = calorieValues;
                calorieSet.itemColorId = R.color.color_FF3E6D;
                List<ChartMarkerBean> calExtraList = new ArrayList<>();
                for (Map.Entry<String, Integer> item : new ArrayList<>(mapCal.entrySet())) {
                    ChartMarkerBean extra = new ChartMarkerBean();
                    extra.title = item.getKey() + "";
                    extra.content = item.getValue() + "";
                    calExtraList.add(extra);
                }
                if (calorieValues != null) {
                    int missingCount = calorieValues.size() - calExtraList.size();
                    if (missingCount > 0) {
                        for (int i = 0; i < missingCount; i = AppUtils.addNewItemSum(calExtraList, i, 1)) {
                        }
                    }
                }
                calorieSet.extraList = calExtraList;
                binding.dynamicConsumeChart.setExtraRightOffset(2f);
                BarChartBuilder calorieChart = new BarChartBuilder(fragment.getContext(), binding.dynamicConsumeChart, calorieSet);
                calorieChart.barWidth = 0.3f;
                calorieChart.populateData();
                styleBarChartAxes(binding.dynamicConsumeChart, 3);

                // Distance
                DailyActivityInfoBean distanceBean = data.distanceBean;
                int maxDistance = distanceBean.totalValue;
                UnitBean unitBean = DeviceFacade.getUnit();
                Map<String, Integer> distanceMap = distanceBean.infoMap;
                int distance;
                for (int i = 0; i < distanceValues.size(); i = AppUtils.setFloatSum(distance, distanceValues, i, i, 1)) {
                    distance = CommonUtil.getMapInt(String.valueOf(i), distanceMap);
                }
                BaseDataSet distanceSet = AppUtils.resetBarChart(binding.distanceCheckChart);
                distanceSet.type = 1;
                distanceSet.xCount = distanceValues.size();
                distanceSet.yCount = 3;
                // Unit setting 0 divides by 1000. Any other setting multiplies by 3.28084, the
                // feet in a metre, and then divides by 5280, the feet in a mile.
                if (unitBean.distance == 0) {
                    applyDistanceScale(distanceSet, 1000);
                } else {
                    float ftPerMile = 3.28084f;
                    // scaleFloats has to run first, because applyDistanceScale takes its peak from
                    // distanceValues before dividing.
                    distanceValues = CommonUtil.scaleFloats(distanceValues, ftPerMile);
                    applyDistanceScale(distanceSet, 5280);
                }
                if (distanceSet.yMaxValue == 0.0f) {
                    distanceSet.yMaxValue = 5;
                }

                float distanceTarget = UserProfile.accountTarget.stepCount;
                // The distance maximum is the peak plus 10%, rounded up to the next half unit and
                // never below 0.5. A peak of 2.3 gives 2.53 / 0.5 = 5.06, rounded up to 6 half
                // units, so 3.0. A zero peak gives 1 half unit, so 0.5.
                if (distanceValues != null && distanceValues.size() > 0) {
                    Float distMax = Collections.max(distanceValues);
                    double ratio = (distMax * 1.1f) / 0.5f;
                    int halfUnits = (int) ratio;
                    if ((double) halfUnits < ratio) {
                        halfUnits++;
                    }
                    halfUnits = halfUnits == 0 ? 1 : halfUnits;
                    distanceTarget = halfUnits * 0.5f;
                }
                // This half-unit value is the one the chart uses; it replaces the maximum set by
                // applyDistanceScale.
                distanceSet.yMaxValue = distanceTarget;
                distanceSet.dataList = distanceValues;
                distanceSet.itemColorId = R.color.color_1ED7C8;
                distanceSet.viewBgColorId = R.color.color_1ED7C8;
                List<ChartMarkerBean> distExtraList = new ArrayList<>();
                for (Map.Entry<String, Integer> item : new ArrayList<>(distanceMap.entrySet())) {
                    ChartMarkerBean extra = new ChartMarkerBean();
                    extra.title = item.getKey() + "";
                    StringBuilder builder = new StringBuilder();
                    int precision = 2;
                    // The markers convert the raw map values again instead of reading
                    // distanceValues. With unit 0, a raw value of 1500 becomes 1500 * 1 / 1000 =
                    // 1.5 before formatting.
                    int divisor = unitBean.distance == 0 ? 1000 : 5280;
                    float factor = unitBean.distance == 0 ? 1f : 3.28084f;
                    // Marker text is the map value converted by the unit setting, like the bars,
                    // with 2 decimals.
                    extra.content = AppUtils.appendFormattedDouble(item.getValue() * factor / (float) divisor, precision, builder, "");
                    distExtraList.add(extra);
                }
                if (distanceValues != null) {
                    int missingCount = distanceValues.size() - distExtraList.size();
                    if (missingCount > 0) {
                        for (int i = 0; i < missingCount; i = AppUtils.addNewItemSum(distExtraList, i, 1)) {
                        }
                    }
                }
                distanceSet.extraList = distExtraList;
                distanceSet.highlightEnabled = true;
                binding.distanceCheckChart.setExtraRightOffset(2f);
                BarChartBuilder distanceChart = new BarChartBuilder(fragment.getContext(), binding.distanceCheckChart, distanceSet);
                distanceChart.barWidth = 0.3f;
                distanceChart.populateData();
                styleBarChartAxes(binding.distanceCheckChart, 3);
            }
        };

        // The five type codes go into a single loader request, and its one result feeds all five
        // chart sections of the callback.
        LinkedList<Integer> typeList = new LinkedList<>();
        typeList.add(1);
        typeList.add(2);
        typeList.add(3);
        typeList.add(4);
        typeList.add(5);
        DailyActivityRepository repository = DailyActivityRepository.getInstance();
        AppLogger.logJson("查询同一天所有的活动详细---> " + dateStr, typeList, false);
        // Loading is handed to CommonUtil.runAsync together with the callback; the charts change
        // only when the callback's onResult runs.
        CommonUtil.runAsync(new ActivityDataLoader(repository, typeList, dateStr, callback));
    }

    // Converts the distance values to the display unit and rounds the axis maximum up to a multiple of five units
    public final void applyDistanceScale(BaseDataSet dataset, int unitDivisor) {
        // The peak is read before the division, so the step arithmetic below works in undivided
        // units and must happen before distanceValues is replaced.
        Float distMax = Collections.max(distanceValues);
        // base can only be 1000 or 5280, so any divisor other than 1000 uses the 5280 step.
        int base = (unitDivisor == 1000) ? 1000 : 5280;
        distanceValues = CommonUtil.divideFloats(distanceValues, unitDivisor);
        int step = 5 * base;
        int scale = (int) (distMax / (float) step);
        boolean hasRemainder = (distMax % step) > 0;
        // yMaxValue is ceil(peak / (5 * base)) * 5 * base / unitDivisor, a whole multiple of 5
        // because base equals the divisor. A metric peak of 7200 gives step 5000 and scale 1 with
        // a remainder, so 2 * 5000 / 1000 = 10. A zero peak gives 0.
        dataset.yMaxValue = (scale + (hasRemainder ? 1 : 0)) * step / unitDivisor;
    }
}
