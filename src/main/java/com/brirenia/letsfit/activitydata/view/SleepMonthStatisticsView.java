/*
 * Shows a month of sleep statistics: a pie chart fed by up to three percentage ratios, a list of
 * weekly records, a grid of labelled day items and a calendar with per-day markers. loadData
 * clamps the end time to the current time and sends two repository requests. The record result
 * goes through forwardDayData into setDataView, and the category result goes into setChartData,
 * which marks calendar days. In this file setCalenderDataView is reached only through the static
 * forwardCalenderData. initView runs from both constructors and assigns the views and adapters
 * that most other methods use.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.haibin.calendarview.CalendarView;
import com.brirenia.common.bean.CalendarHealthCircleBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;
import com.tencent.mmkv.MMKV;

import app.model2.Category;
import app.model2.Item;
import app.model2.Record;
import app.log.AppLogger;
import app.device6.TimeFormatter;
import app.device6.DateUtils2;
import activity.sleep.adapter.SleepFeelStateAdapter;
import activity.sleep.adapter.SleepWeekStatisticsAdapter;
import app.sleep.ui.SleepMonthCalendarListener;
import app.repository.ListRepository;
import app.ble.scan.DeviceHelper;
import app.util.AppUtils;
import device.callback.ResultCallback;
import app.device.util.CalendarSchemeFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

/**
 * This view class is used to construct the view of the month's statistics
 *
 */

public class SleepMonthStatisticsView extends FrameLayout implements View.OnClickListener {

    public RoundRateView pieChart;
    public RecyclerView weekRecyclerView;
    public RecyclerView dayRecyclerView;
    public TextView unitText;
    public CalendarView calendarView;
    public TextView ratio1Text, ratio2Text, ratio3Text;
    public View ratioLayout;
    public TextView ratio1ValueText, ratio2ValueText, ratio3ValueText;
    public SleepWeekStatisticsAdapter calendarAdapter;
    public SleepFeelStateAdapter statisticsAdapter;
    /**
     * Holds the last non-null list passed to setChartData.
     */
    public List<Category> sleepDataList;
    /**
     * Set to false by the first setChartData call that reaches its end, so the calendar scrolls to
     * today only once.
     */
    public boolean firstLoad = true;
    /**
     * End time that loadData actually requested, as millisecond text clamped to the current time;
     * empty until loadData runs.
     */
    public String selectedDate = "";

    public SleepMonthStatisticsView(Context context) {
        super(context);
        initView();
    }

    public SleepMonthStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Fills the ratio rows, the pie chart and the weekly list from the records. Only the first
     * three records set ratios, but every record with at least one entry goes into the weekly
     * list.
     */
    private void setDataView(List<Record> sleepInfoDaysBeans) {
        List<Double> listSleepRate = new ArrayList<>();
        List<Record> holder = new ArrayList<>();
        // With no records, the ratio block is hidden, the weekly list is emptied and the pie chart
        // gets an empty list.
        if (sleepInfoDaysBeans == null || sleepInfoDaysBeans.size() == 0) {
            ratioLayout.setVisibility(View.GONE);
            calendarAdapter.weeks.clear();
            calendarAdapter.weeks.addAll(new ArrayList<>());
            calendarAdapter.notifyDataSetChanged();
            pieChart.setList(listSleepRate);
            return;
        }
        ratioLayout.setVisibility(View.VISIBLE);
        // The first record's flag decides whether the unit label is shown.
        boolean isMinutes = false;
        // Ratios 2 and 3 are blanked first, so a call with only one or two records does not leave
        // values from an earlier call on screen.
        ratio2Text.setText("");
        ratio2ValueText.setText("");
        ratio3Text.setText("");
        ratio3ValueText.setText("");
        for (int i = 0; i < sleepInfoDaysBeans.size(); i++) {
            Record bean = sleepInfoDaysBeans.get(i);
            // Each title must be numeric text, because Double.parseDouble throws
            // NumberFormatException otherwise. For example, a title of "62.5" shows "62.5%" and
            // adds 62.5 to the pie values.
            if (i == 0) {
                isMinutes = bean.flag;
                ratio1Text.setText(bean.title + "%");
                ratio1ValueText.setText(bean.subtitle + "");
                listSleepRate.add(Double.parseDouble(bean.title + ""));
            } else if (i == 1) {
                ratio2Text.setText(bean.title + "%");
                ratio2ValueText.setText(bean.subtitle + "");
                listSleepRate.add(Double.parseDouble(bean.title + ""));
            } else if (i == 2) {
                ratio3Text.setText(bean.title + "%");
                ratio3ValueText.setText(bean.subtitle + "");
                listSleepRate.add(Double.parseDouble(bean.title + ""));
            }
            // entries must be non-null for every record, including records past the third.
            if (bean.entries.size() > 0) {
                holder.add(bean);
            }
        }
        pieChart.setList(listSleepRate);
        unitText.setVisibility(isMinutes ? View.VISIBLE : View.INVISIBLE);
        // Gives the adapter the current measured width, which is 0 before the first layout pass.
        calendarAdapter.viewWidth = getMeasuredWidth();
        calendarAdapter.weeks.clear();
        calendarAdapter.weeks.addAll(holder);
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the day items, turns off item clicks and reattaches the adapter with a new layout
     * manager, so the row count is recomputed on every call.
     */
    private void setCalenderDataView(List<Item> sleepFeelStateBeans) {
        // initView already creates this adapter, so this branch only runs if the field was set to
        // null.
        if (statisticsAdapter == null) {
            statisticsAdapter = new SleepFeelStateAdapter(getContext(), sleepFeelStateBeans);
        }
        statisticsAdapter.items.clear();
        if (sleepFeelStateBeans != null) {
            statisticsAdapter.items.addAll(sleepFeelStateBeans);
        }
        statisticsAdapter.notifyDataSetChanged();
        statisticsAdapter.clickable = false;
        dayRecyclerView.setAdapter(statisticsAdapter);
        // With horizontal orientation, the span count from getRow is the number of rows.
        dayRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(getRow(sleepFeelStateBeans), LinearLayoutManager.HORIZONTAL));
    }

    /**
     * Wraps the labels greedily into rows across the available width and caps the result at 3. For
     * example, with maxWidth 300 and label widths 120, 120 and 120, the sums are 120 and 240, then
     * 360 exceeds 300, so the row count becomes 2 and the running width restarts at 120. The
     * result is 2.
     */
    private int getRow(List<Item> sleepFeelStateBeans) {
        int postion = 1;
        float allWidth = 0;
        // Uses the view width minus 56dp. If the view is not yet measured, this is negative, so
        // every label starts a new row until the cap is reached.
        float maxWidth = getMeasuredWidth() - TimeFormatter.dpToPx(28 + 28);
        if (sleepFeelStateBeans != null && sleepFeelStateBeans.size() > 0) {
            for (int i = 0; i < sleepFeelStateBeans.size(); i++) {
                Item dataBean = sleepFeelStateBeans.get(i);
                allWidth += measureTextWidth(dataBean.label + "");
                if (allWidth > maxWidth) {
                    postion++;
                    allWidth = measureTextWidth(dataBean.label + "");
                }
            }
        }
        if (postion > 3) {
            postion = 3;
        }
        return postion;
    }

    /**
     * Returns the label's advance width from measureText plus 24dp (12dp twice) of padding.
     */
    public final float measureTextWidth(String text) {
        Paint textPaint = new Paint();
        Rect rects = AppUtils.createRectForText(textPaint, TimeFormatter.spToPx(28 / 2));
        // getTextBounds fills rects, but the returned width comes from measureText.
        textPaint.getTextBounds(text, 0, text.length(), rects);
        return (textPaint.measureText(text) + TimeFormatter.dpToPx(12 * 2));
    }

    /**
     * Inflates the layout without a parent and attaches it later with addView. It binds the views,
     * creates both adapters and sets the calendar's week start and selectable range.
     */
    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sleep_month_statistics, null);
        view.findViewById(R.id.iv_sleep_week_statistics).setOnClickListener(this);
        pieChart = view.findViewById(R.id.chart_week_pie);
        weekRecyclerView = view.findViewById(R.id.rlv_sleep_week_statistics);
        dayRecyclerView = view.findViewById(R.id.rlv_sleep_week_statistics_day);
        unitText = view.findViewById(R.id.txt_sleep_week_statistics_unit);
        calendarView = view.findViewById(R.id.wc_acvt);
        ratio1Text = view.findViewById(R.id.tv_sleep_week_ratio1);
        ratio2Text = view.findViewById(R.id.tv_sleep_week_ratio2);
        ratio3Text = view.findViewById(R.id.tv_sleep_week_ratio3);
        ratioLayout = view.findViewById(R.id.ll_sleep_week_ratio_layout);
        ratio1ValueText = view.findViewById(R.id.tv_sleep_week_ratio1_text);
        ratio2ValueText = view.findViewById(R.id.tv_sleep_week_ratio2_text);
        ratio3ValueText = view.findViewById(R.id.tv_sleep_week_ratio3_text);
        calendarAdapter = new SleepWeekStatisticsAdapter(getContext());
        weekRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        weekRecyclerView.setAdapter(calendarAdapter);
        statisticsAdapter = new SleepFeelStateAdapter(getContext());
        addView(view);

        calendarView.setOnCalendarSelectListener(new SleepMonthCalendarListener(this));
        // The week start follows DateUtils2. Any value other than Sunday, Monday or Saturday keeps
        // the calendar's own default.
        switch (DateUtils2.getFirstDayOfWeek()) {
            case Calendar.SUNDAY:
                calendarView.setWeekStarWithSun();
                break;
            case Calendar.MONDAY:
                calendarView.setWeekStarWithMon();
                break;
            case Calendar.SATURDAY:
                calendarView.setWeekStarWithSat();
                break;
            default:
        }

        // The range starts at the timestamp stored in MMKV, or one year before now when no value
        // is stored (read as 0).
        long tempDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        int[] startPosition;
        if (tempDate == 0) {
            startPosition = DateUtils2.toDateParts(new Date(DateTime.now().minusYears(1).getMillis()));
        } else {
            startPosition = DateUtils2.toDateParts(new Date(tempDate));
        }
        int[] currDate = DateUtils2.toDateParts(new Date());
        // toDateParts results are used as year, month and day in index order 0, 1 and 2.
        calendarView.setRange(startPosition[0], startPosition[1], startPosition[2], currDate[0], currDate[1], currDate[2]);
        calendarView.scrollToCurrent();
    }

    /**
     * startTime and endTime are millisecond timestamps as text. A non-numeric endTime makes
     * Long.parseLong throw before any request is sent. The two requests are independent, and each
     * callback updates only its own part of the view.
     */
    public void loadData(String startTime, String endTime) {
        Date todayDate = new Date();
        selectedDate = endTime;
        if (Long.parseLong(endTime) > todayDate.getTime()) {
            selectedDate = todayDate.getTime() + "";
        }
        String workingtime = "SleepMonthStatisticsView" + startTime + "::" + endTime + "::" + selectedDate;
        AppLogger.logInfo(workingtime, false);
        ListRepository.getInstance().loadRecords(startTime, selectedDate, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                // Raw cast: the callback object must be a List, or a ClassCastException is thrown.
                List bean = (List) o;
                AppLogger.logJson("SleepMonthStatisticsView111", bean, false);
                forwardDayData(SleepMonthStatisticsView.this, bean);
            }
        });
        ListRepository.getInstance().loadCategories(startTime, selectedDate, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                List bean = (List) o;
                setChartData(bean);
            }
        });
    }

    /**
     * Static bridge to the private setDataView for callers that hold an instance.
     */
    public static void forwardDayData(SleepMonthStatisticsView monthStatisticsView, List<Record> bean){
        monthStatisticsView.setDataView(bean);
    }

    /**
     * Static bridge to the private setCalenderDataView.
     */
    public static void forwardCalenderData(SleepMonthStatisticsView monthStatisticsView, List<Item> bean){
        monthStatisticsView.setCalenderDataView(bean);
    }

    @Override
    public void onClick(View v) {
        // The info icon opens FunctionDescriptionActivity with the SLEEP_DIARY key.
        if (v.getId() == R.id.iv_sleep_week_statistics) {
            Intent intent = new Intent(getContext(), FunctionDescriptionActivity.class);
            intent.putExtra("FUNCTION_DESCRIPTION_KEY", "SLEEP_DIARY");
            getContext().startActivity(intent);
        }
    }


    /**
     * Turns each category into a calendar marker for its day, replaces all markers with
     * setSchemeDate and scrolls to today on the first load only. A null list returns without
     * changing anything.
     */
    public void setChartData(List<Category> sleepDataList) {
        if (sleepDataList == null || sleepDataList.size() < 0) {
            return;
        }
        this.sleepDataList = sleepDataList;
        calendarView.getCurYear();
        calendarView.getCurMonth();
        calendarView.getCurDay();
        java.util.Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (Category sleepDataBean : sleepDataList) {
            Calendar calendar = Calendar.getInstance();
            CalendarHealthCircleBean calendarHealthCircleBean = new CalendarHealthCircleBean();
            calendarHealthCircleBean.currentFirst = sleepDataBean.position;
            // Each title is read as a millisecond timestamp and converted to a local date. One is
            // added to the month because Calendar.MONTH is zero-based, while the calendar library
            // counts months from 1.
            calendar.setTimeInMillis(DeviceHelper.parseLongSafe(sleepDataBean.title));
            // The key is the text form of the built day, so two categories on the same date leave
            // only the later one.
            map.put(CalendarSchemeFactory.buildCalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendarHealthCircleBean).toString(),
                    CalendarSchemeFactory.buildCalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH), calendarHealthCircleBean));
        }
        calendarView.setSchemeDate(map);
        if (!firstLoad) {
            return;
        }
        calendarView.scrollToCurrent();
        firstLoad = false;
    }

    /**
     * 设置日历滚动
     *
     * @param isNext 是否翻到下一页
     */
    public void setScrollCalender(boolean isNext) {
        // Pages forward or back by one on whichever pager is visible, checked in order: year, then
        // week, then month. Paging is not animated.
        if (calendarView != null) {
            if (isNext) {
                if (calendarView.mYearViewPager.getVisibility() == VISIBLE) {
                    //年视图
                    calendarView.mYearViewPager.setCurrentItem(calendarView.mYearViewPager.getCurrentItem() + 1, false);
                } else if (calendarView.mWeekPager.getVisibility() == VISIBLE) {
                    calendarView.mWeekPager.setCurrentItem(calendarView.mWeekPager.getCurrentItem() + 1, false);
                } else {
                    calendarView.mMonthPager.setCurrentItem(calendarView.mMonthPager.getCurrentItem() + 1, false);
                }
            } else {
                if (calendarView.mYearViewPager.getVisibility() == VISIBLE) {
                    //年视图
                    calendarView.mYearViewPager.setCurrentItem(calendarView.mYearViewPager.getCurrentItem() - 1, false);
                } else if (calendarView.mWeekPager.getVisibility() == VISIBLE) {
                    calendarView.mWeekPager.setCurrentItem(calendarView.mWeekPager.getCurrentItem() - 1, false);
                } else {
                    calendarView.mMonthPager.setCurrentItem(calendarView.mMonthPager.getCurrentItem() - 1, false);
                }
            }
        }
    }
}
