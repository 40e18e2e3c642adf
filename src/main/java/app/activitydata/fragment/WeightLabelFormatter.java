package app.activitydata.fragment;

import app.device6.StringUtils;

/**
 * Y axis labels for the year weight chart, formatted as integers.
 */
public class WeightLabelFormatter extends i.h.a.a.e.e_2 {
    public WeightLabelFormatter(WeightYearFragment2 weightYearFragment2) {
    }

    @Override // i.h.a.a.e.e_2
    public String b(float value) {
        return StringUtils.formatInt((int) value);
    }
}
