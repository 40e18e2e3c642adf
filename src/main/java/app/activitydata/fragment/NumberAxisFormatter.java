package app.activitydata.fragment;

import app.device6.StringUtils;
import i.h.a.a.e.e_2;

public  class NumberAxisFormatter extends e_2 {

    public NumberAxisFormatter(ChartFragment fragment) {
    }

    /**
     * Truncates to an int, then formats it as a number.
     */
    @Override
    public String b(float value) {
        return StringUtils.formatNumber((int) value);
    }
}
