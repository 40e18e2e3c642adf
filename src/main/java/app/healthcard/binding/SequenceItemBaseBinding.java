/*
 * Base for sequence row bindings. The constructor takes the row's button, tick image, content
 * layout and title, and forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.healthcard.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SequenceItemBaseBinding extends ViewDataBinding {
  public SequenceItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSequence, ImageView imgTick, LinearLayout layoutContent, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
