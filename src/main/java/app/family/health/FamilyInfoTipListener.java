/*
 * When a link span in the family screen's text is tapped, shows a bottom confirm popup whose
 * title, body and confirm text come from string resources; the tapped URL is ignored. The popup
 * has an empty cancel text, no listeners and no shadow background, and is set not to close on an
 * outside touch or on the back key.
 */
package app.family.health;

import app.ui.widget.UrlSpanHandler;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.ui.widget.popup.config.PopupConfig;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;

public class FamilyInfoTipListener implements UrlSpanHandler.ClickCallback {
    public final FamilyActivity activity;

    public FamilyInfoTipListener(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String url) {
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = false;
        // Returning true from onBackPressed consumes the back key, in line with
        // dismissOnBackPressed being false.
        popupConfig.callback = new BasePopupCallback() {
            @Override
            public boolean onBackPressed() {
                return true;
            }
        };
        popupConfig.hasShadowBg = false;
        String title = activity.getString(R.string.family_21);
        // A newline is appended after the body text before it is set as content.
        StringBuilder contentBuilder = new StringBuilder()
                .append(activity.getString(R.string.family_20)).append("\n");

        String confirmText = activity.getString(R.string.get_it);

        BottomConfirmPopupView bottomConfirmPopupView = new BottomConfirmPopupView(activity);
        bottomConfirmPopupView.title = title;
        bottomConfirmPopupView.content = contentBuilder.toString();
        bottomConfirmPopupView.cancelText = "";
        bottomConfirmPopupView.confirmText = confirmText;
        bottomConfirmPopupView.cancelListener = null;
        bottomConfirmPopupView.confirmListener = null;
        // autoDismiss is set on the config before the config is attached to the view and shown.
        popupConfig.autoDismiss = true;
        bottomConfirmPopupView.popupInfo = popupConfig;
        bottomConfirmPopupView.show();

    }

}
