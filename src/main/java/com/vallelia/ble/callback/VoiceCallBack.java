package com.vallelia.ble.callback;

/**
 * Registration type of CallbackManager; nothing in the program dispatches to it yet.
 */
public class VoiceCallBack {

    public interface ICallBack {
    }
}
