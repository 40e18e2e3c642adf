package app.device.enums;

/**
 * 连接方式
 */
public enum ConnectType {
    //开放协议连接方式
    BLE_OPEN_CONNECT,
    //普通连接方式
    DEFAULT_CONNECT

}
