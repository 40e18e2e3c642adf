/*
 * Applies the same resizing as DrawableSizeListener, but to animated previews. The loaded resource
 * must be a GifDrawable, whose intrinsic size sets the height of the image params while the width
 * stays the given itemWidth. The placeholder is shown on failure and hidden on success.
 */
package app.settings.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util.AppUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GifSizeListener implements RequestListener {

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
    public boolean onLoadFailed(GlideException glideException, Object o, Target target, boolean isFirst) {
        layout.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean isFirst) {
        // The cast holds because the adapter attaches this listener only to asGif requests.
        GifDrawable gifDrawable = (GifDrawable) resource;
        layout.setVisibility(View.INVISIBLE);
        int height;
        int intrinsicWidth = gifDrawable.getIntrinsicWidth();
        int intrinsicHeight = gifDrawable.getIntrinsicHeight();
        // Screen width and column count are read from the adapter now, not at bind time.
        int screenWidth = adapter.screenWidth;

        // Any zero among the screen width and the intrinsic sides skips resizing.
        if (screenWidth != 0 && intrinsicHeight != 0 && intrinsicWidth != 0) {
            float subtractScaled = AppUtils.subtractScaled(16.0f, adapter.columnCount + 2, screenWidth);
            int columnCount = adapter.columnCount;
            float weightedRatio = AppUtils.computeWeightedRatio(intrinsicWidth, 0.0f, intrinsicHeight, subtractScaled / (columnCount + 0.0f));
            height = (int) weightedRatio;
            params.height = height;
            params.width = width;
        }
        // Returning false lets Glide still put the GIF into the image view.
        return false;
    }
}
