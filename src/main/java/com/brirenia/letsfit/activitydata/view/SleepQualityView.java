/*
 * Shows a sleep-quality card for one HbHealthSleep record: total sleep time, wake-up count and
 * minutes awake, each with a status label, an icon and a segmented bar. initView inflates the
 * layout, binds its widgets and works out the age-based normal sleep hours and the bar labels.
 * setData or setPosition then selects a record and calls refreshView. refreshView either falls
 * back to the resetViews placeholders or rates the three values and passes their statuses to
 * bindStatus and bindSegmentBar. For bindStatus a status means 0 below, 1 normal and 2 above,
 * while bindSegmentBar reads it as a position on the bar.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hb.devices.po.activity.HbHealthSleep;
import com.brirenia.letsfit.activitydata.R;

import app.account.AccountManager;
import app.device6.DateUtils2;
import app.sleep.ui.SleepSegment;
import app.sleep.ui.SleepQualityHelpListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepQualityView extends FrameLayout {
    public TextView durationText;
    public TextView wakeupText;
    public TextView wakeupDurationText;
    public ImageView durationIcon;
    public ImageView wakeupIcon;
    public ImageView wakeupDurationIcon;
    public TextView durationStateText;
    public TextView wakeupStateText;
    public TextView wakeupDurationStateText;
    public SegmentedBarView durationBar;
    public SegmentedBarView wakeupBar;
    public SegmentedBarView wakeupDurationBar;
    public TextView durationMinutesText;
    public TextView durationMinutesUnitText;
    public TextView analyzeNoticeText;
    /**
     * Placeholder hour labels; initView replaces them with the age-based normal range before any
     * bar is bound.
     */
    public String[] durationLabels = {"7h", "8h"};
    public String[] countLabels; // Will be loaded in constructor
    public String[] minuteLabels; // Will be loaded in constructor

    /**
     * Records shown by the card; position indexes into it, and refreshView treats null, empty or
     * an out-of-range position as no data.
     */
    public List<HbHealthSleep> sleepList;
    public int position = 0;

    /**
     * Both bounds are overwritten in initView from the account holder's age and set the duration
     * thresholds in refreshView.
     */
    public int normalMinHours = 7; // Normal minimum sleep hours
    public int normalMaxHours = 9; // Normal maximum sleep hours

    public SleepQualityView(Context context) {
        super(context);
        initView();
    }

    public SleepQualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Must run before refreshView or resetViews, since both dereference the widgets and label
     * arrays assigned here; each constructor calls it once.
     */
    public final void initView() {
        // Inflate the layout
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sleep_quality, null);

        durationText = rootView.findViewById(R.id.txt_sleep_duration);
        wakeupText = rootView.findViewById(R.id.txt_sleep_wakeup);
        wakeupDurationText = rootView.findViewById(R.id.txt_sleep_wakeup_duration);
        durationIcon = rootView.findViewById(R.id.iv_sleep_duration);
        wakeupIcon = rootView.findViewById(R.id.iv_sleep_wakeup);
        wakeupDurationIcon = rootView.findViewById(R.id.iv_sleep_wakeup_duration);
        durationStateText = rootView.findViewById(R.id.tv_sleep_duration_state);
        wakeupStateText = rootView.findViewById(R.id.tv_sleep_wakeup_state);
        wakeupDurationStateText = rootView.findViewById(R.id.tv_sleep_wakeup_duration_state);
        durationMinutesText = rootView.findViewById(R.id.txt_sleep_duration_minutes);
        durationMinutesUnitText = rootView.findViewById(R.id.txt_sleep_duration_minutes_unit);
        durationBar = rootView.findViewById(R.id.sbv_sleep_duration);
        wakeupBar = rootView.findViewById(R.id.sbv_sleep_wakeup);
        wakeupDurationBar = rootView.findViewById(R.id.sbv_sleep_wakeup_duration);
        analyzeNoticeText = rootView.findViewById(R.id.tv_sleep_analyze_notice);

        // Set help click listener
        rootView.findViewById(R.id.iv_sleep_quality).setOnClickListener(new SleepQualityHelpListener(this));

        // Load normal range based on user age
        int age = DateUtils2.getAge(AccountManager.getInstance().getAccountInfo().birthday);
        // Age bands set the normal range: 17 or younger gives 8 to 10 hours, 18 to 64 gives 7 to
        // 9, and older gives 7 to 8; e.g. age 30 yields labels built from 7 and 9, each followed
        // by the small_hour1 string.
        String label = getContext().getString(R.string.small_hour1);
        if (age <= 17) {
            normalMinHours = 8;
            normalMaxHours = 10;
        } else if (age > 17 && age <= 25) {
            normalMinHours = 7;
            normalMaxHours = 9;
        } else if (age > 25 && age <= 64) {
            normalMinHours = 7;
            normalMaxHours = 9;
        } else {
            normalMinHours = 7;
            normalMaxHours = 8;
        }
        durationLabels = new String[] {normalMinHours + label, normalMaxHours + label};

        // Initialize unit arrays with translations
        countLabels = new String[]{AppUtils.appendResourceString(getContext(), R.string.count1, AppUtils.newBuilderFromString("1 "))};
        // The count label starts with "1 " and the minute label with "20 ", matching the limits
        // refreshView applies: at most 1 wake-up and at most 20 awake minutes count as normal.
        minuteLabels = new String[]{AppUtils.appendResourceString(getContext(), R.string.minute, AppUtils.newBuilderFromString("20 "))};

        // Add the inflated view
        addView(rootView);
    }

    // Set sleep data
    public void setData(List<HbHealthSleep> list) {
        // A new list always restarts at the first record.
        this.sleepList = list;
        this.position = 0;
        refreshView();
    }

    /**
     * Set the current position
     * @param position Current position
     */
    public void setPosition(int position) {
        // No bounds check here; refreshView shows placeholders when the index is outside the list.
        this.position = position;
        refreshView();
    }

    /**
     * Returns the card to its empty state: hidden status widgets, "--" values, the no-data notice
     * and untagged bars.
     */
    public final void resetViews() {
        // Hide status icons and text
        durationIcon.setVisibility(View.GONE);
        wakeupIcon.setVisibility(View.GONE);
        wakeupDurationIcon.setVisibility(View.GONE);
        durationStateText.setVisibility(View.GONE);
        wakeupStateText.setVisibility(View.GONE);
        durationMinutesText.setVisibility(View.GONE);
        durationMinutesUnitText.setVisibility(View.GONE);
        wakeupDurationStateText.setVisibility(View.GONE);

        // Reset text to placeholder
        durationText.setText("--");
        wakeupText.setText("--");
        wakeupDurationText.setText("--");
        analyzeNoticeText.setText(getContext().getString(R.string.sleep_analyze_notice1));

        // Reset progress bars
        bindSegmentBar(durationBar, 0, durationLabels, false);
        // Status 0 with isTag false puts each bar's progress at its lowest preset position (33 for
        // one label, 30 for two) and shows no tag.
        bindSegmentBar(wakeupBar, 0, countLabels, false);
        bindSegmentBar(wakeupDurationBar, 0, minuteLabels, false);
    }

    public final void refreshView() {
        // The guard covers null or empty lists and positions outside 0 to size-1, so get(position)
        // below cannot throw.
        if (sleepList == null || sleepList.size() <= 0 || position < 0 || sleepList.size() <= position) {
            // No data, reset views
            resetViews();
            return;
        }

        // Get current sleep data
        HbHealthSleep currentData = sleepList.get(position);

        // Check minimum requirement == at least 3 hours of sleep data
        int minTotalMinutes = 3 * 60; // 3 hours in minutes

        // Only the selected record is read; the totals start at zero, so they equal that record's
        // values.
        int totalDuration = 0;
        int wakeupCount = 0;
        int wakeupDuration = 0;

        totalDuration += currentData.total_sleep_minutes;
        wakeupCount += currentData.awake_count;
        wakeupDuration += currentData.awake_sleep_minutes;

        // Records under 180 minutes are shown as no data, e.g. 179 minutes resets the card while
        // 180 is displayed.
        if (totalDuration < minTotalMinutes) {
            resetViews();
            return;
        }

        // Display total duration
        int minutes = totalDuration % 60;
        // Example: 450 minutes gives 7 hours and 30 minutes; the minute widgets appear only when
        // the remainder is nonzero, so 480 shows just 8.
        int hours = totalDuration / 60;

        String minutesStr = "";
        if (minutes != 0) {
            minutesStr = AppUtils.concatIntString(minutes, "");
            durationMinutesText.setVisibility(View.VISIBLE);
            durationMinutesUnitText.setVisibility(View.VISIBLE);
            durationMinutesText.setText(minutesStr);
        } else {
            durationMinutesText.setVisibility(View.GONE);
            durationMinutesUnitText.setVisibility(View.GONE);
        }

        String hoursStr = "" + hours;
        durationText.setText(hoursStr);

        // Display wakeup stats
        AppUtils.setTextWithPrefix(wakeupCount, "", wakeupText);
        AppUtils.setTextWithPrefix(wakeupDuration, "", wakeupDurationText);

        // Update analyze notice text
        String analyzeNoticeStr = getContext().getString(R.string.sleep_analyze_notice);
        analyzeNoticeText.setText(analyzeNoticeStr);

        // Determine duration status
        int durationStatus;

        // Both boundaries count toward the lower band: with a 7 to 9 hour range, 420 minutes is
        // status 0 (less), 421 to 540 is 1 (normal) and 541 or more is 2 (more).
        if (totalDuration <= normalMinHours*60) {
            durationStatus = 0; // Less than normal (A)
        } else if (totalDuration <= normalMaxHours*60 && totalDuration > normalMinHours*60) {
            durationStatus = 1; // Normal (B)
        } else {
            durationStatus = 2; // More than normal (C)
        }

        bindStatus(durationStateText, durationIcon, durationStatus);
        bindSegmentBar(durationBar, durationStatus, durationLabels, true);

        // Determine wakeup count status
        int wakeupCountStatus = 0;

        // Each wake-up metric uses bar status 0 or 1 but passes 1 (normal) or 2 (more) to
        // bindStatus, since the two methods read the number differently; e.g. 3 wake-ups give bar
        // status 1 and the more_than label.
        boolean isNormalWakeupCount = wakeupCount <= 1;

        wakeupCountStatus = isNormalWakeupCount ? 0 : 1; // 0 if normal (A), 1 if abnormal (B)
        bindSegmentBar(wakeupBar, wakeupCountStatus, countLabels, true);
        bindStatus(wakeupStateText, wakeupIcon, isNormalWakeupCount ? 1 : 2);

        // Determine wakeup duration status
        int wakeupDurationStatus = 2;

        // Same mapping with the 20-minute limit: 20 awake minutes is normal, 21 is above.
        boolean isWithinNormalRange = wakeupDuration <= 20;

        wakeupDurationStatus = isWithinNormalRange ? 0 : 1; // 0 if normal (A), 1 if abnormal (B)
        bindSegmentBar(wakeupDurationBar, wakeupDurationStatus, minuteLabels, true);
        bindStatus(wakeupDurationStateText, wakeupDurationIcon, isWithinNormalRange ? 1 : 2);
    }

    // Initialize SegmentedBarView with data and labels
    public void bindSegmentBar(SegmentedBarView segmentBar, int status, String[] units, boolean isTag) {
        // Without labels there is no segment layout to build, so the bar is left untouched.
        if (units == null || units.length <= 0) {
            return;
        }

        int count = units.length;

        int[] colors = {
                getContext().getColor(R.color.color_1A8DFF),
                getContext().getColor(R.color.color_32D74B),
                getContext().getColor(R.color.color_FB6D22)
        };

        List<SleepSegment> segmentList = new ArrayList<>();
        float percent = 0;

        // One label: green 0 to 40 for normal and orange 40 to 80 for above, labelled at its
        // start; progress is 33 (inside green) for status 0 and 55 (inside orange) for any other
        // status.
        if (count == 1) {
            if (status == 0) {
                percent = 33f;
            } else {
                percent = 55f;
            }

            String unit1 = units[0];
            SleepSegment segment1 = new SleepSegment(0f, 40f, "", colors[1]);
            segment1.descriptionText = "";
            segmentList.add(segment1);
            SleepSegment segment2 = new SleepSegment(40f, 80f, "", colors[2]);
            segment2.descriptionText = AppUtils.concatTwoStrings(unit1,"&");
            segmentList.add(segment2);

        } else if (count == 2) {
            String unit1 = units[0];
            String unit2 = units[1];

            // Two labels mark the green middle segment 40 to 60 as the normal range, between blue
            // 0 to 40 and orange 60 to 80; progress 30, 55 and 78.5 falls inside the segment for
            // status 0, 1 and 2.
            if (status == 0) {
                percent = 30f;
            } else if (status == 1) {
                percent = 55f;
            } else {
                percent = 78.5f;
            }

            // Add segments
            SleepSegment segment1 = new SleepSegment(0f, 40f, "", colors[0]);
            segment1.descriptionText = "";
            segmentList.add(segment1);

            SleepSegment segment2 = new SleepSegment(40f, 60f, "", colors[1]);
            segment2.descriptionText = AppUtils.concatThreeStrings(unit1, "&", unit2);
            segmentList.add(segment2);

            SleepSegment segment3 = new SleepSegment(60f, 80f, "", colors[2]);
            segment3.descriptionText = "";
            segmentList.add(segment3);
        }

        // Label counts other than 1 or 2 reach this point with an empty segment list and progress
        // 0.
        if (segmentBar != null) {
            segmentBar.setShowDescriptionText(true);
            segmentBar.setProgress(percent);
            segmentBar.setShowTag(isTag);
            segmentBar.refresh();
            segmentBar.invalidate();
            segmentBar.requestLayout();


            segmentBar.setSegments(segmentList);

            // Single-label bars get the narrower sd_60 width, two-label bars sd_90.
            float widthPx = count == 1 ?  getContext().getResources().getDimension(R.dimen.sd_60) : getContext().getResources().getDimension(R.dimen.sd_90);
            // These are ConstraintLayout parameters, so the bar is expected to sit directly in a
            // ConstraintLayout; it is pinned to the parent's top, bottom and right edges.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) widthPx, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Constrain to the parent
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

            segmentBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Any status other than 0 or 2, including 1, yields the normal text, icon and green colour;
     * both widgets are always made visible, undoing resetViews.
     */
    public final void bindStatus(TextView statusText, ImageView icon, int status) {
        String newText = getContext().getString(R.string.normal);
        int newDrawable = R.mipmap.ic_normal;
        int colorId = R.color.color_32D74B;

        if (status == 0) {
            newText = getContext().getString(R.string.less);
            newDrawable = R.mipmap.ic_abnormal_low;
            colorId = R.color.color_1A8DFF;
        } else if(status == 2) {
            newText = getContext().getString(R.string.more_than);
            newDrawable = R.mipmap.ic_abnormal_high;
            colorId = R.color.arc_progress_color3;
        }

        statusText.setText(newText);
        statusText.setTextColor(getContext().getColor(colorId));
        icon.setImageResource(newDrawable);
        statusText.setVisibility(View.VISIBLE);
        icon.setVisibility(View.VISIBLE);
    }
}
