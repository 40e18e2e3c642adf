package cn.galvilio.icdevicemanager.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 配置: the app context, the services the SDK scans for, and the kernel options.
 */
public class ICConfigManager {
    private static ICConfigManager instance;

    private Context context;
    private List<String> services = new ArrayList<>();
    public boolean is_fill_adc;

    public static synchronized ICConfigManager shared() {
        if (instance == null) {
            instance = new ICConfigManager();
        }
        return instance;
    }

    public static synchronized void deInit() {
        instance = null;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services != null ? services : new ArrayList<String>();
    }
}
