package app.activitydata.fragment;

import app.device6.StringUtils;

import i.h.a.a.e.e_2;

/**
 * 坐标轴数值格式化
 */
public class MinuteAxisFormatter extends e_2 {
    public MinuteAxisFormatter(WeightMonthFragment2 fragment) {
    }

    @Override
    public String b(float value) {
        // Truncates toward zero, e.g. 12.9 shows as "12".
        return StringUtils.formatIntValue((int) value);
    }
}
