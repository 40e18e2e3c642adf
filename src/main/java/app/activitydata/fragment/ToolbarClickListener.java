/*
 * Click handler that moves the exercise day fragment's chartHelper selection to option index 4.
 */
package app.activitydata.fragment;

import android.view.View;

public class ToolbarClickListener implements View.OnClickListener {
    public final ExerciseDayFragment host;

    public ToolbarClickListener(ExerciseDayFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.chartHelper.setSelectOptions(4);
    }
}
