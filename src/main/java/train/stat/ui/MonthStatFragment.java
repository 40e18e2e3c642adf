/*
 * Shows one month of sport statistics: a bar chart with one bar per slot of values, a total with
 * its unit, and a two-column grid of summary items. onActivityCreated prepares the date picker,
 * the values list and the adapter, then calls loadStatistics, which creates dataCallback and
 * issues the first query. Later month changes go through MonthDateListener, which writes statType
 * and selectedDate straight onto this fragment and reuses the same callback. Each result
 * overwrites values in place, zero-fills unused slots, rescales distances for the chart and
 * rebuilds the chart and the grid.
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

import training.databinding.TrainStatBaseBinding;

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

public class MonthStatFragment extends BaseFragment{

    public static final int DEFAULT_INDEX = 0;

    /**
     * Filter type read from TrainStatActivity.getSelectedFilterType before each query. It picks
     * the total's unit, the chart scaling and the grid items.
     */
    public int statType;

    public TrainStatBaseBinding binding;

    /**
     * Any date inside the month to show. It is null until the first load, which falls back to
     * startMillis; after that MonthDateListener overwrites it.
     */
    public Date selectedDate;
    /**
     * True when the last non-null result summed to more than zero.
     */
    public boolean hasData = false;

    public WrapContentHeightViewPager viewPager;
    /**
     * Copied from TrainStatActivity.startTime in onActivityCreated; zero means no start time was
     * given.
     */
    public long startMillis;

    public MonthStatFragment() {}

    /**
     * Only this constructor sets viewPager, and onActivityCreated dereferences it, so the fragment
     * has to be created through this constructor.
     */
    public MonthStatFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    // 数据集合，确保每个元素都是float类型
    public List<Float> values;
    /**
     * Built by loadStatistics and passed to every query, including the ones MonthDateListener
     * starts. It is cleared in onDestroy.
     */
    public ResultCallback<SportStatisticsMainBean> dataCallback;

    /**
     * Backs the two-column summary grid; each result clears it and refills it.
     */
    public TrainStatAdapter adapter;

    /**
     * Reassigns values to CommonUtil.divideFloats(values, maxValueFactor) inside the
     * Collections.max call. The chart and any later read therefore see that rescaled list, and its
     * peak sets yMaxValue. Collections.max throws NoSuchElementException if values is empty.
     */
    public final void setYAxisMax(BaseDataSet dataSet, int maxValueFactor) {
        Collections.max(values);

        // 重设图表数据集的最大值，基于values的最大值
        Float peakHeight = Collections.max(values = CommonUtil.divideFloats(this.values, maxValueFactor));
        dataSet.yMaxValue = CommonUtil.roundUpToMultiple(5, peakHeight, 0.0F);
    }

    /**
     * The callback is assigned before the query is issued because the query receives the field and
     * MonthDateListener later reuses it. The month range is then taken from selectedDate.
     */
    public void loadStatistics() {
        this.dataCallback = new ResultCallback<SportStatisticsMainBean>() {
            @Override
            public void onResult(SportStatisticsMainBean data) {
                // A null result changes nothing, so the previous chart, total and grid stay on
                // screen.
                if (data != null) {
                    MonthStatFragment fragment = MonthStatFragment.this;
                    // Returns once the fragment is detached, because getString and getContext
                    // below require an attached fragment.
                    if (!fragment.isAdded()) return;

                    List<SportStatisticsItemBean> list = data.itemBeanList;
                    List extraList = new ArrayList();
                    float totalValue = 0;
                    int currentIndex = 0;

                    // Copies each item's value into the matching slot and keeps a running total.
                    // Items beyond values.size() are skipped but still advance currentIndex. For
                    // example, 33 items against 31 slots end with currentIndex at 33, extraList
                    // holding only the first 31 items, and the zero-fill loop below doing nothing.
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

                    // hasData is refreshed before the activity's updateShareIcon is called. This
                    // monthly page passes 1 where the weekly page passes 0.
                    fragment.hasData = totalValue > 0;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof TrainStatActivity) {
                        ((TrainStatActivity) activity).updateShareIcon(1);
                    }

                    // values keeps the previous query's numbers, so slots the result did not reach
                    // are zeroed. extraList is padded with empty beans so that it lines up with
                    // the bars. For example, 20 items against 31 slots zero slots 20 to 30 and add
                    // 11 beans.
                    for (int i = currentIndex; i < fragment.values.size(); ++i) {
                        fragment.values.set(i, 0f);
                        extraList.add(new SportStatisticsItemBean());
                    }

                    // The total above the chart depends on statType. Calorie types and any type
                    // that is neither calorie nor distance print the integer total with the
                    // thousand-calorie unit.
                    if (CalendarSchemeFactory.isCalorieType(fragment.statType)) {
                        binding.unitText.setText(StringUtils.formatInt((int) totalValue));
                        binding.valueText.setText(getString(R.string.thousand_cal_unit));
                    } else if (CalendarSchemeFactory.isDistanceType(fragment.statType)){
                        // Distance unit 1 shows yards or miles; any other unit shows metres or
                        // kilometres.
                        if (DeviceFacade.getUnit().distance == 1) {
                            // When getSettingMenuMessageType holds for this type, the integer
                            // total is shown unconverted next to the yard unit.
                            if (SportTypeUtils.getSettingMenuMessageType(fragment.statType)){
                                AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), (int) totalValue, binding.unitText);
                                binding.valueText.setText(getString(R.string.yard));
                            }else {
                                float feetValue = (float) TimeFormatter.metersToFeet((int) totalValue);
                                float miles = feetValue / 5280;
                                // Keeps a small non-zero distance from reading as zero. Any
                                // positive feet value under 52.8 gives fewer than 0.01 miles, for
                                // example 30 / 5280 ≈ 0.0057, and that is raised to 0.01.
                                if (feetValue > 0 && miles < 0.01) {
                                    miles = 0.01f;
                                }
                                binding.unitText.setText(StringUtils.formatDistance(miles));
                                binding.valueText.setText(getString(R.string.devices_info_unit_item_distance_mi));
                            }
                        } else {
                            if (SportTypeUtils.getSettingMenuMessageType(fragment.statType)){
                                AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), (int) totalValue, binding.unitText);
                                binding.valueText.setText(getString(R.string.meter_unit));
                            }else {
                                // For example, a total of 2500 is shown through
                                // formatDistance(2.5) with the kilometre unit.
                                binding.unitText.setText(StringUtils.formatDistance(totalValue / 1000));
                                binding.valueText.setText(getString(R.string.thousand_meter_unit));
                            }

                        }
                    } else {
                        binding.unitText.setText(StringUtils.formatInt((int) totalValue));
                        binding.valueText.setText(getString(R.string.thousand_cal_unit));
                    }

                    // 重置图表配置
                    BaseDataSet dataSet = AppUtils.resetBarChart(binding.barChart);
                    // The weekly page sets type 2 with the same setup. xCount follows
                    // values.size(), one bar per slot.
                    dataSet.type = 3;
                    dataSet.xCount = fragment.values.size();
                    // Five intervals; the right axis below is forced to yCount + 1 = 6 labels.
                    dataSet.yCount = 5;

                    // Only distance types rescale the bars. Metric passes factor 1000 to
                    // setYAxisMax. Imperial first runs values through scaleFloats with 3.28084,
                    // the number of feet in a metre, and then uses 5280, the number of feet in a
                    // mile. Each step reassigns fragment.values, so dataList gets the rescaled
                    // list and the next result writes into that list.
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
                    // Index i of extraList holds the bean behind bar i, with an empty bean for
                    // each zero-filled slot.
                    dataSet.extraList = extraList;
                    BarChartBuilder chartBuilder = new BarChartBuilder(fragment.getActivity(), binding.barChart, dataSet);
                    chartBuilder.barWidth = 0.2f;
                    chartBuilder.populateData();

                    // X轴配置
                    com.github.mikephil.charting.components.AxisBase xAxis = binding.barChart.getXAxis();
                    xAxis.disableGridDashedLine();
                    xAxis.setDrawGridLines(false);
                    xAxis.setAxisLineWidth(1f);
                    xAxis.setAxisLineColor(getContext().getColor(R.color.divider_color)); // 设置X轴线颜色
                    xAxis.setValueFormatter(new WeekAxisFormatter(fragment)); // 设置X轴文本格式化

                    // Y轴
                    binding.barChart.setExtraRightOffset(2);
                    com.github.mikephil.charting.components.AxisBase rightAxis = binding.barChart.getAxisRight();
                    rightAxis.enableGridDashedLine(TimeFormatter.dpToPx(2f), TimeFormatter.dpToPx(2f), 0.0F);
                    rightAxis.setLabelCount(dataSet.yCount + 1, true); // 设置Y轴标签个数
                    rightAxis.setValueFormatter(new MaxScaledAxisFormatter(fragment));

                    // MarkerView配置
                    binding.barChart.setHighlightPerTapEnabled(true); // 设置点击柱状图高亮
                    binding.barChart.setTouchEnabled(true); // 设置图表可交互
                    ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.popup_chart_marker, fragment.statType, binding.barChart);
                    binding.barChart.setMarkerView(markerView); // 设置视图标记
                    binding.barChart.setExtraTopOffset(66f);

                    // adapter stays null until onActivityCreated creates it. The grid is always
                    // cleared but only refilled when the result has items, so an empty month
                    // leaves the grid empty.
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


        // The filter and the default date are taken only when the host is TrainStatActivity.
        // selectedDate is set here only while it is null, so a later call keeps the date
        // MonthDateListener last stored.
        FragmentActivity activity = getActivity();
        if (activity instanceof TrainStatActivity) {
            statType = ((TrainStatActivity) activity).getSelectedFilterType();
            if (selectedDate == null) {
                selectedDate = new Date(startMillis);
            }
        }

        Date monthStart = DateUtils2.getMonthStart(selectedDate);
        Date monthEnd = DateUtils2.getMonthEnd(selectedDate);
        String endTime = DateUtils2.formatDate(monthEnd);

        String startTime = DateUtils2.formatDate(monthStart);

        // Both bounds come from DateUtils2.formatDate, the same range MonthDateListener builds for
        // a new date.
        AppHelper.querySportStatistics(startTime, endTime, statType, dataCallback);
    }

    /**
     * Runs after onCreateView, so binding is ready. The order below matters: values must exist
     * before loadStatistics, because its callback writes into values, and dataCallback must exist
     * before the date listener is attached, because the listener passes that field to each query.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers this page's view with the pager at position 1; the weekly page uses 0.
        viewPager.setViewForPosition(getView(),1);
        MMKV mmkv = MMKV.defaultMMKV();
        // A stored minimum date, 0 when never saved, is handed to the picker through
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
        binding.leftRightPlusMinusView.setInputDate(DateUtils2.toInputDate(startDate));
        AppUtils.setMinDateFromMillis(millis,binding.leftRightPlusMinusView);
        binding.unitText.setText("0");
        this.values = AppUtils.applyCustomFont(getContext(),binding.unitText);
        int length = 31;
        // The loop has no body: i moves only to the value addFloatSum returns, and the loop ends
        // once that value reaches 31. The callback later sizes the chart from values.size().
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
        binding.leftRightPlusMinusView.setDateCallback(new MonthDateListener(this));

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The supplied inflater is not used; one built from getContext() inflates the month
        // layout. attachToRoot is false because the fragment manager attaches the returned view
        // itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_train_stat_month, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops these references on destroy. A result that arrives afterwards still reaches the
        // callback object the query holds, and stops at its isAdded check.
        this.dataCallback = null;
        this.viewPager = null;
    }
}
