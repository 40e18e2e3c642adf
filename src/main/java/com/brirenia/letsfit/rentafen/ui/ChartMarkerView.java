/*
 * Shows a marker bubble over a highlighted chart entry. The bubble holds the entry's formatted
 * value and weekday date and is sized to fit that text. The chart calls refreshContent with the
 * selected entry, which fills both text views, widens the content when needed and lays out the
 * view again. getOffsetForDrawingAtPoint then starts from getOffset's default position above the
 * point and clamps it to the chart bounds. It moves the arrow so the arrow still points at the
 * touched x position. The offset step reads the width and height left by the latest refresh, so
 * refresh must run first.
 */
package com.brirenia.letsfit.rentafen.ui;

import com.brirenia.letsfit.rentafen.R;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.hb.devices.bo.statistics.SportStatisticsItemBean;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;

import java.util.Date;

/**
 * 图表上当选中节点时，显示的marker view
 */
public class ChartMarkerView extends MarkerView {

    public TextView dateText;
    public TextView valueText;
    public Context context;

    /**
     * Chart type code passed to CalendarSchemeFactory to choose calorie, distance or other value
     * formatting.
     */
    public int chartType;
    /**
     * Fallback bounds for clamping when getChartView returns null.
     */
    public Chart chart;

    public LinearLayout contentLayout;
    public ImageView arrowImage;

    /**
     * getOffsetForDrawingAtPoint rewrites and returns this one instance, so a returned offset
     * changes on the next call.
     */
    public MPPointF offsetCache = new MPPointF();

    /**
     * @param context    context
     * @param layoutResource      the layout resource to use for the MarkerView
     */
    public ChartMarkerView(Context context, int layoutResource, int chartType, Chart chart) {
        super(context, layoutResource);

        dateText = findViewById(R.id.tv_chart_marker_date);
        valueText = findViewById(R.id.tv_chart_marker_value);
        contentLayout = findViewById(R.id.ll_pop_chart_marker_parent);
        arrowImage = findViewById(R.id.iv_popup_chart_marker);

        arrowImage.setImageResource(R.mipmap.ic_triangle_s_green);
        this.context = context;

        this.chartType = chartType;
        this.chart = chart;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (UserText)

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only entries whose data is a SportStatisticsItemBean update the marker; for any other
        // data the views keep their previous content.
        Object object = e.getData();

        if (object instanceof SportStatisticsItemBean) {
            SportStatisticsItemBean item = (SportStatisticsItemBean) object;

            int valueWidth = 0;
            int dateWidth = 0;

            // Zero or negative values skip the value text, so valueText is cleared and valueWidth
            // stays 0.
            if (item.value > 0) {
                String realValue = String.valueOf((int) item.value);
                // 显示值包含单位(用于设置text)
                String displayValue;

                final float value = item.value;

                // Calories are shown as a formatted integer followed by the thousand_cal_unit
                // string; the final else branch for other chart types builds the same form.
                if (CalendarSchemeFactory.isCalorieType(chartType)) {
                    StringBuilder builder = new StringBuilder();
                    AppUtils.appendIntFormatted((int) value, builder, " ");
                    displayValue = AppUtils.appendResourceString(context, R.string.thousand_cal_unit, builder);
                } else if (CalendarSchemeFactory.isDistanceType(chartType)) {
                    int distanceUnit = DeviceFacade.getUnit().distance;
                    // Distance unit 1 shows miles: meters are converted to feet and divided by
                    // 5280, so 1609 m gives about 1.0 mi.
                    if (distanceUnit == 1) {
                        float v;
                        v = (float) TimeFormatter.metersToFeet((int) value);
                        v = v / 5280f;
                        // A positive distance too small to show at two decimals is raised to 0.01,
                        // so 3 m reads as 0.01 rather than about 0.002.
                        if (v > 0 && v < 0.01) {
                            v = 0.01f;
                        }
                        displayValue = AppUtils.appendResourceString(context,
                                R.string.devices_info_unit_item_distance_mi,
                                new StringBuilder().append(StringUtils.formatFloat(v)).append(" "));
                    } else {
                        // Kilometers: 2500 m becomes 2.5, and 5 m becomes 0.005, which the check
                        // below raises to 0.01.
                        float v = value / 1000f;
                        if (value > 0 && v < 0.01) {
                            v = (float) 0.01;
                        }
                        displayValue = AppUtils.appendResourceString(context, R.string.thousand_meter_unit,
                                new StringBuilder().append(StringUtils.formatFloat(v)).append(" "));
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    AppUtils.appendIntFormatted((int) value, builder, " ");
                    displayValue = AppUtils.appendResourceString(context, R.string.thousand_cal_unit, builder);
                }

                Paint paint = new Paint();
                final float valueTextSize = 16f;
                // The value string is measured at 16dp and 12dp of padding is added on each side;
                // at density 2, a 60px string gives 60 + 48 = 108px.
                Rect valueBounds = AppUtils.createRectForText(paint, TimeFormatter.dpToPx(valueTextSize));
                paint.getTextBounds(displayValue, 0, displayValue.length(), valueBounds);
                int realValueWidth = valueBounds.width();
                final float horizontalPadding = 12f;
                valueWidth = realValueWidth + TimeFormatter.dpToPx(2 * horizontalPadding);
                valueText.setText(displayValue);
            } else {
                valueText.setText("");
            }

            if (StringUtils.isValidDate(item.date)) {
                // The date is expected as yyyy-MM-dd, shown through DateUtils2.formatDate and
                // measured the same way at 12dp.
                Date date = DateUtils2.parseDate(item.date, "yyyy-MM-dd");
                String dateWeekString = DateUtils2.formatDate(date, true, false);
                Paint paint = new Paint();
                final float dateTextSize = 12f;
                Rect dateBounds = AppUtils.createRectForText(paint, TimeFormatter.dpToPx(dateTextSize));
                paint.getTextBounds(dateWeekString, 0, dateWeekString.length(), dateBounds);
                int realDateWidth = dateBounds.width();
                final float horizontalPadding = 12f;
                dateWidth = realDateWidth + TimeFormatter.dpToPx(2 * horizontalPadding);
                dateText.setText(dateWeekString);
            }

            // The wider of the two texts decides the content width, plus 10dp; with no value and
            // no date the result is just 10dp.
            int realMsgViewWidth = Math.max(valueWidth, dateWidth);

            realMsgViewWidth += TimeFormatter.dpToPx(10f);

            final float maxWidth = 24f;
            // The width is applied only above 24dp, so the empty 10dp case keeps the layout's own
            // width. Otherwise the view is measured with no size limit and laid out at its new
            // size, so getWidth and getHeight are current for the offset step.
            if (realMsgViewWidth > TimeFormatter.dpToPx(maxWidth)) {
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                layoutParams.width = realMsgViewWidth;
                contentLayout.setLayoutParams(layoutParams);
                int wms = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int hms = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                measure(wms, hms);
                layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            }
        }

    }

    /**
     * 这个这么设计是为了防止重复创建
     * @param xpos the position on the x-axis in pixels where the marker is drawn
     * @param ypos the position on the y-axis in pixels where the marker is drawn
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        // 得到默认的
        MPPointF offset = getOffset();

        // 缓存
        offsetCache.x = offset.x;
        offsetCache.y = offset.y;

        // getChartView may return null, so the chart passed to the constructor bounds the
        // clamping; if both are null, only the left and top edges are clamped.
        ViewGroup chartView = getChartView();
        if (chartView == null) {
            chartView = chart;
        }

        float width = getWidth();
        float height = getHeight();

        boolean isAlignLeft = true;
        boolean isMoved = false;
        // keep the marker inside the chart
        if (xpos + offsetCache.x < 0) {
            offsetCache.x = -xpos;
            isMoved = true;
            isAlignLeft = true;
        } else if (chartView != null && xpos + width + offsetCache.x > chartView.getWidth()) {
            offsetCache.x = chartView.getWidth() - xpos - width;
            isMoved = true;
            isAlignLeft = false;
        }

        // If the default spot above the point would rise past the chart top, the marker is pinned
        // to the top; if it would pass the bottom, it is pulled up.
        if (ypos + offsetCache.y < 0) {
            // 在上方
            offsetCache.y = -ypos;
        } else if (chartView != null && ypos + height + offsetCache.y > chartView.getHeight()) {
            offsetCache.y = chartView.getHeight() - ypos - height;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrowImage.getLayoutParams();
        // After a horizontal shift the arrow is aligned to that side and given a margin that puts
        // its center on xpos. That margin is 20 - arrowWidth/2 from the left in the first example
        // and 300 - 290 - arrowWidth/2 from the right in the second. The right case is reached
        // only when chartView is non-null.
        if (isMoved && xpos > 0) {
            int arrowWidth = arrowImage.getMeasuredWidth();
            contentLayout.setGravity(isAlignLeft ? Gravity.START : Gravity.END);

            if (isAlignLeft) {
                layoutParams.leftMargin = (int)(xpos - arrowWidth / 2f);
                layoutParams.rightMargin = 0;
            }
            else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = (int)(chartView.getMeasuredWidth() - xpos - arrowWidth / 2f);
            }
        }
        else {
            // Markers that were not shifted, and shifted ones with xpos of 0 or less, center the
            // arrow with zero margins.
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }

        arrowImage.setLayoutParams(layoutParams);
        // Measure and lay out again so the new gravity and arrow margins take effect before the
        // chart draws the marker at this offset.
        int wms = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int hms = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(wms, hms);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

        return offsetCache;
    }

    /**
     * The default offset centers the marker over the point and lifts its bottom 8dp above it;
     * width 100 and height 60 at density 2 give (-50, -76). Each call creates a new point.
     */
    @Override
    public MPPointF getOffset() {
        /**
         * 默认视图放在点的上方
         *
         * 返回值为：偏移量,如果左上角是原点，点在上方，那么x为负的一半宽度，y为负的高度与8dp
         */
        return new MPPointF(-(getWidth() / 2f), -getHeight() - TimeFormatter.dpToPx(8f));
    }
}
