/*
 * Whether the service object a caller injected can be used by the SDK, reported back to it.
 */
package com.calrovia.plugin.ble.data.other;

/**
 * @ClassName: CallerServiceState
 * @Description:
 * 调用者自定义处理服务对象赋值的回插状态（回插给SDK）
 */
public enum CallerServiceState {
    /**
     * 调用者定义处理服务对象的上层注入有问题，导致我们SDK无法正常使用服务对象
     */
    UNAVAILABLE,
    /**
     * 调用者定义处理服务对象的上层注入没问题
     */
    AVAILABLE;

    private CallerServiceState() {
    }
}
