/*
 * Abstract binding that keeps final references to a list's RecyclerView and SmartRefreshLayout,
 * passing the binding component, root and observed-field count up to ViewDataBinding.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Subclasses supply both views; the base only stores them.
     */
    public RefreshListBinding(Object bindingComponent, View rootView, int localFieldCount,
                              RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, rootView, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
