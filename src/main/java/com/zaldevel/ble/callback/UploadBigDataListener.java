/*
 * Large-file upload listener: success, current/total progress, or timeout.
 */
package com.zaldevel.ble.callback;

/**
 * 大文件上传进度
 */
public interface UploadBigDataListener {

    void onSuccess();

    void onProgress(int current, int total);

    void onTimeout();
}
