/*
 * Sets up the weight sync tips bottom popup once it is created. It hides the popup's image, moves
 * the tip text 49dp down, shows the weight_assign_tips string and makes the button dismiss the
 * popup.
 */
package app.activitydata.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.WeightActivity;
import app.device6.TimeFormatter;
import app.ui.widget.popup.callback.BasePopupCallback;
public class WeightSyncTipsPopup extends BasePopupCallback {
    public final WeightActivity activity;
    /**
     * Popup whose content view is searched for the tip views, and which the button dismisses.
     */
    public final BottomPopupView popupView;

    public WeightSyncTipsPopup(WeightActivity activity, BottomPopupView popupView) {
        this.activity = activity;
        this.popupView = popupView;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press, whatever the popup's state.
        return true;
    }

    @Override
    public void onCreated() {
        // These casts require the ids to be a Button, a TextView and an ImageView in the popup
        // layout.
        Button button = (Button) popupView.getContentView().findViewById(R.id.bt_sycn_tips_xpop);
        TextView sync_tips = (TextView) popupView.getContentView().findViewById(R.id.tv_sycn_tips);
        ImageView iv_sycn_tips = (ImageView) popupView.getContentView().findViewById(
                R.id.iv_sycn_tips);
        iv_sycn_tips.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) sync_tips.getLayoutParams();
        // The 49dp margin is converted to pixels through TimeFormatter.dpToPx.
        layoutParams.topMargin = TimeFormatter.dpToPx(49.0F);
        sync_tips.setText(activity.getString(R.string.weight_assign_tips));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
    }
}
