/*
 * Image view that shows R.mipmap.ic_loading and spins it endlessly about its centre, one full turn
 * per second at constant speed, starting as soon as either constructor runs. startRotation
 * restarts the turn from 0 degrees, and stopRotation cancels it, leaving the view at whatever
 * angle it had reached.
 */
package com.brirenia.control.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.brirenia.common.ui.R;

public class LoadingAnimView extends AppCompatImageView {

    public ObjectAnimator rotationAnimator;

    public LoadingAnimView(Context context) {
        super(context);
        initAnimation();
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public final void initAnimation() {
        // 设置加载图片
        setImageResource(R.mipmap.ic_loading);

        // 创建旋转动画
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotationAnimator.setDuration(1000); // 旋转1秒
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 循环
        rotationAnimator.setInterpolator(new LinearInterpolator()); // 匀速

        // 启动动画
        startRotation();
    }

    public void startRotation() {
        rotationAnimator.cancel(); // 先停止当前的动画
        rotationAnimator.start();
    }

    public void stopRotation() {
        clearAnimation(); // 清除视图上的任何动画效果
        rotationAnimator.cancel(); // 停止旋转动画
    }
}
