/*
 * Builds one main-screen tab by inflating a layout into this frame and coloring the title by
 * selected state. Selecting the tab passes the state on to the icon and the title, so both follow
 * it.
 */
package com.brirenia.letsfit.ui.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirenia.letsfit.R;

/**
 * A tab of the main screen: its icon (a selector that follows the selected state), its title and a
 * red dot that setHot shows.
 */
public class TabItemView extends FrameLayout {
    public ImageView iconView;
    public TextView titleView;
    public View hotDot;

    public TabItemView(Context context, int titleRes, int iconRes) {
        super(context);
        // The layout is inflated with attachToRoot false, so that addView below attaches it with
        // match-parent params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_tab, this, false);
        iconView = view.findViewById(R.id.img_icon);
        titleView = view.findViewById(R.id.txt_tab);
        hotDot = view.findViewById(R.id.iv_tab_dot);
        iconView.setImageResource(iconRes);
        titleView.setText(titleRes);
        // State lists match in order, and the empty set matches anything, so it must stay last. A
        // selected tab gets color_e4e4e4, and any other tab gets color_8a8a8a.
        int[][] states = new int[][]{{android.R.attr.state_selected}, {}};
        int[] colors = new int[]{context.getColor(R.color.color_e4e4e4), context.getColor(R.color.color_8a8a8a)};
        titleView.setTextColor(new ColorStateList(states, colors));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows or hides the red dot. */
    public void setHot(boolean hot) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        hotDot.setVisibility(hot ? VISIBLE : GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The icon and title are set directly, so their selectors and color list pick up the
        // state.
        iconView.setSelected(selected);
        titleView.setSelected(selected);
    }
}
