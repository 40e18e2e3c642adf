/*
 * Base class for manager event callbacks. Every method has an empty body, so a subclass overrides
 * only the events it cares about, and any other event is silently dropped. The events cover
 * manager start, stop and status, scanning, protocol attachment and connection, device data and
 * configuration, upgrade results and raw packets. ManagerContext stores one instance in its
 * callback field, and ManagerStatusListener overrides only the status-change method.
 */
package com.calrovia.ble.core;

import com.calrovia.ble.bean.AppMessage;
import com.calrovia.ble.bean.BaseDeviceProperty;
import com.calrovia.plugin.ble.data.other.BleScanResults;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.connection.ProtocolHandler;

import java.util.List;
import java.util.UUID;

/**
 * Declared abstract although no method is abstract, so it can only be used through a subclass,
 * even an empty anonymous one.
 */
public abstract class ManagerCallback {

    /**
     * 初始化成功
     */
    public void onStart() {

    }

    /**
     * 管理器状态变更回调
     */
    public void onManagerStatusChanged(ManagerContext context, ManagerStatus status) {

    }

    /**
     * 地址对应的设备升级状态变更
     * 
     * @param ctx
     * @param address
     * @param upgradeStatus
     * @param flag
     */
    public void onUpgradeStatusChanged(ProtocolHandler ctx, String address, DeviceUpgradeStatus upgradeStatus, int flag) {

    }

    /**
     * 地址上协议连接状态变更
     * 
     * @param ctx
     * @param isConnect
     */
    public void onProtocolConnectionChanged(ProtocolHandler ctx, boolean isConnect) {

    }

    /**
     * 搜索结果回调
     * 
     * @param devices 发现的符合条件的设备
     */
    public void onScanResults(BleScanResults devices) {

    }

    /**
     * 设备搜索回调
     */
    public void onDeviceInfo(LsDeviceInfo deviceInfo) {

    }

    /**
     * 设备事件回调
     *
     * @param deviceInfo
     * @param event
     */
    public void onDeviceEvent(LsDeviceInfo deviceInfo, int event) {

    }

    /**
     * 附加到设备回调
     */
    public void onDeviceProtocolAttached(LsDeviceInfo deviceInfo, ProtocolHandler ctx) {

    }

    /**
     * 设备数据回调
     * 
     * @param property
     * @param profile
     */
    public void onDevicePropertyReceived(LsDeviceInfo deviceInfo, BaseDeviceProperty property, PacketProfile profile) {

    }

    /**
     * 设备配置结果回调
     * 
     * @param result
     * @param flag
     */
    public void onDeviceConfigResult(LsDeviceInfo deviceInfo, DeviceConfigState result, int flag) {

    }

    /**
     * 设备数据回调
     * 
     * @param deviceInfo
     * @param obj
     */
    public void onDeviceData(LsDeviceInfo deviceInfo, Object obj) {

    }

    /**
     * No-op hook that receives a device, its address and a packet profile; overriding it is the
     * only way to observe this event.
     */
    public void onDevicePacket(LsDeviceInfo deviceInfo, String address, PacketProfile profile) {

    }

    /**
     * 用户信息结果回调
     * 
     * @param deviceInfo
     * @param address
     * @param result
     */
    public void onUserInfoResult(LsDeviceInfo deviceInfo, String address, ProductUserInfoType result) {

    }

    /**
     * No-op hook that pairs a device and its address with a service UUID and a characteristic
     * UUID.
     */
    public void onDeviceCharacteristic(LsDeviceInfo deviceInfo, String macAddress, UUID serviceUUID, UUID stcUUID) {

    }

    /**
     * Address-only event that does nothing unless overridden; the next method is a variant that
     * also carries an integer error code.
     */
    public void onAddressEvent(String address) {

    }

    /**
     * Same event as onAddressEvent plus an int error code; overriding one of the two does not
     * route calls to the other.
     */
    public void onAddressEventCode(String address, int errorCode) {

    }

    /**
     * Payload is keyed by a free-form string parameter, and the default body ignores it.
     */
    public void onAppMessage(String parameter, AppMessage data) {

    }

    /**
     * Reports a caller service state under a string parameter and is a no-op by default.
     */
    public void onCallerServiceState(String parameter, CallerServiceState state) {

    }

    /**
     * Takes configResult as a plain int, unlike onDeviceConfigResult, which takes a
     * DeviceConfigState.
     */
    public void onDeviceConfigInfo(String macAddress, DeviceConfigInfoType type, int configResult) {

    }

    /**
     * address的设备连接状态发生变化的回调
     * 
     * @param address
     * @param state
     */
    public void onDeviceConnectState(String address, DeviceConnectState state, ProtocolHandler protocolHandler) {

    }

    /**
     * Takes a raw List, so an override must cast the elements itself; the default body does
     * nothing.
     */
    public void onListResult(String macAddress, List returnsList) {

    }

    /**
     * 新配对到设备
     * 
     * @param address
     *            设备地址
     * @param device
     *            设备对象
     */
    public void onDeviceAttached(String address, LsDeviceInfo device) {

    }

    /**
     * 
     * 返回设备端请求的设备配置信息列表
     * 
     * @param macAddress
     * @param cfgValue
     * @param type
     */
    public void onConfigValue(String macAddress, Object cfgValue, DeviceConfigInfoType type) {

    }

    /**
     * 设备端返回的操作命令
     * 
     * @param macAddress
     * @param operationCmd
     */
    public void onOperationCommand(String macAddress, OperationCommand operationCmd) {

    }

    /**
     * 设备端协议版本回调
     * 
     * @param MAC
     * @param packetProfile
     *            返回的协议版本及协议参数{@link PacketProfile}
     */
    public void onPacketProfile(String MAC, PacketProfile packetProfile) {

    }

    /**
     * Variant of onPacketProfile that adds an int flag; the two hooks are independent, and each
     * does nothing by default.
     */
    public void onPacketProfileCode(String MAC, PacketProfile result, int flag) {

    }

    /**
     * 返回设备端的原始数据
     * 
     * @param discvoerKey
     * @param data
     * @param service
     * @param character
     * 
     * @param macAddress
     */
    public void onRawDataReceived(String discvoerKey, byte[] data, UUID service, UUID character,
            String macAddress) {

    }

    /**
     * 管理器停止使用，不再继续工作
     */
    public void onStop() {

    }

    /**
     * Delivers an integer state code for a device and is a no-op unless overridden.
     */
    public void onDeviceStateCode(LsDeviceInfo deviceInfo, int stateCode) {

    }

    /**
     * Removal and closing of an address are separate hooks, and both default bodies do nothing.
     */
    public void onAddressRemoved(String macAddress) {

    }

    /**
     * Closing hook for an address, separate from onAddressRemoved; the default body is empty.
     */
    public void onAddressClosed(String macAddress) {

    }

}
