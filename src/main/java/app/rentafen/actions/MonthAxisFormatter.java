/*
 * Axis formatter for the monthly share chart that labels only day 1 and multiples of 7, leaving
 * every other tick blank.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.TrainStatShareMonthActivity;

/**
 * 月度统计分享图表的坐标轴标签格式化
 */
public class MonthAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
  public MonthAxisFormatter(TrainStatShareMonthActivity activity) {

  }

  @Override
  public String getFormattedValue(float value) {
    // The value is truncated, so 13.9 gives 13 and an empty label, while 14.2 gives "14". A value
    // of 0 also passes the modulo test and shows "0".
    int day = (int) value;
    if (day % 7 == 0) {
      return String.valueOf(day);
    }

    if (day == 1) {
      return "1";
    }

    return "";
  }
}
