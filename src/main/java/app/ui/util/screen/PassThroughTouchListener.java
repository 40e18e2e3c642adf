/*
 * Returning false leaves every touch unconsumed, so the view's own handling and its parents still
 * receive it.
 */
package app.ui.util.screen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Title:穿透触摸监听器
 */
public class PassThroughTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 不消费触摸事件
        return false;
    }
}
