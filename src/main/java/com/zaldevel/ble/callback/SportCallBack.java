/*
 * Sport listener for status changes, sport data and sport requests, each given as its own bean.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.DevSportInfoBean;
import com.zaldevel.ble.bean.SportRequestBean;
import com.zaldevel.ble.bean.SportStatusBean;

public interface SportCallBack {
    void onSportStatus(SportStatusBean sportStatusBean);

    /**
     * 运动数据
     */
    void onDevSportInfo(DevSportInfoBean data);

    void onSportRequest(SportRequestBean sportRequestBean);
}
