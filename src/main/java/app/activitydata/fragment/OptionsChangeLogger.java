/*
 * Logs each change of the three option wheels through AppUtils.setFlagFromBuilder; it keeps no
 * state.
 */
package app.activitydata.fragment;

import app.ui.widget.picker.listener.OptionsSelectListener;
import app.util.AppUtils;

/**
 * Listener that logs the selection changed in options.
 */
public class OptionsChangeLogger implements OptionsSelectListener {
    /**
     * The fragment argument is accepted but not stored.
     */
    public OptionsChangeLogger(ExerciseWeekFragment fragment) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        // The builder holds the text up to ";options3=", and options3 and false are passed to the
        // helper as separate arguments.
        AppUtils.setFlagFromBuilder(new StringBuilder("onOptionsSelectChanged options1=").append(options1)
                .append(";options2=").append(options2).append(";options3="), options3, false);
    }
}
