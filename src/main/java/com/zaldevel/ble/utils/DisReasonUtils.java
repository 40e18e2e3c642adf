/*
 * Collects timestamped reason lines with aligned tags in a single shared instance. appendReason
 * grows a pending buffer, flush copies the whole pending text into the log buffer, and getLog
 * reads that copy.
 */
package com.zaldevel.ble.utils;

import android.text.TextUtils;

public class DisReasonUtils {

    private StringBuffer pendingBuffer;
    private StringBuffer logBuffer;

    private DisReasonUtils() {
    }

    public static DisReasonUtils getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        private static final DisReasonUtils instance = new DisReasonUtils();

        private InstanceHolder() {
        }

        public static DisReasonUtils getInstance() {
            return instance;
        }
    }

    /**
     * pendingBuffer is never cleared, so each flush republishes every earlier line as well as new
     * ones.
     */
    public void flush() {
        if (logBuffer == null) {
            logBuffer = new StringBuffer();
        } else {
            logBuffer.setLength(0);
        }
        if (pendingBuffer != null && !TextUtils.isEmpty(pendingBuffer.toString())) {
            if (logBuffer == null) {
                logBuffer = new StringBuffer();
            }
            logBuffer.append(pendingBuffer.toString());
        }
    }

    public void appendReason(String tag, String reason) {
        if (pendingBuffer == null) {
            pendingBuffer = new StringBuffer();
        }
        // The cap is checked before appending, so the buffer can exceed 65535 characters by one
        // entry before it stops growing.
        if (pendingBuffer.length() < 65535) {
            if (TextUtils.isEmpty(tag)) {
                tag = "";
            } else {
                tag = tag.toLowerCase();
            }
            pendingBuffer.append(SaveLog.getCurrentTime()).append(" ----> ")
                    .append(tag).append(" ");
            // Pads the tag with dashes to 25 characters so the arrows line up. A four-letter tag
            // gets 21 dashes.
            for (int i = tag.length(); i < 25; i++) {
                pendingBuffer.append("-");
            }

            pendingBuffer.append("> ").append(reason)
                    .append("\r\n");
        }
    }

    /**
     * Returns null until the first flush.
     */
    public String getLog() {
        return logBuffer != null ? logBuffer.toString() : null;
    }

}
