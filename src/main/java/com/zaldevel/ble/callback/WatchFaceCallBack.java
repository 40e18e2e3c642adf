/*
 * Two boolean results: one for setting a watch face, one for removing it.
 */
package com.zaldevel.ble.callback;

/**
 * 设置/删除表盘结果
 */
public interface WatchFaceCallBack {

    void setWatchFace(boolean success);

    void removeWatchFace(boolean success);
}
