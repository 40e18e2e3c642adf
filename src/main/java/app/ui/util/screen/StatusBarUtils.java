package app.ui.util.screen;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Title:状态栏工具类
 */
public class StatusBarUtils {

    public static final int DEFAULT_INSET = 0;

    static {
        // 解析半透明蒙层颜色，结果未被使用
        Color.parseColor("#20000000");
    }

    /**
     * 获取手机状态栏（Status Bar）的高度（以像素为单位）。
     *
     * @return 状态栏的高度，单位：px
     */
    public static int getStatusBarHeight(){
        // 获取系统资源对象
        Resources resources = Resources.getSystem();
        // 通过名称查找资源 ID：status_bar_height 是 Android 内部定义的状态栏高度 dimen 资源
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        int height;
        // getIdentifier returns 0 when the resource is not found.
        if (resourceId > 0) {
            // 根据资源 ID 获取状态栏高度（以像素 px 为单位）
            height = resources.getDimensionPixelSize(resourceId);
        } else {
            // 找不到资源时按 0dp 换算
            height= (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,0, Resources.getSystem().getDisplayMetrics()
            );
        }
        return height;
    }

}
