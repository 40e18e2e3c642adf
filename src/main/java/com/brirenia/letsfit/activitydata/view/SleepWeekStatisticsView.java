/*
 * Drives a weekly sleep statistics card: a week calendar strip, a pie chart with up to three
 * percentage slots, a list of weekly records and a grid of day labels. loadStatistics clamps the
 * requested timestamp to now and starts two repository queries. The record result reaches
 * setDataView through updateDataView, and the category result marks calendar days in
 * setCalendarSchemes. Calendar selection and week changes go to listener objects that hold this
 * view, and the static updateCalendarData feeds day items to setCalenderDataView.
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
import app.sleep.ui.SleepWeekCalendarListener;
import app.sleep.ui.SleepWeekRangeListener;
import app.util.AppUtils;
import app.ble.scan.DeviceHelper;
import app.repository.ListRepository;
import app.device.util.CalendarSchemeFactory;
import activity.sleep.adapter.SleepFeelStateAdapter;
import activity.sleep.adapter.SleepWeekStatisticsAdapter;
import device.callback.ResultCallback;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SleepWeekStatisticsView extends FrameLayout implements View.OnClickListener{


    public TextView unitText;
    public RecyclerView weekRecycler;
    public TextView ratio1Text;
    public TextView ratio1Label;
    public TextView ratio2Text;
    public TextView ratio2Label;
    public TextView ratio3Text;
    public TextView ratio3Label;
    public RoundRateView pieChart;

    public SleepWeekStatisticsAdapter weekAdapter;

    public RecyclerView dayRecycler;
    public SleepFeelStateAdapter dayAdapter;

    public View ratioLayout;

    public List<Category> calendarItems;
    public CalendarView calendarView;

    /**
     * Millisecond timestamp as a decimal string, never later than the moment loadStatistics was
     * called.
     */
    public String queryDate = "";

    public SleepWeekStatisticsView(Context context) {
        super(context);
        initView();
    }

    public SleepWeekStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Inflate the layout
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sleep_week_statistics, null);
        // The help icon opens the description screen through onClick.
        rootView.findViewById(R.id.iv_sleep_week_statistics).setOnClickListener(this);

        pieChart = rootView.findViewById(R.id.chart_week_pie);
        weekRecycler = rootView.findViewById(R.id.rlv_sleep_week_statistics);
        dayRecycler = rootView.findViewById(R.id.rlv_sleep_week_statistics_day);
        unitText = rootView.findViewById(R.id.txt_sleep_week_statistics_unit);
        calendarView = rootView.findViewById(R.id.wc_acvt);

        ratio1Text = rootView.findViewById(R.id.tv_sleep_week_ratio1);
        ratio2Text = rootView.findViewById(R.id.tv_sleep_week_ratio2);
        ratio3Text = rootView.findViewById(R.id.tv_sleep_week_ratio3);
        ratioLayout = rootView.findViewById(R.id.ll_sleep_week_ratio_layout);

        ratio1Label = rootView.findViewById(R.id.tv_sleep_week_ratio1_text);
        ratio2Label = rootView.findViewById(R.id.tv_sleep_week_ratio2_text);
        ratio3Label = rootView.findViewById(R.id.tv_sleep_week_ratio3_text);

        weekAdapter = new SleepWeekStatisticsAdapter(getContext());
        // Before layout getWidth returns 0, so this is only a starting value; setDataView replaces
        // it with this view's measured width before it fills the list.
        weekAdapter.viewWidth = rootView.findViewById(R.id.cl_sleep_week_statistics_text1).getWidth();

        weekRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        weekRecycler.setAdapter(weekAdapter);

        this.dayAdapter = new SleepFeelStateAdapter(getContext());

        calendarView.setOnCalendarSelectListener(new SleepWeekCalendarListener(this));
        calendarView.setOnWeekChangeListener(new SleepWeekRangeListener(this));

        // Only Sunday, Monday and Saturday are mapped; any other start day keeps the calendar's
        // own default.
        int startOfWeek = DateUtils2.getWeekStartDay();

        switch (startOfWeek) {
            case Calendar.SUNDAY:
                calendarView.setWeekStarWithSun();
                break;
            case Calendar.MONDAY:
                calendarView.setWeekStarWithMon();
                break;
            case Calendar.SATURDAY:
                calendarView.setWeekStarWithSat();
                break;
        }

        int[] beginDate;
        // The earliest selectable day comes from a stored millisecond value; when it is 0 or
        // absent the range starts one year before today, and the range always ends today.
        long devicesDate = MMKV.defaultMMKV().getLong("minumum_check_data_date",0);
        if (devicesDate == 0L) {
            beginDate  = DateUtils2.toYearMonthDay(new Date(DateTime.now().minusYears(1).getMillis()));
        } else {
            beginDate  = DateUtils2.toYearMonthDay(new Date(devicesDate));
        }
        int[] endDate = DateUtils2.toYearMonthDay(new Date());
        calendarView.setRange(beginDate[0], beginDate[1], beginDate[2], endDate[0], endDate[1], endDate[2]);
        calendarView.scrollToCurrent();


        // Add the inflated view
        addView(rootView);
    }

    /**
     * Each Category's title is read as a millisecond timestamp and its position becomes that day's
     * scheme value; the map key is the built calendar's string form, so two categories on the same
     * day keep only the later one.
     */
    public void setCalendarSchemes(List<Category> items) {
        if (items == null || items.size() < 0) {
            return;
        }
        this.calendarItems = items;
        HashMap<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (Category item : items) {
            Calendar calendar = Calendar.getInstance();
            CalendarHealthCircleBean scheme;
            scheme = new CalendarHealthCircleBean();
            scheme.currentFirst = item.position;
            calendar.setTimeInMillis(DeviceHelper.parseLongSafe(item.title));
            // Calendar.MONTH is zero-based, hence the +1 to give months 1 to 12.
            map.put(CalendarSchemeFactory.buildCalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), scheme).toString(),
                    CalendarSchemeFactory.buildCalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), scheme));
        }
        this.calendarView.setSchemeDate(map);

    }

    /**
     * Null or empty input clears the pie and the list and hides the ratio row. Otherwise the first
     * three records fill the three ratio slots in order, each title shown with "%" and parsed as a
     * double for the pie. Each record with at least one entry, at any index, goes into the week
     * list.
     */
    private void setDataView(List<Record> items) {
        List<Double> ratlist = new ArrayList<Double>();
        List<Record> subItem = new ArrayList<>();
         if (items == null || items.size() == 0) {
            ratioLayout.setVisibility(GONE);

            weekAdapter.weeks.clear();
            weekAdapter.notifyDataSetChanged();
            pieChart.setList(ratlist);
            return;
        }

         ratioLayout.setVisibility(VISIBLE);
        boolean isSecond = false;
        // Slots 2 and 3 are cleared first so that with one or two records the unused slots show
        // nothing; e.g. two records give a two-value pie and a blank third slot.
        ratio2Text.setText("");
        ratio2Label.setText("");
        ratio3Text.setText("");
        ratio3Label.setText("");
        for (int i = 0; i < items.size(); i++) {
            Record item = items.get(i);
            if (i == 0) {
                // The first record's flag alone decides whether the unit text is visible.
                isSecond = item.flag;
                ratio1Text.setText(item.title + "%");
                ratio1Label.setText("" + item.subtitle);
                ratlist.add(DeviceHelper.parseDoubleSafe("" + item.title));
            } else if (i == 1) {
                ratio2Text.setText(item.title + "%");
                ratio2Label.setText("" + item.subtitle);
                ratlist.add(DeviceHelper.parseDoubleSafe("" + item.title));
            } else if (i == 2) {
                ratio3Text.setText(item.title + "%");
                ratio3Label.setText("" + item.subtitle);
                ratlist.add(DeviceHelper.parseDoubleSafe("" + item.title));
            }
            if (item.entries.size() > 0) {
                subItem.add(item);
            }
        }
        pieChart.setList(ratlist);
        // INVISIBLE rather than GONE keeps the unit's space in the layout.
        unitText.setVisibility(isSecond ? VISIBLE : INVISIBLE);

        weekAdapter.viewWidth = getMeasuredWidth();
        weekAdapter.weeks.clear();
        weekAdapter.weeks.addAll(subItem);
        weekAdapter.notifyDataSetChanged();
    }

    /**
     * Lays out day labels in a horizontal staggered grid whose span count is the number of rows,
     * estimated by packing labels greedily into the width left after 56dp.
     */
    private void setCalenderDataView(List<Item> items) {
        if (dayAdapter == null) {
            this.dayAdapter = new SleepFeelStateAdapter(getContext(), items);
        }
        dayAdapter.updateItems(items);
        dayAdapter.clickable = false;

        dayRecycler.setAdapter(dayAdapter);

        float itemWidth = getMeasuredWidth() - TimeFormatter.dpToPx(56.0F);
        float tempWidth = 0;

        // Count the rows needed to lay out all labels, at most 3
        int spanCount = 1;
        if (null != items && 0 < items.size()) {
            for (int index = 0; index < items.size(); index++) {
                Item date = items.get(index);
                // Example: with 300px available and labels of 120px each, the sums run 120, 240,
                // then 360, which overflows, so the third label starts row 2 at 120px and
                // spanCount becomes 2; a first label wider than the space also raises the count to
                // 2.
                tempWidth += measureTextWidth(date.path + "");

                if (tempWidth > itemWidth) {
                    tempWidth = measureTextWidth(date.path + "");
                    spanCount++;
                }
            }
        }
        // At most three rows; null or empty input stays at one.
        if (spanCount > 3) {
            spanCount = 3;
        }

        this.dayRecycler.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL));
    }

    /**
     * A label's width is the paint's measured text width plus a fixed 24dp; a new Paint is made on
     * each call.
     */
    public final float measureTextWidth(String text) {
        Paint paint = new Paint();
        Rect rect = AppUtils.createRectForText(paint,TimeFormatter.spToPx(14.0F));
        paint.getTextBounds(text, 0, text.length(), rect);
        return paint.measureText(text) + TimeFormatter.dpToPx(24.0F);
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.iv_sleep_week_statistics) {
            Intent intent = new Intent(getContext(), FunctionDescriptionActivity.class);
            intent.putExtra("FUNCTION_DESCRIPTION_KEY","SLEEP_DIARY");
            getContext().startActivity(intent);
        }
    }


    /**
     * dateStamp must be a decimal millisecond value, since Long.parseLong throws
     * NumberFormatException otherwise; uuid and queryDate go to both queries.
     */
    public void loadStatistics(String uuid, String dateStamp, boolean isWeek) {

        Date currentDate = new Date();

        this.queryDate = dateStamp;
        long currentTime = currentDate.getTime();
        long selectedTime = Long.parseLong(dateStamp);

        // A future timestamp is replaced by the current time, so neither query asks beyond now;
        // the log line records both the requested and the used value.
        if (selectedTime > currentTime) {
            this.queryDate = currentTime + "";
        }

        AppLogger.logInfo(AppUtils.concatFiveToBuilder("查询睡眠统计111:", uuid, "::", dateStamp, "::").append(queryDate).toString(), false);

        // The two queries are issued back to back, and each callback updates only its own part of
        // the card: records go to the ratios and the list, categories to the calendar marks.
        ListRepository.getInstance().loadRecords(uuid, queryDate,new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                List<Record> items = (List<Record>) obj;
                AppLogger.logJson(AppUtils.newBuilderFromString("查询睡眠统计:").append(uuid).append("::").append(queryDate).toString(), items, false);
                updateDataView(SleepWeekStatisticsView.this, items);
            }
        });

        ListRepository.getInstance().loadCategories(uuid, queryDate,new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                List<Category> categories = (List<Category>) obj;
                SleepWeekStatisticsView.this.setCalendarSchemes(categories);
            }
        });
    }
    /**
     * Static bridge to the private setCalenderDataView for callers outside this class.
     */
    public static void updateCalendarData(SleepWeekStatisticsView view, List<Item> items) {
        view.setCalenderDataView(items);
    }

    /**
     * Static bridge to the private setDataView, used by the record callback above.
     */
    public static void updateDataView(SleepWeekStatisticsView view, List<Record> items)  {
        view.setDataView(items);
    }

    /**
     * Moves the calendar one week from the selected day: a target before the start of the selected
     * day's week goes to the selected day minus 7, and any other target goes to the selected day
     * plus 7, or to today if that would pass today. Example: selected day 10 in a week starting on
     * day 7; target 5 scrolls to day 3, and target 12 with today on day 14 scrolls to day 14.
     */
    public void scrollCalendarToWeek(Date date) {
        if (calendarView != null) {
            Date selectedDate = new Date(calendarView.getSelectedCalendar().getTimeInMillis());
            DateTime shifter = new DateTime(selectedDate);

            Date today = new Date();
            Date targetDate = date;

            Date current;

            // A step back goes a week back; a forward step never passes today.
            Date nextWeek = shifter.plusDays(7).toDate();
            current = DateUtils2.startOfDay(targetDate).before(DateUtils2.startOfWeek(DateUtils2.startOfDay(selectedDate))) ?
                    shifter.minusDays(7).toDate() :
                    (!DateUtils2.startOfDay(nextWeek).after(DateUtils2.startOfDay(today)) ? nextWeek : today);
            int[] targetDay = DateUtils2.toYearMonthDay(current);
            calendarView.scrollToCalendar(targetDay[0], targetDay[1], targetDay[2]);
        }
    }
}
