/*
 * Base logger that stores an Android Context and a ManagerCallback; both fields stay null until
 * initialize runs.
 */
package com.calrovia.ble.core;

import android.content.Context;

import com.calrovia.ble.core.log.BaseLogger;

public class ManagerContext extends BaseLogger {

    public Context context;
    public ManagerCallback callback;

    public void initialize(Context context, ManagerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

}
