/*
 * Two-method listener: an incoming message with its number, and the reply list.
 */
package com.zaldevel.ble.callback;

import java.util.ArrayList;

/**
 * 快捷回复
 */
public interface QuickReplyCallBack {

    void onMessage(String phoneNumber, String text);

    void onQuickReplyResult(ArrayList<String> replies);
}
