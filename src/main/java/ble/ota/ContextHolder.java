/*
 * Holds one shared instance whose application context field callers set and read.
 */
package ble.ota;

import android.content.Context;

/**
 * 上下文提供：提供上下文操作
 */
public class ContextHolder {
    public static ContextHolder INSTANCE = new ContextHolder();
    public Context appContext;
}
