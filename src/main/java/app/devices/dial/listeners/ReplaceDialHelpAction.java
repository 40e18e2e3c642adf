/*
 * Throttled click on the help icon of the dial-choosing page. It shows a bottom popup with the
 * replace-dial help text and a single confirm button.
 */
package app.devices.dial.listeners;

import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DialTypeListActivity;

import app.device6.ThrottledClickListener;
import app.ui.widget.popup.config.PopupConfig;
/**
 * 选择表盘页面-点击帮助icon
 */
public class ReplaceDialHelpAction extends ThrottledClickListener {
    public final DialTypeListActivity activity;

    public ReplaceDialHelpAction(DialTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        final DialTypeListActivity context = this.activity;
        PopupConfig config = new PopupConfig();
        // The popup cannot be closed by touching outside it.
        config.dismissOnTouchOutside = false;
        String confirm = this.activity.getString(R.string.replace_dial_help_tips);
        String okBtn = this.activity.getString(R.string.get_it);
        BottomConfirmPopupView confirmPopup = new BottomConfirmPopupView(context);
        // Empty title, so only the help text is shown.
        confirmPopup.title = "";
        confirmPopup.content = confirm;
        // With isHideCancel true, the cancel button is hidden and needs neither text nor listener.
        confirmPopup.cancelText = null;
        confirmPopup.confirmText = okBtn;
        confirmPopup.cancelListener = null;
        // No confirm listener is set, so pressing the confirm button runs no code from this class.
        confirmPopup.confirmListener = null;
        confirmPopup.isHideCancel = true;
        confirmPopup.popupConfig = config;
        BottomConfirmPopupView popupView = confirmPopup;
        popupView.show();
    }
}
