/*
 * Groups blood-oxygen readings under one device's name, type and MAC. Each reading carries a date
 * string, a heart rate, an oxygen value and a type.
 */
package com.hb.devices.bo.server;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧，同步的血氧数据上传的bean
 */
public class UpLoadBloodOxygen {
    public String d_name;//设备名称
    public String d_type;//设备类型
    public String d_mac;//设备mac地址

    public List<BloodOxygen> oxygenList;//血氧数据

    {
        // The strings start empty and the list starts empty rather than null.
        d_name = "";
        d_type = "";
        d_mac = "";
        oxygenList = new ArrayList<>();
    }

    public static class BloodOxygen {
        public String date; //字符串类型的时间
        public int heartRate; //心率
        public int bloodOxygen;//血氧值
        public int type;//类型

        {
            date = "";
        }
    }
}
