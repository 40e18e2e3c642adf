/*
 * Builds a vertical column of a type label and six TrainingItemView rows once, in the constructor,
 * and then only rewrites their texts and visibility in refreshData. setItemData and
 * setForceShowDistance each store their input and redraw at once, while trainBean is a plain field
 * that a caller assigns and follows with refreshData. Each refresh reads the device's distance
 * unit afresh, so a unit change shows on the next refresh.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.letsfit.rentafen.R;

import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device.util.CalendarSchemeFactory;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;

/**
 * The summary of one training in the detail and share screens: its type, then duration, distance,
 * calories, average heart rate, pace (or speed) in the user's distance unit and, in check mode,
 * steps. It shows the loaded detail (itemBean) and falls back to the list entry (trainBean) until
 * the detail is there.
 */
public class TrainingDetailView extends LinearLayout {
    /**
     * No method here sets this; a caller assigns it directly and then calls refreshData, and it is
     * only read while itemBean is null.
     */
    public HealthTrainBean trainBean;
    public HealthTrainItemBean itemBean;
    /** Steps and stride are shown as well. */
    public boolean checkMode;
    /** The distance is shown even for a sport that counts calories (the route is drawn on the map). */
    public boolean forceShowDistance;

    public TextView typeView;
    public TrainingItemView durationItem;
    public TrainingItemView valueItem;
    public TrainingItemView calorieItem;
    public TrainingItemView heartItem;
    public TrainingItemView paceItem;
    public TrainingItemView stepItem;

    /**
     * Code-built views go through the attribute constructor with null attrs, so both paths get the
     * same children.
     */
    public TrainingDetailView(Context context) {
        this(context, null);
    }

    public TrainingDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of the addView calls below is the order on screen: type label, duration,
        // distance, calories, heart rate, pace, steps.
        setOrientation(VERTICAL);
        typeView = new TextView(context);
        // refreshData sets this label's text but never its visibility, so it stays hidden unless a
        // caller shows it.
        typeView.setVisibility(GONE);
        addView(typeView);
        durationItem = addItem(context);
        valueItem = addItem(context);
        calorieItem = addItem(context);
        heartItem = addItem(context);
        paceItem = addItem(context);
        stepItem = addItem(context);
    }

    /**
     * Each row is appended below the previous one at full width and its own height.
     */
    private TrainingItemView addItem(Context context) {
        TrainingItemView item = new TrainingItemView(context);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * Once set, the detail bean wins over trainBean on this and every later refresh.
     */
    public void setItemData(HealthTrainItemBean item, boolean checkMode) {
        this.itemBean = item;
        this.checkMode = checkMode;
        refreshData();
    }

    public void setForceShowDistance(boolean forceShowDistance) {
        this.forceShowDistance = forceShowDistance;
        refreshData();
    }

    /**
     * With neither bean set it returns before touching any view, so the rows keep whatever they
     * showed before.
     */
    public void refreshData() {
        int sportType;
        int durations;
        int distance;
        int calories;
        int avgHr;
        int avgSpeed;
        int steps = 0;
        if (itemBean != null) {
            sportType = itemBean.sportType;
            durations = itemBean.durations;
            distance = itemBean.distance;
            calories = itemBean.calories;
            avgHr = itemBean.avgHrValue;
            avgSpeed = itemBean.avgSpeed;
            steps = itemBean.step;
        } else if (trainBean != null) {
            sportType = trainBean.sportType;
            durations = trainBean.durations;
            distance = trainBean.distance;
            calories = trainBean.calories;
            avgHr = trainBean.avg_hr_value;
            avgSpeed = trainBean.avgSpeed;
            steps = trainBean.stepCount;
        } else {
            return;
        }
        Context context = getContext();
        typeView.setText(AppHelper.getSportName(sportType));
        durationItem.setTopContent(DateUtils2.formatDuration(durations));
        durationItem.setBottomContent(context.getString(R.string.time_name));
        // A sport that counts calories only shows its distance when forced to.
        valueItem.setVisibility(distance > 0 && (forceShowDistance || !CalendarSchemeFactory.isCalorieOnlyType(sportType)) ? VISIBLE : GONE);
        valueItem.topView.setText(CalendarSchemeFactory.formatSportValue(context, sportType, distance, 0, false, 0.5f));
        valueItem.setBottomContent(context.getString(R.string.acvt_distance));
        calorieItem.topView.setText(CalendarSchemeFactory.buildSpannableValue(StringUtils.formatInt(calories), context.getString(R.string.training_item_calorie), 0.5f, false, 0, true));
        calorieItem.setBottomContent(context.getString(R.string.total_kilocalories));
        // Zero means no reading, so it shows "--" rather than 0.
        heartItem.setTopContent(avgHr > 0 ? StringUtils.formatInt(avgHr) : "--");
        heartItem.setBottomContent(context.getString(R.string.heart));
        // Only visibility depends on avgSpeed; the texts below are still filled in when it is 0.
        paceItem.setVisibility(avgSpeed > 0 ? VISIBLE : GONE);
        // avgSpeed is seconds per kilometre: per mile it is 1.609 times as many.
        boolean speedSport = CalendarSchemeFactory.isDistanceType(sportType);
        // Unit 1 is miles; any other value is taken as kilometres.
        boolean miles = DeviceFacade.getUnit().distance == 1;
        // The int cast drops the fraction of the converted seconds.
        int pace = miles ? (int) TimeFormatter.milesToKm(avgSpeed) : avgSpeed;
        // Four units from two choices: speed or pace, by the sport type, and miles or kilometres.
        String paceUnit = context.getString(speedSport ? (miles ? R.string.speed_unit_mi : R.string.speed_unit_km)
                : (miles ? R.string.training_item_per_mi : R.string.training_item_per_km));
        paceItem.topView.setText(CalendarSchemeFactory.buildSpannableValue(CalendarSchemeFactory.formatPace(speedSport, pace), paceUnit, 0.5f, false, 0, true));
        paceItem.setBottomContent(context.getString(speedSport ? R.string.speed_2 : R.string.speed));
        // The step count is written even when the row is hidden, so turning on check mode needs
        // only a refresh.
        stepItem.setVisibility(checkMode ? VISIBLE : GONE);
        stepItem.setTopContent(StringUtils.formatInt(steps));
        stepItem.setBottomContent(context.getString(R.string.step_unit));
    }
}
