/*
 * Draws a sleep-stage timeline as rows of rounded blocks, optionally with a heart-oxygen curve
 * over it, and shows a tooltip for the block under the user's finger. Callers fill segments (first
 * = minutes, second = stage code), totalMinutes, startTime and heartOxygenBeans. onSizeChanged
 * records the size, and computeLayout derives the row height and the pixels-per-minute scale.
 * onDraw walks the segments left to right with a running x offset, using yForStage and
 * colorForStage for each block and for the connectors between rows, then draws the curve and its
 * legend. onTouchEvent stores touchX and redraws, and onDraw repeats the same offset walk to find
 * the touched block and its minute offset for the tooltip.
 */
package com.brirenia.letsfit.activitydata.view.sleepchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hb.devices.bo.HeartOxygenBean;
import com.brirenia.letsfit.activitydata.R;

import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.metrics.IntPair;
import app.util.AppUtils;

import java.util.List;

public class SleepChartView extends View {
    /**
     * Vertical space between stage rows; computeLayout sets it equal to segmentHeight, so
     * neighbouring rows sit two block heights apart.
     */
    public float rowHeight;
    // 渐变色
    public LinearGradient gradient;
    public Paint fillPaint;
    public Paint labelBackgroundPaint;
    public Paint gradientPaint;
    public Paint curvePaint;
    public Paint labelTextPaint;
    public Paint captionPaint;
    public int markerWidth;
    public List<HeartOxygenBean> heartOxygenBeans;
    // 起始时间
    public String startTime = "";
    /**
     * Divisor for both minuteScale and xForBean; the default of 1 keeps those divisions defined
     * before real data arrives.
     */
    public int totalMinutes = 1;
    public float segmentHeight;
    public List<IntPair> segments;
    /**
     * Pixels per minute for block widths; it stays 0 until computeLayout runs with a non-empty
     * segments list, and until then every block has zero width.
     */
    public float minuteScale = 0;
    public int viewWidth;
    public int viewHeight;
    /**
     * Last x reported by a move or release; the initial -1, or any value at or below 0, means
     * onDraw draws no tooltip.
     */
    public float touchX = -1;
    /**
     * Space above the highest row for the tooltip and the legend; computeLayout overwrites this
     * initial value with 70dp.
     */
    public int topOffset = 100;
    /**
     * Horizontal overlap in pixels between neighbouring blocks: onDraw advances each block by
     * width - gap, and computeLayout widens minuteScale to make up for it. initPaints also uses it
     * as the connector stroke width, read once at construction.
     */
    public float gap = 2;
    public float maxCornerRadius = 18;
    public float cornerRadius = maxCornerRadius;
    public boolean isCompact;
    public Path curvePath = new Path();
    /**
     * Touches whose ACTION_DOWN y lies above this value are declined by onTouchEvent.
     */
    public int inactiveY = 0;

    public void setInactiveY(int inactiveY) {
        this.inactiveY = inactiveY;
    }


    /**
     * Creates every paint once, from the constructors. onDraw and drawSegmentBlock later change
     * fillPaint's color and curvePaint's style on each draw, so these paints are shared mutable
     * state rather than fixed styles.
     */
    public final void initPaints() {

        //初始化绘制矩形色块的画笔
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL); //充满
        fillPaint.setStrokeWidth(1f);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#0000CD"));

        labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setStyle(Paint.Style.FILL); //充满
        labelBackgroundPaint.setStrokeWidth(1f);
        labelBackgroundPaint.setAntiAlias(true);
        labelBackgroundPaint.setColor(Color.parseColor("#2F2F33"));

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL); //充满
        gradientPaint.setStrokeWidth(gap);
        gradientPaint.setAntiAlias(true);
        gradientPaint.setColor(Color.parseColor("#0000CD"));

        //初始化绘制折线的画笔
        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(5f);
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(Color.parseColor("#FF3E0D"));

        labelTextPaint = new Paint();
        labelTextPaint.setStyle(Paint.Style.FILL); //充满
        labelTextPaint.setStrokeWidth(gap);
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setTextSize(TimeFormatter.dpToPx(16f));
        labelTextPaint.setColor(Color.parseColor("#FFFFFF"));

        captionPaint = new Paint();
        captionPaint.setStyle(Paint.Style.FILL);
        captionPaint.setStrokeWidth(gap);
        captionPaint.setAntiAlias(true);
        captionPaint.setTextSize(TimeFormatter.dpToPx(12f));
        captionPaint.setColor(Color.parseColor("#999999"));

        markerWidth = TimeFormatter.dpToPx(12f);
        TimeFormatter.dpToPx(8f);
    }

    public SleepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SleepChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Must run once viewWidth and viewHeight are known, and again whenever segments or
     * totalMinutes change, because minuteScale is computed only here. The parameter only picks the
     * row divisor; yForStage reads the isCompact field, so both must agree for the lowest block to
     * end at the view bottom.
     */
    public final void computeLayout(boolean isCompact) {
        topOffset = TimeFormatter.dpToPx(70f);
        if (isCompact) {
            // Compact mode has four stage levels, each step two block heights tall: the lowest
            // block starts 6 block heights below topOffset and is 1 tall, so 7 units fill the
            // height. Example: viewHeight 770 and topOffset 210 give 560/7 = 80px blocks.
            segmentHeight = (float) (viewHeight - topOffset) / (3 + 3 + 1);
        } else {
            // Three levels: the lowest starts 4 heights down, plus its own height, gives 5.
            segmentHeight = (float) (viewHeight - topOffset) / 5;
        }
        rowHeight = segmentHeight;
        if (segments != null && segments.size() > 0) {
            // Blocks overlap by gap, so n blocks span sum(widths) - gap*(n-1); adding that overlap
            // back makes the full minute total span exactly viewWidth. Example: viewWidth 1000,
            // gap 2, 3 segments and totalMinutes 500 give 1004/500 = 2.008 px per minute.
            minuteScale = (viewWidth + gap * (segments.size() - 1)) / totalMinutes;
        }
    }

    /**
     * Maps a reading's time to x as whole minutes after startTime, scaled by
     * viewWidth/totalMinutes rather than by minuteScale; a null bean maps to 0.
     */
    public final float xForBean(HeartOxygenBean bean) {
        if (bean != null) {
            long diff = (DateUtils2.parseDate(bean.dateTime).getTime() - DateUtils2.parseDate(startTime).getTime()) / (60 * 1000);
            // viewWidth * diff is long arithmetic, and the division truncates before the result
            // becomes a float: viewWidth 1000, diff 90 and totalMinutes 480 give 90000/480 = 187,
            // not 187.5.
            return viewWidth * diff / totalMinutes;
        }
        return 0;
    }

    public final float yForBean(HeartOxygenBean bean) {
        int offsetDy = TimeFormatter.dpToPx(30f);
        if (bean != null) {
            int minY = 40;
            int scaleY = 60;
            // Maps a reading linearly onto a band inset by 30dp at both ends below topOffset: a
            // value of 100 lands at offsetDy + topOffset, 40 lands at viewHeight - offsetDy, and
            // values outside 40..100 fall outside the band.
            return offsetDy + topOffset + (viewHeight - offsetDy * 2 - topOffset) * (1 - (float) (bean.heartOxygen - minY) / scaleY);
        }
        return topOffset;
    }

    /**
     * Stage codes 3, 2, 4, 1 and -1 each get a fixed color; any other code falls back to stage 1's
     * color.
     */
    public final int colorForStage(float stage) {
        if (stage == 3) {
            return Color.parseColor("#304FFF");
        }
        if (stage == 2) {
            return Color.parseColor("#1A8DFF");
        }
        if (stage == 4) {
            return Color.parseColor("#32D74B");
        }
        if (stage == 1) {
            return Color.parseColor("#E4E4E4");
        }

        if (stage == -1) {
            return Color.parseColor("#8000FF");
        }
        return Color.parseColor("#E4E4E4");
    }

    /**
     * Returns the top y of a stage's row; each level lies segmentHeight + rowHeight below the one
     * above. Unlisted codes, and stage 4 in the non-compact layout, share the top row with stage
     * 1. Stages 2 and -1 share a row in both layouts, which onDraw relies on when it skips
     * connectors between them.
     */
    public final float yForStage(float stage) {

        if (isCompact) {
            if (stage == 3) {
                return segmentHeight * 3 + rowHeight * 3 + topOffset;
            } else if (stage == 2 || stage == -1) {
                return segmentHeight * 2 + rowHeight * 2 + topOffset;
            } else if (stage == 4) {
                return segmentHeight * 1 + rowHeight * 1 + topOffset;
            } else if (stage == 1) {
                return topOffset;
            }
            return topOffset;
        } else {
            if (stage == 3) {
                return segmentHeight * 2 + rowHeight * 2 + topOffset;
            } else if (stage == 2 || stage == -1) {
                return segmentHeight * 1 + rowHeight * 1 + topOffset;
            } else if (stage == 1) {
                return topOffset;
            }
            return topOffset;
        }
    }

    /**
     * Every size change recomputes the layout using the current isCompact field.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        computeLayout(isCompact);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (segments != null) {

            // x where the current block starts; after each block it moves by width - gap, so the
            // next block overlaps this one by gap pixels.
            float offset = 0;
            for (int i = 0; i < segments.size(); i++) {

                IntPair segment = segments.get(i);
                float width = (float) segment.first * minuteScale;

                drawSegmentBlock(canvas, segment.second, offset, width);

                IntPair nextSegment = null;
                if (segments.size() > i + 1) nextSegment = segments.get(i + 1);
                if (nextSegment != null) {
                    // When the next block has the same stage, this block is redrawn across both
                    // widths, so the two render as one bar with no inner rounded corners. For
                    // stage -1 the width is computed but nothing extra is drawn.
                    if (segment.second == nextSegment.second || segment.second == -1) {
                        float nextWidth = (float) nextSegment.first * minuteScale;
                        if (segment.second != -1) drawSegmentBlock(canvas, segment.second, offset, nextWidth + width);
                    }
                }

                offset = offset + width - gap;
                // A vertical connector is drawn only when the row changes, that is, on any stage
                // change other than one between 2 and -1, which share a row.
                if (nextSegment != null && segment.second != nextSegment.second && !(segment.second == -1 && nextSegment.second == 2) && !(nextSegment.second == -1 && segment.second == 2)) {
                    float width1 = (float) segment.first * minuteScale;
                    float width2 = (float) nextSegment.first * minuteScale;
                    float y1 = yForStage(segment.second);
                    float y2 = yForStage(nextSegment.second);
                    // The current block is above the next. The line runs from the current block's
                    // bottom, inset by cornerRadius, down to the next block's top, shading from
                    // the upper stage color to the lower. It sits at offset + gap/2, the middle of
                    // the gap-wide overlap, with stroke width gap.
                    if (y1 < y2) {
                        gradient = new LinearGradient(offset + gap / 2, y1 + segmentHeight - cornerRadius, offset + gap / 2, y2 + cornerRadius, colorForStage(segment.second), colorForStage(nextSegment.second), Shader.TileMode.MIRROR);
                        gradientPaint.setShader(gradient);
                        canvas.drawLine(offset + gap / 2, y1 + segmentHeight - cornerRadius, offset + gap / 2, y2 + cornerRadius, gradientPaint);

                        // The fillet size is half the block width, capped at maxCornerRadius, plus
                        // 2: a 20px block gives 12, and a 100px block gives 20.
                        float radius1 = width1 / 2 > maxCornerRadius ? maxCornerRadius : width1 / 2;
                        radius1 += 2;
                        Path p = new Path();
                        // Skipped for blocks too narrow to hold it beside the connector. The shape
                        // joins points radius1 above, left of and below the block's bottom corner
                        // on the connector, with curves bent toward that corner, filling the
                        // rounded corner so the block and the line meet squarely.
                        if (width1 > gap / 2 + radius1) {
                            p.moveTo(offset + gap / 2, y1 + segmentHeight - radius1);
                            p.quadTo(offset + gap / 2, y1 + segmentHeight, offset + gap / 2 - radius1, y1 + segmentHeight);
                            p.quadTo(offset + gap / 2, y1 + segmentHeight, offset + gap / 2, y1 + segmentHeight + radius1);
                            p.close();
                            fillPaint.setColor(colorForStage(segment.second));
                            canvas.drawPath(p, fillPaint);
                        }

                        float radius2 = width2 / 2 > maxCornerRadius ? maxCornerRadius : width2 / 2;
                        radius2 += 2;
                        Path p2 = new Path();
                        // The same fillet for the next block's top corner, opening to the right
                        // because that block lies right of the connector.
                        if (width2 > gap / 2 + radius2) {
                            p2.moveTo(offset + gap / 2, y2 - radius2);
                            p2.quadTo(offset + gap / 2, y2, offset + gap / 2 + radius2, y2);
                            p2.quadTo(offset + gap / 2, y2, offset + gap / 2, y2 + radius2);
                            p2.close();
                            fillPaint.setColor(colorForStage(nextSegment.second));
                            canvas.drawPath(p2, fillPaint);
                        }


                    } else {
                        // The next block is above or level with this one. The connector runs from
                        // the next block's bottom to the current block's top, shaded from the next
                        // color to the current one, with fillets on the current block's top corner
                        // and the next block's bottom corner.
                        gradient = new LinearGradient(offset + gap / 2, y2 + segmentHeight - cornerRadius, offset + gap / 2, y1 + cornerRadius, colorForStage(nextSegment.second), colorForStage(segment.second), Shader.TileMode.MIRROR);
                        gradientPaint.setShader(gradient);
                        canvas.drawLine(offset + gap / 2, y2 + segmentHeight - cornerRadius, offset + gap / 2, y1 + cornerRadius, gradientPaint);

                        float radius1 = width1 / 2 > maxCornerRadius ? maxCornerRadius : width1 / 2;
                        radius1 += 2;
                        Path p = new Path();
                        if (width1 > gap / 2 + radius1) {
                            p.moveTo(offset + gap / 2, y1 - radius1);
                            p.quadTo(offset + gap / 2, y1, offset + gap / 2 - radius1, y1);
                            p.quadTo(offset + gap / 2, y1, offset + gap / 2, y1 + radius1);
                            p.close();
                            fillPaint.setColor(colorForStage(segment.second));
                            canvas.drawPath(p, fillPaint);
                        }

                        float radius2 = width2 / 2 > maxCornerRadius ? maxCornerRadius : width2 / 2;
                        radius2 += 2;
                        Path p2 = new Path();
                        if (width2 > gap / 2 + radius2) {
                            p2.moveTo(offset + gap / 2, y2 + segmentHeight - radius2);
                            p2.quadTo(offset + gap / 2, y2 + segmentHeight, offset + gap / 2 + radius2, y2 + segmentHeight);
                            p2.quadTo(offset + gap / 2, y2 + segmentHeight, offset + gap / 2, y2 + segmentHeight + radius2);
                            p2.close();
                            fillPaint.setColor(colorForStage(nextSegment.second));
                            canvas.drawPath(p2, fillPaint);
                        }
                    }
                }
            }
        }

        // Reset on every frame so the curve is rebuilt from the current readings instead of
        // appended to.
        curvePath.reset();
        if (heartOxygenBeans != null && heartOxygenBeans.size() > 0) {

            HeartOxygenBean bean0 = heartOxygenBeans.get(0);
            float startX = xForBean(bean0);
            float startY = yForBean(bean0);
            curvePath.moveTo(startX, startY);

            // Points are joined from index 1 through size - 2; with a single reading the path
            // holds only its start point and no line shows.
            for (int i = 1; i < heartOxygenBeans.size() - 1; i++) {
                HeartOxygenBean bean = heartOxygenBeans.get(i);
                float endX = xForBean(bean);
                float endY = yForBean(bean);

                // Both control points sit at the horizontal midpoint, one at the start height and
                // one at the end height, which gives a smooth S-shaped step between readings.
                curvePath.cubicTo(startX + (endX - startX) / 2, startY * 1, startX + (endX - startX) / 2, endY * 1, endX, endY * 1);
                AppLogger.logTagInfo("HeartOxygenBean", "heart:" + bean.heartOxygen + ",startX=" + startX + ";startY=" + startY + ";endX=" + endX + ";endY=" + endY, false);
                startX = endX;
                startY = endY;
            }

            //绘制路径
            curvePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(curvePath, curvePaint);


            String s = getContext().getString(R.string.heart);
            float textWidth = captionPaint.measureText(s);
            float textHeight = AppUtils.subtractScaled(12f, 2, topOffset);
            canvas.drawText(s, viewWidth - textWidth, textHeight, captionPaint);

            // The dot marks the legend: 3dp radius, centered 4dp + 3dp left of the label so its
            // right edge sits 4dp from the text, and 4dp above the text baseline.
            curvePaint.setStyle(Paint.Style.FILL);
            float circleRadius = TimeFormatter.dpToPx(3f);
            canvas.drawCircle(viewWidth - textWidth - TimeFormatter.dpToPx(4f) - TimeFormatter.dpToPx(3f), textHeight - TimeFormatter.dpToPx(4f), circleRadius, curvePaint);
        }


        if (segments == null || segments.size() == 0) return;

        // No tooltip until a move or release has set touchX above 0.
        if (touchX <= 0) return;

        // 触摸所在色块之前的分钟数
        int minuteOffset = 0;
        int index = -1;
        float offset = 0;
        // Repeats the layout walk of the drawing loop so hit-testing matches the drawn blocks;
        // minuteOffset collects the minutes of the blocks before the hit. Because blocks overlap,
        // a touch in an overlap zone matches the earlier block.
        for (int i = 0; i < segments.size(); i++) {
            float width = (float) segments.get(i).first * minuteScale;
            if (touchX > offset && touchX < offset + width) {
                index = i;
                break;
            }
            minuteOffset += segments.get(i).first;
            offset = offset + width - gap;
        }
        // No block contains touchX, so nothing more is drawn; otherwise offset now holds the
        // touched block's left x.
        if (index == -1) return;

        IntPair segment = segments.get(index);

        // An extra text line, 8dp of spacing plus 16dp of text, is reserved only when readings
        // exist.
        float heartViewHeight = 0f;
        if (heartOxygenBeans != null && heartOxygenBeans.size() > 0) {
            heartViewHeight = TimeFormatter.dpToPx(8f) + TimeFormatter.dpToPx(16f);
        }

        // 绘制圆角矩形
        float rectWidth = labelTextPaint.measureText(buildTimeRange(segment, minuteOffset)) + TimeFormatter.dpToPx(8f) * 2;
        // Three 8dp paddings plus the 12dp caption line, the 16dp time line and the optional
        // reading line.
        float rectHeight = TimeFormatter.dpToPx(8f) * 3 + TimeFormatter.dpToPx(12f) + TimeFormatter.dpToPx(16f) + heartViewHeight;

        // Centers the box over the block, then clamps it inside the view. Example: offset 100,
        // block width 40 and box width 200 give 100 - 80 = 20.
        float startX = offset - (rectWidth - segment.first * minuteScale) / 2;

        if (startX < 0) {
            startX = 0;
        } else if (startX + rectWidth > viewWidth) {
            startX = viewWidth - rectWidth;
        }


        // The box bottom sits 16dp above the block's top, leaving room for the marker triangle
        // drawn between 16dp and 8dp above the block.
        float bottom = yForStage(segment.second) - TimeFormatter.dpToPx(16f);
        float top = bottom - rectHeight;
        float right = startX + rectWidth;
        float left = startX;
        // 0xff2F2F33
        RectF rectF = new RectF();
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
        fillPaint.setColor(colorForStage(segment.second));
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, labelBackgroundPaint);


        // 绘制文本
        float stageCaptionX = startX + TimeFormatter.dpToPx(8f);
        // Baselines stack down the box: the caption at top + 8dp + 12dp, the time range another
        // 8dp + 16dp lower, and the readings a further heartViewHeight lower.
        float stageCaptionY = rectF.top + TimeFormatter.dpToPx(8f) + TimeFormatter.dpToPx(12f);
        int stage = segment.second;
        String stageCaption = "";
        if (stage == 3) stageCaption = getContext().getResources().getString(R.string.deep_sleep);
        else if (stage == 2) stageCaption = getContext().getResources().getString(R.string.light_sleep);
        else if (stage == 4) stageCaption = getContext().getResources().getString(R.string.eyes_move);
        else if (stage == 1) stageCaption = getContext().getResources().getString(R.string.wake_up);
        else if (stage == -1) stageCaption = getContext().getResources().getString(R.string.acvt_regular_sleep);

        canvas.drawText(stageCaption, stageCaptionX, stageCaptionY, captionPaint);

        canvas.drawText(buildTimeRange(segment, minuteOffset), startX + TimeFormatter.dpToPx(8f), rectF.top + TimeFormatter.dpToPx(8f) * 2 + TimeFormatter.dpToPx(12f) + TimeFormatter.dpToPx(16f), labelTextPaint);

        // 绘制心率范围
        if (heartOxygenBeans != null && heartOxygenBeans.size() > 0) {


            // Time window of the touched block. The minute-to-millisecond product is int
            // arithmetic before it joins the long, so it stays in range only for offsets up to
            // 35,791 minutes.
            long startMillis = DateUtils2.parseDate(startTime).getTime() + minuteOffset * 60 * 1000;
            long endMillis = startMillis + segment.first * 60 * 1000;

            int maxHeartOxygen = 0, minHeartOxygen = 0, beforeHeartOxygen = 0, afterHeartOxygen = 0;
            // The loop keeps the last reading before the window, the min and max inside it, and
            // the first reading after it, where it stops, which takes the readings to be in
            // ascending time order. 0 marks a slot as unset, so a reading of 0 inside the window
            // is not counted.
            for (HeartOxygenBean bean : heartOxygenBeans) {
                long timeMillis = DateUtils2.parseDate(bean.dateTime).getTime();
                if (timeMillis < startMillis) {
                    beforeHeartOxygen = bean.heartOxygen;
                }
                if (timeMillis > endMillis) {
                    afterHeartOxygen = bean.heartOxygen;
                    break;
                }
                if (timeMillis >= startMillis && timeMillis <= endMillis) {
                    if (minHeartOxygen == 0) minHeartOxygen = bean.heartOxygen;
                    if (maxHeartOxygen == 0) maxHeartOxygen = bean.heartOxygen;
                    minHeartOxygen = Math.min(minHeartOxygen, bean.heartOxygen);
                    maxHeartOxygen = Math.max(maxHeartOxygen, bean.heartOxygen);
                }
            }
            // Prefers the range inside the window, shown as one value when min equals max; else
            // the nearest reading after the window, then the one before it; else a dashed
            // placeholder.
            if (minHeartOxygen > 0 && maxHeartOxygen > 0) {
                if (minHeartOxygen == maxHeartOxygen) {
                    canvas.drawText(AppUtils.buildIntString(minHeartOxygen, " ").append(getContext().getResources().getString(R.string.unit_per_min)).toString(), startX + TimeFormatter.dpToPx(8f),
                            rectF.top + TimeFormatter.dpToPx(8f) * 2 + TimeFormatter.dpToPx(12f) + TimeFormatter.dpToPx(16f) + heartViewHeight, labelTextPaint);
                } else {
                    canvas.drawText(minHeartOxygen + "-" + maxHeartOxygen + " " + getContext().getResources().getString(R.string.unit_per_min), startX + TimeFormatter.dpToPx(8f),
                            rectF.top + TimeFormatter.dpToPx(8f) * 2 + TimeFormatter.dpToPx(12f) + TimeFormatter.dpToPx(16f) + heartViewHeight, labelTextPaint);
                }
            } else if (afterHeartOxygen > 0 || beforeHeartOxygen > 0) {
                if (afterHeartOxygen > 0) {
                    canvas.drawText(AppUtils.buildIntString(afterHeartOxygen, " ").append(getContext().getResources().getString(R.string.unit_per_min)).toString(), startX + TimeFormatter.dpToPx(8f),
                            rectF.top + TimeFormatter.dpToPx(8f) * 2 + TimeFormatter.dpToPx(12f) + TimeFormatter.dpToPx(16f) + heartViewHeight, labelTextPaint);
                } else {
                    canvas.drawText(AppUtils.buildIntString(beforeHeartOxygen, " ").append(getContext().getResources().getString(R.string.unit_per_min)).toString(), startX + TimeFormatter.dpToPx(8f),
                            rectF.top + TimeFormatter.dpToPx(8f) * 2 + TimeFormatter.dpToPx(12f) + TimeFormatter.dpToPx(16f) + heartViewHeight, labelTextPaint);
                }
            } else {
                canvas.drawText(AppUtils.newBuilderFromString("-- ").append(getContext().getResources().getString(R.string.unit_per_min)).toString(), startX + TimeFormatter.dpToPx(8f),
                        rectF.top + TimeFormatter.dpToPx(8f) * 2 + TimeFormatter.dpToPx(12f) + TimeFormatter.dpToPx(16f) + heartViewHeight, labelTextPaint);
            }

        }


        // 绘制三角形
        Path path = new Path();
        // offset is the touched block's left x, so this is the block's horizontal center. The
        // triangle points down at it, with its apex 8dp above the block and its markerWidth-wide
        // base 16dp above.
        float centerX = offset + segment.first * minuteScale / 2;
        path.moveTo(centerX, yForStage(segment.second) - TimeFormatter.dpToPx(8f));
        path.lineTo(centerX + markerWidth / 2, yForStage(segment.second) - TimeFormatter.dpToPx(16f));
        path.lineTo(centerX - markerWidth / 2, yForStage(segment.second) - TimeFormatter.dpToPx(16f));
        fillPaint.setColor(colorForStage(segment.second));
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * Builds the start-end time text and duration for a block that starts startOffset minutes
     * after startTime; a null pair gives an empty string. Both ends go to DateUtils2.formatTime as
     * decimal millisecond strings.
     */
    public String buildTimeRange(IntPair minutes, int startOffset) {
        if (minutes == null) return "";
        long startMillis = DateUtils2.parseDate(startTime).getTime() + startOffset * 60 * 1000;
        long endMillis = startMillis + minutes.first * 60 * 1000;
        String startTimeText = DateUtils2.formatTime(startMillis + "");
        String endTimeText = DateUtils2.formatTime(endMillis + "");
        return startTimeText + "-" + endTimeText + " " + minutes.first + " " + getContext().getResources().getString(R.string.minute);
    }

    /**
     * Draws one rounded block at x with the given width, its top at the stage's row and its height
     * segmentHeight; it leaves fillPaint set to the stage color.
     */
    public final void drawSegmentBlock(Canvas canvas, float stage, float x, float width) {

        RectF rectF = new RectF();

        float right = x + width;
        float top = yForStage(stage);
        fillPaint.setColor(colorForStage(stage));
        float bottom = top + segmentHeight;


        rectF.left = x;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;


        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Declining ACTION_DOWN above inactiveY means this view receives no later events
                // of that gesture.
                if (y < inactiveY) return false;
                // Keeps a scrolling parent from taking over the drag, so moves keep reaching this
                // view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Only moves and releases set touchX, so the tooltip appears on the first move or
                // on lift, and it stays shown after release.
                touchX = x;
                invalidate();
                break;
            default:
                break;
        }
        // Returning true keeps the gesture's remaining events coming to this view.
        return true;
    }

}
