/*
 * Shows the highlight bubble for a trend chart. refreshContent reads the TrendItem attached to the
 * highlighted Entry, writes a value-with-unit line and a date line, and widens the bubble to fit
 * the wider of the two texts. The chart then asks getOffsetForDrawingAtPoint for a position. That
 * method starts from the centred-above offset of getOffset, clamps it inside the chart, and slides
 * the triangle pointer so it still points at the data point when the bubble is pushed against an
 * edge. Both methods measure and lay out the view again after changing layout params, so the new
 * sizes apply before drawing.
 */
package com.brirenia.trend.activity.widget;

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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.trend.R;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.trend.model.TrendItem;
import app.trend.model.UnlockType;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;

import java.util.Date;

/**
 * MarkerView,气泡点
 */
public class TrendChartMarkerView extends MarkerView {

    public Context mContext;
    /**
     * Reused by every call and returned from getOffsetForDrawingAtPoint, so each call overwrites
     * the values an earlier caller received.
     */
    public MPPointF cachedOffset = new MPPointF();
    /**
     * The trend's type picks the unit, the pointer colour and the sleep minute suffix. Its unlock
     * status decides the per-day suffix and the date range. It is read on every refresh.
     */
    public TrendMainBean trend;
    public TextView tvMarkerDate;
    public TextView tvMarkerValue;
    public LinearLayout llParent;
    public ImageView ivPopupChartMarker;
    /**
     * Used for the bounds checks when getChartView returns null.
     */
    public Chart mChart;

    public TrendChartMarkerView(Context context, int layoutResource, TrendMainBean trendBean, Chart chart) {
        super(context, layoutResource);
        mContext = context;
        trend = trendBean;
        mChart = chart;
        int screenWidth = CommonUtil.getScreenSize(mContext)[0];
        tvMarkerDate = findViewById(R.id.tv_chart_marker_date);
        tvMarkerValue = findViewById(R.id.tv_chart_marker_value);
        llParent = findViewById(R.id.ll_pop_chart_marker_parent);
        ivPopupChartMarker = findViewById(R.id.iv_popup_chart_marker);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An entry without a TrendItem payload leaves the previous texts, size and pointer
        // untouched.
        Object obj = e.getData();
        if (obj instanceof TrendItem) {
            TrendItem trendItem = (TrendItem) obj;
            // 数值赋值
            int value = 0;
            // A zero or negative average clears the value text and leaves value at 0, so the
            // width below is then taken from the date alone.
            if (trendItem.avgValue > 0) {
                String avg = AppUtils.formatTrendValue(trend, trendItem.avgValue) + " ";
                // 单位, case 值为 TrendTypeEnum 的 ordinal
                String unit;
                // Switching on ordinal ties each case to the declaration order of TrendTypeEnum,
                // so reordering the enum changes the unit shown. Ordinal 11 and any unlisted
                // ordinal fall to default and get no unit. The per-day suffix is added only for
                // ordinals 1 to 4 under month unlock.
                switch (trend.trendType.ordinal()) {
                    case 1:
                        unit = mContext.getString(R.string.step_unit);
                        if (trend.unLockStatus == UnlockType.MONTH_UNLOCK) {
                            unit = unit + mContext.getString(R.string.step_per_day2);
                        }
                        break;
                    case 2:
                        unit = mContext.getString(R.string.minute);
                        if (trend.unLockStatus == UnlockType.MONTH_UNLOCK) {
                            unit = unit + mContext.getString(R.string.step_per_day2);
                        }
                        break;
                    case 3:
                        unit = mContext.getString(R.string.small_hour);
                        if (trend.unLockStatus == UnlockType.MONTH_UNLOCK) {
                            unit = unit + mContext.getString(R.string.step_per_day2);
                        }
                        break;
                    case 4:
                        unit = mContext.getString(R.string.training_item_calorie);
                        if (trend.unLockStatus == UnlockType.MONTH_UNLOCK) {
                            unit = unit + mContext.getString(R.string.step_per_day2);
                        }
                        break;
                    case 5:
                        unit = mContext.getString(R.string.training_item_per_mi);
                        break;
                    case 6:
                        unit = mContext.getString(R.string.training_item_per_km);
                        break;
                    case 7:
                        unit = mContext.getString(R.string.training_item_per_mi);
                        break;
                    case 8:
                        unit = mContext.getString(R.string.training_item_per_km);
                        break;
                    case 9:
                        unit = mContext.getString(R.string.unit_per_min);
                        break;
                    case 10:
                        // A weight setting of 0 selects kilograms; any other value selects pounds.
                        unit = DeviceFacade.getUnit().weight == 0
                                ? mContext.getString(R.string.devices_info_unit_item_wight_KG)
                                : mContext.getString(R.string.devices_info_unit_item_wight_LB);
                        break;
                    case 12:
                        unit = "%";
                        break;
                    case 13:
                        unit = mContext.getString(R.string.small_hour);
                        break;
                    default:
                        unit = "";
                        break;
                }
                String content = avg + unit;
                // Sleep with a leftover minute part takes the else branch. For example, avgValue
                // 450 gives 450 % 60 = 30, so the text becomes content followed by 30 and the
                // minute string.
                if (trend == null || trend.trendType != TrendTypeEnum.sleep || (int) (trendItem.avgValue % 60) <= 0) {
                    Paint paint = new Paint();
                    paint.setTextSize(TimeFormatter.dpToPx(16));
                    Rect rect = new Rect();
                    paint.getTextBounds(content, 0, content.length(), rect);
                    // The needed width is the measured text width at 16dp plus 24dp of padding.
                    value = rect.width() + TimeFormatter.dpToPx(24);
                    tvMarkerValue.setText(content);
                } else {
                    // 数值+分钟的形式
                    unit = content + " " + ((int) (trendItem.avgValue % 60)) + " " + getContext().getString(R.string.minute);
                    Paint paint = new Paint();
                    paint.setTextSize(TimeFormatter.dpToPx(16));
                    Rect rect = new Rect();
                    paint.getTextBounds(unit, 0, unit.length(), rect);
                    value = rect.width() + TimeFormatter.dpToPx(24);
                    tvMarkerValue.setText(unit);
                }
            } else {
                tvMarkerValue.setText("");
            }
            // 日期赋值
            int date = 0;
            if (StringUtils.isNotEmpty(trendItem.startTime)) {
                // startTime holds epoch milliseconds as a string; a non-numeric value throws
                // NumberFormatException.
                String dateStr = DateUtils2.formatDate(new Date(Long.parseLong(trendItem.startTime)), true, false);
                // Under month unlock with an end time present, the label becomes a start-end
                // range.
                if (StringUtils.isNotEmpty(trendItem.endTime) && trend.unLockStatus == UnlockType.MONTH_UNLOCK) {
                    dateStr = DateUtils2.formatDate(new Date(Long.parseLong(trendItem.startTime)), true, false) + "-" + DateUtils2.formatDate(new Date(Long.parseLong(trendItem.endTime)), true, false);
                }
                Paint paint = new Paint();
                paint.setTextSize(TimeFormatter.dpToPx(12));
                Rect rect = new Rect();
                paint.getTextBounds(dateStr, 0, dateStr.length(), rect);
                date = rect.width() + TimeFormatter.dpToPx(24);
                tvMarkerDate.setText(dateStr);
            }
            // The bubble width is the wider text plus 10dp. When both texts are empty, date and
            // value are 0, so data is 10dp. That fails the 24dp test, and the previous width is
            // kept.
            int data = Math.max(date, value) + TimeFormatter.dpToPx(10);
            if (data > TimeFormatter.dpToPx(24)) {
                ViewGroup.LayoutParams layoutParams = llParent.getLayoutParams();
                layoutParams.width = data;
                llParent.setLayoutParams(layoutParams);
                // Measuring with unspecified specs and laying out at the origin makes getWidth and
                // getHeight report the new width before the chart asks for the offset.
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            }
            // Pointer colours: green for the types in isTrendTypeRun, orange for execMin, rose for
            // calories and red for silentHeart. Weight, sleep and every other type get blue.
            ivPopupChartMarker.setImageResource(isTrendTypeRun(trend) ? R.mipmap.ic_triangle_s_green :
                    isTrendTypeHighRun(trend) ? R.mipmap.ic_triangle_s_orange :
                            isTrendTypeHeatCal(trend) ? R.mipmap.ic_triangle_s_red_rose :
                                    isTrendTypeSilentHeart(trend) ? R.mipmap.ic_triangle_s_red :
                                            isTrendTypeBody(trend) ? R.mipmap.ic_triangle_s_blue : R.mipmap.ic_triangle_s_blue);
        }
    }

    private boolean isTrendTypeBody(TrendMainBean trend) {
        return trend.trendType == TrendTypeEnum.weight || trend.trendType == TrendTypeEnum.sleep;
    }

    private boolean isTrendTypeSilentHeart(TrendMainBean trend) {
        return trend.trendType == TrendTypeEnum.silentHeart;
    }

    private boolean isTrendTypeHeatCal(TrendMainBean trend) {
        return trend.trendType == TrendTypeEnum.calories;
    }

    private boolean isTrendTypeHighRun(TrendMainBean trend) {
        return trend.trendType == TrendTypeEnum.execMin;
    }

    private boolean isTrendTypeRun(TrendMainBean trend) {
        // 配速&&steps&&bf&&bmi
        return trend.trendType == TrendTypeEnum.runPaceMI ||
                trend.trendType == TrendTypeEnum.runPaceKM ||
                trend.trendType == TrendTypeEnum.walkPaceMI ||
                trend.trendType == TrendTypeEnum.walkPaceKM ||
                trend.trendType == TrendTypeEnum.bmi ||
                trend.trendType == TrendTypeEnum.bf ||
                trend.trendType == TrendTypeEnum.steps;
    }

    @Override
    public MPPointF getOffset() {
        // Centres the bubble horizontally on the point and lifts it by its full height plus 8dp
        // above it.
        return new MPPointF(-(getWidth() / 2f), -getHeight() - TimeFormatter.dpToPx(8));
    }

    /**
     * 越权处理
     *
     * @param posX 绘制点x轴坐标值
     * @param posY 绘制点y轴坐标值
     * @return 绘制偏移量
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // Copying into cachedOffset leaves the fresh object from getOffset alone and lets the
        // clamping below edit one reused point.
        MPPointF offset = getOffset();
        cachedOffset.x = offset.x;
        cachedOffset.y = offset.y;
        ViewGroup chartView = getChartView();
        if (chartView == null) {
            chartView = mChart;
        }
        float width = getWidth();
        float height = getHeight();
        boolean adjustXAxis = true;
        // bounds check
        if (posX + cachedOffset.x < 0.f) {
            // Left overflow: shift the bubble so its left edge sits at 0. For example, with width
            // 200 and posX 50, offset -100 would start at -50, so the offset becomes -50. posX is
            // kept, so the pointer is moved left of centre below.
            cachedOffset.x = -posX;
        } else if (chartView != null && posX + width + cachedOffset.x > chartView.getWidth()) {
            // Right overflow: align the bubble's right edge with the chart's right edge and mark
            // the pointer to be placed from the right.
            cachedOffset.x = chartView.getWidth() - posX - width;
            adjustXAxis = false;
        } else {
            // No horizontal clamping was needed, so zeroing posX makes the code below centre the
            // triangle.
            posX = 0;
            adjustXAxis = true;
        }
        // Vertical clamping only moves the bubble; the pointer placement does not depend on it.
        if (posY + cachedOffset.y < 0) {
            cachedOffset.y = -posY;
        } else if (chartView != null && posY + height + cachedOffset.y > chartView.getHeight()) {
            cachedOffset.y = chartView.getHeight() - posY - height;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivPopupChartMarker.getLayoutParams();
        // After a left clamp posX is still positive, unless the point sits at x 0, in which case
        // the pointer is centred.
        if (posX > 0) {
            int markerWidth = ivPopupChartMarker.getMeasuredWidth();
            llParent.setGravity(adjustXAxis ? Gravity.START : Gravity.END);
            if (adjustXAxis) {
                // With the bubble's left edge at chart x 0, posX is also the point's x inside the
                // bubble. For example, posX 50 and a 20px triangle give leftMargin 40, which puts
                // the tip on the point.
                lp.leftMargin = (int) (posX - (markerWidth / 2f));
                lp.rightMargin = 0;
            } else {
                lp.leftMargin = 0;
                // The distance from the point to the chart's right edge, less half the triangle,
                // puts the tip on the point once the bubble is flush right. chartView is non-null
                // here because only the branch that checked it sets adjustXAxis to false.
                lp.rightMargin = (int) (chartView.getMeasuredWidth() - posX - (markerWidth / 2f));
            }
        } else {
            llParent.setGravity(Gravity.CENTER_HORIZONTAL);
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }
        ivPopupChartMarker.setLayoutParams(lp);
        // Gravity and margins have changed, so the view is measured and laid out again before the
        // chart draws it at cachedOffset.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        return cachedOffset;
    }
}
