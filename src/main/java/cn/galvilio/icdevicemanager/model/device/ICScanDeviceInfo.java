/*
 * Describes one device found during a scan: how it communicates, its type and subtype, its name,
 * MAC address, signal strength and advertised service strings. All fields are private, no
 * constructor gives defaults, and each reads null until its setter runs.
 */
package cn.galvilio.icdevicemanager.model.device;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.List;

/**
 * [搜索到的设备信息]
 */

public class ICScanDeviceInfo {
    // 设备通信方式
    private ICConstant.ICDeviceCommunicationType communicationType;
    // 设备类型
    private ICConstant.ICDeviceType type;
    // 设备子类型
    private ICConstant.ICDeviceSubType subType;
    // 设备名称
    private String name;
    // 设备MAC
    private String macAddr;
    // 设备信号
    private Integer rssi;
    // 设备广播数据services
    private List<String> services;

    public ICConstant.ICDeviceCommunicationType getCommunicationType() {
        return communicationType;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public String getName() {
        return name;
    }

    /**
     * The value is a boxed Integer, so this returns null when no signal value has been set;
     * unboxing it into an int without a check would throw.
     */
    public Integer getRssi() {
        return rssi;
    }

    public List<String> getServices() {
        return services;
    }

    public ICConstant.ICDeviceSubType getSubType() {
        return subType;
    }

    public ICConstant.ICDeviceType getType() {
        return type;
    }

    public void setCommunicationType(ICConstant.ICDeviceCommunicationType communicationType) {
        this.communicationType = communicationType;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and getServices returns that same list,
     * so a later change made through either side shows up in both.
     */
    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setSubType(ICConstant.ICDeviceSubType subType) {
        this.subType = subType;
    }

    public void setType(ICConstant.ICDeviceType type) {
        this.type = type;
    }
}
