/*
 * A click dismisses the popup in DeviceDialogUtils.currentPopup and clears the field; with no
 * popup held, the click does nothing.
 */
package app.ui.widget;

import android.view.View;

import com.brirenia.control.customview.DeviceDialogUtils;

/**
 * Title: 对话框点击监听
 */
public class DismissPopupClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (DeviceDialogUtils.currentPopup != null) {
            DeviceDialogUtils.currentPopup.dismiss();
            DeviceDialogUtils.currentPopup = null;
        }
    }
}
