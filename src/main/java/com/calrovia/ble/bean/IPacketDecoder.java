package com.calrovia.ble.bean;

/**
 *@ClassName: IPacketDecoder
 *@Description: 包解析器
 */
public interface IPacketDecoder
{

    /**
     * 	解析包
     */
    void parse(byte[] data);
}
