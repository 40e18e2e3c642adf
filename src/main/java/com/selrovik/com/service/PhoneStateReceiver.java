/*
 * Turns phone call-state broadcasts into call notifications for the connected device. Static
 * fields carry the incoming number and the isComing and isCancel flags from one broadcast to the
 * next. One Handler debounces two tasks: callNotifyTask sends the caller after 1000 ms, and
 * endCallTask finishes the call 1000 ms after a state-0 broadcast. State 2 during an incoming call
 * cancels any pending notify and ends the call at once. Nothing happens unless the global notify
 * switch and the setting under key 1 are both on.
 */
package com.selrovik.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hb.devices.bo.NotifyMessageInfo;
import com.hb.devices.cache.DeviceCache;

import app.util.AppUtils;
import app.ble.scan.DeviceHelper;
import app.ble.scan.PhoneUtils;
import app.device2.DeviceManager;
import app.device6.StringUtils;
import app.log.AppLogger;

public class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Guards endCall so that clearCache runs once per call. Each state-1 broadcast resets it to
     * false.
     */
    public static boolean isCancel = false;
    public static boolean isComing = false;
    public static String lastIncomingNumber;
    /**
     * A missing number becomes "UNKNOW", and such a call is shown as "Incoming Call" instead of a
     * contact lookup result.
     */
    public static final Runnable callNotifyTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (StringUtils.isEmpty(PhoneStateReceiver.lastIncomingNumber)) {
                PhoneStateReceiver.lastIncomingNumber = "UNKNOW";
            }
            NotifyMessageInfo eventObj = new NotifyMessageInfo();
            eventObj.type = 1;
            eventObj.callingName = PhoneUtils.findContactName(PhoneStateReceiver.lastIncomingNumber);
            eventObj.callingNumber = PhoneStateReceiver.lastIncomingNumber;
            if ("UNKNOW".equals(eventObj.callingNumber)) {
                eventObj.callingName = "Incoming Call";
            }
            DeviceHelper.logObject("接收电话广播消息---去推送---> ", eventObj, false);
            DeviceManager.getInstance().sendNotifyMessage(eventObj, null);
        }
    };
    /**
     * Runs endCall, which does nothing if state 2 already ended the call. It then clears isComing
     * so that later state-0 broadcasts do nothing.
     */
    public static final Runnable endCallTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            PhoneStateReceiver.endCall();
            PhoneStateReceiver.isComing = false;
            PhoneStateReceiver.lastIncomingNumber = "";
        }
    };
    public static Handler handler = new Handler();

    public static void endCall() {
        if (isCancel) {
            return;
        }
        DeviceManager.getInstance().clearCache();
        isCancel = true;
        lastIncomingNumber = "";
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (!DeviceCache.getNotifyStatus()) {
            return;
        }
        Boolean isAllowPhoneNotify = DeviceCache.getNotifyListStatus().get(1);
        if (isAllowPhoneNotify == null || !isAllowPhoneNotify.booleanValue()) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        int callState = tm.getCallState();
        StringBuilder logBuilder = AppUtils.buildStringIntString("接收到来电状态: ", callState, " , ---isComing : ");
        AppUtils.setFlagFromBuilderBool(logBuilder.append(isComing).append(", ---isCancel : "), isCancel, false);
        if (callState == 0) {
            if (isComing) {
                // Repeated state-0 broadcasts restart the 1000 ms timer, so endCallTask runs only
                // once.
                handler.removeCallbacks(endCallTask);
                handler.postDelayed(endCallTask, 1000L);
            }
        } else if (callState == 1) {
            isComing = true;
            isCancel = false;
            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            AppLogger.logInfo("接收到来电号码: ---> " + incomingNumber, false);
            if (TextUtils.isEmpty(incomingNumber) && StringUtils.isNotEmpty(lastIncomingNumber)) {
                // The phone sends the ringing broadcast twice when the app may read the call log,
                // once without the number: that copy keeps the number this call already has. A
                // call with a hidden number goes on as "UNKNOW".
                return;
            }
            if (TextUtils.isEmpty(incomingNumber)) {
                incomingNumber = "UNKNOW";
            }
            if (!StringUtils.isNotEmpty(incomingNumber)) {
                return;
            }
            lastIncomingNumber = incomingNumber;
            handler.removeCallbacks(callNotifyTask);
            // Example: a state-2 broadcast 500 ms after ringing removes callNotifyTask before it
            // runs, so no call notification is sent. A call that stays in state 1 for 1000 ms is
            // sent.
            handler.postDelayed(callNotifyTask, 1000L);
        } else if (callState == 2 && isComing) {
            handler.removeCallbacks(callNotifyTask);
            endCall();
        }
    }
}
