package app.activitydata.fragment;

import app.ui.widget.picker.listener.OptionsSelectListener;
import app.util.AppUtils;

/** The step goal picker's wheel listener: it only logs the three indices; confirm applies the goal. */
public class StepGoalOptionListener implements OptionsSelectListener {

    public StepGoalOptionListener(StepsDetailDayFragment fragment) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        AppUtils.setFlagFromBuilder(AppUtils.buildFiveParts("onOptionsSelectChanged options1=", options1, ";options2=", options2, ";options3="), options3, false);
    }
}
