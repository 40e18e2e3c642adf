/*
 * Base for bindings whose layout holds a RecyclerView. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.healthcard.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemBaseBinding extends ViewDataBinding {
  public RecyclerItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
