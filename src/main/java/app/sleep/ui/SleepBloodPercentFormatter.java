/*
 * Chart value formatter that drops the fraction and appends a percent sign, so 97.8 is shown as
 * 97%.
 */
package app.sleep.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirenia.letsfit.activitydata.view.SleepBloodView;

public class SleepBloodPercentFormatter extends ValueFormatter {


    /**
     * The view argument is ignored.
     */
    public SleepBloodPercentFormatter(SleepBloodView view) {
    }

    @Override
    public String getFormattedValue(float value) {
        return new StringBuilder().append((int) value).append("%").toString();
    }
}
