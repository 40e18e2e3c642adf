/*
 * Accepts and ignores each named integer value, for callers that need no result; the listener
 * passed to the constructor is not stored.
 */
package app.settings.adapter;

import device.callback.NamedIntCallback;

/**
 * A no-operation implementation of `NamedIntCallback`.
 */
public class NoopCallback implements NamedIntCallback {

    public NoopCallback(AlarmSwitchListener listener) {}

    @Override
    public void onNamedValue(int n, String s) {
        // 不处理值和名字
    }
}
