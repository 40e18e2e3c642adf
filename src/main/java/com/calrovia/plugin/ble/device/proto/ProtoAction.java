package com.calrovia.plugin.ble.device.proto;

/**
 * 与终端协议交互所属的每一步
 *
 */

public enum ProtoAction {
    /**
     * 作为默认值
     */
    FREE,
    /**
     * 完成设备连接
     */
    CONNECT_DEVICE,
    /**
     * 读取设备信息
     */
    READ_DEVICE_INFO,
    /**
     * 读取功能信息
     */
    READ_FEATURE_INFO,
    /**
     * 接收设备返回的匹配码
     */
    RECEIVE_PASSWORD,
    /**
     * 打开特征值的 notify
     */
    SET_NOTIFY_FOR_CHARACTERISTICS,
    /**
     * 设置特征值 indicate
     */
    SET_INDICATE_FOR_CHARACTERISTICS,

    /**
     * Notify step used in the kitchen scale flow.
     */
    OPERATING_SET_NOTIFY_FOR_KITCHEN_SCALE,

    /**
     * 发送设备广播使用的 id
     */
    WRITE_BROADCAST_ID,
    /**
     * 接收随机数
     */
    RECEIVE_RANDOM_NUMBER,
    /**
     * 发送异或结果
     */
    WRITE_XOR_RESULTS,
    /**
     * 写入用户编号
     */
    WRITE_BIND_USER_NUMBER,
    /**
     * 写入解绑指令
     */
    WRITE_UNBIND_USER_NUMBER,
    /**
     * 写入用户信息
     */
    WRITE_USER_INFO,
    /**
     * 写入闹钟
     */
    WRITE_ALARM_CLOCK,
    /**
     * 同步手机时间
     */
    WRITE_UTC_TIME,
    /**
     * 主动与设备断开
     */
    WRITE_DISCONNECT,
    /**
     * 删除用户的所有称量数据
     */
    WRITE_DELETE_USER_RECORD,
    /**
     * 设置单位
     */
    WRITE_DEVICE_UNIT,
    /**
     * 等待设备断开连接
     */
    WAITING_FOR_DISCONNECT,
    /**
     * 设置振动与语音
     */
    WRITE_VIBRATION_VOICE,
    /**
     * 计步器查询当前状态
     */
    WRITE_CURRENT_STATE_FOR_PEDOMETER_A2,
    /**
     * 发送开始计步指令
     */
    WRITE_START_MEASURE_COMMAND_TO_DEVICE,

    /**
     * 向设备发送用户信息-计步器
     */
    WRITE_USER_MESSAGE_TO_PEDOMETER,

    /**
     * Steps for writing state, target, unit and user info to a pedometer; the last marks the user
     * info exchange as done.
     */
    WRITE_CURRENT_STATE_TO_PEDOMETER,

    WRITE_TARGET_STATE_TO_PEDOMETER,

    WRITE_UNIT_CONVERSION_TO_PEDOMETER,

    WRITE_PEDOMETER_USER_INFO_DONE,

    /**
     * Broadcast id written again during a sync rather than during pairing.
     */
    WRITE_BROADCAST_ID_ON_SYNC,
    /**
     * 处理配对结果
     */
    PROCESSING_PAIRED_RESULTS,
    /**
     * 处理上传结果
     */
    PROCESSING_UPLOADED_RESULTS,
    /**
     * 收到 设备确认配对信息 返回，待服务器确认结果
     */
    RECEIVE_CONFIRM_PAIR,

    /**
     * Writes the pairing confirmation result back to the device after the pair has been confirmed.
     */
    WRITE_PAIR_CONFIRM_RESULT,
    /**
     * 向设备发送 随机数 交换结果
     */
    WRITE_RANDOM_NUMBER_CHECK_RESULT,

    READ_DEVICE_ID,              // 读取设备id
    /**
     * 向设备发送 手机端确认配对
     */
    WRITE_VP_PAIR_CONFIRM_RESULT,

    REQUEST_DEVICE_ID, // 从服务器 请求 绑定所需加密 id

    WRITE_REGISTER, // 向服务器 注册 所需加密id

    RECEIVE_REGISTER_RESULT, // 接收服务器返回的 注册结果

    WRITE_BIND_NOTICE, // 向设备发送 绑定 指令

    RECEIVE_BIND_RESULT, // 接收设备返回 的 绑定结果

    REQUEST_BIND_STATE, // 向服务器 请求 Check Invite Binding

    REQUEST_UNBIND_STATE, // 向服务器 请求 Check UnInvite smartwatch

    WRITE_UNBIND_NOTICE, // 向设备发送 删除当前设备 通知

    RECEIVE_UNBIND_RESULT, // 接收服务器 删除当前设备 返回结果


    /**
     * 向服务器发送 登录信息
     */
    WRITE_AUTH_RESPONSE,

    /**
     * Login and initialization replies used in the WeChat flow, kept apart from the plain
     * WRITE_AUTH_RESPONSE and WRITE_INIT_RESPONSE steps.
     */
    WRITE_AUTH_RESPONSE_FOR_WECHAT,

    WRITE_INIT_RESPONSE_FOR_WECHAT,

    /**
     * 进入接收数据的模式
     */
    WAITING_TO_RECEIVE_DATA,
    /**
     * 发送呼叫消息
     */
    WAITING_TO_SEND_CALL_MESSAGE,
    /**
     * 发送开始测量命令
     */
    START_MEASURE_DATA,
    /**
     * 获取授权请求数据 认证
     */
    RECEIVE_AUTH,
    /**
     * 获取授权请求数据  初始化
     */
    RECEIVE_INIT,
    /**
     * 终端初始化结果
     */
    WRITE_INIT_RESPONSE,
    /**
     * 进入升级固件模式
     */
    WRITE_UPGRADE_MODE_TO_DEVICE,
    /**
     * 向终端写入启动 DFU 命令
     */
    WRITE_START_DFU_COMMAND,
    /**
     * 向终端写入 初始化DFU 命令
     */
    WRITE_INIT_DFU_COMMAND,
    /**
     * 向终端写入 文件大小 命令
     */
    WRITE_IMAGE_SIZE_COMMAND,
    /**
     * 通知终端开始接收固件
     */
    WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND,
    /**
     * 通知终端 验证固件
     */
    WRITE_VALIDATE_FIRMWARE_COMMAND,
    /**
     * 通知终端 激活固件并启动
     */
    WRITE_ACTIVATE_AND_RESET_COMMAND,
    /**
     * 向终端发送固件文件内容
     */
    WRITE_FILE_DATA_TO_DEVICE,

    /**
     * 发送文件头
     */
    WRITE_UPGRADE_FILE_HEADER,
    /**
     * 向设备 发送文件每块确认指令
     */
    WRITE_FILE_BLOCK_CONFIRM_COMMAND,
    /**
     * 向设备 发送开始校验指令
     */
    WRITE_START_VERIFY_COMMAND,
    /**
     * 向设备 发送文件下载完毕 确认指令
     */
    WRITE_FILE_DOWNLOAD_COMPLETE_COMMAND,
    /**
     * 向设备发送开始升级指令
     */
    WRITE_START_UPGRADING_NOTIFY_COMMAND,

    /**
     * 发送wifi 名
     */
    WRITE_WIFI_SSID,

    /**
     * 发送wifi 密码
     */
    WRITE_WIFI_PASSWORD,

    /**
     * Steps below are used after connection for status reads, time sync, user info checks and
     * login or characteristic control.
     */
    READ_BATTERY_INFO,    // 读电量
    READ_CURRENT_TIME,    // 读时间
    SYNCING_DEVICE_TIME,  // 写时间
    USER_INFO_CONFIRM,    // 比对个人信息
    RESET_MTU,            // 重置最大传输单元
    RESET_LOGIN,          // 重置登录操作
    SEND_BIND_REQUEST,    // 发送绑定请求
    ENABLE_CHARACTERISTIC,     // 使能特征值
    DISABLE_CHARACTERISTIC,     // 关闭特征值
    /**
     * Distinct from RESET_LOGIN: this step follows a completed login and returns to the not logged
     * in state.
     */
    LOGIN_RESET,  // 登录后 ，重置未登录的状态

}
