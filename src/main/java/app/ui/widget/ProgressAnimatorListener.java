/*
 * On each animator frame, moves the button's progress toward zero and redraws the button.
 */
package app.ui.widget;

import android.animation.ValueAnimator;

import com.brirenia.control.customview.AnimDownloadProgressButton;

public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimDownloadProgressButton button;

    public ProgressAnimatorListener(AnimDownloadProgressButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (float) animation.getAnimatedValue();

        // 平滑过渡动画
        float targetProgress = 0.0f; // 目标进度值
        float currentProgress = button.progress; // 当前进度值
        // 计算新的进度值并更新进度条
        float newProgress = currentProgress + (targetProgress - currentProgress) * val;
        button.progress = newProgress;

        // 触发绘制更新
        button.invalidate();
    }
}
