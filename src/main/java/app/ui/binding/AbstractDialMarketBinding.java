/*
 * Base binding holding five views of a dial market screen: a banner, a list, an all-items layout,
 * a title text and a no-network text. A subclass finds the views and passes them in, and each is
 * stored once in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhouwei.mzbanner.MZBannerView;

public abstract class AbstractDialMarketBinding extends ViewDataBinding  {

    public final MZBannerView banner;

    public final RecyclerView dialMarketList;

    public final RelativeLayout dialMarketAllLayout;

    public final TextView dialMarketTitleText;

    public final TextView noNetworkText;

    /**
     * Parameter names differ from the fields they fill; for example, rcvDialMarket becomes
     * dialMarketList and tvDialMarketTittle becomes dialMarketTitleText.
     */
    public AbstractDialMarketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MZBannerView banner, RecyclerView rcvDialMarket, RelativeLayout rlDialMarketAll
        , TextView tvDialMarketTittle, TextView tvNoNetwork
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.dialMarketList = rcvDialMarket;
        this.dialMarketAllLayout = rlDialMarketAll;
        this.dialMarketTitleText = tvDialMarketTittle;
        this.noNetworkText = tvNoNetwork;
    }

}
