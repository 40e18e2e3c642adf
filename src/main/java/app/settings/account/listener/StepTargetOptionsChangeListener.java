/*
 * Logs each option change of a three-column picker with all three indices and does nothing else;
 * the TargetActivity given to the constructor is not kept.
 */
package app.settings.account.listener;

import app.ui.widget.picker.listener.OptionsSelectListener;
import app.util.AppUtils;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;

/**
 * 锻炼目标 类型选择
 *
 */
public class StepTargetOptionsChangeListener implements OptionsSelectListener {
    public StepTargetOptionsChangeListener(TargetActivity activity) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        // options3 goes in as its own argument, after the five-part prefix that ends with the
        // options3 label.
        AppUtils.setFlagFromBuilder(AppUtils.buildFiveParts("onOptionsSelectChanged options1=", options1, ";options2=", options2, ";options3="), options3, false);
    }
}
