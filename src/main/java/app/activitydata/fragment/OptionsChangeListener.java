/*
 * Picker listener that only passes the three selected indices, with label text, to AppUtils string
 * and flag helpers; the selection is not stored or applied.
 */
package app.activitydata.fragment;

import app.util.AppUtils;

public class OptionsChangeListener implements app.ui.widget.picker.listener.OptionsSelectListener {
    public OptionsChangeListener(ExerciseDayFragment exerciseDayFragment) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        AppUtils.setFlagFromBuilder(AppUtils.buildFiveParts("onOptionsSelectChanged options1=", options1, ";options2=", options2, ";options3="), options3, false);
    }
}
