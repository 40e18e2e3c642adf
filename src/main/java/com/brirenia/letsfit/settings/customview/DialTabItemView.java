/*
 * Tab header built from item_dial_tab, with a label and an optional red dot. The label colour
 * comes from a ColorStateList, so selecting the tab switches the colour. showRedDot is read inside
 * initView, so only the three-argument constructor, which sets it first, can show the dot at
 * creation; the others start with it hidden. setRedDotVisible changes it later.
 */
package com.brirenia.letsfit.settings.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirenia.letsfit.settings.R;

public class DialTabItemView extends FrameLayout {

    public TextView tabText;
    public ImageView redDot;
    public boolean showRedDot;
    public ColorStateList textColors = null;

    public DialTabItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * title is a string resource id, resolved after initView has created tabText.
     */
    public DialTabItemView(Context context, int title, boolean showRedDot) {
        super(context);
        this.showRedDot = showRedDot;
        initView();
        tabText.setText(getContext().getResources().getString(title));
    }

    public DialTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        int[] colorInt = new int[]{getContext().getColor(R.color.color_e4e4e4),getContext().getColor(R.color.color_8a8a8a)};
        // State sets are matched in order: enabled and selected gives e4e4e4, enabled alone gives
        // 8a8a8a. The selected set must stay first, or plain enabled would always match.
        int [][] stateArray = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_selected},{android.R.attr.state_enabled}};
        textColors = new ColorStateList(stateArray, colorInt);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dial_tab, null);
        tabText = view.findViewById(R.id.tv_item_tab);
        redDot = view.findViewById(R.id.iv_item_tab_dot);
        redDot.setVisibility(showRedDot ? VISIBLE : GONE);
        tabText.setTextColor(textColors);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRedDotVisible(boolean isVisible) {
            redDot.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Only tabText receives the selected state; the frame's own state is not changed because super
     * is not called.
     */
    @Override
    public void setSelected(boolean selected) {
        tabText.setSelected(selected);
    }
}
