package app.activitydata.fragment;

public class MonthAxisFormatter extends i.h.a.a.e.e_2 {
    public MonthAxisFormatter(WeightMonthFragment2 owner) {
    }

    /**
     * The same labelling as the week axis: day 1 and the multiples of 7.
     */
    @Override // i.h.a.a.e.e_2
    public String b(float value) {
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
