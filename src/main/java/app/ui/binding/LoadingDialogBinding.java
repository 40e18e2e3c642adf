/*
 * Abstract binding for a loading dialog that keeps the icon and animated loading indicator as
 * final fields and holds a PairingController in mViewModel, with setViewModel left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import bind.pairing.PairingController;
import com.brirenia.control.customview.bindview.AVLoadingIndicatorView;

public abstract class LoadingDialogBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final AVLoadingIndicatorView loadingView;

  /**
   * Mutable, unlike the view fields, and null until something assigns it.
   */
  public PairingController mViewModel;

  /**
   * Only iconView and loadingView are stored; the layout and the two text views are accepted to
   * match the layout's view order.
   */
  public LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout centerLayout, ImageView iconView, TextView textView2,
      AVLoadingIndicatorView loadingView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(PairingController viewModel);
}
