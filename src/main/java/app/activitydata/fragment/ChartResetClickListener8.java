package app.activitydata.fragment;

import android.view.View;

public class ChartResetClickListener8 implements View.OnClickListener {
    public final RegularSleepWeekFragment fragment;

    public ChartResetClickListener8(RegularSleepWeekFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.bcRegularSleepMonth.highlightValue(-1, -1, -1, -1);
    }
}
