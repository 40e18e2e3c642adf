package com.calrovia.plugin.ble.data.tracker.file;

/**
 * Commands of the file transfer; Dev* frames come from the device, App* frames from the app.
 */
public enum ATFileCmd {
    DevGotFileList(0xD0),
    AppGotFileList(0xD1),
    DevGotFile(0xD2),
    AppGotFile(0xD3),
    DevPushFile(0xD4),
    AppPushFile(0xD5),
    DevSendFileConfirm(0xD6),
    AppSendFileConfirm(0xD7),
    DevCancel(0xD8),
    AppCancel(0xD9),
    DevSendFileCompleted(0xDA),
    AppSendFileCompleted(0xDB);

    private final int value;

    ATFileCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ATFileCmd getFileCmd(int value) {
        for (ATFileCmd cmd : values()) {
            if (cmd.value == value) {
                return cmd;
            }
        }
        return null;
    }
}
