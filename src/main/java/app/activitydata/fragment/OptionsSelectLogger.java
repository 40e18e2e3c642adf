/*
 * Picker listener that passes the three selected option indices, with labels, to AppUtils helpers.
 * It ignores the holder fragment passed in.
 */
package app.activitydata.fragment;

import app.ui.widget.picker.listener.OptionsSelectListener;
import app.util.AppUtils;

public class OptionsSelectLogger implements OptionsSelectListener {

    public OptionsSelectLogger(DynamicConsumptionDayFragment holder) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        // The labelled prefix covers options1 and options2; options3 is passed separately to
        // setFlagFromBuilder.
        AppUtils.setFlagFromBuilder(AppUtils.buildFiveParts("onOptionsSelectChanged options1=",options1,";options2=", options2,";options3="), options3, false);
    }
}
