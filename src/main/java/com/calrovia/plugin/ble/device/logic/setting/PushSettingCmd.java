/*
 * Mutable holder for one setting command sent to a device: the GATT client that carries it, the
 * target MAC, the setting payload, the result listener and a message key. Every field is set
 * through a plain setter with no checks, and getCmdHex and toString only read them.
 */
package com.calrovia.plugin.ble.device.logic.setting;

import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.IDeviceSetting;
import com.calrovia.plugin.ble.data.IPacketEncoder;
import com.calrovia.plugin.ble.link.gatt.GattClient;

public class PushSettingCmd {
    // 数据交互的客户端
    private GattClient gattClient;

    private String deviceMac;

    private IDeviceSetting setting;
    private OnSettingListener listener;
    private String msgKey;

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }


    public GattClient getGattClient() {
        return gattClient;
    }


    public void setListener(OnSettingListener listener) {
        this.listener = listener;
    }

    public void setSetting(IDeviceSetting setting) {
        this.setting = setting;
    }

    public void setGattClient(GattClient gattClient) {
        this.gattClient = gattClient;
    }


    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public IDeviceSetting getSetting() {
        return this.setting;
    }

    public OnSettingListener getListener() {
        return this.listener;
    }

    /**
     * The setting doubles as the packet encoder, and its command code is printed as upper-case hex
     * padded to two digits, so 10 gives "0A" and 255 gives "FF".
     */
    public String getCmdHex() {
        IPacketEncoder encoder = this.setting;
        if (encoder != null) {
            return String.format("%02X", encoder.getCmd());
        }
        // Without a setting, the four-letter text "null" is returned, not a null reference.
        return "null";
    }

    @Override
    public String toString() {
        // Lists the client, MAC, setting and listener under the IPushSettingCmd prefix; msgKey is
        // not included.
        StringBuilder builder = new StringBuilder().append("IPushSettingCmd{gattClient=");
        builder.append(gattClient);
        builder.append(", deviceMac='");
        builder.append(deviceMac).append('\'').append(", setting=");
        builder.append(setting);
        builder.append(", listener=").append(listener);
        builder.append('}');
        return builder.toString();
    }

}
