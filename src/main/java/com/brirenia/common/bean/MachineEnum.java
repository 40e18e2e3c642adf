/*
 * Lists the three device kinds: WATCH, SCALES and JUMP.
 */
package com.brirenia.common.bean;

/**
 * 机器设备类型
 */
public enum MachineEnum {
    WATCH,
    SCALES,
    JUMP;
}
