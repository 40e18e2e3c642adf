package app.dial.cloud.listener;

/**
 * Builds a new view holder from the fragment for each banner page.
 */
public class BannerHolderCreator implements i.x.a.b.a {
    public final DialMarketFragment fragment;

    public BannerHolderCreator(DialMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public i.x.a.b.b a() {
        return fragment.new BannerViewHolder();
    }
}
