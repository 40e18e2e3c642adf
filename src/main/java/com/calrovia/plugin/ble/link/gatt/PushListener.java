package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.data.LSErrorCode;

/**
 * Results of a push to a device: setting results and replies, and the progress and state of a file
 * push. businessCode is the key the push was sent under.
 */
public interface PushListener {

    void onFilePushProgressChanged(String address, String businessCode, int progress);

    void onFilePushStateChanged(String address, String businessCode, int state, int errorCode);

    void onSettingPushResponse(String address, String businessCode, Object response);

    void onSettingPushResults(String address, String businessCode, boolean result, LSErrorCode errorCode);
}
