/*
 * Receives page clicks from the market fragment's banner view; the fragment is kept, but
 * onPageClick does nothing with the click.
 */
package app.dial.cloud.listener;

import android.view.View;

import com.zhouwei.mzbanner.MZBannerView;

public class BannerClickListener implements MZBannerView.BannerPageClickListener {
    public final DialMarketFragment fragment;

    public BannerClickListener(DialMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageClick(View view, int position) {
    }
}
