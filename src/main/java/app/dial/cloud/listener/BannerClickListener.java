package app.dial.cloud.listener;

import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds the market fragment for banner click callbacks.
 */
public class BannerClickListener implements MZBannerView.c_2 {
    public final DialMarketFragment fragment;

    public BannerClickListener(DialMarketFragment fragment) {
        this.fragment = fragment;
    }
}
