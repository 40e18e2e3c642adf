/*
 * A Glide target that puts a loaded drawable into the banner image of the given dial market
 * holder; no failure or clearing callbacks are overridden.
 */
package app.dial.cloud.listener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载完成后显示到表盘商城 holder 的图片控件上
 */
public class DialDrawableTarget extends SimpleTarget<Drawable> {
    public final DialMarketFragment.BannerHolder holder;

    public DialDrawableTarget(DialMarketFragment.BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
        holder.bannerImage.setImageDrawable(resource);
    }
}
