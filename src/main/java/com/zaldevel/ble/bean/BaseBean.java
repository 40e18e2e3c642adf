package com.zaldevel.ble.bean;

import java.io.Serializable;

/**
 * 健康数据的公共字段: the day the watch filed the record under, as "yyyy-MM-dd HH:mm:ss".
 */
public class BaseBean implements Serializable {
    public String date;
}
