/*
 * Formats axis labels from the CircleDataSet given at construction and reads its bounds each time
 * a label is drawn. No label is shown while yMaxValue is below yMinValue; otherwise the value is
 * cut to an int, so 72.9 shows as "72". The fragment argument is not kept.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.chart.model.CircleDataSet;
import app.util.AppUtils;

// 继承ValueFormatter，用于在图表中格式化坐标轴标签
public class RestingHeartRateAxisFormatter extends ValueFormatter {
    // 使用final修饰来确保不可变性
    public final CircleDataSet chartConfig;

    // 构造函数，初始化图表配置
    public RestingHeartRateAxisFormatter(RestingHeartRateWeekFragment fragment, CircleDataSet config) {
        this.chartConfig = config;
    }

    // 重写getFormattedValue方法来提供自定义的值格式化
    @Override
    public String getFormattedValue(float value) {
        // 如果Y轴的最大值小于最小值，返回空字符串
        if (chartConfig.yMaxValue < chartConfig.yMinValue) {
            return "";
        }
        // 否则，返回值的整数形式
        return AppUtils.newBuilderFromString("")
                .append((int) value)
                .toString();
    }
}
