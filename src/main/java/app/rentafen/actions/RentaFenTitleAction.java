/*
 * A throttled click on the list screen title that toggles the filter popup. The popup is built
 * once, anchored to the title layout with a RentaFenFilterListener callback, and cached in
 * activity.popupView; later clicks reuse it. Every click first sets the up-arrow icon, and the
 * listener's onDismiss puts the down arrow back.
 */
package app.rentafen.actions;

import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.RentaFenActivity;
import com.brirenia.letsfit.rentafen.ui.CustomPartShadowPopupView;

import app.device6.ThrottledClickListener;
import app.ui.widget.popup.config.PopupConfig;
/**
 * RentaFenActivity 点击Title的事件
 */
public class RentaFenTitleAction extends ThrottledClickListener {

    public final RentaFenActivity activity;

    public RentaFenTitleAction(RentaFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // 替换图标
        activity.getTitleLayout().getTitleView().setCompoundDrawablesWithIntrinsicBounds(
                null, null, activity.getDrawable(R.drawable.ic_btn_up), null);

        // 点击弹窗
        if (activity.popupView == null) {
            // Runs only on the first click; after that, the cached popup keeps this config.
            PopupConfig config = new PopupConfig();
            config.anchorView = activity.getTitleLayout();
            config.callback = new RentaFenFilterListener(activity);
            CustomPartShadowPopupView popupView = new CustomPartShadowPopupView(activity, false, true, true);
            // 弹窗类型判断，结果未使用
            if (!((Object) popupView instanceof CenterPopupView) && !((Object) popupView instanceof BottomPopupView)) {
                boolean isPositionPopup = (Object) popupView instanceof PositionPopupView;
            }
            popupView.popupInfo = config;
            activity.popupView = popupView;
        }
        // A popup that is showing gets dismissed, which also runs the filter listener's dismiss
        // callbacks; otherwise the popup is shown.
        if (activity.popupView.isShow()) {
            activity.popupView.dismiss();
        } else {
            activity.popupView.show();
        }
    }
}
