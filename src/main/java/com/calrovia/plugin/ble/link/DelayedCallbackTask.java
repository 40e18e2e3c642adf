/*
 * Runnable that hands a deferred ringing event, with the stored incoming number, to
 * BleLinkManager's phone-state listener after logging it.
 */
package com.calrovia.plugin.ble.link;

import android.telephony.TelephonyManager;
import android.util.Log;

import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.plugin.ble.link.logging.LogManager;
import app.ble.log.Logger;
import com.calrovia.plugin.ble.utils.BleDateUtils;

import java.util.Date;

public final class DelayedCallbackTask implements Runnable {
    @Override
    public void run()
    {
        // A delay time of zero means no callback is pending, so the task does nothing.
        if(BleLinkManager.getDelayCallbackTime() == 0)
        {
            return;
        }

        if (BleLinkManager.getPhoneStateListener() != null)
        {
            // The message holds the stored incoming number and the current time in BleDateUtils'
            // default format.
            String message = new StringBuilder().append("delay callback:")
                    .append(BleLinkManager.getIncomingNumber()).append(" >>time=")
                    .append(BleDateUtils.defaultDateFormat.format(new Date(System.currentTimeMillis()))).toString();
            Logger.log(this, message, Log.DEBUG);
            LogManager.getInstance().enqueue(null, LogCategory.Broadcast_Message, true, message, null);
            // Clearing the delay time before forwarding makes any later run of this task return
            // early rather than repeat the ringing event.
            BleLinkManager.setDelayCallbackTime(0L);
            BleLinkManager.getPhoneStateListener().onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, BleLinkManager.getIncomingNumber());
        }
    }
}
