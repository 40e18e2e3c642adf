package com.vallelia.ble.callback;

/**
 * Registration types of CallbackManager for the health, activity and configuration syncs.
 */
public class SyncCallBack {

    public interface IHealthCallBack {
    }

    public interface IActivityCallBack {
    }

    public interface IConfigCallBack {
    }
}
