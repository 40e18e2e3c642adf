/*
 * Abstract binding for a refreshable list screen. It stores two images, a RecyclerView, a
 * SmartRefreshLayout and two text views, all passed in by a subclass and fixed afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final RecyclerView listView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Arguments map one to one onto the fields, in the same order; the first three go to
     * ViewDataBinding.
     */
    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageLeft, ImageView imageRight, RecyclerView listView, SmartRefreshLayout refreshLayout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
