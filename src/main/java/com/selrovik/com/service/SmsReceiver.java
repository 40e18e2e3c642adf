/*
 * Sends incoming SMS to the bound device, but only when the bound device type is "E22" or "IW1
 * Lite P". Each PDU is parsed with the intent's format, its body is appended to a shared builder,
 * and the text so far is logged. At the last PDU, a NotifyMessageInfo with the sender, the joined
 * text and a contact-name title goes to DeviceManager. Any exception stops processing and is
 * logged under the SMS tag only when logging is not muted and the server switch is on.
 */
package com.selrovik.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.hb.devices.bo.NotifyMessageInfo;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.LetsfitInfo;

import app.ble.scan.PhoneUtils;
import app.device2.DeviceManager;
import app.log.AppLogger;
import app.ble.log.Logger;

public class SmsReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            try {
                Object[] pdusObjects = (Object[]) bundle.get("pdus");
                String format = intent.getStringExtra("format");
                SmsMessage[] msgs = new SmsMessage[pdusObjects.length];
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < pdusObjects.length; i++) {
                    // The PDU bodies are joined in order, and the whole message is sent once
                    // after the last PDU.
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdusObjects[i], format);
                    msgs[i].getOriginatingAddress();
                    // content grows with each PDU: after the PDUs "Hel" and "lo" it reads "Hello".
                    // Each log line therefore shows the text received so far.
                    String content = body.append(msgs[i].getMessageBody()).toString();
                    String inNumber = msgs[i].getDisplayOriginatingAddress();
                    AppLogger.logTagInfo("SMS", "address:" + inNumber + "content:" + content, false);
                    if (i == pdusObjects.length - 1 && (DeviceCache.getBindDeviceType().equals("E22") || DeviceCache.getBindDeviceType().equals("IW1 Lite P"))) {
                        NotifyMessageInfo eventObj = new NotifyMessageInfo();
                        eventObj.date = System.currentTimeMillis();
                        eventObj.packageName = "";
                        eventObj.callingNumber = inNumber;
                        eventObj.content = content;
                        eventObj.title = PhoneUtils.findContactName(inNumber);
                        // When there is no contact name, or the lookup returns "UNKNOW", the
                        // sender number is used as the title.
                        if (TextUtils.isEmpty(eventObj.title) || "UNKNOW".equals(eventObj.title)) {
                            eventObj.title = inNumber;
                        }
                        eventObj.tickerText = content;
                        eventObj.type = 4;
                        DeviceManager.getInstance().sendNotifyMessage(eventObj, null);
                    }
                }
            } catch (Exception e) {
                String errorMsg = e.getMessage();
                // When this returns, the exception is dropped without any log.
                if (AppLogger.muted || !LetsfitInfo.serverSwitchEnabled) {
                    return;
                }
                Logger.withTag("SMS").log(errorMsg);
            }
        }
    }
}
