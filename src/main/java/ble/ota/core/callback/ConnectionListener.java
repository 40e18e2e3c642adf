package ble.ota.core.callback;

/**
 * 绑定状态: the band's answer to a bind request (1: bound).
 */
public interface ConnectionListener {
    void onBindState(int state);
}
