/*
 * Abstract binding for a layout built around one RecyclerView, which the constructor stores as
 * recyclerView after ViewDataBinding's own setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;

  }

}
