/*
 * Extends ConnectStateListener with two hooks: registering the service connector listener and
 * removing a result callback.
 */
package device.bind.contract;

import device.callback.IntResultCallback;
import app.device.connect.ConnectStateListener;

public interface ConnectBindContract extends ConnectStateListener {

    void addConnectorListener();

    /**
     * 移除回调
     * @param callback 回调接口
     */
    void removeCallback(IntResultCallback callback);

}
