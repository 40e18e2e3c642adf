/*
 * Holds the typed view references for the health card screen binding. The constructor passes the
 * binding component, root and local field count to ViewDataBinding and stores the supplied views
 * in public final fields. A subclass finds the views, casts them and calls this constructor, so
 * callers can then reach each view through a field instead of looking it up by id.
 */
package app.healthcard.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brirenia.honfit.healthcard.notify.NotifyManagerView;

import eightbitlab.com.blurview.BlurView;

public abstract class HealthCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final NotifyManagerView verifyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView overviewText;

  /**
   * The argument order must match the subclass call. Several parameters share the TextView type,
   * so swapping two of them would still compile but would bind the wrong view to a field.
   */
  public HealthCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, LinearLayout container, FrameLayout contentLayout,
      NotifyManagerView verifyView, RecyclerView recyclerView, NestedScrollView scrollView,
      SmartRefreshLayout refreshLayout, TextView editText, TextView overviewText, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.verifyView = verifyView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.editText = editText;
    this.overviewText = overviewText;
  }
}
