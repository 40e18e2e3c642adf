/*
 * Stand-in for the support library's NestedScrollingParent. The served SmartRefreshLayout AAR
 * (io.github.scwang90:refresh-layout-kernel) is not jetified: its SmartRefreshLayout implements this
 * pre-AndroidX interface, so javac needs the type to resolve calls on it. In an Android build, jetifier
 * rewrites the name to androidx.core.view.NestedScrollingParent, whose methods these are. (Running the layout
 * also needs the other support classes it names, e.g. NestedScrollingChildHelper: that needs the AAR jetified.)
 */
package android.support.v4.view;

import android.view.View;

public interface NestedScrollingParent {
    boolean onStartNestedScroll(View child, View target, int axes);

    void onNestedScrollAccepted(View child, View target, int axes);

    void onStopNestedScroll(View target);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed);

    boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed);

    boolean onNestedPreFling(View target, float velocityX, float velocityY);

    int getNestedScrollAxes();
}
