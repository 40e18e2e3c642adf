/*
 * Labels only values whose truncated whole part is 1 or a multiple of 7: 1, 7 and 14 show, while
 * 3.9 gives an empty label.
 */
package train.stat.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class WeekAxisFormatter extends ValueFormatter {

    public WeekAxisFormatter(MonthStatFragment monthStatFragment) {
    }

    @Override
    public String getFormattedValue(float v) {
        int intPart = (int)v;
        if (intPart % 7 == 0) {
            return String.valueOf(intPart);
        } else if(intPart == 1) {
            return "1";
        } else {
            return "";
        }
    }
}
