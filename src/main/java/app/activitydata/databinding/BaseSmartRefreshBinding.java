/*
 * Abstract binding type for a layout with two buttons, a RecyclerView and a SmartRefreshLayout. It
 * keeps each one in a public final field so callers can reach them without lookups.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseSmartRefreshBinding extends ViewDataBinding {
    public final Button leftButton;
    public final Button rightButton;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * The RecyclerView argument is named rcyCalendar but is exposed as recyclerView. All four
     * fields are set once, here.
     */
    public BaseSmartRefreshBinding(Object bindingComponent, View root, int localFieldCount, Button btnLeft, Button btnRight, RecyclerView rcyCalendar, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = btnLeft;
        this.rightButton = btnRight;
        this.recyclerView = rcyCalendar;
        this.refreshLayout = refreshLayout;
    }
}
