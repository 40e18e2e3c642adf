/*
 * Sets scaleY to 1 at every page position, because max(1, 1 - |position|) in the middle branch
 * never falls below 1, so all three branches give the same scale.
 */
package ui.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleY(1);
        } else if (position <= 1) {
            view.setScaleY(Math.max(1, 1 - Math.abs(position)));
        } else {
            view.setScaleY(1);
        }
    }
}
