package app.activitydata.fragment;

import android.view.View;

public class ChartResetClickListener3 implements View.OnClickListener {
    public final HourlyActivityDayFragment host;

    public ChartResetClickListener3(HourlyActivityDayFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        this.host.binding.chart.highlightValue(-1.0f, -1.0f, -1, -1);
    }
}
