package app.utils;

import android.app.Activity;

/**
 * <pre>
 *     desc  : app 前后台状态监听
 * </pre>
 */
public interface OnAppStatusChangedListener {
    /**
     * 应用从后台进入前台
     *
     * @param activity 当前 activity
     */
    void onForeground(Activity activity);

    /**
     * 应用从前台退到后台
     *
     * @param activity 当前 activity
     */
    void onBackground(Activity activity);
}
