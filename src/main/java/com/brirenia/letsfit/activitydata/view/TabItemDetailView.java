/*
 * Tab item view that inflates a title and an icon and colours the title through a ColorStateList
 * built from the selected and unselected colour resources. The colour fields must be set before
 * initView runs, because initView resolves them. setSelected then toggles both children.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirenia.letsfit.activitydata.R;

public class TabItemDetailView extends FrameLayout {

  public TextView titleView;

  public ImageView iconView;

  public ColorStateList colorStateList = null;

  /**
   * These are colour resource ids, not colour values; initView resolves them with getColor.
   */
  public int unselectedColor = R.color.tab_normal;

  public int selectedColor = R.color.color_1A8DFF;

  public TabItemDetailView(Context context) {
    super(context);
    initView();
  }



  public TabItemDetailView(Context context, int titleTextRes, int drawableRes) {
    super(context);
    initView();
    iconView.setBackground(getContext().getResources().getDrawable(drawableRes));
    titleView.setText(getContext().getResources().getString(titleTextRes));
  }


  public TabItemDetailView(Context context, int titleTextRes, int drawableRes, int unselectedColor,
      int selectedColor) {
    super(context);
    // Assigned before initView so the custom colours, not the defaults, go into the
    // ColorStateList.
    this.unselectedColor = unselectedColor;
    this.selectedColor = selectedColor;
    initView();
    iconView.setBackground(getContext().getResources().getDrawable(drawableRes));
    titleView.setText(getContext().getResources().getString(titleTextRes));
  }

  public TabItemDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }



  public final void initView() {
    int[] colors = new int[] { getContext().getColor(selectedColor),
        getContext().getColor(unselectedColor) };

    // The enabled+selected set comes first because ColorStateList uses the first matching set. An
    // enabled, selected title gets selectedColor, and any other enabled title gets
    // unselectedColor.
    int[][] states = new int[2][];
    states[0] = new int[] { android.R.attr.state_enabled, android.R.attr.state_selected };
    states[1] = new int[] { android.R.attr.state_enabled };
    colorStateList = new ColorStateList(states, colors);
    View root = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_detail, null);
    titleView = root.findViewById(R.id.txt_tab);
    iconView = root.findViewById(R.id.img_icon);
    titleView.setTextColor(colorStateList);
    addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  @Override
  public void setSelected(boolean isSelected) {
    titleView.setSelected(isSelected);
    iconView.setSelected(isSelected);
  }
}
