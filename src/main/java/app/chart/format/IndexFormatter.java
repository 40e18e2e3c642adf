package app.chart.format;

import app.util.AppUtils;

public class IndexFormatter extends i.h.a.a.e.e_2 {
    @Override
    public String b(float v) {
        // The fraction is dropped, so 3.7 shows as "3".
        int i = (int) v;
        return AppUtils.newBuilderFromString("").append(i).toString();
    }
}
