/*
 * Stand-in for the support-chat SDK's visitor trigger data (not served), which
 * SalesIQListener.handleTrigger hands on: the trigger's name and the visitor's page.
 */
package com.zoho.livechat.android.listeners;

public class TriggerInfo {
    public String name;
    public String page;

    public TriggerInfo(String name, String page) {
        this.name = name;
        this.page = page;
    }
}
