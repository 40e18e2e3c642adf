/*
 * Formats y axis labels as whole numbers. It uses the shared chart settings to hide every label
 * when the range is inverted, that is when yMaxValue is below yMinValue.
 */
package app.activitydata.fragment;

import app.chart.model.CircleDataSet;
import app.util.AppUtils;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y轴数值格式化
 */
public class ChartYAxisFormatter extends ValueFormatter {
    public final CircleDataSet settings;

    public ChartYAxisFormatter(HeartStaticMonthFragment fragment, CircleDataSet circleDataSet) {
        this.settings = circleDataSet;
    }

    @Override
    public String getFormattedValue(float value) {
        if (settings.yMaxValue < settings.yMinValue) {
            return "";
        }
        // The cast truncates, so 72.9 becomes 72.
        return AppUtils.newBuilderFromString("").append((int) value).toString();
    }
}
