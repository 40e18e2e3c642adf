/*
 * Stand-in for com.zoho.livechat.android.listeners.SalesIQListener (support-chat SDK, not served):
 * told when the support operators come online or go offline.
 */
package com.zoho.livechat.android.listeners;

public interface SalesIQListener {
    void handleOperatorsOnline();

    void handleOperatorsOffline();
}
