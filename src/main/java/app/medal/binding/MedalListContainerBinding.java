/*
 * Declares a binding whose only kept handle is the scroll container of a medal list; the subclass
 * supplies it from mapped views.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MedalListContainerBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;
    public MedalListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView scrollView, RecyclerView medalList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
    }
}
