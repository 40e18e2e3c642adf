package com.calrovia.plugin.ble.link;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches the phone's call state and hands it to the plugin's phone state listener, dropping
 * repeated states.
 */
public final class BleLinkManager {

    private static PhoneStateListener phoneStateListener;
    private static String incomingNumber;
    private static long delayCallbackTime;
    private static CallStateListener callStateListener;

    private int lastState = -1;

    private BleLinkManager() {
    }

    /**
     * Starts listening to the call state for the given listener; needs the phone state permission.
     */
    public static synchronized void register(Context context, PhoneStateListener listener) {
        phoneStateListener = listener;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null || callStateListener != null) {
            return;
        }
        callStateListener = new CallStateListener(new BleLinkManager(), telephony);
        try {
            telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            callStateListener = null;
        }
    }

    public static PhoneStateListener getPhoneStateListener() {
        return phoneStateListener;
    }

    public static String getIncomingNumber() {
        return incomingNumber;
    }

    public static long getDelayCallbackTime() {
        return delayCallbackTime;
    }

    public static void setDelayCallbackTime(long time) {
        delayCallbackTime = time;
    }

    /**
     * True when the state is the one last seen; the state and number are kept otherwise.
     */
    public static boolean isRepeatedCallState(BleLinkManager link, int state) {
        if (state == link.lastState) {
            return true;
        }
        link.lastState = state;
        return false;
    }

    public static String formatCallStateMessage(BleLinkManager link, int state, int simState, String number) {
        if (number != null && !number.isEmpty()) {
            incomingNumber = number;
        }
        return "call state changed=" + state + ", sim state=" + simState + ", number=" + number;
    }
}
