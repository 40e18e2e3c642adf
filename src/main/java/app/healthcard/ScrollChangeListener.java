/*
 * On each scroll of the watched view, shows the fragment's blurView once overviewText's screen Y
 * drops below 0 and hides it otherwise, then updates the header alpha. Nothing is changed while
 * the refresh layout is refreshing.
 */
package app.healthcard;

import android.view.View;

import app.common.CommonUtil;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/*
 * 类描述：监听
 */
public class ScrollChangeListener implements View.OnScrollChangeListener {

    public final HealthCardFragment fragment;

    public ScrollChangeListener(HealthCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Skipping here leaves the blur view and header alpha as they were for the whole refresh.
        if (fragment.binding.refreshLayout.getState() == RefreshState.Refreshing) {
            return;
        }
        if (CommonUtil.getViewScreenY(fragment.binding.overviewText) >= 0) {
            fragment.binding.blurView.setVisibility(View.GONE);
        } else if (CommonUtil.getViewScreenY(fragment.binding.overviewText) < 0) {
            fragment.binding.blurView.setVisibility(View.VISIBLE);
        }
        HealthCardFragment.updateHeaderAlpha(fragment);
    }
}
