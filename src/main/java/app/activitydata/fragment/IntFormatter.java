package app.activitydata.fragment;

/**
 * Y axis labels for the year weight chart, truncated to whole numbers.
 */
public class IntFormatter extends i.h.a.a.e.e_2 {
    public IntFormatter(WeightYearFragment2 weightYearFragment2) {
    }

    @Override // i.h.a.a.e.e_2
    public String b(float value) {
        return String.valueOf((int) value);
    }
}
