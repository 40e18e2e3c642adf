/*
 * Abstract binding base for a weight screen. It keeps the title bar, tab layout, week pager, an
 * email verification banner and four divider views as public final fields, each assigned once from
 * one constructor argument. The constructor also receives four TabItem views, which it does not
 * store.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;

public abstract class WeightBaseBinding extends ViewDataBinding {
  public final ImageView verifyCloseView;

  public final WrapContentHeightViewPager weekViewPager;

  public final RelativeLayout verifyEmailLayout;

  public final RelativeLayout titleLayout;

  public final ImageView leftIconView;

  public final TextView rightTextView;

  /**
   * Only the tab layout is kept; none of the four TabItem arguments is stored in a field.
   */
  public final TabLayout weightTabLayout;

  public final TextView titleText;

  public final TextView retryText;

  /** The verify-email prompt, which turns into the retry text once a mail is sent. */
  public final TextView verifyEmailButton;

  public final View dividingView;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  /**
   * The arguments are positional, and many share a type (four TextViews, four TabItems, four
   * Views, two ImageViews, two RelativeLayouts), so a reordered call compiles but wires fields to
   * the wrong views.
   */
  public WeightBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView verifyCloseView
      , WrapContentHeightViewPager weekViewPager, RelativeLayout verifyEmailLayout,
      RelativeLayout titleLayout, ImageView leftIconView
      , TextView rightTextView, TabItem weightTabDay, TabItem weightTabMonth, TabItem weightTabWeek
      , TabItem weightTabYear, TabLayout weightTabLayout, TextView titleText,
      TextView descriptionText
      , TextView retryTextView, View dividingView, View divider, View divider1, View divider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verifyCloseView = verifyCloseView;
    this.weekViewPager = weekViewPager;
    this.verifyEmailLayout = verifyEmailLayout;
    this.titleLayout = titleLayout;
    this.leftIconView = leftIconView;
    this.rightTextView = rightTextView;
    this.weightTabLayout = weightTabLayout;
    this.titleText = titleText;
    this.retryText = retryTextView;
    this.verifyEmailButton = descriptionText;
    this.dividingView = dividingView;
    this.divider1 = divider;
    this.divider2 = divider1;
    this.divider3 = divider2;
  }
}
