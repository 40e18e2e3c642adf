/*
 * Tab cell made of the icon and label from item_tab_detail, with a label colour that switches
 * between two colour resources according to the selected state. Every constructor calls initView,
 * which inflates the layout and builds the colour list; setSelected passes selection to the label
 * and the icon.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirenia.letsfit.rentafen.R;

public class TabItemDetailView extends FrameLayout {

    public TextView textView;
    public ImageView iconView;
    public ColorStateList textColors = null;
    public int normalColor = R.color.tab_normal;
    public int selectedColor = R.color.color_1A8DFF;

    public TabItemDetailView(Context context) {
        super(context);
        initView();
    }

    public TabItemDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The colour fields are assigned before initView because initView reads them to build the
     * colour list. title and drable are a string resource id and a drawable resource id.
     */
    public TabItemDetailView(Context context,int title, int drable,int tabNormal,int color_1A8DFF){
        super(context);
        this.normalColor=tabNormal;
        this.selectedColor=color_1A8DFF;
        initView();
        iconView.setBackground(getContext().getResources().getDrawable(drable));
        textView.setText(getContext().getResources().getString(title));
    }

    /**
     * 初始化布局
     */
    public final void initView() {
        // Order matters: ColorStateList uses the first state set that matches, so enabled+selected
        // must come before plain enabled or the selected colour would never apply.
        int[] colors = {getContext().getColor(selectedColor), getContext().getColor(normalColor)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_enabled};
        ColorStateList colorStateList = new ColorStateList(states, colors);

        textColors = colorStateList;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_detail, null);
        textView = view.findViewById(R.id.txt_tab);
        iconView = view.findViewById(R.id.img_icon);
        textView.setTextColor(textColors);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    /**
     * Does not call super, so this view's own selected flag stays unchanged; only the label and
     * the icon change state.
     */
    @Override
    public void setSelected(boolean selected) {
        textView.setSelected(selected);
        iconView.setSelected(selected);
    }
}
