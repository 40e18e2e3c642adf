/*
 * Listener receiving the watch-face list, or a timeout call when it does not arrive.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.WatchFaceListBean;

import java.util.List;

/**
 * 表盘列表
 */
public interface WatchFaceListCallBack {

    void onResponse(List<WatchFaceListBean> list);

    void timeOut();
}
