package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of the daily summary grid: the value (label) with its unit (hint) on one line, the value's name below.
 */
public class DailySummaryItemView extends LinearLayout {
    public final TextView hintText;
    public final TextView labelText;
    public final TextView noteText;

    public DailySummaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout valueLine = new LinearLayout(context);
        labelText = new TextView(context);
        labelText.setTextSize(20);
        hintText = new TextView(context);
        valueLine.addView(labelText);
        valueLine.addView(hintText);
        noteText = new TextView(context);
        addView(valueLine);
        addView(noteText);
    }
}
