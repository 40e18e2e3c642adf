/*
 * Listener receiving the custom dial's effect picture as one Bitmap.
 */
package com.zaldevel.ble.callback;

import android.graphics.Bitmap;

/**
 * 自定义表盘效果图
 */
public interface EffectCallBack {

    void onEffectBitmap(Bitmap bitmap);
}
