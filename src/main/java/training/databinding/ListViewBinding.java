/*
 * Abstract holder for a layout whose bound view is a single ListView, kept in the final listView
 * field for subclasses and callers.
 */
package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListViewBinding extends ViewDataBinding {

    // views
    public final android.widget.ListView listView;

    public ListViewBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ListView listView
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.listView = listView;
    }

}
