/*
 * Settings bag passed to SDK initialization: an Android Context and one flag.
 */
package cn.galvilio.icdevicemanager.model.other;

import android.content.Context;

/**
 * SDK 初始化参数
 */
public class ICDeviceManagerConfig {
    public Context context;
    // 是否补全阻抗
    public boolean is_fill_adc;
}
