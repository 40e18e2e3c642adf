/*
 * Fades an image in step with a ring's progress animation. Each progress callback combines the
 * ring's progress percent with the animation progress, which runs from 0 to 100, into an alpha for
 * the image.
 */
package weekly.adapter;

import android.widget.ImageView;

import com.brirenia.control.customview.HealthCircleView;

public class RingProgressListener implements HealthCircleView.ProgressListener{

    public final HealthCircleView ringView;
    public final ImageView imageView;

    public RingProgressListener(WeeklyTargetAdapter adapter, HealthCircleView ringView, ImageView imageView) {
        this.ringView = ringView;
        this.imageView = imageView;
    }

    @Override
    public void onProgress(int progress) {
        //process为0~100
        float target = ringView.getProgressPercent();
        // The percent is raised to at least 0.24 before the alpha formula
        // target*0.76*progress/100+0.24 is applied. With target 0.5, alpha climbs from 0.24 at
        // progress 0 to 0.62 at progress 100, and a target of 1.0 reaches full opacity.
        if(target < 0.24f) {
            target = 0.24f;
        }
        //设置透明度尽量买天的时候有较大的差异
        float i = target * 0.76f * progress / 100 + 0.24f;

        if(imageView != null) {
            imageView.setAlpha(i);
        }

    }
}
