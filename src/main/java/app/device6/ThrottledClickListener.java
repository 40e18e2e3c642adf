/*
 * Click listener that passes a click on to onThrottledClick only when more than intervalMillis has
 * passed since the last click it accepted.
 */
package app.device6;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public long lastClickTime;
    /**
     * 默认点击间隔 毫秒
     */
    public long intervalMillis = 500;

    /**
     * 构造函数
     */
    public ThrottledClickListener() {}

    /**
     * 构造函数
     */
    public ThrottledClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
    /**
     * 点击后执行的方法
     */
    public abstract void onThrottledClick();

    @Override
    public void onClick(View v) {
        long nowTimeMillis = System.currentTimeMillis();
        // abs tolerates a clock set backwards; lastClickTime starts at 0, so the first click
        // passes, and with the 500 ms default a click 400 ms after an accepted one is dropped.
        long diffMillis = Math.abs(nowTimeMillis - lastClickTime);
        if (diffMillis > intervalMillis) {
            onThrottledClick();
            lastClickTime = nowTimeMillis;
        }
    }
}
