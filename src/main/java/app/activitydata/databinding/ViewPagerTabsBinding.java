/*
 * Holds final references to a page with a nested highlights binding, a NoScrollViewPager, a
 * TabLayout and two views named firstTabView and lastTabView. Each is stored exactly as a subclass
 * constructor passes it. DynamicConsumeBinding, for example, supplies its two divider views for
 * the last pair.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.NoScrollViewPager;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {

  @NonNull
  public final HighlightsWeekMonthBinding highlights;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View firstTabView;

  @NonNull
  public final View lastTabView;

  public ViewPagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HighlightsWeekMonthBinding highlights, NoScrollViewPager viewPager, TabLayout tabLayout,
      View firstTabView, View lastTabView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highlights = highlights;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.firstTabView = firstTabView;
    this.lastTabView = lastTabView;
  }
}
