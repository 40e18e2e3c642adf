/*
 * Shows a week of sleep as three bar charts: hours slept, number of times awake, and minutes awake
 * per day. initView inflates the card, finds the charts and labels, and sets the recommended-hours
 * range from the user's age. setChartData turns the day map of a SleepInfoDaysBean into per-day
 * totals and tap-marker text, pads each series to seven days, and passes each to setupChart.
 * setupChart picks the axis maximum and tick count for its chart type (1 hours, 2 awake count, 3
 * awake minutes) and draws guideline limit lines; it reads mStartHour and mEndHour, so initView
 * must run first, which both constructors ensure.
 */
package com.brirenia.letsfit.activitydata.view;

import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.devices.bo.SleepInfoDaysBean;
import com.hb.devices.bo.SleepTimeBean;
import com.brirenia.letsfit.activitydata.R;

import app.util.AppUtils;
import app.account.AccountManager;
import app.bean.ChartMarkerBean;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SleepWeekView extends FrameLayout implements View.OnClickListener {
   public BarChart mHoursChart;
   public BarChart mAwakeCountChart;
   public BarChart mAwakeMinutesChart;
   public TextView txtTitle;
   public TextView txtText;
   public TextView txtUnit;
   public TextView mHourText;
   public TextView mCountText;
   public TextView mMinuteText;
   /**
    * Recommended sleep range in hours used for the hours guideline text and limit lines; initView
    * replaces these defaults based on age.
    */
   public int mStartHour = 7;
   public int mEndHour = 9;

   public SleepWeekView(Context context) {
      super(context);
      this.initView();
   }

   public SleepWeekView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView();
   }

   /**
    * Runs from both constructors, so every instance has its views bound and guideline texts set
    * before setChartData can be called.
    */
   public final void initView() {
      // The card is inflated with no parent, its views are looked up on the detached tree, and the
      // tree is attached to this layout only at the end with addView.
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_sleep_week_card, null);
      this.mHoursChart = (BarChart)view.findViewById(R.id.chart_week);
      String guideline = this.getContext().getString(R.string.guideline);
      this.mHourText = (TextView)view.findViewById(R.id.txt_sleep_week_text);
      this.mCountText = (TextView)view.findViewById(R.id.txt_sleep_week_text1);
      this.mMinuteText = (TextView)view.findViewById(R.id.txt_sleep_week_text2);
      this.mAwakeCountChart = (BarChart)view.findViewById(R.id.chart_week1);
      this.mAwakeMinutesChart = (BarChart)view.findViewById(R.id.chart_week2);
      this.txtTitle = (TextView)view.findViewById(R.id.txt_sleep_week_title);
      // Bound to the same view id as mHourText, so setText replaces the hour guideline text shown
      // there.
      this.txtText = (TextView)view.findViewById(R.id.txt_sleep_week_text);
      this.txtUnit = (TextView)view.findViewById(R.id.txt_sleep_week_unit);
      // Throws NullPointerException if no AccountManager instance exists, before the profile
      // birthday is read.
      Objects.requireNonNull(AccountManager.getInstance());
      int age = DateUtils2.getAge(UserProfile.accountInfo.birthday);
      // Age brackets: 17 or younger gets 8-10 hours, 18 to 64 gets 7-9, and over 64 gets 7-8; for
      // example, age 70 sets start 7 and end 8.
      if (age <= 17) {
         this.mStartHour = 8;
         this.mEndHour = 10;
      } else if (age > 17 && age <= 25) {
         this.mStartHour = 7;
         this.mEndHour = 9;
      } else if (age > 25 && age <= 64) {
         this.mStartHour = 7;
         this.mEndHour = 9;
      } else {
         this.mStartHour = 7;
         this.mEndHour = 8;
      }

      // Builds the guideline string, a space, the start-end hour range, and the hour unit; the
      // count and minute texts below use fixed limits of 1 and 20, matching the limit lines drawn
      // in setupChart.
      this.mHourText.setText(AppUtils.concatToBuilder(guideline, " ").append(this.mStartHour).append("-").append(this.mEndHour).append(" ").append(this.getContext().getString(R.string.small_hour1)).toString());
      this.mCountText.setText(AppUtils.concatToBuilder(guideline, " ≤1 ").append(this.getContext().getString(R.string.count1)).toString());
      this.mMinuteText.setText(AppUtils.concatToBuilder(guideline, " ≤20 ").append(this.getContext().getString(R.string.minute)).toString());
      this.addView(view);
   }

   /**
    * Returns true for an empty list or when no value is above zero; setupChart treats this as an
    * empty week and hides axis labels and limit lines.
    */
   public boolean isAllZero(List<Float> list) {
      if (list.size() > 0) {
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            if ((Float)iterator.next() > 0.0F) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Builds a one-pixel-wide guideline at the given axis value, with its label drawn at the right
    * bottom in the same blue as the bars.
    */
   public LimitLine createEntry(float value, String label) {
      LimitLine limitLine = new LimitLine(value, AppUtils.concatTwoStrings(label, ""));
      limitLine.setLineWidth(1.0F);
      limitLine.setTextSize(12.0F);
      limitLine.setLineColor(this.getResources().getColor(R.color.color_1A8DFF));
      limitLine.setTextColor(this.getResources().getColor(R.color.color_1A8DFF));
      limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
      return limitLine;
   }

   /**
    * Configures one chart from seven daily values and their marker texts; type 1 is hours, type 2
    * awake count, any other value awake minutes.
    */
   public final void setupChart(BarChart chart, int type, List<Float> dataList, List<ChartMarkerBean> extraList, final boolean isEmpty) {
      // Clears earlier data so a repeated call rebuilds the chart from scratch.
      chart.clear();
      int labelCount = 5;
      int yCount = 3;
      int maxValue;
      // Default top of axis: 8 for hours, 1 for awake count (with 3 labels instead of 5), 0 for
      // minutes, so the minutes chart always takes the rounding path.
      if (type == 1) {
         maxValue = 8;
      } else if (type == 2) {
         maxValue = 1;
         labelCount = 3;
      } else {
         maxValue = 0;
      }

      // The list is never empty when called from setChartData, since each series is padded to
      // seven values.
      float max = Collections.max(dataList);
      // When the data reaches the default top, the top becomes (max + 1) divided by the tick gaps,
      // rounded up, times the gaps; e.g. hours max 9.5 with 4 gaps gives 10.5 / 4 = 2.625, then 3,
      // then 12; awake minutes all zero gives 1 / 4 rounded to 1, then 4.
      if (!(max < (float)maxValue)) {
         // 向上取整为刻度间隔的整数倍
         int step = labelCount - 1;
         float perStep = (max + 1.0F) / (float)step;
         if (perStep > (float)((int)perStep)) {
            maxValue = (int)perStep + 1;
         } else {
            maxValue = (int)perStep;
         }

         maxValue *= step;
      }

      // yCount ends up equal to labelCount here: 5 ticks for hours and minutes, 3 for awake count.
      if (type != 2 || maxValue != 1) {
         yCount = labelCount;
      }

      // Fixes seven bars, one per day, and pairs each value with the marker at the same index in
      // extraList.
      BaseDataSet dataSet = new BaseDataSet<>();
      dataSet.type = 2;
      dataSet.xCount = 7;
      dataSet.yCount = yCount;
      dataSet.yMaxValue = maxValue;
      dataSet.dataList = dataList;
      dataSet.extraList = extraList;
      dataSet.highlightEnabled = true;
      dataSet.itemColorId = R.color.color_1A8DFF;
      dataSet.viewBgColorId = R.color.actv_highlight_blue;
      dataSet.drawHistoryAvgLine = true;
      BarChartBuilder chartBuilder = new BarChartBuilder(this.getContext(), chart, dataSet);
      chartBuilder.barWidth = 0.2F;
      chartBuilder.populateData();
      AxisBase xAxis = chart.getXAxis();
      xAxis.disableGridDashedLine();

      xAxis.setDrawGridLines(false);
      xAxis.setAxisLineColor(this.getContext().getColor(R.color.divider_color));
      xAxis.setAxisLineWidth(1.0F);
      AxisBase axisRight = chart.getAxisRight();
      axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2.0F), TimeFormatter.dpToPx(2.0F), 0.0F);
      axisRight.setLabelCount(yCount, true);
      // When the series is all zero, the axis labels are blanked so an empty week shows no
      // numbers.
      axisRight.setValueFormatter(new ValueFormatter() {
         @Override
         public String getFormattedValue(float value) {
            return isEmpty ? "" : String.valueOf((int)value);
         }
      });
      axisRight.setDrawLimitLinesBehindData(false);
      // Old limit lines are removed first so repeated calls do not stack duplicate guidelines.
      axisRight.removeAllLimitLines();
      if (!isEmpty) {
         // Hours always gets the start-hour line and gets the end-hour line only once max reaches
         // 8; awake count gets a line at 1 when max is at least 1; awake minutes gets a line at 20
         // only when max is above 20.
         if (type == 1) {
            axisRight.addLimitLine(this.createEntry((float)this.mStartHour, this.mStartHour + ""));
            if (max >= 8.0F) {
               axisRight.addLimitLine(this.createEntry((float)this.mEndHour, this.mEndHour + ""));
            }
         } else if (type == 2) {
            if (max >= 1.0F) {
               axisRight.addLimitLine(this.createEntry(1.0F, "1"));
            }
         } else if (max > 20.0F) {
            axisRight.addLimitLine(this.createEntry(20.0F, "20"));
         }
      }

      chart.setHighlightPerTapEnabled(true);
      chart.setTouchEnabled(true);
      chart.setMarker(new ChartMarkerView(this.getContext(), R.layout.popup_chart_marker, 1, chart));
      chart.setExtraRightOffset(12.0F);
      chart.setExtraTopOffset(66.0F);
   }

   /**
    * Each map entry is one day keyed by a date string, holding a list of sleep segments; each day
    * adds one value and one marker to each of the three series, so indices stay aligned across
    * lists.
    */
   public void setChartData(SleepInfoDaysBean bean) {
      Map infoMap = bean.infoMap;
      ArrayList<Float> hourList = new ArrayList<>();
      ArrayList<Float> countList = new ArrayList<>();
      ArrayList<Float> minuteList = new ArrayList<>();
      ArrayList<ChartMarkerBean> hourMarkers = new ArrayList<>();
      ArrayList<ChartMarkerBean> countMarkers = new ArrayList<>();
      ArrayList<ChartMarkerBean> minuteMarkers = new ArrayList<>();
      StringBuilder builder = AppUtils.newBuilderFromString(" ");
      String hourUnit = AppUtils.appendResourceString(this.getContext(), R.string.small_hour, builder);
      builder = AppUtils.newBuilderFromString(" ");
      String minuteUnit = AppUtils.appendResourceString(this.getContext(), R.string.minute, builder);
      builder = AppUtils.newBuilderFromString(" ");
      String countUnit = AppUtils.appendResourceString(this.getContext(), R.string.count1, builder);
      StringBuilder totalBuilder = new StringBuilder(this.getContext().getString(R.string.total));
      totalBuilder.append(" ");
      String totalPrefix = totalBuilder.toString();
      // Days are added in the map's own iteration order, which sets the left-to-right order of the
      // bars.
      Iterator iterator = (new ArrayList(infoMap.entrySet())).iterator();

      while(iterator.hasNext()) {
         ChartMarkerBean hourMarker = new ChartMarkerBean();
         ChartMarkerBean countMarker = new ChartMarkerBean();
         ChartMarkerBean minuteMarker = new ChartMarkerBean();
         Map.Entry entry = (Map.Entry)iterator.next();
         List sleepTimes = (List)entry.getValue();
         String date = DateUtils2.formatDate(DateUtils2.parseDate((String)entry.getKey()), true, false);
         String hourContent = "";
         String countContent = "";
         String minuteContent = "";
         int totalMinutes = 0;
         float awakeCount = 0.0F;
         float awakeMinutes = 0.0F;
         // A day with a null or empty segment list still adds zero values and empty marker
         // content.
         if (sleepTimes != null && sleepTimes.size() > 0) {
            Iterator sleepIterator = sleepTimes.iterator();

            while(sleepIterator.hasNext()) {
               SleepTimeBean sleepTime = (SleepTimeBean)sleepIterator.next();
               String startTime = sleepTime.startTime;
               String endTime = sleepTime.endTime;
               String timeRange = TimeFormatter.formatTimeRangeAmPm(DateUtils2.parseTime(startTime, "HH:mm:ss"), DateUtils2.parseTime(endTime, "HH:mm:ss"), this.getContext());
               // Splits minutes into hours and remainder, e.g. 445 minutes gives 7 hours and 25
               // minutes; a zero remainder drops the minute part.
               int restMinutes = sleepTime.total_sleep_minutes % 60;
               String restText = restMinutes != 0 ? AppUtils.concatIntString(restMinutes, minuteUnit) : "";
               hourContent = AppUtils.concatThreeToBuilder(hourContent, timeRange, " ").append(sleepTime.total_sleep_minutes / 60).append(hourUnit).append(" ").append(restText).append("\n").toString();
               countContent = AppUtils.concatThreeToBuilder(countContent, timeRange, " ").append(sleepTime.awake_count).append(StringUtils.pluralize(countUnit, sleepTime.awake_count)).append("\n").toString();
               minuteContent = AppUtils.concatThreeToBuilder(minuteContent, timeRange, " ").append((int)CommonUtil.roundHalfUp(sleepTime.awake_sleep_minutes, 1)).append(minuteUnit).append("\n").toString();
               totalMinutes += sleepTime.total_sleep_minutes;
               awakeCount += (float)sleepTime.awake_count;
               awakeMinutes += (float)sleepTime.awake_sleep_minutes;
            }

            // 去掉末尾的换行
            hourContent = hourContent.substring(0, hourContent.length() - 1);
            countContent = countContent.substring(0, countContent.length() - 1);
            minuteContent = minuteContent.substring(0, minuteContent.length() - 1);
         }

         // The bar height is fractional hours, e.g. 445 minutes gives about 7.42.
         hourList.add(totalMinutes / 60.0F);
         countList.add(awakeCount);
         minuteList.add(awakeMinutes);
         int restMinutes = totalMinutes % 60;
         String restText = restMinutes != 0 ? AppUtils.concatIntString(restMinutes, minuteUnit) : "";
         // Days with more than one segment get a title with the date and a total; single-segment
         // or empty days show just the date.
         if (sleepTimes != null && sleepTimes.size() > 1) {
            hourMarker.title = AppUtils.concatThreeToBuilder(date, " ", totalPrefix).append(totalMinutes / 60).append(hourUnit).append(" ").append(restText).toString();
         } else {
            hourMarker.title = date;
         }

         hourMarker.content = hourContent;
         hourMarkers.add(hourMarker);
         countMarker.content = countContent;
         if (sleepTimes != null && sleepTimes.size() > 1) {
            StringBuilder countBuilder = AppUtils.concatThreeToBuilder(date, " ", totalPrefix);
            int count = (int)awakeCount;
            countMarker.title = countBuilder.append(count).append(StringUtils.pluralize(countUnit, count)).toString();
         } else {
            countMarker.title = date;
         }

         countMarkers.add(countMarker);
         minuteMarker.content = minuteContent;
         if (sleepTimes != null && sleepTimes.size() > 1) {
            minuteMarker.title = AppUtils.appendIntString(AppUtils.concatThreeToBuilder(date, " ", totalPrefix), (int)CommonUtil.roundHalfUp(awakeMinutes, 1), minuteUnit);
         } else {
            minuteMarker.title = date;
         }

         minuteMarkers.add(minuteMarker);
      }

      // 不足 7 天的补 0
      if (hourList.size() < 7) {
         int missing = 7 - hourList.size();

         for(int i = 0; i < missing; ++i) {
            hourList.add(0.0F);
            hourMarkers.add(new ChartMarkerBean());
         }
      }

      if (countList.size() < 7) {
         int missing = 7 - countList.size();

         for(int i = 0; i < missing; ++i) {
            countList.add(0.0F);
            countMarkers.add(new ChartMarkerBean());
         }
      }

      if (minuteList.size() < 7) {
         int missing = 7 - minuteList.size();

         for(int i = 0; i < missing; ++i) {
            minuteList.add(0.0F);
            minuteMarkers.add(new ChartMarkerBean());
         }
      }

      // isAllZero is computed per series, so one chart can show as empty while the others show
      // data.
      this.setupChart(this.mHoursChart, 1, hourList, hourMarkers, this.isAllZero(hourList));
      this.setupChart(this.mAwakeCountChart, 2, countList, countMarkers, this.isAllZero(countList));
      this.setupChart(this.mAwakeMinutesChart, 3, minuteList, minuteMarkers, this.isAllZero(minuteList));
   }

   @Override
   public void onClick(View view) {
   }

   /**
    * Null views and text that StringUtils.isNotEmpty rejects are ignored, leaving the current text
    * as is; setTitle and setUnit follow the same rule.
    */
   public void setText(String text) {
      if (this.txtText != null && StringUtils.isNotEmpty(text)) {
         TextView textView = this.txtText;
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(text);
         textView.setText(builder.toString());
      }

   }

   public void setTitle(String title) {
      if (this.txtTitle != null && StringUtils.isNotEmpty(title)) {
         TextView textView = this.txtTitle;
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(title);
         textView.setText(builder.toString());
      }

   }

   public void setUnit(String unit) {
      if (this.txtUnit != null && StringUtils.isNotEmpty(unit)) {
         TextView textView = this.txtUnit;
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(unit);
         textView.setText(builder.toString());
      }

   }
}
