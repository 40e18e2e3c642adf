/*
 * Clears the bar chart's current highlight whenever the bound view is clicked.
 */
package app.activitydata.fragment;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {

    public final CheckDistanceMonthFragment fragment;

    public ClearClickListener(CheckDistanceMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // All four arguments are -1, so no real position or data set index is named.
        fragment.binding.barChart.highlightValue(-1f, -1f, -1, -1);
    }
}
