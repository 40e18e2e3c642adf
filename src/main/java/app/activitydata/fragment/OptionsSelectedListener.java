/*
 * Picker listener that only records the three selected option indexes. It builds a labelled
 * message from options1 and option2 and hands it to AppUtils.setFlagFromBuilder along with
 * options3 and false.
 */
package app.activitydata.fragment;

import app.ui.widget.picker.listener.OptionsSelectListener;
import app.util.AppUtils;

public class OptionsSelectedListener implements OptionsSelectListener {

    public OptionsSelectedListener(HourlyActivityDayFragment fragment) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int option2, int options3) {
        AppUtils.setFlagFromBuilder(AppUtils.buildFiveParts("onOptionsSelectChanged options1=", options1, ";options2=", option2, ";options3="), options3, false);
    }
}
