/*
 * Abstract base for DeviceConnectionApi that adds clearState, which does nothing unless a subclass
 * overrides it.
 */
package app.device.control;

import app.device.control.api.DeviceConnectionApi;

public abstract class DeviceManagerBase implements DeviceConnectionApi {
    public void clearState() {
    }
}
