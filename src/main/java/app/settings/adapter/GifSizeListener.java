package app.settings.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util.AppUtils;
import i.f.a.m.a;
import i.f.a.m.s.r_2;
import i.f.a.m.u.g.c_2;
import i.f.a.q.e_2;
import i.f.a.q.j.i_2;

/**
 * Image load callback for animated dial previews: shows the placeholder on failure and hides it
 * and resizes the preview once the animation arrives.
 */
public class GifSizeListener implements e_2 {

    public final ViewGroup.LayoutParams params;
    public final int width;
    public final DialMarketAdapter adapter;
    public final RelativeLayout layout;

    public GifSizeListener(DialMarketAdapter dialMarketAdapter, RelativeLayout rl_item_dial_market_placeholer, ViewGroup.LayoutParams layoutParams, int itemWidth) {
        adapter = dialMarketAdapter;
        layout = rl_item_dial_market_placeholer;
        params = layoutParams;
        width = itemWidth;
    }

    @Override
    public boolean a(r_2 glideException, Object o, i_2 target, boolean isFirst) {
        layout.setVisibility(View.VISIBLE);
        // Returning false lets the load target still handle the failure itself.
        return false;
    }

    @Override
    public boolean b(Object resource, Object o, i_2 target, a dataSource, boolean isFirst) {
        c_2 gifDrawable = (c_2) resource;
        layout.setVisibility(View.INVISIBLE);
        int height;
        int intrinsicWidth = gifDrawable.getIntrinsicWidth();
        int intrinsicHeight = gifDrawable.getIntrinsicHeight();
        int screenWidth = adapter.screenWidth;

        // Any zero dimension skips resizing, so the layout params keep the size set at bind time
        // and no division by zero occurs.
        if (screenWidth != 0 && intrinsicHeight != 0 && intrinsicWidth != 0) {
            float subtractScaled = AppUtils.subtractScaled(16.0f, adapter.columnCount + 2, screenWidth);
            int columnCount = adapter.columnCount;
            // Divides the scaled width by the column count to get one column's width, then derives
            // the height from the image's own aspect.
            float weightedRatio = AppUtils.computeWeightedRatio(intrinsicWidth, 0.0f, intrinsicHeight, subtractScaled / (columnCount + 0.0f));
            height = (int) weightedRatio;
            params.height = height;
            params.width = width;
        }
        // Returning false lets the target still display the resource.
        return false;
    }
}
