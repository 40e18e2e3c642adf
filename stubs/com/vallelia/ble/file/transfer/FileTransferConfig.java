package com.vallelia.ble.file.transfer;

/**
 * STAND-IN (band SDK core not in the tree): a file to send to the band and who hears of its progress.
 */
public class FileTransferConfig {
    public String filePath;
    public IFileTransferListener iFileTransferListener;

    public static FileTransferConfig getDefaultTransPictureConfig(String filePath, IFileTransferListener listener) {
        FileTransferConfig config = new FileTransferConfig();
        config.filePath = filePath;
        config.iFileTransferListener = listener;
        return config;
    }

    @Override
    public String toString() {
        return "FileTransferConfig{filePath='" + filePath + "'}";
    }
}
