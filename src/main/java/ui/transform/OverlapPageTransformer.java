/*
 * Gives ViewPager pages an overlapping, scaled look: the centred page is full size, and pages one
 * width away shrink to 0.9 and shift by half the width they lose. transformPage lazily measures
 * the left padding fraction and the page width and caches them in public fields. It then subtracts
 * the padding fraction from the offset and sets scale and translation by range.
 */
package ui.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 重叠滑动
 */
public class OverlapPageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 0.9f;
    /**
     * 页边距比例
     * 用ViewPager.getPaddingLeft()和ViewPager.getPaddingRight()所代表的值动态计算
     */
    public float paddingP = 0.f;
    /**
     * Half the width a page loses at MAX_SCALE, in pixels; it is computed together with pageWidth.
     */
    public float offscreenP = 0.f;
    public float pageWidth = 0.f;
    public ViewPager viewPager;

    /**
     * 构造函数，设置viewPager
     */
    public OverlapPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View view, float offscreenPageOffset) {
//         offscreenPageOffset(滑动距离除以viewPager宽度) 取值范围[-1,1]
//         在Dx滑动向左-dx缩小右边dx放大取值0->1
        if (paddingP == 0) {
            float paddingLeft = viewPager.getPaddingLeft();
            float paddingRight = viewPager.getPaddingRight();
            // This is the left padding as a fraction of the content width, in the same units as
            // the offset. For example, 100 left and 100 right padding in a 1200-wide pager gives
            // 0.1. A zero result leaves paddingP at zero, so the measurement reruns on every call.
            paddingP = paddingLeft / (viewPager.getMeasuredWidth() - paddingLeft - paddingRight);
        }
        offscreenPageOffset -= paddingP;
        if (pageWidth == 0) {
            // The width is taken from the first measured page and reused for every page; a zero
            // width means it is measured again on the next call. A width of 1000 gives offscreenP
            // 50.
            pageWidth = view.getWidth();
            offscreenP = (1 - MAX_SCALE) * pageWidth / 2;
        }
        if (offscreenPageOffset <= -1) {
            view.setTranslationX(0 + offscreenP);
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);
        } else if (offscreenPageOffset <= 1) {
            // Scale runs linearly from 1 at offset 0 to 0.9 at ±1. The shift runs from +offscreenP
            // at -1 to -offscreenP at 1, matching the outer branches. For width 1000 and offset
            // 0.4, scale is 0.96 and the shift is -20.
            float absOffset = Math.abs(offscreenPageOffset);
            float absScaleFactor = Math.abs(1 - absOffset);
            float scaleFactor = (1 - MAX_SCALE) * absScaleFactor;
            float fixShift = -offscreenP * offscreenPageOffset;
            if (offscreenPageOffset <= -0.5) {
                //左页过渡到左重叠
                float diffOffset = Math.abs(Math.abs(offscreenPageOffset) - 0.5f);
                float diffPer = diffOffset / 0.5f;
                float diffShift = 0 * diffPer;
                view.setTranslationX(fixShift + diffShift);
            } else if (offscreenPageOffset <= 0) {
                //左重叠过渡到当前页
                view.setTranslationX(fixShift);
            } else if (offscreenPageOffset >= 0.5) {
                //右页过渡到右重叠
                float diffOffset = Math.abs(Math.abs(offscreenPageOffset) - 0.5f);
                float diffPer = diffOffset / 0.5f;
                float diffShift = 0 * diffPer;
                view.setTranslationX(fixShift - diffShift);
            } else {
                //当前页过渡到右重叠
                view.setTranslationX(fixShift);
            }
            view.setScaleX(MAX_SCALE + scaleFactor);
            view.setScaleY(MAX_SCALE + scaleFactor);
        } else {
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);
            view.setTranslationX(-offscreenP - 0);
        }
    }
}
