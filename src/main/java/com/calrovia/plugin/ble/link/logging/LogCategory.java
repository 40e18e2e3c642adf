/*
 * The kinds of BLE log event, each paired with a numeric code that getCode returns. BleMessage
 * uses the code to choose column spacing, and uses the constant's name, with underscores turned
 * into spaces, as the printed Event label. No two constants share a code.
 */
package com.calrovia.plugin.ble.link.logging;

public enum LogCategory {
    /**
     * Codes from 0xF000 upward print with a single tab after the Event column in
     * BleMessage.format; this run skips 0xF001 and 0xF012.
     */
    Enable_Character(0xF000),
    Abnormal_Disconnect(0xF002),
    Enable_Bluetooth(0xF003),
    Call_State_Changed(0xF004),
    Cancel_Connection(0xF005),
    Connect_State_Change(0xF006),//连接状态改变
    Broadcast_Message(0xF007),
    Reconnect_Message(0xF008),//重连信息
    Upgrade_Progress(0xF009), //固件升级
    Request_Disconnect(0xF00A),
    Write_No_Response(0xF00B),
    Restart_Bluetooth(0xF00C),
    Bluetooth_Status(0xF00D),
    Ble_Event_Change(0xF00E),
    Set_Measure_Device(0xF00F),
    Program_Exception(0xF010),
    Connection_Queue(0xF011),
    Check_Permission(0xF013),
    Release_Resources(0xF014),//释放相关资源
    Update_Gps_Status(0xF015),
    Notification_Service(0xF016),
    Cancel_Reconnect(0xF017),
    Close_Gatt_Request(0xF018),//关闭Gatt的请求
    /**
     * Codes below 0xF000 get two tabs after the Event column; these values are not contiguous, so
     * gaps such as 0x05 and 0x06 belong to no constant.
     */
    Start_SDK(0x00),
    Start_Service(0x01), // 服务启动时
    Start_Scan(0x02),
    Stop_Scan(0x03),//停止扫描
    Connect_Device(0x04),
    Gatt_Services(0x07),//获取Gatt服务
    Receive_Data(0x09),
    Write_Response(0x0A),
    Close_Bluetooth(0x0E),
    Close_Gatt(0x13), //关闭Gatt
    App_Message(0x14),
    Stop_Service(0x15), //服务停止时
    Stop_SDK(0x16),
    Data_Parse(0x17),
    Warning_Message(0x18),
    Close_Character(0x19), //关闭特征
    Scan_Results(0x1A),//扫描结果
    Scan_Message(0x1C),//扫描消息
    Scan_Timeout(0x1D),//扫描超时
    Connect_Timeout(0x1E), // 设备连接超时
    Check_Connected(0x20),//检查连接状态
    Read_Character(0x24),
    Delete_Device(0x25),//删除设备
    Add_Device(0x26),//添加设备
    Connect_Failure(0x27),//连接失败
    Restart_Service(0x29),
    Add_Action(0x2C),
    Check_Action(0x2D),
    Update_Event(0x2E),
    Scan_Caching(0x32),//扫描设备缓存
    Reset_Protocol(0x33),
    Message_Remind(0x36),
    Read_Response(0x37),
    Pair_Results(0x3A),//绑定结果
    Access_Service(0x3D),
    Message_Filter(0x3E),//消息过滤
    Device_Filter(0x3F),//设备过滤
    Measure_Devices(0x40),//测量的设备
    Upgrade_Message(0x41),//固件升级
    Write_Call_Msg(0x42),//写入打电话消息
    Write_Push_Msg(0x43), //写入推送消息
    Refresh_Service(0x44),//Service刷新
    Operating_Msg(0x45),//操作消息
    Push_Message(0x46),//推送消息
    Write_Timeout(0x47),
    Gatt_Message(0x48),//Gatt消息
    Player_Service(0x49),//播放服务
    Start_Record(0x4A),
    Callback_Msg(0x4B),//消息回调
    Pairing_Msg(0x4C),//绑定的消息返回
    Gatt_Service(0x4D),//Gatt服务
    ;

    /**
     * Set only by the constructor, so each constant's code is fixed for the life of the process.
     */
    private int code;

    LogCategory(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
