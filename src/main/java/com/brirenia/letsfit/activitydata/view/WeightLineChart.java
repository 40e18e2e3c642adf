/*
 * Line chart that draws through a WeightLineChartRenderer. When the chart is removed from its
 * window, it detaches and recycles that renderer's cached drawing bitmap before the base chart's
 * own teardown runs.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import app.base.health.weight.ui.WeightLineChartRenderer;

/**
 * 折线图，脱离窗口时释放渲染器的位图缓存
 */
public class WeightLineChart extends LineChart {

  public WeightLineChart(Context context) {
    super(context);
  }

  public WeightLineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WeightLineChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public LineData getLineData() {
    // Returns the chart's data field directly, with no copy.
    return mData;
  }

  @Override
  public void onDetachedFromWindow() {
    // The canvas is unbound from the bitmap first, then the bitmap is recycled and the reference
    // is cleared and dropped, so the renderer keeps no link to the recycled bitmap.
    if (mRenderer != null && mRenderer instanceof WeightLineChartRenderer) {
      WeightLineChartRenderer mRender = (WeightLineChartRenderer) mRenderer;
      if (mRender.mBitmapCanvas != null) {
        mRender.mBitmapCanvas.setBitmap(null);
        mRender.mBitmapCanvas = null;
      }

      if (mRender.mDrawBitmap != null) {
        Bitmap b = mRender.mDrawBitmap.get();
        if (b != null) {
          b.recycle();
        }
        mRender.mDrawBitmap.clear();
        mRender.mDrawBitmap = null;
      }
    }
    super.onDetachedFromWindow();
  }

  @Override
  public void init() {
    // super.init sets up mAnimator and mViewPortHandler, which the renderer constructor needs, and
    // the default renderer is then replaced.
    super.init();
    mRenderer = new WeightLineChartRenderer(this, mAnimator, mViewPortHandler);
  }
}
