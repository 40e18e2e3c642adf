/*
 * Pairs a watch face's dial information with the file-transfer setting inherited from
 * ATFileSetting. The file is marked as a dial, and the command bytes are delegated to the dial
 * information.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.tracker.ATDialInfo;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCategory;

/**
 * A watch face file to push, announced first by its dial information command.
 */
public class ATDialInfoSetting extends ATFileSetting {

    private final ATDialInfo dialInfo;

    public ATDialInfoSetting(ATDialInfo dialInfo) {
        this.dialInfo = dialInfo;
        // The category is fixed to Dial at construction.
        setCategory(ATFileCategory.Dial);
    }

    public ATDialInfo getDialInfo() {
        return dialInfo;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // A null dialInfo yields null instead of bytes, so callers must handle a null command.
        return dialInfo == null ? null : dialInfo.encodeCmdBytes();
    }

    @Override
    public String toString() {
        return "ATDialInfoSetting{dialInfo=" + dialInfo + ", file=" + getFile() + '}';
    }
}
