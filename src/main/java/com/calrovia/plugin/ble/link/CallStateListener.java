/*
 * Telephony listener that forwards each call state change to the listener held by BleLinkManager.
 * When BleLinkManager does not judge a state a repeat, it also builds a message with that state
 * and the current SIM call state. It writes the message to the debug logger and queues it in
 * LogManager as a broadcast message.
 */
package com.calrovia.plugin.ble.link;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.plugin.ble.link.logging.LogManager;
import app.ble.log.Logger;

public class CallStateListener extends PhoneStateListener
{
    public final BleLinkManager link;
    public final TelephonyManager telephonyManager;

    public CallStateListener(BleLinkManager link, TelephonyManager telephonyManager) {
        this.link = link;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Nothing is logged or forwarded until BleLinkManager holds a listener, which also keeps
        // the forwarding calls below from hitting null.
        if (BleLinkManager.getPhoneStateListener() == null)
        {
            return;
        }

        // Repeats skip only the logging; the state is still forwarded below.
        if (!BleLinkManager.isRepeatedCallState(link, state))
        {
            // 100 marks a missing telephony manager
            int simState = this.telephonyManager != null ? this.telephonyManager.getCallState() : 100;
            String message = BleLinkManager.formatCallStateMessage(link, state, simState, incomingNumber);
            Logger.log(this, message, Log.DEBUG);
            LogManager.getInstance().enqueue(null, LogCategory.Broadcast_Message, true, message, null);
        }

        // ringing
        if (TelephonyManager.CALL_STATE_RINGING == state)
        {
            BleLinkManager.getPhoneStateListener().onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, incomingNumber);
        }
        // other
        else
        {
            BleLinkManager.getPhoneStateListener().onCallStateChanged(state, incomingNumber);
        }
    }
}
