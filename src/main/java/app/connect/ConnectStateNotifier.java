/*
 * Fans a single int state code out to IntCallback listeners on the caller's thread, in list order.
 * The class has no add or remove method; callers work on the public listeners list directly. The
 * shared instance is created lazily under the class lock.
 */
package app.connect;

import device.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备状态通知器(单例)。
 *
 * <p>将整数状态码转发给所有已注册的 {@link IntCallback} 监听器。
 *
 * <p>注意:本类仅负责"状态分发",不做任何持久化或业务判断。
 */
public class ConnectStateNotifier {

    /**
     * 单例实例。
     */
    public static ConnectStateNotifier instance;

    /**
     * 已注册的状态监听器列表。
     */
    public List<IntCallback> listeners;

    public ConnectStateNotifier() {
        listeners = new ArrayList<>();
        listeners.clear();
    }

    /**
     * 获取单例实例。
     */
    public static synchronized ConnectStateNotifier getInstance() {
        if (instance == null) {
            instance = new ConnectStateNotifier();
        }
        return instance;
    }

    /**
     * 通知所有监听器状态变化。
     *
     * @param state 新的设备状态码
     */
    public void notifyState(int state) {
        if (listeners != null) {
            for (IntCallback cb : listeners) {
                cb.accept(state);
            }
        }
    }
}
