/*
 * Holds a single integer dial style as a serializable object. The value is set once by the
 * constructor and printed by toString for logs.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;

/**
 * <pre>
 *     @description:  将"当前表盘样式"封装成对象
 * </pre>
 */
public class DialStyleBean implements Serializable {

    public int Style;// 表盘样式

    public DialStyleBean( int style) {
        Style = style;
    }

    @Override
    public String toString() {
        return "DialStyleBean{" +
                "Style=" + Style +
                '}';
    }
}
