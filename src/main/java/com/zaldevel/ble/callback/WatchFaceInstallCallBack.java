/*
 * Listener that receives the watch face install result as a single bean.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.WatchFaceInstallResultBean;

public interface WatchFaceInstallCallBack {
    /**
     * 安装结果
     */
    void onresult(WatchFaceInstallResultBean bean);
}
