/*
 * Listener receiving sport-record parsing progress as a count out of total.
 */
package com.zaldevel.ble.callback;

/**
 * 运动记录解析进度
 */
public interface SportParsingProgressCallBack {

    void onProgress(int progress, int total);
}
