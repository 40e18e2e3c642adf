/*
 * Persists one string, last_ip, in the LOG_STAT_PARAS preferences through BasePrefs, behind a
 * lazily created singleton; getLastIp passes the empty string as its default.
 */
package com.vallelia.ble.event.stat.one;

import android.content.Context;

import com.vallelia.ble.common.BasePrefs;
import com.vallelia.ble.common.CommonUtil;

public class StatParams extends BasePrefs {
    private static final String SP_NAME = "LOG_STAT_PARAS";
    private static final String LAST_IP_KEY = "last_ip";
    private static StatParams instance = null;

    public static final StatParams getInstance() {
        if (instance == null) {
            instance = new StatParams();
            // init must run before any get or put, because BasePrefs needs both the context and
            // the preference file name.
            instance.init(CommonUtil.getAppContext());
        }
        return instance;
    }

    public void init(Context applicationContext) {
        super.init(applicationContext, SP_NAME);
    }

    public String getLastIp() {
        return getString(LAST_IP_KEY, "");
    }

    public void setLastIp(String lastIp) {
        putString(LAST_IP_KEY, lastIp);
    }
}
