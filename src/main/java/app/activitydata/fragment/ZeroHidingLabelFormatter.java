/*
 * Label formatter for the distance week chart that prints each value as an integer. It returns an
 * empty string for every label while the fragment's values are null or empty, or contain nothing
 * above zero.
 */
package app.activitydata.fragment;

import app.device6.StringUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Iterator;

public class ZeroHidingLabelFormatter extends ValueFormatter {
    public final DistanceWeekFragment fragment;

    public ZeroHidingLabelFormatter(DistanceWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value) {
        // fragment.values is read on every call, so the labels follow the latest list.
        boolean allSameZero = true;
        if (this.fragment.values != null && this.fragment.values.size() > 0) {
            Iterator it = this.fragment.values.iterator();
            while (it.hasNext()) {
                if (((Float) it.next()).floatValue() > 0.0f) {
                    allSameZero = false;
                    break;
                }
            }
        }
        if (allSameZero) {
            return "";
        }
        return StringUtils.formatInt((int) value);
    }
}
