package com.calrovia.plugin.ble.device.proto.a6.message;

/**
 * Called from the AlarmType constructor on the bytes after the 2-byte command.
 */
public interface Decodable {
    /***
     * 解析部分负载消息
     * @param content 中间负载消息
     */
    void decode(byte[] content);
}
