/*
 * Chart value formatter that ignores the value it is given and always returns the same fixed run
 * of spaces, so every axis label renders as blank padding.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.DynamicConsumptionActivity;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class DynamicConsumptionBlankFormatter extends ValueFormatter {

    public DynamicConsumptionBlankFormatter(DynamicConsumptionActivity activity) {
    }

    @Override
    public String getFormattedValue(float value) {
        StringBuilder sb = new StringBuilder();
        String blank = "        ";
        sb.append(blank);
        return sb.toString();
    }
}
