/*
 * Formats one log line from the tag and message and appends it to the SaveLog file.
 */
package com.zaldevel.ble.utils;

import android.text.TextUtils;

public class LogWriteTask implements Runnable {
    public String tag;
    public String message;
    @Override
    public void run() {
        String lowerCaseTag;
        if (TextUtils.isEmpty(this.tag)) {
            lowerCaseTag = "";
        } else {
            lowerCaseTag = this.tag.toLowerCase();
        }
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(SaveLog.getCurrentTime());
        strBuf.append(" ----> ").append(lowerCaseTag);
        strBuf.append(" ");
        // The tag is padded with dashes to 25 characters, so "ble" gets 22 dashes and a longer tag
        // gets none.
        int length = lowerCaseTag.length();
        while (length < 25) {
            strBuf.append("-");
            length++;
        }
        strBuf.append("> ").append(this.message).append("\r\n");
        SaveLog.appendToFile(SaveLog.getLogFile(), strBuf.toString(), true);
    }
}
