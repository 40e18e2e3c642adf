/*
 * Stand-in for com.haibin.calendarview.CalendarView (calendar view library, not served): holds the
 * selectable range, the selected day, the schemes and the first day of the week, moves the
 * selection (to a date, to today, by month/week/year pages) and tells the app's listeners. Its
 * month, week and year pagers page through the range. The week pager is shown where the app listens for week changes
 * (its week calendars), else the month pager; their pages hold day cells (a text with the day's number, a row of
 * 40 dp a week) that a tap selects (onCalendarSelect, isClick true; a day out of range goes to
 * onCalendarOutOfRange). Only a page move of the shown week pager reports a week change (that page's week; the app's
 * week listeners move the selection); a month page move selects its first day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    /** Pages by month (mMonthPager), by week (mWeekPager) and by year (mYearViewPager). */
    public final ViewPager mMonthPager;
    public final ViewPager mWeekPager;
    public final ViewPager mYearViewPager;
    private int minYear = 1971;
    private int minMonth = 1;
    private int minDay = 1;
    private int maxYear = 2055;
    private int maxMonth = 12;
    private int maxDay = 31;
    private int weekStart = java.util.Calendar.SUNDAY;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener calendarSelectListener;
    private OnWeekChangeListener weekChangeListener;
    private boolean syncing;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMonthPager = newPager(context, java.util.Calendar.MONTH);
        mWeekPager = newPager(context, java.util.Calendar.WEEK_OF_YEAR);
        mYearViewPager = newPager(context, java.util.Calendar.YEAR);
        mWeekPager.setVisibility(GONE);
        mYearViewPager.setVisibility(GONE);
        selected = today();
        syncPagers();
    }

    private ViewPager newPager(Context context, final int field) {
        final ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return countPages(field);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE; // pages are made anew (the first weekday or the range changed)
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // In this stub, month and week pages are rows of plain TextViews that show only
                // day numbers, and each year page is an empty View. The library instead draws its
                // pages with the month and week view classes named in the CalendarView's
                // attributes, so an app's MonthView subclass and its schemes are never drawn here.
                View page = field == java.util.Calendar.YEAR ? new View(container.getContext()) : dayCells(field, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!syncing) {
                    onPageMoved(field, position);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return pager;
    }

    /** The first day of a page: its week's first day, or its month's first day. */
    private java.util.Calendar pageStart(int field, int position) {
        java.util.Calendar day = rangeStart();
        if (field == java.util.Calendar.WEEK_OF_YEAR) {
            day = weekStartOf(day);
            day.add(java.util.Calendar.DAY_OF_MONTH, position * 7);
        } else {
            day.set(java.util.Calendar.DAY_OF_MONTH, 1);
            day.add(field, position);
        }
        return day;
    }

    /** A page's day cells: one week row, or the weeks of a month (its own days only). */
    private View dayCells(int field, int position) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        java.util.Calendar day = pageStart(field, position);
        int month = day.get(java.util.Calendar.MONTH);
        java.util.Calendar cell = weekStartOf(day);
        for (int row = 0; row < (field == java.util.Calendar.WEEK_OF_YEAR ? 1 : 6); row++) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, cell.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                if (field == java.util.Calendar.WEEK_OF_YEAR || cell.get(java.util.Calendar.MONTH) == month) {
                    final java.util.Calendar tapped = (java.util.Calendar) cell.clone();
                    text.setText(String.valueOf(cell.get(java.util.Calendar.DAY_OF_MONTH)));
                    text.setOnClickListener(v -> onDayTapped(tapped));
                }
                week.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            page.addView(week, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, cellHeight()));
        }
        return page;
    }

    /**
     * This stub fixes each row at 40 dp, while the library takes the cell height from its
     * calendar_height attribute.
     */
    private int cellHeight() {
        return Math.round(40 * getResources().getDisplayMetrics().density);
    }

    private void onDayTapped(java.util.Calendar day) {
        if (!inRange(day)) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(toCalendar(day));
            }
            return;
        }
        select(toCalendar(day), true);
        syncPagers();
    }

    /** As tall as the shown pager's rows (a week, or the six of a month), unless the layout sets the height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int rows = mYearViewPager.getVisibility() == VISIBLE ? 0 : mWeekPager.getVisibility() == VISIBLE ? 1 : 6;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rows * cellHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private java.util.Calendar rangeStart() {
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.clear();
        start.set(minYear, minMonth - 1, minDay);
        return start;
    }

    private java.util.Calendar rangeEnd() {
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.clear();
        end.set(maxYear, maxMonth - 1, Math.min(maxDay, 28));
        end.set(java.util.Calendar.DAY_OF_MONTH, Math.min(maxDay, end.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        return end;
    }

    private int countPages(int field) {
        return pageIndex(field, rangeEnd()) + 1;
    }

    private int pageIndex(int field, java.util.Calendar day) {
        java.util.Calendar start = rangeStart();
        switch (field) {
            case java.util.Calendar.YEAR:
                return Math.max(0, day.get(java.util.Calendar.YEAR) - start.get(java.util.Calendar.YEAR));
            case java.util.Calendar.MONTH:
                return Math.max(0, (day.get(java.util.Calendar.YEAR) - start.get(java.util.Calendar.YEAR)) * 12
                        + day.get(java.util.Calendar.MONTH) - start.get(java.util.Calendar.MONTH));
            default:
                long startWeek = weekStartOf(start).getTimeInMillis();
                long dayWeek = weekStartOf(day).getTimeInMillis();
                return (int) Math.max(0, Math.round((dayWeek - startWeek) / (7 * 86400000d)));
        }
    }

    private java.util.Calendar weekStartOf(java.util.Calendar day) {
        java.util.Calendar first = (java.util.Calendar) day.clone();
        int offset = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        first.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        return first;
    }

    private void onPageMoved(int field, int position) {
        java.util.Calendar day = pageStart(field, position);
        if (field == java.util.Calendar.WEEK_OF_YEAR) {
            if (mWeekPager.getVisibility() == VISIBLE && weekChangeListener != null) {
                weekChangeListener.onWeekChange(week(day));
            }
            return;
        }
        if (day.before(rangeStart())) {
            day = rangeStart();
        }
        select(toCalendar(day), false);
    }

    private void syncPagers() {
        java.util.Calendar day = toJava(selected);
        syncing = true;
        mMonthPager.getAdapter().notifyDataSetChanged();
        mWeekPager.getAdapter().notifyDataSetChanged();
        mYearViewPager.getAdapter().notifyDataSetChanged();
        mMonthPager.setCurrentItem(pageIndex(java.util.Calendar.MONTH, day), false);
        mWeekPager.setCurrentItem(pageIndex(java.util.Calendar.WEEK_OF_YEAR, day), false);
        mYearViewPager.setCurrentItem(pageIndex(java.util.Calendar.YEAR, day), false);
        syncing = false;
    }

    private static java.util.Calendar toJava(Calendar calendar) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return day;
    }

    private Calendar toCalendar(java.util.Calendar day) {
        Calendar calendar = new Calendar();
        calendar.setYear(day.get(java.util.Calendar.YEAR));
        calendar.setMonth(day.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setWeek(day.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        Calendar today = today();
        calendar.setCurrentDay(today != null && today.getYear() == calendar.getYear()
                && today.getMonth() == calendar.getMonth() && today.getDay() == calendar.getDay());
        Calendar marked = schemes.get(calendar.toString());
        if (marked != null) {
            calendar.setScheme(marked.getScheme());
            calendar.setSchemeColor(marked.getSchemeColor());
            calendar.setSchemes(marked.getSchemes());
        }
        return calendar;
    }

    private Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar calendar = new Calendar();
        calendar.setYear(now.get(java.util.Calendar.YEAR));
        calendar.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setWeek(now.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setCurrentDay(true);
        return calendar;
    }

    private boolean inRange(java.util.Calendar day) {
        return !day.before(rangeStart()) && !day.after(rangeEnd());
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** The seven days of a day's week, from the first day of the week. */
    private List<Calendar> week(java.util.Calendar of) {
        List<Calendar> week = new ArrayList<>();
        java.util.Calendar day = weekStartOf(of);
        for (int i = 0; i < 7; i++) {
            week.add(toCalendar(day));
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    /** Selects the given day (a day out of range goes to onCalendarOutOfRange). */
    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar target = java.util.Calendar.getInstance();
        target.clear();
        target.set(year, month - 1, day);
        Calendar calendar = toCalendar(target);
        if (!inRange(target)) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, false);
        syncPagers();
    }

    /** Selects today. */
    public void scrollToCurrent() {
        Calendar today = today();
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    public void scrollToNext() {
        ViewPager pager = mWeekPager.getVisibility() == VISIBLE ? mWeekPager : mMonthPager;
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
    }

    public void scrollToPre() {
        ViewPager pager = mWeekPager.getVisibility() == VISIBLE ? mWeekPager : mMonthPager;
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
    }

    /** The selectable days, from min to max (months 1 to 12). */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        this.maxDay = maxYearDay;
        if (!inRange(toJava(selected))) {
            selected = toCalendar(toJava(selected).before(rangeStart()) ? rangeStart() : rangeEnd());
        }
        syncPagers();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    /** Marks days; keys are Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes.clear();
        if (mSchemeDates != null) {
            schemes.putAll(mSchemeDates);
        }
        selected = toCalendar(toJava(selected));
        invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }

    /** Redraws the pages after the schemes changed. */
    public void update() {
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    /**
     * Here, setting a week listener also swaps the month pager for the week pager, and clearing it
     * swaps them back. The library's CalendarView does not tie which pager it shows to its
     * listeners.
     */
    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
        mWeekPager.setVisibility(listener != null ? VISIBLE : GONE);
        mMonthPager.setVisibility(listener != null ? GONE : VISIBLE);
    }

    public void setWeekStarWithSun() {
        setWeekStart(java.util.Calendar.SUNDAY);
    }

    public void setWeekStarWithMon() {
        setWeekStart(java.util.Calendar.MONDAY);
    }

    public void setWeekStarWithSat() {
        setWeekStart(java.util.Calendar.SATURDAY);
    }

    /**
     * This stub only rebuilds the pagers and tells no WeekBar, while the library also passes the
     * new first weekday to its WeekBar's onWeekStartChange.
     */
    private void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
        syncPagers();
    }

    public int getWeekStart() {
        return weekStart;
    }

    public ViewPager getMonthViewPager() {
        return mMonthPager;
    }

    public ViewPager getWeekViewPager() {
        return mWeekPager;
    }
}
