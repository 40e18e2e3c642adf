/*
 * Reloads the quick-reply list on the holder's activity whenever the callback fires, whatever code
 * or message it carries.
 */
package app.devices.dial.listeners;

import device.callback.NamedIntCallback;

public class QuickReplyRefreshCallback implements NamedIntCallback {
   public final QuickReplyCallbackHolder handler;

   public QuickReplyRefreshCallback(QuickReplyCallbackHolder handler) {
      this.handler = handler;
   }

   @Override
   public void onNamedValue(int code, String message) {
      this.handler.activity.refreshList();
   }
}
