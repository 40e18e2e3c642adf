/*
 * Forwards only the first three arguments to ViewDataBinding; no field here holds the banner, list
 * or two text views, so the subclass works only with its own fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhouwei.mzbanner.MZBannerView;

public abstract class BaseDialMarketBinding extends ViewDataBinding {
    public BaseDialMarketBinding(Object binding, View root, int localFieldCount, MZBannerView mBanner, RecyclerView rcvDialMarket, TextView tvDialMarketTittle, TextView tvNoNetwork) {
        super(binding, root, localFieldCount);
    }
}
