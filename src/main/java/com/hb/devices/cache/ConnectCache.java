/*
 * Answers connection-state questions by reading ConnectManager's shared connectState, and stores
 * the auto-connect parameters as JSON in DeviceCache's MMKV instance under a key built from
 * DeviceCache's common string.
 */
package com.hb.devices.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.devices.bo.AutoConnectBean;

import app.device.observer.ConnectManager;

public class ConnectCache {

    public static final String AUTO_CONNECT_PARAM = "auto_connect_param";

    /**
     * 是否已绑定
     */
    public static boolean isBinded() {
        return DeviceCache.isBinded();
    }

    /**
     * 是否连接成功
     */
    public static boolean isConnected() {
        // The codes 7000, 7001 and 7002 are read as connected, connecting and failed; any other
        // value makes all three checks false.
        return ConnectManager.getInstance().connectState == 7000;
    }

    /**
     * 是否正在连接
     */
    public static boolean isConnecting() {
        return ConnectManager.getInstance().connectState == 7001;
    }

    /**
     * 是否连接失败
     */
    public static boolean isConnectFail() {
        return ConnectManager.getInstance().connectState == 7002;
    }

    /**
     * 获取连接状态
     */
    public static int getConnectStatus() {
        return ConnectManager.getInstance().connectState;
    }

    public static void saveAutoConnectBean(AutoConnectBean autoConnectBean) {
        // A null bean is saved as an empty string, which getAutoConnectBean treats as nothing
        // stored.
        String content = "";
        if (null != autoConnectBean) {
            content = new Gson().toJson(autoConnectBean);
        }
        String key = DeviceCache.getCommStr() + AUTO_CONNECT_PARAM;
        DeviceCache.getMkvCom().putString(key, content);
    }


    public static AutoConnectBean getAutoConnectBean() {
        // Starts from a default bean so that callers get a new object, not null, when the stored
        // string is empty.
        AutoConnectBean autoConnectBean = new AutoConnectBean();
        String key = DeviceCache.getCommStr() + AUTO_CONNECT_PARAM;
        String content = DeviceCache.getMkvCom().getString(key, "");
        if (!TextUtils.isEmpty(content)) {
            Gson fastJsonHelper = new Gson();
            autoConnectBean = fastJsonHelper.fromJson(content, new TypeToken<AutoConnectBean>() {
            }.getType());
        }
        return autoConnectBean;
    }


}
