package app.activitydata.fragment;

import android.view.View;

/**
 * Click handler that resets the highlighted entry on the heart rate day bar chart by passing -1
 * for every highlight argument.
 */
public class HeartChartResetListener implements View.OnClickListener {
    public final HeartRateDayFragment owner;

    public HeartChartResetListener(HeartRateDayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.binding.barChart.highlightValue(-1, -1, -1, -1);
    }
}
