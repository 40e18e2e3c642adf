/*
 * Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart 3.1 chart library, not served):
 * unit conversion helpers.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public abstract class Utils {
    /** Density-independent pixels to pixels, by the display metrics of the system. */
    public static float convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return dp * metrics.density;
    }

    public static float convertPixelsToDp(float px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return px / metrics.density;
    }
}
