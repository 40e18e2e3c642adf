/*
 * Holds final references to a page made of an image, a title, a nested highlights binding, a tab
 * strip over a WrapContentHeightViewPager, and two divider views. A subclass constructor supplies
 * them all once.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

public abstract class DynamicConsumeBaseBinding extends ViewDataBinding {

  @NonNull
  public final HighlightsWeekMonthBinding highlights;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View verticalDivider1;

  @NonNull
  public final View verticalDivider2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments are stored under different names: ivDynamicComsume becomes imageView,
   * tvDynamicComsume becomes titleView, vDynamicComsume becomes highlights, and the pager and tab
   * layout become viewPager and tabLayout. The parameter order differs from the field order, so
   * subclasses must follow this list.
   */
  public DynamicConsumeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDynamicComsume, TextView tvDynamicComsume,
      HighlightsWeekMonthBinding vDynamicComsume,
      WrapContentHeightViewPager nsvpDynamicConsume, TabLayout tlDynamicConsume,
      View verticalDivider1, View verticalDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highlights = vDynamicComsume;
    this.viewPager = nsvpDynamicConsume;
    this.tabLayout = tlDynamicConsume;
    this.verticalDivider1 = verticalDivider1;
    this.verticalDivider2 = verticalDivider2;
    this.imageView = ivDynamicComsume;
    this.titleView = tvDynamicComsume;
  }
}
