package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of the daily summary grid: the value with its unit on one line, the value's name below.
 */
public class DailySummaryItemView extends LinearLayout {
    public final TextView hintText;
    public final TextView labelText;
    public final TextView noteText;

    public DailySummaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout valueLine = new LinearLayout(context);
        hintText = new TextView(context);
        hintText.setTextSize(20);
        labelText = new TextView(context);
        valueLine.addView(hintText);
        valueLine.addView(labelText);
        noteText = new TextView(context);
        addView(valueLine);
        addView(noteText);
    }
}
