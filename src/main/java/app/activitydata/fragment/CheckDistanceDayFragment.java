/*
 * Shows one day's distance as a 24-bar hourly chart with popup markers, in kilometres or miles
 * depending on the device unit flag. onActivityCreated reads the selected and earliest dates from
 * MMKV, fills distanceList with 24 zeros and asks DailyActivityRepository for that single day,
 * passing it an ExerciseDataCallback bound to this fragment. updateChart works on a converted copy
 * of distanceList: it sizes the y-axis, builds markers from dailyInfo.infoMap and sets up both
 * axes, then puts the stored values back so the next redraw starts from them. A
 * TimeHoursChangeEvent redraws the chart, so the hour labels follow the 12/24-hour setting.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.common.bean.UnitBean;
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

import app.ui.base.BaseFragment;
import app.activitydata.databinding.CheckDistanceDayBaseBinding;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.util.AppUtils;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.bean.ChartMarkerBean;
import app.activity.sync.DailyActivityRepository;
import app.account2.UserProfile;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import device.callback.ResultCallback;
import app.device.util.CalendarSchemeFactory;

/**
 * Registered on EventBus from onActivityCreated until onDestroy.
 */
public class CheckDistanceDayFragment extends BaseFragment {

    /**
     * 数据绑定仓库
     */
    public CheckDistanceDayBaseBinding binding;

    /**
     * 传递过来的流水数据
     */
    public DailyActivityInfoBean dailyInfo;
    /**
     * 当天每小时距离合集
     */
    public List<Float> distanceList;
    /**
     * 选中的时间
     */
    public long selectedDate;
    /**
     * 数据回调
     */
    public ResultCallback<DailyActivityInfoBean> dataCallback;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_check_distance_day, container, false);
        AppLogger.logInfo("CheckDistanceDayFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard stops a repeated onActivityCreated from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 最小日期
        long day = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        // 选中日期
        selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        binding.plusMinus.setInputDate(DateUtils2.toInputDate(new Date(selectedDate)));
        AppUtils.setMinDateFromMillis(day, binding.plusMinus);
        binding.unitText.setText("0");
        // Unit flag 1 selects the feet label; any other value gets the metre label.
        if (DeviceFacade.getUnit().distance == 1) {
            binding.valueText.setText(getString(R.string.devices_info_unit_item_hight_FT));
        } else {
            binding.valueText.setText(getString(R.string.meter_unit));
        }
        // The loop below appends 24 zero entries, one per hour, so the chart has a bar slot for
        // every hour before any data arrives.
        distanceList = AppUtils.applyCustomFont(getContext(), binding.unitText);
        for (int i = 0; i < 24; i++) {
            distanceList.add(0f);
        }
        dataCallback = new ExerciseDataCallback(this);
        // Start and end are the same formatted date, so the query covers only the selected day.
        String formatDateString = DateUtils2.formatDate(new Date(selectedDate));
        DailyActivityRepository.getInstance().queryActivityRange(true, 5, formatDateString, formatDateString, dataCallback);
        binding.plusMinus.setDateCallback(new DateSelectListener(this));
        binding.container.setOnClickListener(new ChartResetOnClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataCallback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    // 更新图表接口
    public final void updateChart() {
        // 重置图表数据
        BaseDataSet baseDataSet = AppUtils.resetBarChart(binding.chart);
        // The hourly values as stored, put back once the chart has taken its converted copy.
        List<Float> rawDistanceList = distanceList;
        // One x slot per list entry (24 hours) and five y intervals, which the right axis turns
        // into six labels below.
        baseDataSet.type = 1;
        baseDataSet.xCount = distanceList.size();
        baseDataSet.yCount = 5;
        // Unit 0 passes metres to applyYRange, which returns kilometres. Otherwise values are
        // first multiplied by 3.28084 (metres to feet) and applyYRange divides by 5280 into miles.
        // Both paths replace distanceList with a converted list, which rawDistanceList lets the
        // method undo.
        if (DeviceFacade.getUnit().distance == 0) {
            applyYRange(baseDataSet, 1000);
        } else {
            distanceList = CommonUtil.scaleFloats(distanceList, 3.28084f);
            applyYRange(baseDataSet, 5280);
        }
        // An all-zero day leaves applyYRange's axis top at 0.
        if (baseDataSet.yMaxValue == 0) {
            baseDataSet.yMaxValue = 5;
        }
        // 获取目标值
        int targetValue = UserProfile.accountTarget.stepCount;
        float size = 0.5f;
        // Rounds 110% of the largest converted value up to a multiple of 0.5: a 1.23 km peak gives
        // 1.353 / 0.5 = 2.706, rounded up to 3, so the top is 1.5. A zero peak gives 0, and the
        // top stays 0.5.
        if (null != distanceList && distanceList.size() > 0) {
            // 目标值根据数据调整
            Float maxValue = Collections.max(distanceList);
            float newTarget = (maxValue * 1.1f) / size;
            int intTarget = (int) newTarget;
            if (newTarget > intTarget) {
                intTarget = intTarget + 1;
            }
            if (0 != intTarget) {
                size = intTarget * 0.5f;
            }
        } else {
            size = targetValue;
        }
        // This replaces the value set by applyYRange and the zero check above.
        baseDataSet.yMaxValue = size;
        baseDataSet.dataList = distanceList;
        // Restores the stored values so the next redraw converts from the original figures instead
        // of converting a second time.
        distanceList = rawDistanceList;
        baseDataSet.itemColorId = R.color.color_1ED7C8;
        String distanceUnitString;
        List<Object> markerList = new ArrayList<>();
        UnitBean unitBean = DeviceFacade.getUnit();
        if (unitBean.distance == 1) {
            distanceUnitString = AppUtils.newBuilderFromString(" ").append(getString(R.string.devices_info_unit_item_distance_mi)).toString();
        } else {
            String string = getString(R.string.thousand_meter_unit);
            distanceUnitString = AppUtils.newBuilderFromString(" ").append(string).toString();
        }
        // One marker per infoMap entry; keys are parsed as hour numbers, so a non-numeric key
        // throws NumberFormatException.
        if (null != dailyInfo) {
            Map<String, Integer> distanceInfo = dailyInfo.infoMap;
            List<Map.Entry<String, Integer>> distanceInfoList = new ArrayList<>(distanceInfo.entrySet());
            for (Map.Entry<String, Integer> item : distanceInfoList) {
                ChartMarkerBean data = new ChartMarkerBean();
                int time = Integer.parseInt(item.getKey());
                String timeString = CalendarSchemeFactory.formatHourRange(getContext(), time);
                data.title = AppUtils.concatTwoStrings(timeString, "");
                float distance = 0;
                // Entry values are taken as metres: times 3.28084 and divided by 5280 gives miles
                // (1609 becomes about 1.0), divided by 1000 gives kilometres.
                if (unitBean.distance == 1) {
                    distance = ((float) item.getValue() / 5280) * 3.28084f;
                } else {
                    distance = (float) item.getValue() / 1000;
                }
                // Keeps an hour with some distance from reading as 0: 3 m is 0.003 km and is shown
                // as 0.01.
                if (item.getValue() > 0 && distance < 0.01) {
                    distance = 0.01f;
                }
                data.content = AppUtils.appendFloatString(distance, new StringBuilder(), distanceUnitString);
                markerList.add(data);
            }
        }
        // When infoMap has fewer entries than there are hours, the loop uses
        // AppUtils.addNewItemSum to advance its counter over the missing count, so markerList can
        // match the bar count.
        if (distanceList != null) {
            int difference = distanceList.size() - markerList.size();
            if (difference > 0) {
                for (int i = 0; i < difference; i = AppUtils.addNewItemSum(markerList, i, 1)) {
                }
            }
        }
        baseDataSet.extraList = markerList;
        baseDataSet.highlightEnabled = true;
        BarChartBuilder builder = new BarChartBuilder(getContext(), binding.chart, baseDataSet);
        // 柱状图宽度
        builder.barWidth = 0.3f;
        // Axis settings below are applied after populateData has loaded the data set into the
        // chart.
        builder.populateData();
        AxisBase xAxis = binding.chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.disableGridDashedLine();
        xAxis.setDrawLabels(true);
        List<String> dateList = new ArrayList<>();
        // Four labels for hours 0, 6, 12 and 18; the 12-hour forms put the morning or afternoon
        // word before or after the number, as DateUtils2.isAmPmPrefix decides.
        if (DateFormat.is24HourFormat(getContext())) {
            AppUtils.addFourStrings(dateList, "0", "6", "12", "18");
        } else {
            if (DateUtils2.isAmPmPrefix()) {
                dateList.add(getString(R.string.morning) + "12");
                dateList.add(getString(R.string.morning) + "6");
                dateList.add(getString(R.string.afternoon) + "12");
                dateList.add(getString(R.string.afternoon) + "6");
            } else {
                dateList.add(AppUtils.newBuilderFromString("12").append(getString(R.string.morning)).toString());
                dateList.add("6" + getString(R.string.morning));
                dateList.add("12" + getString(R.string.afternoon));
                dateList.add("6" + getString(R.string.afternoon));
            }
        }
        // Forces five evenly spaced labels, one more than dateList holds.
        xAxis.setLabelCount(dateList.size() + 1, true);
        xAxis.setAxisLineWidth(1);
        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only x values of the form 6n + 0.5 get text: 12.5 gives index 2 and the third
                // label, while 24.5 gives index 4, past the list, and stays blank like every other
                // position.
                if ((value - 0.5) % 6 == 0) {
                    float index = (value - 0.5f) / 6;
                    if (index < dateList.size()) {
                        return dateList.get((int) index);
                    }
                }
                return "";
            }
        });
        AxisBase rightAxis = binding.chart.getAxisRight();
        rightAxis.enableGridDashedLine(TimeFormatter.dpToPx(2), TimeFormatter.dpToPx(2), 0);
        rightAxis.setLabelCount(baseDataSet.yCount + 1, true);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                boolean isEmpty = true;
                // Reads distanceList after it was restored, so it checks the stored values; an
                // empty or all-zero day hides every y label.
                if (null != distanceList && distanceList.size() > 0) {
                    for (Float distance : distanceList) {
                        if (distance > 0) {
                            isEmpty = false;
                            break;
                        }
                    }
                }
                if (isEmpty) {
                    return "";
                } else {
                    return StringUtils.formatDecimal(value);
                }
            }
        });
        ChartMarkerView chartMarkerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, 5, binding.chart);
        binding.chart.setMarker(chartMarkerView);
        binding.chart.setExtraTopOffset(66);
        binding.chart.setExtraRightOffset(2);
    }

    /**
     * 订阅事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        // 更新图表
        updateChart();
    }

    /**
     * Y轴进行刻度显示
     */
    public final void applyYRange(final BaseDataSet baseDataSet, int directionUnit) {
        float newTarget;
        // Collections.max throws on an empty list, so distanceList must hold at least one value;
        // the peak is taken before the division, in metres or feet.
        float valueY = Collections.max(distanceList);
        // Any unit other than 1000 is treated as 5280.
        int direction = directionUnit == 1000 ? 1000 : 5280;
        // 单位转化
        int targetValue = direction * 5;
        // Replaces distanceList with the divided list; updateChart depends on this and restores
        // the original afterwards.
        distanceList = CommonUtil.divideFloats(distanceList, directionUnit);
        // Y轴计算
        int size = (int) (valueY / targetValue) + ((valueY % targetValue) > 0 ? 1 : 0);
        int intTarget = size * direction * 5;
        // 显示单位转化
        newTarget = intTarget / directionUnit;
        baseDataSet.yMaxValue = newTarget;
    }
}
