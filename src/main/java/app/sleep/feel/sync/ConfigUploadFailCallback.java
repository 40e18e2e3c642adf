/*
 * Receives the reply to the device unit update and ignores it; the constructor argument is not
 * kept.
 */
package app.sleep.feel.sync;

import device.callback.NamedIntCallback;

public class ConfigUploadFailCallback implements NamedIntCallback {
    @Override
    public void onNamedValue(int index, String message) {
    }

    public ConfigUploadFailCallback(ServerConfigCallback serverConfigCallback) {
    }
}
