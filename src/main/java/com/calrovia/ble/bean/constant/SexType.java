/*
 * Two constants; declaration order gives MALE ordinal 0 and FEMALE 1.
 */
package com.calrovia.ble.bean.constant;

public enum SexType {
    MALE,
    FEMALE
}
