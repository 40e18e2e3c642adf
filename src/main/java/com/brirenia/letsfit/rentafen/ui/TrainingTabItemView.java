/*
 * Inflates a tab item layout into this frame and keeps handles to its title, icon and content
 * container. Gravity and selection changes are then forwarded to those children.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirenia.letsfit.rentafen.R;

public class TrainingTabItemView extends FrameLayout {

    public TextView titleView;

    public ImageView iconView;

    public LinearLayout contentLayout;

    public TrainingTabItemView(Context context) {
        super(context);
        initViews();
    }

    public TrainingTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with no parent, so the root's XML layout params are dropped. The
        // match-parent params below size it to fill this frame instead.
        View itemView = inflater.inflate(R.layout.item_tab_training, null);
        titleView = itemView.findViewById(R.id.txt_tab);
        iconView = itemView.findViewById(R.id.img_icon);
        contentLayout = itemView.findViewById(R.id.layout_content);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(itemView, layoutParams);
    }

    /**
     * Always reports type 0; nothing in this class varies it.
     */
    public int getType() {
        return 0;
    }

    /**
     * 设置文字和图标垂直居中/居上/居下
     */
    public void setGravity(int gravity) {
        contentLayout.setGravity(gravity);
    }

    /**
     * Only the title and icon change state. Super is not called, so this frame's own selected
     * state stays as it was.
     */
    @Override
    public void setSelected(boolean selected) {
        titleView.setSelected(selected);
        iconView.setSelected(selected);
    }
}
