/*
 * Popup callback whose hooks do nothing and whose constructor ignores its argument; onBackPressed
 * returns whether this object is also a DeviceDialogUtils.PopupCallback.
 */
package train.stat.ui;

import com.brirenia.control.customview.DeviceDialogUtils;

import app.ui.widget.popup.callback.BasePopupCallback;
public class SharePhotoCallback extends BasePopupCallback {

    public SharePhotoCallback(SharePhotoFragment sheetLeft) {

    }

    @Override
    public void onCreated() {

    }

    @Override
    public boolean onBackPressed() {
        return (Object) this instanceof DeviceDialogUtils.PopupCallback;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {

    }
}
