/*
 * Each time the picker selection changes, builds a text from the three indexes, adding the third
 * last, and passes it to AppUtils.setFlagFromBuilder; the activity is not kept.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

import app.util.AppUtils;
import app.ui.widget.picker.listener.OptionsSelectListener;
//Options Change
public  class TargetOptionsChangeListener implements OptionsSelectListener {
    public TargetOptionsChangeListener(TargetActivity targetActivity){}

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        AppUtils.setFlagFromBuilder(AppUtils.buildFiveParts("onOptionsSelectChanged options1=", options1, ";options2=", options2, ";options3="), options3, false);
    }

}
