/*
 * Marker interface for a device API that is also a connection-state listener.
 */
package app.velletec.api;

import app.device.connect.ConnectStateListener;

public interface ZhDeviceApi extends ConnectStateListener {
}
