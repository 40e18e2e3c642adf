/*
 * Offers one static entry point for each kind of report. Most methods have an EventBuilder factory
 * create the matching event and hand it to EventSender.send. reportFeedback instead builds its
 * event through FeedbackEvent and sends it with a callback. reportDeviceNotFound and
 * reportConnectFailed are shortcuts that pass fixed event names to reportEvent, and reportReserved
 * sends nothing.
 */
package com.vallelia.ble.event.stat.one;

/**
 * 日志上报统一入口
 */
public class StatReporter {

    /**
     * 不上报任何内容
     */
    public static void reportReserved() {
    }

    /**
     * 上报未找到设备
     */
    public static void reportDeviceNotFound() {
        // The event name is fixed here and the call goes through reportEvent, so a change to how
        // reportEvent builds logs also changes this report.
        reportEvent("not_find_device");
    }

    /**
     * 上报连接失败
     */
    public static void reportConnectFailed() {
        reportEvent("connect_failed");
    }

    /**
     * 上报状态文本
     */
    public static void reportNamedStatus(String status) {
        EventSender.send(EventBuilder.createStatusLog(status));
    }

    /**
     * 上报不带参数的事件
     */
    public static void reportEmpty() {
        EventSender.send(EventBuilder.createEmptyLog());
    }

    /**
     * 上报设备事件
     */
    public static void reportDeviceEvent(String event) {
        EventSender.send(EventBuilder.createDeviceEventLog(event));
    }

    /**
     * 上报原因
     */
    public static void reportCauseEvent(String status) {
        EventSender.send(EventBuilder.createCauseLog(status));
    }

    /**
     * 上报费时及附加文本
     */
    public static void reportDurationWithText(long duration, String extra) {
        EventSender.send(EventBuilder.createDurationTextLog(duration, extra));
    }

    /**
     * 上报费时
     */
    public static void reportDuration(long duration) {
        EventSender.send(EventBuilder.createDurationLog(duration));
    }

    /**
     * 上报费时及三项附加文本
     */
    public static void reportDurationWithDetails(long duration, String event, String param, String extra) {
        // Argument order matters here: duration comes first, then event, param and extra, all
        // passed to EventBuilder unchanged.
        EventSender.send(EventBuilder.createDurationDetailLog(duration, event, param, extra));
    }

    /**
     * 上报具体的某个属性的取值
     */
    public static void reportEventWithValue(String event, String param) {
        EventSender.send(EventBuilder.createEventValueLog(event, param));
    }

    /**
     * 只有事件头的事件上报
     */
    public static void reportEvent(String event) {
        // This single-name form is the one the two shortcut methods above rely on.
        EventSender.send(EventBuilder.createEventLog(event));
    }

    /**
     * 默认上报
     */
    public static void reportDefaultEvent() {
        EventSender.send(EventBuilder.createDefaultLog());
    }

    /**
     * 上报事件类型
     */
    public static void reportTypedEvent(String event) {
        EventSender.send(EventBuilder.createTypedLog(event));
    }

    /**
     * 同步事件
     */
    public static void reportSyncEvent(String event) {
        // The sync, dfu, bind, unbind and complete reports differ only in which EventBuilder
        // factory receives the event name.
        EventSender.send(EventBuilder.createSyncLog(event));
    }

    /**
     * dfu事件
     */
    public static void reportDfuEvent(String event) {
        EventSender.send(EventBuilder.createDfuLog(event));
    }

    /**
     * 绑定事件
     */
    public static void reportBindEvent(String event) {
        EventSender.send(EventBuilder.createBindLog(event));
    }

    /**
     * 解绑事件
     */
    public static void reportUnbindEvent(String event) {
        EventSender.send(EventBuilder.createUnbindLog(event));
    }

    /**
     * 完成事件
     */
    public static void reportCompleteEvent(String event) {
        EventSender.send(EventBuilder.createCompleteLog(event));
    }

    /**
     * 仅仅上报成功或者失败与否
     */
    public static void reportFlag(boolean isSuccess) {
        // Only the boolean is supplied, and any other fields come from EventBuilder.createFlagLog.
        EventSender.send(EventBuilder.createFlagLog(isSuccess));
    }

    /**
     * 上报反馈的类型和内容
     */
    public static void reportFeedback(String type, String content, IEventStatCallBack callBack) {
        // Unlike the other reports, the event comes from FeedbackEvent rather than EventBuilder,
        // and callBack is handed to EventSender.sendWithCallback.
        EventSender.sendWithCallback(FeedbackEvent.createFeedbackLog(type, content), callBack);
    }
}
