package com.vallelia.ble.file.transfer;

/**
 * Shared log tag for all file transfer classes.
 */
public class FileTransferConstants {
    // log tag for file transfer
    public static final String TAG = "FILE_TRANSFER";
}
