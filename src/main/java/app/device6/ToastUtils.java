/*
 * Shows a toast with a custom inflated layout and drops repeats. Every public entry point ends in
 * showCustom, which checks the request against the text and time of the last toast, kept in static
 * fields. Inside the interval, a new text replaces the current toast and the same text is ignored;
 * after the interval, anything is shown.
 */
package app.device6;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brirenia.common.R;

import app.common.CommonUtil;

/**
 * Toast工具类
 * 提供自定义样式和频率控制的Toast显示功能
 */
public class ToastUtils {
    /**
     * These fields are shared by all callers and hold the time in milliseconds and the text of the
     * last shown toast. Both start empty, so the first call falls through to the else branch.
     */
    public static long lastShownTime = 0;
    public static String lastMessage = "";

    public static Toast toast;

    /**
     * 显示Toast消息
     * @param text 显示文本
     */
    public static void show(String text) {
        showWithGravity(text, Toast.LENGTH_SHORT, -1);
    }

    /**
     * 显示自定义重力的Toast消息
     * @param text 显示文本
     * @param duration Toast显示时长
     * @param gravity Toast显示位置
     */
    public static void showWithGravity(String text, int duration, int gravity) {
        // Uses a 2000 ms repeat window, against 500 ms for showWithContext.
        showCustom(CommonUtil.appContext, text, duration, gravity, 2000);
    }


    /**
     * 使用给定Context显示Toast
     */
    public static void showWithContext(android.content.Context context, String text) {
        showCustom(context, text, Toast.LENGTH_SHORT, -1, 500);
    }

    /**
     * 完整的自定义Toast显示方法
     * @param context 上下文
     * @param text 显示文本
     * @param duration Toast显示时长
     * @param gravity Toast显示位置
     * @param interval 防重复显示间隔(毫秒)
     */
    public static void showCustom(Context context, String text, int duration, int gravity, int interval) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        
        // 检查显示频率
        long currentTime = System.currentTimeMillis();
        // Example with interval 2000: last shown at 10000 and now 11000 gives 12000 > 11000, so
        // this branch runs. At 12500 the else branch shows the toast even if the text repeats.
        if (lastShownTime + interval > currentTime) {
            // Only a different text gets through the window; it resets the timer and cancels the
            // toast still on screen.
            if (TextUtils.isEmpty(lastMessage) || !lastMessage.equals(text)) {
                lastMessage = text;
                lastShownTime = currentTime;
                if (toast != null) {
                    toast.cancel();
                }
                // The toast itself uses the application context, while its layout is inflated from
                // the given context.
                toast = Toast.makeText(context.getApplicationContext(), text, duration);
                if (gravity != -1) {
                    toast.setGravity(gravity, 0, 0);
                }
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view = layoutInflater.inflate(R.layout.toast_xml, null);
                TextView textView = view.findViewById(R.id.txt_content);
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                toast.setView(view);
                toast.show();
            }
        } else {
            lastMessage = text;
            lastShownTime = currentTime;
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
            if (gravity != -1) {
                toast.setGravity(gravity, 0, 0);
            }
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.toast_xml, null);
            TextView textView = view.findViewById(R.id.txt_content);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            toast.setView(view);
            toast.show();
        }
    }
}
