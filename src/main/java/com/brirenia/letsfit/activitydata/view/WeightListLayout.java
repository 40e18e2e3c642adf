/*
 * Vertical list that keeps its own copy of SectionItem rows and rebuilds one WeightItemLayout
 * child per row whenever setData receives a non-empty list.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.bean.SectionItem;
import app.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class WeightListLayout extends LinearLayout {

  /**
   * Created in the constructor and refilled by setData; getDatas returns this live list.
   */
  public List<SectionItem> items;

  public List<SectionItem> getDatas() {
    return items;
  }

  public void setData(List<SectionItem> data) {
    // An empty input returns early, so the previous rows and views stay as they were.
    if(CommonUtil.isEmptyList(data)){
      return;
    }
    items.clear();
    items.addAll(data);
    removeAllViews();
    for (int i = 0; i < items.size(); i++) {
      SectionItem item = items.get(i);
      WeightItemLayout weightItemLayout = new WeightItemLayout(getContext());
      // The no-op listener makes each row clickable without acting on taps.
      weightItemLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // nothing
        }
      });
      weightItemLayout.setData(item);
      addView(weightItemLayout);
    }
  }

  public WeightListLayout(Context context) {
    this(context,null);
  }

  public WeightListLayout(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public WeightListLayout(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr,0);
    setOrientation(LinearLayout.VERTICAL);
    items = new ArrayList<>();
  }
}
