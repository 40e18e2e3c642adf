/*
 * Quick-reply adapter listener that holds DeviceQuickReplyActivity, so callbacks such as
 * QuickReplyRefreshCallback can reach it through the activity field.
 */
package app.devices.dial.listeners;

import app.settings.adapter.QuickReplyAdapter;
import com.brirenia.letsfit.settings.devices.DeviceQuickReplyActivity;

public class QuickReplyCallbackHolder implements QuickReplyAdapter.QuickReplyListener {
   public final DeviceQuickReplyActivity activity;

   public QuickReplyCallbackHolder(DeviceQuickReplyActivity activity) {
      this.activity = activity;
   }
}
