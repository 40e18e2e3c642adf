/*
 * Glide listener for a dial's static preview. On failure it shows the placeholder layout; on
 * success it hides that layout and sets the image's layout params to itemWidth and a height
 * derived from the drawable's intrinsic size.
 */
package app.settings.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util.AppUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DrawableSizeListener implements RequestListener {
    /**
     * The image view's params object from the adapter, written in place rather than replaced.
     */
    public final ViewGroup.LayoutParams params;
    public final int width;
    public final DialMarketAdapter adapter;
    public final RelativeLayout layout;

    public DrawableSizeListener(DialMarketAdapter dialMarketAdapter, RelativeLayout rl_item_dial_market_placeholer, ViewGroup.LayoutParams layoutParams, int ItemWidht) {
        adapter = dialMarketAdapter;
        layout = rl_item_dial_market_placeholer;
        params = layoutParams;
        width = ItemWidht;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object o, Target target, boolean isFirst) {
        // Returning false lets Glide carry on with its usual failure handling for the target.
        layout.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean isFirst) {
        Drawable drawable = (Drawable) resource;
        // INVISIBLE rather than GONE keeps the placeholder's space in the layout.
        layout.setVisibility(View.INVISIBLE);
        int height;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int screenWidth = adapter.screenWidth;
        // A zero screen width or a zero intrinsic side leaves the params untouched, keeping the
        // adapter's presize.
        if (screenWidth != 0 && intrinsicHeight != 0 && intrinsicWidth != 0) {
            float subtractScaled = AppUtils.subtractScaled(16.0f, adapter.columnCount + 2, screenWidth);
            int columnCount = adapter.columnCount;
            // Per-column width: scaled width divided by column count as DataSource float, avoiding integer
            // division.
            float f = subtractScaled / (columnCount + 0.0f);
            float weightedRatio = AppUtils.computeWeightedRatio(intrinsicWidth, 0.0f, intrinsicHeight, f);
            height = (int) weightedRatio;
            params.height = height;
            // Width stays the bind-time itemWidth; only the height follows the loaded image.
            params.width = width;
        }
        // Returning false lets Glide set the drawable on the image view.
        return false;
    }
}
