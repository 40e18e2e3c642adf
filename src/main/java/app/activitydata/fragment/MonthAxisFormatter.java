/*
 * Labels the monthly weight x-axis. Only day 1 and multiples of 7 get text, so 21 gives "21" and
 * 22 gives "". Index 0 gives "0".
 */
package app.activitydata.fragment;

public class MonthAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public MonthAxisFormatter(WeightTabMonthFragment owner) {
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public String getFormattedValue(float value) {
        int index = (int) value;
        if (index % 7 == 0) {
            return String.valueOf(index);
        }
        if (index == 1) {
            return "1";
        }
        return "";
    }
}
