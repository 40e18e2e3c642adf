/*
 * Holds a menu code, an event code and a count for one tracked event.
 */
package com.brirenia.common.bean;

public class BuriedPointBean {

    public BuriedPointBean() {
    }

    public BuriedPointBean(String menuCode, String eventCode, long count) {
        this.menuCode = menuCode;
        this.eventCode = eventCode;
        // The narrowing cast keeps the low 32 bits, e.g. 4294967297L becomes 1.
        this.count = (int) count;
    }

    public String menuCode;
    public String eventCode;
    public int count;
}
