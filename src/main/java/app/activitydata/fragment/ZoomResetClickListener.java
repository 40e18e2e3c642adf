/*
 * Tap handler for the heart rate month chart that clears its highlight by passing -1 for every
 * highlightValue argument; the chart treats a negative data set index as no selection.
 */
package app.activitydata.fragment;

import android.view.View;

public class ZoomResetClickListener implements View.OnClickListener {
    public final HeartRateMonthFragment fragment;

    public ZoomResetClickListener(HeartRateMonthFragment heartRateMonthFragment) {
        this.fragment = heartRateMonthFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.binding.barChart.highlightValue(-1.0f, -1.0f, -1, -1);
    }
}
