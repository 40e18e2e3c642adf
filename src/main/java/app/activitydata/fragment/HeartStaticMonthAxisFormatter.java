/*
 * Labels the monthly heart-rate x-axis. Only day 1 and multiples of 7 get text, so 14 gives "14"
 * and 15 gives "". An index of 0 also counts as a multiple of 7.
 */
package app.activitydata.fragment;

public class HeartStaticMonthAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public HeartStaticMonthAxisFormatter(HeartStaticMonthFragment owner) {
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
