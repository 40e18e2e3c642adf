/*
 * Listener told when flash log collection starts and when it finishes.
 */
package com.vallelia.ble.firmware.log.flash;

public interface ICollectFlashLogListener {

    void onStart();

    void onFinish();
}
