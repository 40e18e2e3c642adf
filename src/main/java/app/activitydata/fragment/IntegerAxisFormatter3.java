package app.activitydata.fragment;

import app.device6.StringUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class IntegerAxisFormatter3 extends ValueFormatter {

    public IntegerAxisFormatter3(WeightTabWeekFragment fragment) {
    }

    @Override
    public String getFormattedValue(float f) {
        // Drops the fraction, so 1234.9 becomes the label for 1234.
        return StringUtils.intToString(((int) f));
    }

}
