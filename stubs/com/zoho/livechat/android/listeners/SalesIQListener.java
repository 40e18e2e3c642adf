/*
 * Stand-in for com.zoho.livechat.android.listeners.SalesIQListener (support-chat SDK, not served):
 * told when the support operators come online or go offline, when the support screen opens or
 * closes, when a visitor trigger fires and when the visitor's address is blocked.
 */
package com.zoho.livechat.android.listeners;

public interface SalesIQListener {
    void handleOperatorsOnline();

    void handleOperatorsOffline();

    void handleSupportOpen();

    void handleSupportClose();

    void handleTrigger(String event, TriggerInfo triggerInfo);

    void handleIPBlock();
}
