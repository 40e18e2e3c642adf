/*
 * Turns chart x positions into labels from x_val_list, where entry n labels position 6n + 0.5 and
 * every other position gets an empty string.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public class IndexedAxisFormatter extends ValueFormatter {

    public final ArrayList x_val_list;

    public IndexedAxisFormatter(HeartRateDayFragment heartRateDayFragment, ArrayList x_val_list) {
        this.x_val_list = x_val_list;
    }

    @Override
    public String getFormattedValue(float value) {
        // only every sixth position, offset by 0.5, gets a label
        if ((value - 0.5) % 6 == 0) {
            // For example, 12.5 gives (12.5 - 0.5) / 6 = 2, so entry 2 is returned, and a position
            // past the end of the list falls through to the empty label.
            float pos = (value - 0.5f) / 6.0f;
            if (pos < x_val_list.size())
                return (String) x_val_list.get((int) pos);
        }
        return "";
    }
}
