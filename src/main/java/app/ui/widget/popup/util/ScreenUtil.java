/*
 * Reads the display's width and height in pixels from a context's resources, the status bar height
 * from the system resources, and whether a window carries the fullscreen flag.
 */
package app.ui.widget.popup.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

/** Sizes of the screen for laying out popups. */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // The framework dimen is looked up by name; an id of 0 means it is absent, which yields
        // height 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isFullScreen(Window window) {
        // Only the window flag is checked, not system UI visibility settings.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
