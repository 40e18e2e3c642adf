package app.settings.account.listener;

import app.ui.widget.picker.listener.OptionsSelectListener;
import app.util.AppUtils;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;

/**
 * 锻炼目标 选项变化 监听
 *
 */
public class TargetOptionsLogListener implements OptionsSelectListener {
    public TargetOptionsLogListener(TargetActivity activity) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        // Only logs the three picker indexes; nothing else is changed.
        AppUtils.setFlagFromBuilder(AppUtils.buildFiveParts("onOptionsSelectChanged options1=", options1, ";options2=", options2, ";options3="), options3, false);
    }
}
