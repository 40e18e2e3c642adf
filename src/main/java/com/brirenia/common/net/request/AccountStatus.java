/*
 * Holds the constants for an account's status: bit flags combined in one int, plus whole-value
 * codes, and small helpers that test or set a flag bit.
 */
package com.brirenia.common.net.request;

/**
 * 账号状态
 */
public class AccountStatus {
    /**
     * 激活
     */
    public static final int STATUS_BIT_ACTIVE = 0x01;
    /**
     * 注销中
     */
    public static final int STATUS_BIT_LOGOFF = 0x10;
    /**
     * 未完成注册
     */
    public static final int STATUS_REGISTER_NOT_FINISH = -1;
    /**
     * 密码为空
     */
    public static final int STATUS_PASSWORD_EMPTY = -2;

    /**
     * 禁止使用
     */
    public static final int STATUS_DISABLE = 0;
    /**
     * 正常
     */
    public static final int STATUS_ENABLE = 1;
    /**
     * 线下账号标识位, 0为实体账号,1为线下账号
     */
    public static final int STATUS_BIT_OFFLINE_ACCOUNT = 0x1000;
    /**
     * 子账号标识位, 0为主账号,1为子账号
     */
    public static final int STATUS_BIT_SUB_ACCOUNT = 0x0100;

    /**
     * Each test masks one bit, so the flags are independent: 0x0101 is both active and a sub
     * account.
     */
    public static boolean isActive(int status) {
        return (status & STATUS_BIT_ACTIVE) == STATUS_BIT_ACTIVE;
    }

    public static boolean isLogoff(int status) {
        return (status & STATUS_BIT_LOGOFF) == STATUS_BIT_LOGOFF;
    }

    public static boolean isSubAccount(int status) {
        return (status & STATUS_BIT_SUB_ACCOUNT) == STATUS_BIT_SUB_ACCOUNT;
    }

    /**
     * Returns status with the offline bit set and the other bits kept, e.g. 0x0001 becomes 0x1001;
     * the caller's variable is unchanged.
     */
    public static int getOfflineStatus(int status) {
        return status | STATUS_BIT_OFFLINE_ACCOUNT;
    }

    public static boolean isOfflineAccount(int status) {
        return (status & STATUS_BIT_OFFLINE_ACCOUNT) == STATUS_BIT_OFFLINE_ACCOUNT;
    }
}
