/*
 * Fills a weekly summary screen from one WeeklyReportTotalBean held in `report`. bindViews looks
 * up every view, and updateViews then writes averages, totals and unit-converted distance and
 * weight into them. updateViews also calls bindItem for the twelve comparison rows, indexes 0 to
 * 11. bindItem turns getDiffValue and getLastWeekValue into a colored sentence and an arrow icon,
 * and puts them on the view that the subclass's getItemView returns for that index. bindViews must
 * run before updateViews, which only hides the medal title when report is null; the medal grid
 * fills later from an async callback.
 */
package com.brirenia.weekly.activity;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.weeklyreport.WeeklyReportTotalBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.trend.R;
import com.brirenia.weekly.view.DrawableTopLeftTextView;

import device.callback.ResultCallback;
import app.device.dial.DeviceFacade;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.util.AppUtils;
import app.medal.db.WeeklyMedalLoader;
import app.trend.action.TrendAnalyzer;
import weekly.adapter.WeeklyMedalAdapter;
import weekly.adapter.WeeklySleepAdapter;
import weekly.adapter.WeeklyTargetAdapter;
import weekly.adapter.WeeklyTrainingAdapter;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.List;

public abstract class BaseWeeklyActivity extends BaseActivity {

    public TextView standardDayNumView;
    public TextView regularWeightDayNumView;
    public TextView regularSleepDayNumView;
    public TextView exerciseValueView;
    public TextView sportsValueView;
    public TextView stepsValueView;
    public TextView distanceValueView;
    public TextView distanceUnitView;
    public TextView caloriesValueView;
    /**
     * The source of every displayed value. updateViews checks it for null, but getDiffValue,
     * getLastWeekValue and bindItem dereference it directly, so those need it assigned first.
     */
    public WeeklyReportTotalBean report;
    public TextView timeView;
    public TextView heartDayNumView;
    public TextView medalTitleView;
    public TextView physicalTimeValueView;
    public TextView physicalDynamicValueView;
    public TextView physicalDurationValueView;
    public TextView weightUnitView;
    /**
     * sleepList, trainingList and targetList each get a seven-column grid over
     * report.weeklyReportBeanList in updateViews; medalList gets a five-column grid in the medal
     * callback.
     */
    public RecyclerView sleepList;

    public RecyclerView trainingList;

    public RecyclerView targetList;

    public RecyclerView medalList;

    /**
     * The subclass casts the inherited dataBinding field right after super.onCreate, which fits
     * this returning true.
     */
    @Override
    public boolean usesDataBinding() {
        return true;
    }

    /**
     * Redraws everything from `report`, so it can run again whenever a new report is assigned;
     * each call builds new adapters and layout managers and starts a new medal load.
     */
    public void updateViews() {
        // Hidden up front so it stays hidden both for a null report and for an empty medal list;
        // only the medal callback makes it visible again.
        medalTitleView.setVisibility(View.GONE);
        if (report == null) {
            return;
        }
        exerciseValueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        sportsValueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        stepsValueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));

        standardDayNumView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));

        // Appending "" passes a String; if the field is an int, passing it bare would pick the
        // setText overload that takes a string resource id.
        standardDayNumView.setText(report.achieveTargetDays + "");


        // Each index must mean the same row in getDiffValue, getLastWeekValue, bindItem and the
        // subclass's getItemView, for example 4 is distance, 6 is resting heart rate and 11 is
        // weight.
        bindItem(0);
        bindItem(1);
        bindItem(2);
        bindItem(3);
        bindItem(4);
        bindItem(5);
        bindItem(6);
        bindItem(7);
        bindItem(8);
        bindItem(9);
        bindItem(10);
        bindItem(11);


        exerciseValueView.setText(AppUtils.formatDecimal(report.avgTrainMins, 0));
        sportsValueView.setText("" + AppUtils.formatDecimal(report.avgActiveHours, 0));
        // The cast drops any fraction of the average step count before formatting.
        stepsValueView.setText(StringUtils.formatStepCount((int) report.avgStep));


        UnitBean unitBean = DeviceFacade.getUnit();
        // distance 0 means metric here, and any other value takes the imperial branch.
        if (unitBean.distance == 0) {//公制
            // Casting to int first truncates to whole meters, and dividing by 1000 gives
            // kilometers as a float: 5432.7 becomes 5432, then 5.432.
            float distanceCommon = (float) (int) report.avgDistance / 1000;
            distanceValueView.setText(StringUtils.formatDistance(distanceCommon));
            String disUnit = this.getString(R.string.km_per_day);
            distanceUnitView.setText(disUnit);
        } else {//英制
            // The factor turns meters into whole feet (truncated), and dividing by 5280 gives
            // miles: 1609 m becomes 5278 ft, then about 0.9996 mi.
            int distanceInch = (int) (report.avgDistance * 3.2808398950131235);
            float distanceFoot = (float) (distanceInch) / 5280;
            // A very short but nonzero walk is floored to 0.01 so it does not look like no
            // distance: 2 m becomes 6 ft, 0.0011 mi, then 0.01.
            if (distanceInch > 0 && distanceFoot < 0.01) {
                distanceFoot = 0.01f;
            }
            distanceValueView.setText(StringUtils.formatDistance(distanceFoot));
            String disUnit = this.getString(R.string.mi_per_day);
            distanceUnitView.setText(disUnit);
        }
        caloriesValueView.setText(AppUtils.formatDecimal(report.avgCalorie, 0));

        regularSleepDayNumView.setText(report.hasSleepDays + "");
        physicalTimeValueView.setText(report.totalTrainingCountWeekly + "");
        // Same convention as distance: 0 is metric, anything else is imperial.
        int typeUnit = unitBean.weight;//单位 0 = 公制  1 = 英制
        double currentWeight = 0;
        if (typeUnit == 0) {//公制
            currentWeight = report.lastWeekWeight;
            // Metric weight is passed through roundHalfUp with scale 1. The imperial value comes
            // from kgToPounds and gets no rounding here.
            double conversionWeight = CommonUtil.roundHalfUp(currentWeight, 1);
            currentWeight = conversionWeight;
        } else {//英制
            currentWeight = TimeFormatter.kgToPounds(report.lastWeekWeight);
        }

        // A zero or negative weight, such as when no weight is recorded, shows "--" instead of a
        // number.
        if (currentWeight > 0) {
            regularWeightDayNumView.setText(StringUtils.formatWeight((float) currentWeight));
        } else {
            regularWeightDayNumView.setText("--");
        }
        String unit = 0 == typeUnit ? this.getString(R.string.devices_info_unit_item_wight_KG) : this.getString(R.string.devices_info_unit_item_wight_LB);
        // The unit label and the per-day suffix are joined and upper-cased as one string.
        weightUnitView.setText((unit + this.getString(R.string.step_per_day2)).toUpperCase());

        // Integer division drops the remainder, so 3725 becomes 62 and anything under 60 becomes
        // 0.
        int totalMinuteWeekly = report.totalTrainingDurationWeekly / 60;
        String str = TimeFormatter.formatDuration(totalMinuteWeekly, this);
        SpannableString ss = new SpannableString(str);
        // Both unit words carry a leading space so that the search matches the words that follow a
        // number.
        String minute = " " + this.getString(R.string.minute);
        String hour = " " + this.getString(R.string.small_hour);
        // When minutes follow the hours, the hour word gets a trailing space too. The shrunk hour
        // span then also covers the gap before the minute number, and a lone-hour string such as
        // "2 h" still matches without it.
        if (str.contains(minute)) {
            hour = hour + " ";
        }
        if (str.contains(hour)) {
            // The unit words are drawn at 42% of the text size so the numbers stand out; indexOf
            // marks only the first match of each word.
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.42f);
            ss.setSpan(sizeSpan,
                    str.indexOf(hour),
                    str.indexOf(hour) + hour.length(),
                    0
            );
        }
        if (str.contains(minute)) {
            RelativeSizeSpan minuteSizeSpan = new RelativeSizeSpan(0.42f);
            ss.setSpan(minuteSizeSpan,
                    str.indexOf(minute),
                    str.indexOf(minute) + minute.length(),
                    0
            );
        }
        physicalDurationValueView.setText(ss);
        physicalDynamicValueView.setText(report.totalTrainingCalorieWeekly + "");
        // An average resting heart rate of zero is treated as no data; otherwise the cast
        // truncates it, so 61.8 shows as 61.
        if (report.avgRestingHeart == 0) {
            heartDayNumView.setText("--");
        } else {
            heartDayNumView.setText((int) (report.avgRestingHeart) + "");
        }


        distanceValueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        caloriesValueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        regularSleepDayNumView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        physicalTimeValueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        physicalDurationValueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        physicalDynamicValueView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        heartDayNumView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        regularWeightDayNumView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/font-Regular.ttf"));
        timeView.setText(AppUtils.getDateRange());
        // All three grids use the same list with seven columns. Each RecyclerView gets its own
        // GridLayoutManager because one LayoutManager instance cannot be attached to two
        // RecyclerViews.
        WeeklyTargetAdapter adapter = new WeeklyTargetAdapter(this, report.weeklyReportBeanList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        targetList.setLayoutManager(layoutManager);
        targetList.setAdapter(adapter);
        WeeklySleepAdapter sleepAdapter = new WeeklySleepAdapter(this, report.weeklyReportBeanList);
        GridLayoutManager sleepLayoutManager = new GridLayoutManager(this, 7);
        sleepList.setLayoutManager(sleepLayoutManager);
        sleepList.setAdapter(sleepAdapter);
        WeeklyTrainingAdapter trainingAdapter = new WeeklyTrainingAdapter(this, report.weeklyReportBeanList);
        GridLayoutManager trainingLayoutManager = new GridLayoutManager(this, 7);
        trainingList.setLayoutManager(trainingLayoutManager);
        trainingList.setAdapter(trainingAdapter);
        /**
         * 奖章
         */
        CommonUtil.runAsyncFlow(TrendAnalyzer.class, new WeeklyMedalLoader(new ResultCallback() {
            @Override
            public void onResult(Object param) {
                // The raw List is handed to the adapter as-is. A null or empty result leaves the
                // medal title hidden from step one.
                List list = (List) param;
                WeeklyMedalAdapter adapter = new WeeklyMedalAdapter(BaseWeeklyActivity.this, list);
                GridLayoutManager medalLayoutManager = new GridLayoutManager(BaseWeeklyActivity.this, 5);
                medalList.setLayoutManager(medalLayoutManager);
                medalList.setAdapter(adapter);
                if (null != list && list.size() > 0) {
                    medalTitleView.setVisibility(View.VISIBLE);
                }
            }
        }));

    }

    /**
     * Maps a row index to its change since last week. Indexes outside 0 to 11 return 0, which
     * bindItem renders as "same as last week" with a gray icon.
     */
    public float getDiffValue(int type) {
        if (type == 0) {
            return report.diffAchieveTargetDays2LastWeek;
        }
        if (type == 1) {
            return report.diffSteps2LastWeek;
        }
        if (type == 2) {
            return report.diffTrainMins2LastWeek;
        }
        if (type == 3) {
            return report.diffActiveHours2LastWeek;
        }
        if (type == 4) {
            return report.diffDistance2LastWeek;
        }
        if (type == 5) {
            return report.diffCalorie2LastWeek;
        }
        if (type == 6) {
            return report.diffRestingHeart2LastWeek;
        }
        if (type == 7) {
            return report.diffHasSleepDays2LastWeek;
        }
        if (type == 8) {
            return report.diffTrainingCount2LastWeek;
        }
        if (type == 9) {
            return report.diffTrainingDuration2LastWeek;
        }
        if (type == 10) {
            return report.diffTrainingCalorie2LastWeek;
        }
        if (type == 11) {
            // diffWeight2LastWeek is narrowed to float here, as is lastWeekWeight in
            // getLastWeekValue.
            return (float) report.diffWeight2LastWeek;
        }
        return 0;
    }

    /**
     * Only rows 6 and 11 get a back-computed previous value: the shown value minus its diff. A
     * weight of 70.0 with a diff of 1.5 gives 68.5, and a resting rate of 62 with a diff of -3
     * gives 65. Every other row returns 0.
     */
    public float getLastWeekValue(int type) {
        if (type == 11) {
            return (float) ((report.lastWeekWeight - report.diffWeight2LastWeek));
        }
        if (type == 6) {
            return report.avgRestingHeart - report.diffRestingHeart2LastWeek;
        }
        return 0;
    }

    /**
     * Must return a view for each index from 0 to 11, because bindItem calls setContent and
     * setImage on the result without a null check.
     */
    public abstract DrawableTopLeftTextView getItemView(int index);

    /**
     * Assigns every field that updateViews writes to; running updateViews first would dereference
     * null views, starting with medalTitleView.
     */
    public void bindViews() {
        standardDayNumView = findViewById(R.id.weekly_standard_day_num);
        exerciseValueView = findViewById(R.id.tv_acdata_exercise_value);
        sportsValueView = findViewById(R.id.tv_acdata_sports_value);
        stepsValueView = findViewById(R.id.tv_acdata_steps_value);
        timeView = findViewById(R.id.weekly_time_tv);
        sleepList = findViewById(R.id.weekly_sleep_list);
        trainingList = findViewById(R.id.weekly_traing_list);
        targetList = findViewById(R.id.weekly_target_list);
        medalList = findViewById(R.id.weekly_medal_list);
        heartDayNumView = findViewById(R.id.heart_static_day_num);
        distanceValueView = findViewById(R.id.tv_acdata_distance_value);
        caloriesValueView = findViewById(R.id.tv_acdata_calories_value);
        regularSleepDayNumView = findViewById(R.id.regular_sleep_day_num);
        physicalTimeValueView = findViewById(R.id.tv_acdata_physical_time_value);
        physicalDurationValueView = findViewById(R.id.tv_physical_duration_value);
        physicalDynamicValueView = findViewById(R.id.tv_physical_dynamic_value);
        distanceUnitView = findViewById(R.id.tv_acdata_distance_unit);
        medalTitleView = findViewById(R.id.txt_medal_title);
        regularWeightDayNumView = findViewById(R.id.regular_weight_day_num);
        weightUnitView = findViewById(R.id.tv_weight_unit);

    }

    /**
     * Builds one comparison row. A sentence is chosen from the row's diff and, for rows 6 and 11,
     * from the reconstructed last-week value. The delta text inside the sentence is colored, and
     * then an up, down or gray icon is picked.
     */
    public void bindItem(int type) {
        DrawableTopLeftTextView itemView = getItemView(type);
        SpannableString span = null;
        String concatStr = "";
        String content = "";
        float lastWeekValue = getLastWeekValue(type);
        float diffValue = getDiffValue(type);
        // Rows 6 and 11 always take this branch, even with a zero diff, because they must also
        // handle a missing last-week value. Any other row with a zero diff goes straight to the
        // fixed "same as last week" phrases below.
        if (type == 11 || type == 6 || diffValue != 0f) {
            // Colors are picked per row, and several rows share one color, such as 0 and 1, 4, 8
            // and 9, or 5 and 10.
            int color = 0;
            if (type == 0) {
                color = getColor(R.color.color_32D74B);
            } else if (type == 1) {
                color = getColor(R.color.color_32D74B);
            } else if (type == 2) {
                color = getColor(R.color.color_FB6D22);
            } else if (type == 3) {
                color = getColor(R.color.color_1A8DFF);
            } else if (type == 4) {
                color = getColor(R.color.color_1ED7C8);
            } else if (type == 5) {
                color = getColor(R.color.color_FF3E6D);
            } else if (type == 6) {
                color = getColor(R.color.color_FF3E0D);
            } else if (type == 7) {
                color = getColor(R.color.color_1A8DFF);
            } else if (type == 8) {
                color = getColor(R.color.color_1ED7C8);
            } else if (type == 9) {
                color = getColor(R.color.color_1ED7C8);
            } else if (type == 10) {
                color = getColor(R.color.color_FF3E6D);
            } else if (type == 11) {
                color = getColor(R.color.color_1A8DFF);
            }
            // Despite its name, this holds the formatted delta text. It is also the substring that
            // gets colored later, so it must appear verbatim inside content.
            String unit = AppUtils.formatTrendDelta(this, type, diffValue);
            // second argument of the generic fallback sentence
            String suffix = "";
            if (type == 0) {
                concatStr = this.getString(R.string.day_nums_over_last_week);
                content = String.format(concatStr, unit);
            } else if (type == 1) {
                concatStr = this.getString(R.string.step_days_nums_over_last_week);
                content = String.format(concatStr, unit);
            } else if (type == 2) {
                concatStr = this.getString(R.string.workout_days_nums_over_last_week);
                content = String.format(concatStr, unit);
            } else if (type == 3) {
                concatStr = this.getString(R.string.hourly_days_nums_over_last_week);
                content = String.format(concatStr, unit);
            } else if (type == 4) {
                int typeUnit = DeviceFacade.getUnit().distance;  //0 = 公制  1= 英制
                // The unit text is built from lower-cased km or mi plus "/" and the day word, and
                // the distance sentence takes it as its second argument.
                String distanceUtint = typeUnit == 0 ? this.getString(R.string.thousand_meter_unit).toLowerCase() + "/" + this.getString(R.string.sleep_diary_statistics_day) :
                        this.getString(R.string.devices_info_unit_item_distance_mi).toLowerCase() + "/" + this.getString(R.string.sleep_diary_statistics_day);
                concatStr = this.getString(R.string.dis_days_nums_over_last_week);
                content = String.format(concatStr, unit, distanceUtint);
                suffix = distanceUtint;
            } else if (type == 5) {
                concatStr = this.getString(R.string.dynamic_days_nums_over_last_week);
                content = String.format(concatStr, unit);
            } else if (type == 6) {
                // Three heart-rate cases: no last-week value shows "--"; a last-week value equal
                // to |diff| shows last week's bpm; otherwise the normal delta sentence is used.
                // For example, an average of 0 with a diff of -65 gives a last-week value of 65,
                // which equals |diff|.
                String lastWeekBpm = "--";
                if (lastWeekValue != 0) {
                    if (lastWeekValue != 0 && lastWeekValue == Math.abs(diffValue)) {
                        lastWeekBpm = "" + StringUtils.formatNumber(Math.abs(lastWeekValue));
                        unit = lastWeekBpm;
                        concatStr = this.getString(R.string.weight_last_2week, lastWeekBpm, "bpm");
                        content = concatStr;
                        suffix = concatStr;
                    } else {
                        // A zero diff sets span directly, so the coloring step below is skipped
                        // for this row.
                        if (diffValue == 0) {
                            span = new SpannableString(this.getString(R.string.same_as_last_week));
                        } else {
                            concatStr = this.getString(R.string.bpm_nums_over_last_week);
                            content = String.format(concatStr, unit);
                            suffix = "bpm";
                        }
                    }
                } else {
                    // With no last-week value, the sentence carries "--". unit is set to "--" as
                    // well, so the coloring step finds and colors that placeholder.
                    concatStr = this.getString(R.string.weight_last_2week, lastWeekBpm, "bpm");
                    content = concatStr;
                    unit = lastWeekBpm;
                    suffix = concatStr;
                }
            } else if (type == 7) {
                concatStr = this.getString(R.string.day_nums_over_last_week);
                content = String.format(concatStr, unit);
            } else if (type == 8) {
                concatStr = this.getString(R.string.times_days_nums_over_last_week);
                content = String.format(concatStr, unit);
            } else if (type == 9) {
                concatStr = this.getString(R.string.total_duration_days_nums_over_last_week);
                content = String.format(concatStr, unit);
            } else if (type == 10) {
                concatStr = this.getString(R.string.kcal_duration_days_nums_over_last_week);
                content = String.format(concatStr, unit);
            } else if (type == 11) {
                // The weight row follows the same three cases as heart rate, adding a kg or lb
                // word that depends on the weight unit setting.
                UnitBean unitBean = DeviceFacade.getUnit();
                String lastWeekWeightUnit = "--";
                if (lastWeekValue != 0) {
                    if (lastWeekValue != 0 && lastWeekValue == Math.abs(diffValue)) {
                        if (unitBean.weight == 0) {
                            lastWeekWeightUnit = this.getString(R.string.devices_info_unit_item_wight_KG).toLowerCase();
                            concatStr = this.getString(R.string.weight_last_2week, unit, lastWeekWeightUnit);
                        } else {
                            unit = AppUtils.formatTrendDelta(this, type, diffValue);
                            lastWeekWeightUnit = this.getString(R.string.devices_info_unit_item_wight_LB).toLowerCase();
                            concatStr = this.getString(R.string.weight_last_2week, unit, lastWeekWeightUnit);
                        }
                        content = concatStr;
                        suffix = concatStr;
                    } else {
                        // The diff is truncated before the test, so any change smaller than 1 in
                        // magnitude, such as 0.4 or -0.9, reads as "same weight as last week".
                        if ((int) diffValue == 0) {
                            span = new SpannableString(this.getString(R.string.weight_same_as_last_week));
                        } else {
                            if (unitBean.weight == 0) {
                                lastWeekWeightUnit = this.getString(R.string.devices_info_unit_item_wight_KG).toLowerCase();
                            } else {
                                unit = AppUtils.formatTrendDelta(this, type, diffValue);
                                lastWeekWeightUnit = this.getString(R.string.devices_info_unit_item_wight_LB).toLowerCase();
                            }
                            concatStr = this.getString(R.string.weight_over_last_week);
                            content = String.format(concatStr, unit, lastWeekWeightUnit);
                            suffix = lastWeekWeightUnit;
                        }
                    }
                } else {
                    // With no last-week weight, the sentence shows "--" with the lower-cased unit
                    // word, and "--" is what gets colored.
                    lastWeekWeightUnit = this.getString(unitBean.weight == 0 ?
                            R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB).toLowerCase();
                    concatStr = this.getString(R.string.weight_last_2week, "--", lastWeekWeightUnit);
                    content = concatStr;
                    unit = "--";
                    suffix = concatStr;
                }
            }
            // A null span means content still has to be wrapped and its delta colored. Rows that
            // already produced a span skip this step.
            if (span == null) {
                // Generic sentence with the delta and suffix, used by any row whose branch left
                // content empty.
                if (TextUtils.isEmpty(content)) {
                    concatStr = this.getString(R.string.days_nums_over_last_week);
                    content = String.format(concatStr, unit, suffix);
                }
                // The duration row colors the numbers but not the hour and minute words. The first
                // span runs from the delta's start to the last hour word, and the second from
                // after that word to the minute word. setSpan throws on a negative index or an end
                // before the start, so these words must appear in content in that order.
                if (type == 9) {
                    String hour = this.getString(R.string.hour_in_sentence);
                    span = new SpannableString(content);
                    if (unit.contains(hour)) {
                        span.setSpan(new ForegroundColorSpan(color),
                                content.indexOf(unit),
                                content.lastIndexOf(hour),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                    String minute = this.getString(R.string.minute_in_sentence);
                    if (unit.contains(minute)) {
                        if (unit.contains(hour)) {
                            span.setSpan(new ForegroundColorSpan(color),
                                    content.lastIndexOf(hour) + hour.length(),
                                    content.indexOf(minute),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        } else {
                            span.setSpan(new ForegroundColorSpan(color),
                                    content.indexOf(unit),
                                    content.indexOf(minute),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }

                    }
                } else {
                    // Other rows color only the first occurrence of the delta text; if it does not
                    // appear in content, the sentence is shown uncolored.
                    if (content.contains(unit)) {
                        span = new SpannableString(content);
                        int lastStartIndex = content.indexOf(unit);
                        span.setSpan(new ForegroundColorSpan(color),
                                lastStartIndex,
                                lastStartIndex + unit.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    } else {
                        span = new SpannableString(content);
                    }

                }
            }
        } else {
            // Zero-diff rows get a fixed phrase. Rows 0 and 7, and any unknown index, fall back to
            // the generic same_as_last_week text.
            if (type == 2) {
                span = new SpannableString(this.getString(R.string.workout_same_as_last_week));
            } else if (type == 3) {
                span = new SpannableString(this.getString(R.string.hour_same_as_last_week));
            } else if (type == 1) {
                span = new SpannableString(this.getString(R.string.step_same_as_last_week));
            } else if (type == 4) {
                span = new SpannableString(this.getString(R.string.dis_same_as_last_week));
            } else if (type == 5) {
                span = new SpannableString(this.getString(R.string.danamic_same_as_last_week));
            } else if (type == 8) {
                span = new SpannableString(this.getString(R.string.phy_times_same_as_last_week));
            } else if (type == 9) {
                span = new SpannableString(this.getString(R.string.phy_duration_same_as_last_week));
            } else if (type == 10) {
                span = new SpannableString(this.getString(R.string.phy_dynamic_same_as_last_week));
            } else if (type == 11) {
                span = new SpannableString(this.getString(R.string.weight_same_as_last_week));
            } else {
                span = new SpannableString(this.getString(R.string.same_as_last_week));
            }

        }
        itemView.setContent(span);
        // The values are read again so the icon logic does not depend on anything the sentence
        // branches changed.
        float lastWeekValue0 = getLastWeekValue(type);
        float diffValue0 = getDiffValue(type);
        Drawable drawableNo = null;
        // For heart rate and weight, gray is forced when there is no last-week value, when the
        // truncated diff is zero (0.6 becomes 0), or when |last| equals |diff|, which is the case
        // where last week's value is shown instead of a change.
        if (type == 11 || type == 6) {
            if ((int) lastWeekValue0 == 0) {
                drawableNo = getDrawable(R.mipmap.ic_no_gray);
            } else if ((int) diffValue0 == 0) {
                drawableNo = getDrawable(R.mipmap.ic_no_gray);
            } else {
                if (lastWeekValue0 != 0 && Math.abs(lastWeekValue0) == Math.abs(diffValue0)) {
                    drawableNo = getDrawable(R.mipmap.ic_no_gray);
                }
            }
        }
        Drawable drawable;
        // Otherwise the sign of the diff decides: a diff of -120 shows the down icon, 3 shows the
        // up icon, and exactly 0 shows gray.
        if (null == drawableNo) {
            if (diffValue0 == 0) {
                drawable = getDrawable(R.mipmap.ic_no_gray);
            } else if (diffValue0 > 0) {
                drawable = getDrawable(R.mipmap.ic_upward_m);
            } else {
                drawable = getDrawable(R.mipmap.ic_down_l);
            }
        } else {
            drawable = drawableNo;
        }

        // Gives the drawable its intrinsic size as bounds before handing it to setImage, because a
        // Drawable with empty bounds draws nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        itemView.setImage(drawable);

    }

}
