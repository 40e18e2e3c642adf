/*
 * Integer flags for how a login happened: 1 for automatic, 0 for manual.
 */
package com.brirenia.common.bean;

public interface LoginType {
    int AUTO = 1;        //自动登录
    int Manual  = 0;        //手动登录
}
