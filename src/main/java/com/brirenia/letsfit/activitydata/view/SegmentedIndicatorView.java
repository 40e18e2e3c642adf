/*
 * Draws a horizontal bar split into four coloured quarters, with three boundary values and three
 * caller texts above it, four category labels below it, and an optional arrow bitmap above the bar
 * marking where currentValue falls. The constructor reads the account's birthday and gender, asks
 * WeightDataHelper for the three thresholds, and loads the arrow at its resource density. onDraw
 * maps currentValue piecewise onto the quarters and clamps it inside indicatorMargin. setPercent
 * only decides whether the arrow is drawn, setTextValue replaces the upper texts, and both request
 * a redraw.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.activitydata.R;

import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.ui.util.screen.DensityUtils;
import app.device6.StringUtils;
import app.activitydata.weight.WeightDataHelper;

public final class SegmentedIndicatorView extends View {
    // 四段指示条的颜色
    public int blueColor = Color.parseColor("#1A8DFF");
    public int greenColor = Color.parseColor("#32D74B");
    public int orangeColor = Color.parseColor("#FF7F27");
    public int redColor = Color.parseColor("#FF5330");
    // 指示器的绘制颜色
    public int whiteColor;

    // 指示条上方分界值文字的颜色
    public int valueTextColor = Color.parseColor("#666666");

    // 指示条段落文字的颜色
    public int labelTextColor = Color.parseColor("#666666");

    // 每段指示条的高度
    public float barThickness = DensityUtils.dpToPx(6);

    // 指示条上方文字距顶部的高度
    public float topPadding = DensityUtils.dpToPx(12);

    // 每段指示条距离上方文字的高度
    public float barTopOffset = DensityUtils.dpToPx(18);

    // 每段指示条的间隔
    public float segmentGap = DensityUtils.dpToPx(1);

    // 指示条与每段指示条的间隔
    public float indicatorGap = DensityUtils.dpToPx(3);

    // 文字的内容
    public String leftText = "";
    public String middleText = "";
    public String rightText = "";
    public String lightLabel = null;
    public String normalLabel = null;
    public String partialityLabel = null;
    public String heavyLabel = null;

    // 三个分界线值
    public float lightThreshold = 18.5f;  // 偏轻 / 正常
    public float normalThreshold = 25f; // 正常 / 偏重
    public float heavyThreshold = 30f;    // 偏重 / 肥胖

    public Bitmap arrowBitmap;   //三角图片的位图对象
    public int arrowHeight;    //三角图片的高度
    public int arrowWidth;     //三角图片的宽度
    public RectF arrowRect;
    public int defaultHeight;
    /**
     * Only setPercent compares and stores this; the arrow's position comes from currentValue,
     * which no method here sets, so callers write the public field directly.
     */
    public float percent = 0;
    public float indicatorMargin = DensityUtils.dpToPx(10);
    public Paint paint;
    public TextPaint textPaint;
    /**
     * Starts false, so the arrow stays hidden until setPercent receives a non-zero value.
     */
    public boolean showIndicator = false;
    public float currentValue = 0;

    public SegmentedIndicatorView(Context context) {
        this(context, null);
    }

    public SegmentedIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lightLabel = context.getString(R.string.weight_light);
        normalLabel = context.getString(R.string.weight_normal);
        partialityLabel = context.getString(R.string.weight_partiality);
        heavyLabel = context.getString(R.string.weight_heavy);
        // Reads the global account directly, so it must already be populated when the view is
        // inflated; a gender of 1 counts as boy and any other value does not.
        AccountBean accountInfo = UserProfile.accountInfo;
        int age = DateUtils2.getAge(accountInfo.birthday);
        boolean boy = accountInfo.gender == 1;
        float[] bmiRanges = WeightDataHelper.getBmiRanges(age, boy);
        lightThreshold = bmiRanges[0];
        normalThreshold = bmiRanges[1];
        heavyThreshold = bmiRanges[2];

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(topPadding);
        this.whiteColor = context.getColor(R.color.white);
        int lineHeight = DensityUtils.dpToPx(1f);
        // With a density of 3: 3 + (int)(36*2 + 54*2 + 18) + 30 = 231 px, used only when the
        // layout height is WRAP_CONTENT.
        defaultHeight = lineHeight + (int) (topPadding * 2 + barTopOffset * 2 + barThickness) + 30;
        Resources res = getResources();
        int arrowResId = R.mipmap.down_triange;
        //获取图片资源文件的密度
        TypedValue typedValue = new TypedValue();
        res.getValue(arrowResId, typedValue, true);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Setting the target density equal to the resource's own density stops BitmapFactory from
        // rescaling, so the arrow keeps the pixel size of the image file it came from.
        options.inTargetDensity = typedValue.density;
        arrowBitmap = BitmapFactory.decodeResource(res, arrowResId, options);
        //获取图片对象的高度和宽度
        arrowHeight = arrowBitmap.getHeight();
        arrowWidth = arrowBitmap.getWidth();
        // Created once and reset in every onDraw, so drawing allocates no rectangle.
        arrowRect = new RectF(0, 0, arrowWidth, arrowHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // The fixed height applies only to WRAP_CONTENT; the width is always the spec's size,
        // whatever its mode.
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT && defaultHeight != 0)
            setMeasuredDimension(measuredWidth, defaultHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        // 蓝色弧
        paint.setColor(blueColor);
        paint.setStyle(Paint.Style.FILL);
        // The arc spans 90° to 270°, a half disc of diameter barThickness that rounds the bar's
        // left end; the rectangle starts one pixel inside it so no seam shows.
        canvas.drawArc(0, topPadding + barTopOffset, barThickness,
                topPadding + barTopOffset + barThickness, 90, 180, false, paint);
        // 蓝色矩形
        canvas.drawRect(barThickness / 2 - 1, topPadding + barTopOffset,
                (width - 3 * segmentGap) / 4, topPadding + barTopOffset + barThickness, paint);

        // 绿色矩形
        paint.setColor(greenColor);
        canvas.drawRect((width + segmentGap) / 4, topPadding + barTopOffset,
                (width - segmentGap) / 2, topPadding + barTopOffset + barThickness, paint);

        // 橙色矩形
        paint.setColor(orangeColor);
        canvas.drawRect((width + segmentGap) / 2, topPadding + barTopOffset,
                (3 * width - segmentGap) / 4, topPadding + barTopOffset + barThickness, paint);

        // 红色矩形
        paint.setColor(redColor);
        canvas.drawRect((width + segmentGap) * 3 / 4, topPadding + barTopOffset,
                width - barThickness / 2 + 1, topPadding + barTopOffset + barThickness, paint);

        // 红色弧
        canvas.drawArc(width - barThickness, topPadding + barTopOffset, width,
                topPadding + barTopOffset + barThickness, -90, 180, false, paint);

        // 指示条段落上方文字
        textPaint.setColor(labelTextColor);
        float leftTextWidth = textPaint.measureText(leftText);
        // Each text is centred on a quarter boundary, (w−g)/4, w/2 and (3w+g)/4, on the same
        // baseline as the threshold values drawn at the end.
        canvas.drawText(leftText, (width - segmentGap - 2 * leftTextWidth) / 4, topPadding, textPaint);
        float middleTextWidth = textPaint.measureText(middleText);
        canvas.drawText(middleText, (width - middleTextWidth) / 2, topPadding, textPaint);
        float rightTextWidth = textPaint.measureText(rightText);
        canvas.drawText(rightText, (3 * width + segmentGap - 2 * rightTextWidth) / 4, topPadding, textPaint);

        // 指示条段落下方文字
        float labelTextY = topPadding + topPadding + barTopOffset * 2 + barThickness - 5;
        float lightLabelWidth = textPaint.measureText(lightLabel);
        // Each label is centred on its quarter's middle; for width 1000 and gap 3 these are
        // 123.875, 374.625, 625.375 and 876.125.
        canvas.drawText(lightLabel, (width - 3 * segmentGap) / 8 - lightLabelWidth / 2, labelTextY, textPaint);
        float normalLabelWidth = textPaint.measureText(normalLabel);
        canvas.drawText(normalLabel, (3 * width - segmentGap) / 8 - normalLabelWidth / 2, labelTextY, textPaint);
        float partialityLabelWidth = textPaint.measureText(partialityLabel);
        canvas.drawText(partialityLabel, (5 * width + segmentGap) / 8 - partialityLabelWidth / 2, labelTextY, textPaint);
        float heavyLabelWidth = textPaint.measureText(heavyLabel);
        canvas.drawText(heavyLabel, (7 * width + 3 * segmentGap) / 8 - heavyLabelWidth / 2, labelTextY, textPaint);

        // 画指示器
        paint.setColor(whiteColor);
        float indicatorX;
        // With thresholds 18.5, 25 and 30 on a 1000 px bar: 10 gives 10·0.25·1000/18.5 ≈ 135, and
        // 22 gives ((22−18.5)·0.25/6.5 + 0.25)·1000 ≈ 385.
        if (currentValue < lightThreshold) {
            // 偏轻：占第一段 0~0.25
            indicatorX = currentValue * 0.25f * width / lightThreshold;
        } else if (currentValue < normalThreshold) {
            // 正常：占第二段 0.25~0.5
            float segmentStart = 0.25f;
            float minValue = lightThreshold;
            float maxValue = normalThreshold;
            float ratio = (currentValue - minValue) * 0.25f / (maxValue - minValue);
            indicatorX = (ratio + segmentStart) * width;
        } else if (currentValue < heavyThreshold) {
            // 偏重：占第三段 0.5~0.75
            float segmentStart = 0.5f;
            float minValue = normalThreshold;
            float maxValue = heavyThreshold;
            float ratio = (currentValue - minValue) * 0.25f / (maxValue - minValue);
            indicatorX = (ratio + segmentStart) * width;
        } else {
            // 肥胖：占第四段 0.75~1.0，沿用第三段的数值跨度
            float segmentStart = 0.75f;
            float minValue = heavyThreshold;
            // A value of heavyThreshold plus the third span reaches the right end, e.g. 35 with 25
            // and 30 gives ratio 0.25 and x = width; anything larger is pulled back by the clamp.
            float ratio = (currentValue - minValue) * 0.25f / (heavyThreshold - normalThreshold);
            indicatorX = (ratio + segmentStart) * width;
        }
        // Keeps the arrow's centre at least indicatorMargin from each edge, so 0 lands at
        // indicatorMargin rather than on the rounded end.
        if (indicatorX < indicatorMargin)
            indicatorX = indicatorMargin;
        else if (indicatorX > width - indicatorMargin)
            indicatorX = width - indicatorMargin;

        // indicatorY is the bar's vertical centre; subtracting half the thickness and indicatorGap
        // puts the arrow's bottom that far above the bar's top.
        float indicatorY = topPadding + barTopOffset + barThickness / 2;
        arrowRect.set(indicatorX - arrowWidth / 2f,
                indicatorY - arrowHeight - barThickness / 2 - indicatorGap,
                (indicatorX + arrowWidth / 2f),
                (indicatorY - barThickness / 2 - indicatorGap));
        if (showIndicator) {
            // A null source rectangle draws the whole bitmap into arrowRect, which matches its
            // native size.
            canvas.drawBitmap(arrowBitmap, null, arrowRect, paint);
        }
        // 指示条上方的值
        textPaint.setColor(valueTextColor);
        // The values are centred at k·(w−3g)/4 for k = 1, 2 and 3, i.e. 247.75, 495.5 and 743.25
        // for width 1000 and gap 3.
        float value1TextWidth = textPaint.measureText(new StringBuilder("").append(StringUtils.formatValue(lightThreshold)).toString());
        canvas.drawText(StringUtils.formatValue(lightThreshold), (width - 3 * segmentGap) / 4 - value1TextWidth / 2, topPadding, textPaint);

        float value2TextWidth = textPaint.measureText(StringUtils.formatValue(normalThreshold));
        canvas.drawText(StringUtils.formatValue(normalThreshold), 2 * (width - 3 * segmentGap) / 4 - value2TextWidth / 2, topPadding, textPaint);
        float value3TextWidth = textPaint.measureText(StringUtils.formatValue(heavyThreshold));
        canvas.drawText(StringUtils.formatValue(heavyThreshold), 3 * (width - 3 * segmentGap) / 4 - value3TextWidth / 2, topPadding, textPaint);

    }

    public void setPercent(float percent) {
        float formatPercent;
        // A value equal to the stored one does nothing, so setPercent(0) on a fresh view leaves
        // the arrow hidden without a redraw.
        if (this.percent != percent) {
            if (percent < 0) {
                // Negative input is stored as 0.01, which turns the arrow on; only exactly 0 hides
                // it.
                formatPercent = 0.01f;
            } else {
                formatPercent = percent;
            }
            this.percent = formatPercent;
            showIndicator = formatPercent > 0;
            invalidate();
        }
    }

    public void setTextValue(String... vlaues) {
        // Any count other than three is ignored; the values fill left, middle and right in that
        // order.
        if (vlaues.length == 3) {
            leftText = vlaues[0];
            middleText = vlaues[1];
            rightText = vlaues[2];
            invalidate();
        }
    }
}
