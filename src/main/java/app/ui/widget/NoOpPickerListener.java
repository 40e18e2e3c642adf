/*
 * A popup callback whose lifecycle hooks do nothing; onBackPressed returning true is its only
 * non-empty behaviour.
 */
package app.ui.widget;

import app.ui.widget.popup.callback.BasePopupCallback;

/**
 * 空实现的弹窗回调
 */
public class NoOpPickerListener extends BasePopupCallback {
    @Override
    public void onCreated() {
        // 空实现
    }

    @Override
    public void onDismiss() {
        // 空实现
    }

    @Override
    public void onShow() {
        // 空实现
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
