/*
 * Runnable form of the same blur-view and header-alpha update, posted to the fragment's handler by
 * FragmentHolder whenever the refresh header moves.
 */
package app.healthcard;

import android.view.View;

import app.common.CommonUtil;

/*
 * 类描述：滑动
 */
public class ScrollRunnable implements Runnable {
    public final FragmentHolder holder;

    public ScrollRunnable(FragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A screen Y of 0 or more means the overview text is on screen, so the blur is hidden.
        if (CommonUtil.getViewScreenY(holder.fragment.binding.overviewText) >= 0) {
            holder.fragment.binding.blurView.setVisibility(View.GONE);
        } else if (CommonUtil.getViewScreenY(holder.fragment.binding.overviewText) < 0) {
            holder.fragment.binding.blurView.setVisibility(View.VISIBLE);
        }
        HealthCardFragment.updateHeaderAlpha(holder.fragment);
    }
}
