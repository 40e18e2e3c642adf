/*
 * Closing the bottom layout dismisses the popup held in DeviceDialogUtils.currentPopup and clears
 * that field, so a second close does nothing; opening is ignored.
 */
package app.ui.widget;

import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.widget.BottomXpopupLayout;

/**
 * Title:底部弹窗布局关闭监听
 */
public class BottomPopupListener implements BottomXpopupLayout.OnCloseListener {
    @Override
    public void onClose(int state) {
        if (DeviceDialogUtils.currentPopup != null) {
            DeviceDialogUtils.currentPopup.dismiss();
            DeviceDialogUtils.currentPopup = null;
        }
    }

    @Override
    public void onOpen() {

    }
}
