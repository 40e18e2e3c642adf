/*
 * Shows one week of sport statistics: a bar chart with one bar per slot of values, a total with
 * its unit, and a two-column grid of summary items. onActivityCreated prepares the picker, the
 * values list and the adapter, then loadStatistics creates dataCallback and runs the first query.
 * WeekDateListener reuses that callback for each later date. Every result overwrites values in
 * place, zero-fills the rest, rescales distances and rebuilds the chart and the grid. For hosts
 * flagged isBasic it also highlights today's bar, and WeekYAxisFormatter reads values each time
 * labels are drawn.
 */
package train.stat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hb.devices.bo.statistics.SportStatisticsItemBean;
import com.hb.devices.bo.statistics.SportStatisticsMainBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.TrainStatActivity;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.tencent.mmkv.MMKV;

import training.databinding.TrainStatWeekBaseBinding;

import app.ui.base.BaseFragment;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.list.item.TextItem;
import app.device.util.CalendarSchemeFactory;
import app.sport.SportTypeUtils;
import app.training.adapter.TrainStatAdapter;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WeekStatFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Filter type read from the host before each query. It picks the total's unit, the chart
     * scaling and the grid items.
     */
    public int statType;
    /**
     * True when the last non-null result summed to more than zero.
     */
    public boolean hasData = false;

    /**
     * Set only by the one-argument constructor; onActivityCreated dereferences it.
     */
    public WrapContentHeightViewPager viewPager;

    /**
     * Any date inside the week to show. It is null until the first load, which falls back to
     * startMillis, and WeekDateListener overwrites it afterwards.
     */
    public Date selectedDate;
    /**
     * Copied from TrainStatActivity.startTime; zero means no start time was given.
     */
    public long startMillis;
    /**
     * Built by loadStatistics and shared with WeekDateListener for every later query; cleared in
     * onDestroy.
     */
    public ResultCallback<SportStatisticsMainBean> dataCallback;
    public TrainStatWeekBaseBinding binding;
    // 数据集合，确保每个元素都是float类型
    public List<Float> values;

    /**
     * Backs the two-column summary grid; it is cleared and refilled on each result.
     */
    public TrainStatAdapter adapter;

    public WeekStatFragment() {}

    /**
     * Reassigns values to CommonUtil.divideFloats(values, maxValueFactor) inside the
     * Collections.max call. The chart, WeekYAxisFormatter and the next result all work on that
     * rescaled list, and its peak sets yMaxValue. An empty values list makes Collections.max throw
     * NoSuchElementException.
     */
    public final void setYAxisMax(BaseDataSet dataSet, int maxValueFactor) {
        Collections.max(values);
        // 重设图表数据集的最大值，基于values的最大值
        float peakHeight = Collections.max(values = CommonUtil.divideFloats(this.values, maxValueFactor));
        dataSet.yMaxValue = CommonUtil.roundUpToMultiple(5, peakHeight, 0.0F);
    }

    /**
     * The callback is created first because the query below and every WeekDateListener query pass
     * this field. Unlike the monthly page, no query is issued at all when the host is not a
     * TrainStatActivity.
     */
    public void loadStatistics() {
        this.dataCallback = new ResultCallback<SportStatisticsMainBean>() {
            @Override
            public void onResult(SportStatisticsMainBean data) {
                // A null result leaves the previous chart, total and grid on screen.
                if (data != null) {
                    WeekStatFragment fragment = WeekStatFragment.this;
                    // Stops once the fragment is detached, because getString and getContext below
                    // need an attached fragment.
                    if (!fragment.isAdded()) return;

                    List<SportStatisticsItemBean> list = data.itemBeanList;
                    List extraList = new ArrayList();
                    float totalValue = 0;
                    int currentIndex = 0;

                    // Fills slots from the front while the slots last. Items past values.size()
                    // are skipped but still advance currentIndex. For example, 9 items against 7
                    // slots leave currentIndex at 9, so no slot is zero-filled and extraList keeps
                    // only 7 items.
                    if (CommonUtil.isNotEmptyList(list)) {
                        for (int i = 0; i < list.size(); ++i) {
                            if (currentIndex < values.size()) {
                                SportStatisticsItemBean entry = list.get(currentIndex);
                                float itemValue = entry.value;
                                values.set(currentIndex, itemValue);
                                extraList.add(entry);
                                totalValue += itemValue;
                            }
                            currentIndex++;
                        }
                    }

                    // Refreshed before updateShareIcon, which this weekly page calls with 0 and
                    // the monthly page calls with 1.
                    fragment.hasData = totalValue > 0;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof TrainStatActivity) {
                        ((TrainStatActivity) activity).updateShareIcon(0);
                    }

                    // Clears slots the result did not reach, since values still holds the previous
                    // week, and pads extraList with empty beans to match the bars. For example, 4
                    // items zero slots 4 to 6 and add 3 beans.
                    for (int i = currentIndex; i < fragment.values.size(); ++i) {
                        fragment.values.set(i, 0f);
                        extraList.add(new SportStatisticsItemBean());
                    }

                    // Calorie types, and any type that is neither calorie nor distance, show the
                    // integer total with the thousand-calorie unit.
                    if (CalendarSchemeFactory.isCalorieType(fragment.statType)) {
                        binding.unitText.setText(StringUtils.formatInt((int) totalValue));
                        binding.valueText.setText(getString(R.string.thousand_cal_unit));
                    } else if(CalendarSchemeFactory.isDistanceType(fragment.statType)) {
                        // Distance unit 1 shows yards or miles; any other unit shows metres or
                        // kilometres.
                        if(DeviceFacade.getUnit().distance ==1 ){
                            // When getSettingMenuMessageType holds for this type, the integer
                            // total is shown unconverted beside the yard unit.
                            if (SportTypeUtils.getSettingMenuMessageType(fragment.statType)) {
                                AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), (int) totalValue, binding.unitText);
                                binding.valueText.setText(getString(R.string.yard));

                            } else {
                                float feetValue = (float) TimeFormatter.metersToFeet((int) totalValue);
                                float miles = feetValue / 5280;
                                // A positive distance under 52.8 feet gives fewer than 0.01 miles,
                                // for example 40 / 5280 ≈ 0.0076, and is shown as 0.01 so that it
                                // does not read as zero.
                                if (feetValue > 0 && miles < 0.01) {
                                    miles = 0.01f;
                                }
                                binding.unitText.setText(StringUtils.formatDistance(miles));
                                binding.valueText.setText(getString(R.string.devices_info_unit_item_distance_mi));
                            }

                        }else{
                            if (SportTypeUtils.getSettingMenuMessageType(fragment.statType)) {
                                AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), (int) totalValue, binding.unitText);
                                binding.valueText.setText(getString(R.string.meter_unit));
                            } else {
                                // For example, a total of 1500 is passed as 1.5 with the kilometre
                                // unit.
                                binding.unitText.setText(StringUtils.formatDistance(totalValue / 1000));
                                binding.valueText.setText(getString(R.string.thousand_meter_unit));
                            }
                        }

                    } else {
                        binding.unitText.setText(StringUtils.formatInt((int) totalValue));
                        binding.valueText.setText(getString(R.string.thousand_cal_unit));
                    }
                    // The cast assumes the host is a TrainStatActivity. When the fragment has no
                    // activity, the chart is left untouched but the grid below is still refreshed.
                    TrainStatActivity activityTyped = (TrainStatActivity) fragment.getActivity();
                    if (activityTyped != null) {

                        // 重置图表配置
                        BaseDataSet dataSet = AppUtils.resetBarChart(binding.barChart);
                        // The monthly page sets type 3 with the same setup. xCount follows
                        // values.size(), which is seven slots after onActivityCreated.
                        dataSet.type = 2;
                        dataSet.xCount = fragment.values.size();
                        // Five intervals, matched by the yCount + 1 = 6 forced labels on the right
                        // axis.
                        dataSet.yCount = 5;
                        // Only distance types rescale the bars. Metric divides through setYAxisMax
                        // with 1000. Imperial first multiplies through scaleFloats by 3.28084 feet
                        // per metre and then uses 5280 feet per mile. Each step replaces
                        // fragment.values, which is the list dataList receives below.
                        if (CalendarSchemeFactory.isDistanceType(fragment.statType)) {
                            if (DeviceFacade.getUnit().distance == 0){
                                int maxValueFactor = 1000;
                                setYAxisMax(dataSet, maxValueFactor);
                            } else {
                                int maxValueFactor = 5280;
                                //  单位是英制,values需要转换成mi和ft的形式;
                                fragment.values = CommonUtil.scaleFloats(values, 3.28084f);
                                setYAxisMax(dataSet, maxValueFactor);
                            }
                        }else{
                            // 重设图表数据集的最大值，基于values的最大值
                            dataSet.yMaxValue = CommonUtil.roundUpToMultiple(5, Collections.max(fragment.values), 0);
                        }

                        dataSet.dataList = fragment.values;
                        dataSet.viewBgColorId = R.color.color_32D74B;
                        dataSet.itemColorId = R.color.color_32D74B;
                        dataSet.highlightEnabled = true;
                        // 高亮本周中今天所在的位置，未找到时为-1
                        int highLightIndex = -1;
                        // Only hosts with isBasic set get a highlighted bar. It is the index of
                        // the first day label that falls on today, for example 2 when the third
                        // label is today, and stays -1 when no label matches.
                        if (activityTyped.isBasic ) {
                            Date now = new Date();
                            List<DateUtils2.DayLabel> dayLabels = DateUtils2.getDayLabels();
                            for (int i = 0; i < dayLabels.size(); i++) {
                                if (DateUtils2.isSameDay(now.getTime(), dayLabels.get(i).time)) {
                                    highLightIndex = i;
                                    break;
                                }
                            }
                        }
                        dataSet.highLightIndex = highLightIndex;
                        // Index i of extraList holds the bean behind bar i, with an empty bean for
                        // each zero-filled slot.
                        dataSet.extraList = extraList;
                        // The builder receives the typed activity, which the null check above
                        // guarantees is present.
                        BarChartBuilder chartBuilder = new BarChartBuilder(activityTyped, binding.barChart, dataSet);
                        chartBuilder.barWidth = 0.3f;
                        chartBuilder.populateData();

                        // X轴配置
                        com.github.mikephil.charting.components.AxisBase xAxis = binding.barChart.getXAxis();
                        xAxis.disableGridDashedLine();
                        xAxis.setDrawGridLines(false);
                        xAxis.setAxisLineWidth(1f);
                        xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color)); // 设置X轴线颜色

                        // Y轴
                        binding.barChart.setExtraRightOffset(2);
                        com.github.mikephil.charting.components.AxisBase rightAxis = binding.barChart.getAxisRight();
                        rightAxis.enableGridDashedLine(TimeFormatter.dpToPx(2f), TimeFormatter.dpToPx(2f), 0.0F);
                        rightAxis.setLabelCount(dataSet.yCount + 1, true); // 设置Y轴标签个数
                        // WeekYAxisFormatter reads fragment.values each time it formats a label,
                        // so it sees the rescaled list and blanks every label while all bars are
                        // zero.
                        rightAxis.setValueFormatter(new WeekYAxisFormatter(fragment));

                        // MarkerView配置
                        binding.barChart.setHighlightPerTapEnabled(true); // 设置点击柱状图高亮
                        binding.barChart.setTouchEnabled(true); // 设置图表可交互
                        ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, fragment.statType, binding.barChart);
                        binding.barChart.setMarkerView(markerView); // 设置视图标记
                        binding.barChart.setExtraTopOffset(66f);
                    }
                    // adapter is null until onActivityCreated creates it. The grid is always
                    // cleared but refilled only when the result has items, so an empty week leaves
                    // it empty.
                    if (adapter != null) {

                        adapter.getData().clear();
                        if (CommonUtil.isNotEmptyList(list)) {
                            List<TextItem> textItemList = CalendarSchemeFactory.buildSportStatItems(getContext(), data, fragment.statType);
                            adapter.setList(textItemList);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        FragmentActivity activity = getActivity();
        if (activity instanceof TrainStatActivity) {
            statType = ((TrainStatActivity) activity).getSelectedFilterType();
            // Set only while selectedDate is null, so a later call keeps the date WeekDateListener
            // last stored.
            if (selectedDate == null) {
                selectedDate = new Date(startMillis);
            }
            String currentDate = AppUtils.formatCurrentDateAlt();
            // A date that matchesDate pairs with formatCurrentDateAlt() is queried from that
            // string to formatCurrentDate(); any other date uses the bounds of its week.
            // WeekDateListener applies the same rule.
            if (!AppUtils.matchesDate(selectedDate, currentDate)) {
                Date weekStart = DateUtils2.getWeekStart(selectedDate);
                Date weekEnd = DateUtils2.getWeekEnd(selectedDate);
                String startTime = DateUtils2.formatDate(weekStart); // 设置开始时间
                String endTime = DateUtils2.formatDate(weekEnd); // 设置结束时间
                AppHelper.querySportStatistics(startTime, endTime, statType, dataCallback);
            } else {
                AppHelper.querySportStatistics(AppUtils.formatCurrentDateAlt(), AppUtils.formatCurrentDate(), statType, dataCallback);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is ready. values must exist before loadStatistics,
        // because its callback writes into values, and dataCallback must exist before
        // WeekDateListener is attached.
        super.onActivityCreated(savedInstanceState);
        // Registers this page's view with the pager at position 0; the monthly page uses 1.
        viewPager.setViewForPosition(getView(),0);
        MMKV mmkv = MMKV.defaultMMKV();
        // A stored minimum date, 0 when never saved, is passed to the picker through
        // setMinDateFromMillis.
        long millis = mmkv.getLong("minumum_check_data_date",0);
        startMillis = TrainStatActivity.startTime;
        Date endDate = new Date();
        Date startDate = endDate;
        // Opens the picker on TrainStatActivity.startTime when one was given, and on today
        // otherwise.
        if (startMillis != 0  ) {
            startDate = new Date(startMillis);
        }

        binding.plusMinusView.setInputDate(DateUtils2.toInputDate(startDate));
        AppUtils.setMinDateFromMillis(millis,binding.plusMinusView);
        binding.unitText.setText("0");
        this.values = AppUtils.applyCustomFont(getContext(),binding.unitText);
        int length = 7;
        // The loop has no body: i moves only to the value addFloatSum returns and stops once that
        // reaches 7. The chart later takes its bar count from values.size().
        for (int i = 0; i < length; i = AppUtils.addFloatSum(0.0F, this.values, i, 1));
        // 设置布局管理器，指定每行显示的列数
        binding.recyclerView.setLayoutManager(
                new GridLayoutManager(getContext(), 2)
        );
        List<TextItem> itemList = new ArrayList<>();
        // Starts empty; each query result refills it.
        this.adapter = new TrainStatAdapter(R.layout.item_training_stat,0,itemList);

        // 设置适配器到RecyclerView
        binding.recyclerView.setAdapter(this.adapter);
        loadStatistics();

        binding.plusMinusView.setDateCallback(new WeekDateListener(this));

    }

    /**
     * The only constructor that sets viewPager, which onActivityCreated requires.
     */
    public WeekStatFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The supplied inflater is ignored; one built from getContext() inflates the week layout.
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_train_stat_week, container, false);
        return binding.getRoot();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A result that arrives after destruction still reaches the callback object the query
        // holds, and stops at its isAdded check.
        this.dataCallback = null;
        this.viewPager = null;
    }
}
