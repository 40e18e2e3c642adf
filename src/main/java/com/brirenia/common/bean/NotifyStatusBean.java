/*
 * Holds one app's notification setting: package name, on/off flag, type key, display name and
 * icon. Keys 1 and 2 mark phone and SMS, and the two shorter constructors default the key to 1000.
 */
package com.brirenia.common.bean;

import android.graphics.drawable.Drawable;

public class NotifyStatusBean {
    public String packageName = "";
    public boolean isOpen;
    /**
     * 1：phone
     * 2：SMS
     * 1000: others
     */
    public int key;
    public String appName = "";
    public Drawable icon;

    public boolean isPhone() {
        return this.key == 1;
    }

    public boolean isSMS() {
        return this.key == 2;
    }

    public NotifyStatusBean() {
        key = 1000;
    }

    public NotifyStatusBean(String packageName, boolean isOpen) {
        this.packageName = packageName;
        this.isOpen = isOpen;
        key = 1000;
    }

    public NotifyStatusBean(String packageName, boolean isOpen, int key) {
        this.packageName = packageName;
        this.isOpen = isOpen;
        this.key = key;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        builder.append("\"packageName\":\"").append(this.packageName).append('"');
        builder.append(",\"isOpen\":").append(this.isOpen);
        builder.append(",\"key\":").append(this.key);
        builder.append(",\"appName\":\"").append(this.appName).append('"');
        builder.append(",\"icon\":").append(this.icon);
        builder.append('}');
        return builder.toString();
    }
}
