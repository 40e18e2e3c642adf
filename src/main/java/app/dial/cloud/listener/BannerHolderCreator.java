/*
 * Supplies the banner view with page holders; each call creates a new BannerHolder as an inner
 * instance bound to the given market fragment.
 */
package app.dial.cloud.listener;

import com.zhouwei.mzbanner.holder.MZHolderCreator;

public class BannerHolderCreator implements MZHolderCreator<DialMarketFragment.BannerHolder> {
    public final DialMarketFragment fragment;

    public BannerHolderCreator(DialMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public DialMarketFragment.BannerHolder createViewHolder() {
        return fragment.new BannerHolder();
    }
}
