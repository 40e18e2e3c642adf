/*
 * Treats a chart value as hours and labels it with whole hours and minutes through AppUtils, using
 * ' and '' marks. For example, 1.5 gives 90 minutes, so h=1 and m=30, while 1.26 gives 75.6
 * minutes, cut to m=15.
 */
package app.chart.view;

import app.util.AppUtils;

/**
 * 用于对时分格式进行转换显示。
 */
public class DurationFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public DurationFormatter(DurationChartHelper owner) {
    }

    @Override
    public String getFormattedValue(float v) {
        float totalMinute = v * 60;
        int h = (int) (totalMinute / 60);
        int m = (int) (totalMinute % 60);
        return AppUtils
                .appendIntString(AppUtils.buildIntString(h, "'"), m, "''");
    }
}
