/*
 * Fades the flag icon while the health circle animates by setting its alpha from the circle's
 * progress percent, scaled by the animation progress.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.HealthCircleView;

public class CircleProgressListener implements HealthCircleView.ProgressListener {

    public final ActivityDataFragment fragment;

    public CircleProgressListener(ActivityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {
        // The alpha never drops below 0.24. For example, percent 0.5 at progress 50 gives
        // 0.5*0.76*50/100+0.24 = 0.43.
        float value = (fragment.binding.healthCircleView.getProgressPercent() * 0.76f * progress / 100) + 0.24f;
        fragment.binding.flagIcon.setAlpha(value);
    }

}
