package app.devices.main;

// 标记接口，由设备主页面实现
public interface DeviceConnectListener {
}
