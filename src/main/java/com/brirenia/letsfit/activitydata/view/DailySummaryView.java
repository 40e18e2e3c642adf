/*
 * Shows one day's activity summary from an HbActivityBean: a step count, a date-range label and a
 * two-column grid of metric tiles. setActivityBean stores the bean and calls refresh. refresh
 * rebuilds the whole layout and a new TrainingDetailAdapter on every call, then builds workout,
 * hourly activity, calorie and distance entries. Distance is shown in miles or kilometres
 * depending on the unit setting from DeviceFacade. The entries are then filtered, de-duplicated by
 * note, ranked and handed to the adapter.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.HbActivityBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;

import app.device.dial.DeviceFacade;
import app.common.CommonUtil;
import app.device6.LanguageManager;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device.util.CalendarSchemeFactory;
import activity.sleep.adapter.TrainingDetailAdapter;
import app.bean.ChartEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailySummaryView extends FrameLayout {
    public TextView dateText;
    public TextView stepsText;
    public HbActivityBean activityBean;
    public TrainingDetailAdapter adapter;
    public RecyclerView recyclerView;
    public boolean rendered = false;

    public DailySummaryView(Context appContext, AttributeSet attrs) {
        super(appContext, attrs);
        // activityBean is still null here, so refresh returns at once; the content is first built
        // when setActivityBean supplies data.
        refresh();
    }

    public final void refresh() {
        if (activityBean == null) {
            return;
        }

        rendered = true;

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The layout is inflated with no parent, so its own root layout params are dropped; the
        // LayoutParams(-1, -1) below (MATCH_PARENT both ways) makes it fill this view. Each call
        // replaces the previous tree, so the view fields always point at the current children.
        View root = inflater.inflate(R.layout.layout_daily_summary, null);
        stepsText = root.findViewById(R.id.txt_steps);
        CommonUtil.applyRegularFont(getContext(), stepsText);
        dateText = root.findViewById(R.id.txt_date);
        recyclerView = root.findViewById(R.id.rcv_training_detail);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<ChartEntry> entries = new ArrayList<>();
        adapter = new TrainingDetailAdapter(R.layout.item_daily_summary, 0, entries);
        recyclerView.setAdapter(adapter);

        removeAllViews();
        addView(root, new LayoutParams(-1, -1));

        // The label runs from the bean's date to the current moment; the current time is turned
        // into a string so both ends pass through the same parseTimestamp and formatDate calls.
        dateText.setText(DateUtils2.formatDate(DateUtils2.parseTimestamp(activityBean.date), false) + "-" + DateUtils2.formatDate(DateUtils2.parseTimestamp(System.currentTimeMillis() + ""), false));

        float miles;
        UnitBean unitBean;

        if (!rendered) {
            refresh();
        }
        List<ChartEntry> entries1 = new ArrayList<>();
        ChartEntry chartEntry;
        if (null != activityBean) {
            entries1.add(new ChartEntry(StringUtils.formatNumber(activityBean.total_activity_time),
                    getContext().getString(R.string.minute),
                    getContext().getString(R.string.workout)));

            entries1.add(new ChartEntry(StringUtils.formatNumber(activityBean.stand_up_count),
                    getContext().getString(R.string.small_hour),
                    getContext().getString(R.string.hourly_activity)));

            entries1.add(new ChartEntry(StringUtils.formatNumber(activityBean.total_calory),
                    getContext().getString(R.string.thousand_cal_unit),
                    getContext().getString(R.string.dynamic_consumption_tittle)));

            unitBean = DeviceFacade.getUnit();

            //公英制单位
            if (unitBean.distance == 1) {
                float distance = CalendarSchemeFactory.convertDistanceUnit(activityBean.total_distance);
                // The converted distance is divided by 5280 for the mile figure, and any non-zero
                // result below 0.01 is raised to 0.01 so it never shows as 0.00. Example: 2640
                // gives 0.5, shown as "0.50".
                miles = (distance / 5280);
                if (distance > 0 && miles < 0.01) {
                    miles = 0.01f;
                }
                //转换后缀去掉单位显示km和mile
                if (miles > 1000) {
                    //%,.0f 千分位转换
                    chartEntry = new ChartEntry(
                            String.format(LanguageManager.getLocale(),
                                    "%,.0f", miles) + "",
                            getContext().getString(R.string.devices_info_unit_item_distance_mi),
                            getContext().getString(R.string.acvt_distance));
                } else {
                    chartEntry = new ChartEntry(String.format(LanguageManager.getLocale(), "%.2f", miles),
                            getContext().getString(R.string.devices_info_unit_item_distance_mi),
                            getContext().getString(R.string.acvt_distance));
                }

            } else {
                // total_distance is divided by 1000 for the kilometre figure; for example 5
                // becomes 0.005, which is then raised to 0.01.
                float distance = (float) activityBean.total_distance / 1000;
                if (distance > 0 && distance < 0.01) {
                    distance = 0.01f;
                }
                // Values over 1000 are printed with no decimals and locale grouping, so 1234.5
                // becomes "1,235" in an English locale; smaller values keep two decimals. The mile
                // branch uses the same rule.
                if (distance > 1000) {
                    chartEntry = new ChartEntry(String.format(LanguageManager.getLocale(), "%,.0f", distance) + "",
                            getContext().getString(R.string.thousand_meter_unit),
                            getContext().getString(R.string.acvt_distance));
                } else {
                    chartEntry = new ChartEntry(String.format(LanguageManager.getLocale(), "%.2f", distance),
                            getContext().getString(R.string.thousand_meter_unit),
                            getContext().getString(R.string.acvt_distance));
                }
            }
            entries1.add(chartEntry);
            stepsText.setText(StringUtils.buildUnitText(StringUtils.formatNumber(Math.round(activityBean.total_step_count)), getContext().getString(R.string.step_unit), 0.286f, false,
                    getContext().getColor(R.color.color_999999), true));
        }


        if (adapter != null) {
            List<ChartEntry> entries2 = new ArrayList<>();
            List<String> flag = new ArrayList<>();

            // Drops entries with an empty label; stepping i back after a removal rechecks the
            // element that shifted into slot i.
            for (int i = 0; i < entries1.size(); i++) {

                ChartEntry entry = entries1.get(i);
                if (StringUtils.isEmpty(entry.label)) {
                    entries1.remove(entry);
                    i--;
                }
            }
            // The loop walks backwards, so each note keeps only its last-added entry, and entries2
            // holds them in reverse order until the sort.
            for (int i = entries1.size() - 1; i >= 0; i--) {
                ChartEntry entry = entries1.get(i);
                String note = entry.note;
                if (flag.contains(note)) {
                    continue;
                }
                flag.add(note);

                String workout = getContext().getString(R.string.workout);
                String calories = getContext().getString(R.string.dynamic_consumption_tittle);
                String hourlyActivity = getContext().getString(R.string.hourly_activity);
                String distance1 = getContext().getString(R.string.acvt_distance);
                // Each entry is ranked by its note (workout 1, hourly activity 2, calories 3,
                // distance 4, anything else 0), and the rank is stored in value before the list is
                // sorted by ChartEntry's own ordering.
                entry.value = note.equals(workout) ? 1 : note.equals(calories) ? 3
                        : note.equals(hourlyActivity) ? 2 : note.equals(distance1) ? 4 : 0;

                entries2.add(entry);
            }

            Collections.sort(entries2);
            adapter.setList(entries2);
        }
    }

    public void setActivityBean(HbActivityBean activityBean) {
        this.activityBean = activityBean;
        refresh();
    }
}
