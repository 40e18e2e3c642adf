/*
 * Only logs the three picker indexes each time the selection changes. The TargetActivity passed to
 * the constructor is neither kept nor used.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

import app.ui.widget.picker.listener.OptionsSelectListener;
import app.log.AppLogger;

public class TargetOptionChangeListener implements OptionsSelectListener {

    public TargetOptionChangeListener(TargetActivity activity) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        AppLogger.logInfo("onOptionsSelectChanged options1=" + options1 + ";options2=" + options2 +";options3=" + options3, false);
    }
}
