package app.activitydata.fragment;

import app.device6.StringUtils;
import i.h.a.a.e.e_2;

/**
 * Axis labels truncate toward zero, so 72.9 is shown as 72.
 */
public class WeightAxisFormatter3 extends e_2 {
    public WeightAxisFormatter3(WeightMonthFragment2 context) {
    }

    @Override
    public String b(float value) {
        return StringUtils.formatInt((int) value);
    }
}
