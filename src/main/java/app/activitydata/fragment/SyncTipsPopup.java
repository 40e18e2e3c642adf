/*
 * Sets up a bottom popup's content when the popup is created. It hides the image, moves the text
 * 49 dp down, shows the weight assignment tip text, and makes the button dismiss the popup. Every
 * back press is answered with true.
 */
package app.activitydata.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.letsfit.activitydata.R;

import app.device6.TimeFormatter;
import app.ui.widget.popup.callback.BasePopupCallback;

public class SyncTipsPopup extends BasePopupCallback {

    public final WeightFragment fragment;
    public final BottomPopupView popup;

    public SyncTipsPopup(WeightFragment fragment, BottomPopupView popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onCreated() {
        // Views are looked up in the popup's content view, so this only works once that view
        // exists, which is when onCreated is called.
        Button button = (Button) popup.getContentView().findViewById(R.id.bt_sycn_tips_xpop);
        TextView textView = (TextView) popup.getContentView().findViewById(R.id.tv_sycn_tips);
        ImageView imageView = (ImageView) popup.getContentView().findViewById(R.id.iv_sycn_tips);
        imageView.setVisibility(View.GONE);

        // The cast requires the text view's parent to be a LinearLayout. The params are changed in
        // place without setLayoutParams, so the new margin takes effect on the next layout pass.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        linearParams.topMargin = TimeFormatter.dp2px(49f);

        textView.setText(fragment.getString(R.string.weight_assign_tips));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }
}
