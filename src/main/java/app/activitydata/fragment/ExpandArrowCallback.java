/*
 * Popup callback that keeps the weight screen's header in step with the popup. On show it reveals
 * the left icon and puts an upward arrow beside the email text.
 */
package app.activitydata.fragment;

import android.view.View;

import com.brirenia.letsfit.activitydata.R;

import app.ui.widget.popup.callback.BasePopupCallback;
public class ExpandArrowCallback extends BasePopupCallback {
    public final WeightFragment host;

    public ExpandArrowCallback(WeightFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        // When skipIntro is set the left icon is hidden again, otherwise it stays visible; the
        // arrow returns to the unfold drawable.
        host.binding.leftIconView.setVisibility(host.skipIntro ? View.GONE : View.VISIBLE);
        host.emailTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.unfold, 0);
    }

    @Override
    public void onShow() {
            // While the popup is open the icon is always visible, whatever skipIntro holds.
            host.binding.leftIconView.setVisibility(View.VISIBLE);
            host.emailTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.mipmap.unfold_up, 0);
    }

    public void onStateChanged(boolean show) {

    }
}
