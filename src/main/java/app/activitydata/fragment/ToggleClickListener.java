/*
 * Click handler bound to an HourlyActivityDayFragment; every click, whatever view was clicked,
 * sets the option selection of that fragment's dataHelper to 6.
 */
package app.activitydata.fragment;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final HourlyActivityDayFragment fragment;

    public ToggleClickListener(HourlyActivityDayFragment hourlyActivityDayFragment) {
        this.fragment = hourlyActivityDayFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.dataHelper.setSelectOptions(6);
    }
}
