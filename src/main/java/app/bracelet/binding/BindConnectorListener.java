/*
 * Bind listener that DeviceBindManager registers with the bracelet service; it keeps a reference
 * to that manager.
 */
package app.bracelet.binding;

import app.listener.HeartRateListener;

public class BindConnectorListener implements HeartRateListener {

    public final DeviceBindManager bindManager;

    public BindConnectorListener(DeviceBindManager bindManager) {
        this.bindManager = bindManager;
    }
}
