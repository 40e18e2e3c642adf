/*
 * Takes text from the quick-reply input popup and sends non-empty text to the device as a new
 * reply. The list reloads once the device answers.
 */
package app.devices.dial.listeners;

import android.text.TextUtils;

import app.ui.widget.popup.callback.InputConfirmCallback;
import com.hb.devices.bo.QuickReplyBean;
import com.brirenia.letsfit.settings.devices.DeviceQuickReplyActivity;
import device.callback.NamedIntCallback;
import app.device2.DeviceManager;

public class QuickReplySubmitCallback implements InputConfirmCallback {
   public final DeviceQuickReplyActivity activity;

   public QuickReplySubmitCallback(DeviceQuickReplyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm(String content) {
      // Empty or null input skips the device call, but the popup is still dismissed below.
      if (!TextUtils.isEmpty(content)) {
         QuickReplyBean bean = new QuickReplyBean();
         bean.content = content;
         bean.isRemove = false;
         DeviceManager.getInstance().setQuickReply(bean, new NamedIntCallback() {
            @Override
            public void onNamedValue(int code, String message) {
               // The list reloads for any code, whether the device call succeeded or not.
               QuickReplySubmitCallback.this.activity.refreshList();
            }
         });
      }

      this.activity.inputPopup.dismiss();
   }
}
