package app.dial.cloud.listener;

import android.graphics.drawable.Drawable;

import i.f.a.q.j.g_2;
import i.f.a.q.k.b;

/**
 * 图片加载完成后显示到表盘商城 holder 的图片控件上
 */
public class DialDrawableTarget extends g_2 {
    /**
     * The banner holder whose image view receives the loaded drawable.
     */
    public final DialMarketFragment.BannerHolder holder;

    public DialDrawableTarget(DialMarketFragment.BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void e(Object resource, b glideAnimation) {
        // The cast assumes the loader delivers a Drawable; any other resource type throws.
        Drawable bitmapDrawable = (Drawable) resource;
        holder.bannerImage.setImageDrawable(bitmapDrawable);
    }
}
