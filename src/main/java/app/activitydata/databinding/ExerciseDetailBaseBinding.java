/*
 * Abstract binding base that keeps an exercise detail screen's view pager and tab layout as public
 * fields; it receives two divider views but does not store them.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

public abstract class ExerciseDetailBaseBinding extends ViewDataBinding {

  public final WrapContentHeightViewPager viewPager;

  public final TabLayout tabLayout;

  /**
   * Callers pass the pager first, then the tabs and the two dividers.
   */
  public ExerciseDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , WrapContentHeightViewPager viewPager, TabLayout tabLayout, View verticalDivider,
      View verticalDivider1 ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

}
