/*
 * Callback contract with a completion signal and a failure report that carries a message and a
 * NamedIntCallback.
 */
package app.device.connect;

import device.callback.NamedIntCallback;

public interface ConnectListener {
    void onFinished();

    void reportFailure(String message, NamedIntCallback namedIntCallback);
}
