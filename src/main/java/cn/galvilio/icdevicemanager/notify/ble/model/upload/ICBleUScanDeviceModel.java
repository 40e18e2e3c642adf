/*
 * One advertisement seen during a scan: address, name, signal strength, advertised services,
 * classified type and raw bytes.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.upload;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的设备: what its advertisement says.
 */
public class ICBleUScanDeviceModel extends ICBleUBaseModel {
    public String macAddr;
    public String broadcastName;
    public int rssi;
    public List<String> services = new ArrayList<>();
    /**
     * Stays unknown until it is set, and the communication type defaults to connect.
     */
    public ICConstant.ICDeviceType type = ICConstant.ICDeviceType.ICDeviceTypeUnKnown;
    /**
     * A plain int, not an ICDeviceSubType constant.
     */
    public int deviceSubType;
    public ICConstant.ICDeviceCommunicationType communication_type = ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;
    // 广播数据
    public byte[] data;
}
