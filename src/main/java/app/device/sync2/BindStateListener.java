/*
 * Receives the bracelet's bind-state replies for one BindManager and decides whether to complete
 * the bind, write the user id, restart binding or force a reset. onBound compares the user id
 * reported by the device with the signed-in account. onUnbound either restarts the bind cycle or
 * removes the binding, depending on DeviceConnectManager.needBind.
 */
package app.device.sync2;

import android.text.TextUtils;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.net.request.AccountBean;

import app.account2.UserProfile;
import app.device.enums.BindSource;
import app.device.observer.ConnectManager;
import app.clockdial.ZhDeviceManager;
import app.listener.StepListener;

public class BindStateListener implements StepListener {
    public final BindManager bindManager;

    public BindStateListener(BindManager manager) {
        bindManager = manager;
    }

    @Override
    public void checkBindState() {
        //先检查是否已经绑定过设备了
        if (DeviceCache.isBinded() && DeviceCache.getBindMac().equalsIgnoreCase(ZhDeviceManager.connectedDevice.deviceAddress)) {
            BindManager.handler.removeCallbacksAndMessages(null);
            ZhDeviceManager.logDebug("【提示】已经绑定过此设备了，无需重复绑定");
            ConnectManager.getInstance().notifyConnectState(7000, null);
            return;
        }
        ZhDeviceManager.logWithObject("设备绑定 ---成功---> ", ZhDeviceManager.connectedDevice);
        // 绑定设备
        bindManager.onBindDevice(ZhDeviceManager.connectedDevice);
    }


    /**
     * Examples with account uid "123": extra empty or "123" marks the user bound; extra "0" writes
     * "123" to the device first; extra "456" forces a reset. With uid "0" and extra "0", the
     * second test fails and the last branch accepts it. onBindDevice runs only while needBind is
     * set.
     */
    public void onBound(String extra) {
        ZhDeviceManager.logInfo("onBound:" + extra + ":::" + UserProfile.accountInfo.uid);
        AccountBean accountBean = UserProfile.accountInfo;
        if (TextUtils.isEmpty(extra)) {
            DeviceConnectManager.getInstance().setBindUserSuccess();
            if (DeviceConnectManager.needBind) {
                bindManager.onBindDevice(ZhDeviceManager.connectedDevice);
            }
        } else if ("0".equalsIgnoreCase(extra) && !"0".equalsIgnoreCase(accountBean.uid)) {
            String customerID = accountBean.uid;
            if (ZhDeviceManager.getInstance().braceletService != null) {
                ZhDeviceManager.getInstance().braceletService.setCustomerBindDevice(customerID);
            }
            DeviceConnectManager.getInstance().setBindUserSuccess();
            if (DeviceConnectManager.needBind) {
                bindManager.onBindDevice(ZhDeviceManager.connectedDevice);
            }
        } else if (!accountBean.uid.equalsIgnoreCase(extra)) {
            ZhDeviceManager.logInfo("onBound:BaseAccountManager" + extra + ":::" + accountBean.uid);
            DeviceConnectManager.getInstance().onForceResetRequired(BindSource.SOURCE_BIND);
        } else {
            DeviceConnectManager.getInstance().setBindUserSuccess();
            if (DeviceConnectManager.needBind) {
                bindManager.onBindDevice(ZhDeviceManager.connectedDevice);
            }
        }
    }

    public void onUnbound() {
        ZhDeviceManager.logInfo("onUnbound isNeedBind：" + DeviceConnectManager.needBind);
        if (DeviceConnectManager.needBind) {//解绑成功后如果需要绑定则继续绑定
            bindManager.retryCount = 0;
            BindManager.attemptBind(bindManager);
        } else {
            // The binding is removed using the MAC stored in the cache, not the connected device's
            // address.
            bindManager.removeBindDevice(DeviceCache.getBindMac(), true);
        }
    }

}
