/*
 * Exposes three views of a dial-type list layout: a RecyclerView, the SmartRefreshLayout around it
 * and a TextView. A subclass resolves them and passes them in, and the constructor keeps them in
 * final fields.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DialTypeListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView dialTypeList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView noNetworkText;

    @SuppressLint("RestrictedApi")
    public DialTypeListBinding(Object obj, View view, int i, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView textView, View view2) {
        super(obj, view, i);
        this.dialTypeList = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.noNetworkText = textView;
    }
}
