/*
 * Spaces RecyclerView items vertically. Each item gets spacing below it, except the last adapter
 * item when includeLast is false, and the child at position 0 also gets spacing above it.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 根据提供的间距，指定间距项目使用。
 *
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public boolean includeLast = true;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(int spacing, boolean includeLast) {
        this.spacing = spacing;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        // Example: with 5 items and includeLast false, position 4 fails the test 4 < 4 and gets no
        // bottom gap.
        if (includeLast || adapterPosition < state.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
        if (parent.getChildPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
