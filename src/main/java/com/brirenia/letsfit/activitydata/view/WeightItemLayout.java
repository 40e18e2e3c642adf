/*
 * Row view for one SectionItem that inflates its layout into itself and shows a divider below
 * every row except the last.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirenia.letsfit.activitydata.R;

import app.bean.SectionItem;

public class WeightItemLayout extends FrameLayout {

  public TextView tipsValueView;
  public View dividerLine;
  /**
   * Starts as an empty SectionItem from the constructor, so getData does not return null before
   * setData is first called.
   */
  public SectionItem data; // 数据

  public SectionItem getData() {
    return data;
  }

  public TextView getTv_weight_day_item_tips_value() {
    return tipsValueView;
  }

  public void setData(SectionItem data) {
    this.data = data;
    // The divider is hidden only for the item flagged isLast; every other item shows it.
    if (!data.isLast) {
      dividerLine.setVisibility(VISIBLE);
    } else {
      dividerLine.setVisibility(GONE);
    }
  }

  public WeightItemLayout(Context context) {
    this(context,null);
  }

  public WeightItemLayout(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public WeightItemLayout(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr,0);
    // Inflating with this as the root attaches the layout's views directly to the FrameLayout,
    // with no extra addView call.
    View view = View.inflate(getContext(), R.layout.weight_day_item, this);
    tipsValueView = view.findViewById(R.id.tv_weight_day_item_tips_value);
    TextView valueView = view.findViewById(R.id.tv_weight_day_item_value);
    dividerLine = view.findViewById(R.id.iv_weight_day_item_line);
    data = new SectionItem();
  }
}
