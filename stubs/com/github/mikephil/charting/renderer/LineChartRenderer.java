/*
 * Stand-in for com.github.mikephil.charting.renderer.LineChartRenderer (MPAndroidChart 3.1 chart library, not served):
 * the renderer of line data, with the bitmap it draws into.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    public WeakReference<Bitmap> mDrawBitmap;
    public Canvas mBitmapCanvas;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    /**
     * Draws nothing in this stub and never creates mDrawBitmap or mBitmapCanvas, unlike
     * MPAndroidChart, which draws each visible line data set into that bitmap and then onto c.
     */
    @Override
    public void drawData(Canvas c) {
    }

    public void releaseBitmap() {
        if (mBitmapCanvas != null) {
            mBitmapCanvas.setBitmap(null);
            mBitmapCanvas = null;
        }
        if (mDrawBitmap != null) {
            Bitmap drawBitmap = mDrawBitmap.get();
            if (drawBitmap != null) {
                drawBitmap.recycle();
            }
            mDrawBitmap.clear();
            mDrawBitmap = null;
        }
    }
}
