/*
 * Sizes a VideoView to a fixed aspect ratio, aspectWidth:aspectHeight, so the video covers all the
 * space its parent offers and overflows on one side. When the ratio needs more width than is
 * offered, the view moves left by half the overflow through a negative FrameLayout left margin, so
 * both sides are cut evenly. When it needs more height, any such margin is reset and the height
 * grows past the offered size.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.log.AppLogger;

/**
 * 视频画面裁切工具
 */
public class CustomVideoView extends VideoView {
    /**
     * When both are -1 no ratio is applied and the view takes the full offered size; set both
     * before layout, since aspectHeight is used as a divisor.
     */
    public int aspectWidth = -1;
    public int aspectHeight = -1;

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 yields the spec size for EXACTLY or AT_MOST and 0 for UNSPECIFIED,
        // and a 0 sends measuring to VideoView's own logic.
        int videoWidth = getDefaultSize(0, widthMeasureSpec);
        int videoHeight = getDefaultSize(0, heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // adjust size based on aspect ratio
        if (aspectHeight == -1 && aspectWidth == -1) {
            setMeasuredDimension(videoWidth, videoHeight);
            return;
        }
        // The offered box is wider than the ratio, so width stays and height grows: 2000x1000
        // offered at 16:9 gives a height of 9*2000/16 = 1125.
        if (videoWidth * 1.0f / videoHeight > aspectWidth * 1.0f / aspectHeight) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) layoutParams).leftMargin < 0) {
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = 0;
                setLayoutParams(layoutParams);
            }
            setMeasuredDimension(videoWidth, aspectHeight * videoWidth / aspectWidth);
        } else {
            // Integer math runs before the float conversion: 1080x1920 offered at 16:9 gives
            // 16*1920/9 = 3413, a diff of 2333 and a leftMargin of -1166.
            float targetWidth = aspectWidth * videoHeight / aspectHeight;
            float diff = Math.abs(videoWidth - targetWidth);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                params.leftMargin = -(int) (diff / 2.0F);
                AppLogger.logInfo("video leftMargin:" + params.leftMargin + ",targetWidth:" + targetWidth + ",width:" + videoWidth + ",height:" + videoHeight, false);
                setLayoutParams(params);
            }
            setMeasuredDimension(aspectWidth * videoHeight / aspectHeight, videoHeight);
        }
    }
}
