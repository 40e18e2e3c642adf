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

/**
 * Holds the health-card screen views; the title TextView passed to the constructor is not kept as
 * a field.
 */
public abstract class HealthCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout llFgHealthContent;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final NotifyManagerView notifyView;

  @NonNull
  public final RecyclerView rcyCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout swprlCard;

  @NonNull
  public final TextView txtHomeEdit;

  @NonNull
  public final TextView txtOverview;

  /**
   * The order of arguments must match the casts in the subclass constructor, or views land in the
   * wrong fields.
   */
  public HealthCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, LinearLayout llFgHealthContent, FrameLayout mainContent,
      NotifyManagerView notifyView, RecyclerView rcyCard, NestedScrollView scrollView,
      SmartRefreshLayout swprlCard, TextView txtHomeEdit, TextView txtOverview, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.llFgHealthContent = llFgHealthContent;
    this.mainContent = mainContent;
    this.notifyView = notifyView;
    this.rcyCard = rcyCard;
    this.scrollView = scrollView;
    this.swprlCard = swprlCard;
    this.txtHomeEdit = txtHomeEdit;
    this.txtOverview = txtOverview;
  }
}
