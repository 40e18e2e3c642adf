/*
 * Holds a single flag saying whether engineering mode is switched on.
 */
package com.hb.devices.bo;

public class EngineModeBean {
    /**
     * 是否开启工程模式
     */
    public boolean isOpen;

}
