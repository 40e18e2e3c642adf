/*
 * Holds public references to the downloaded-dial layout's views, so callers can reach them once
 * the concrete binding has mapped the layout. The constructor forwards the first three arguments
 * to ViewDataBinding and copies the views into final fields. The values cannot change after
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseDownloadedDialBinding extends ViewDataBinding {
    public final RecyclerView rcvFgDownloadedDial;
    public final RelativeLayout rlFgDownloadDialAllCheck;
    public final LinearLayout rlFgDownloadDialParent;
    public final SmartRefreshLayout srlDownloadedDialList;
    public final TextView tvFgDownloadDialAllCheck;
    public final TextView tvFgDownloadDialDel;
    public final TextView tvFgDownloadNoDial;
    public final TextView tvFgDownloadedDialEdit;
    public final TextView tvFgDownloadedDialNum;


    /**
     * Each field takes the argument of the same name. DownloadedDialBinding supplies them, in
     * field order, from mapped slots 6, 7, 1, 5, 8, 9, 10, 4 and 3.
     */
    public BaseDownloadedDialBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rcvFgDownloadedDial, RelativeLayout rlFgDownloadDial, RelativeLayout rlFgDownloadDialAllCheck, LinearLayout rlFgDownloadDialParent, SmartRefreshLayout srlDownloadedDialList, TextView tvFgDownloadDialAllCheck, TextView tvFgDownloadDialDel, TextView tvFgDownloadNoDial, TextView tvFgDownloadedDialEdit, TextView tvFgDownloadedDialNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvFgDownloadedDial = rcvFgDownloadedDial;
        this.rlFgDownloadDialAllCheck = rlFgDownloadDialAllCheck;
        this.rlFgDownloadDialParent = rlFgDownloadDialParent;
        this.srlDownloadedDialList = srlDownloadedDialList;
        this.tvFgDownloadDialAllCheck = tvFgDownloadDialAllCheck;
        this.tvFgDownloadDialDel = tvFgDownloadDialDel;
        this.tvFgDownloadNoDial = tvFgDownloadNoDial;
        this.tvFgDownloadedDialEdit = tvFgDownloadedDialEdit;
        this.tvFgDownloadedDialNum = tvFgDownloadedDialNum;
    }

}
