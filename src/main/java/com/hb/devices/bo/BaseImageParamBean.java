package com.hb.devices.bo;

import android.graphics.Bitmap;

/**
 * How a photo is cut and stamped for a device's photo dial: the crop ratio and the largest size,
 * the bitmap config and file format of the result, the thumbnail size, and the size and place of
 * the time and date text drawn on it.
 */
public class BaseImageParamBean {
    /** Crop ratio {width, height}. */
    public int[] aspectRatio;
    public int maxWidth;
    public int maxHeight;
    public boolean isRound;
    /** null keeps the config of the decoded photo. */
    public Bitmap.Config config;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    public int compressionQuality = 100;
    public int thumbWidth;
    public int thumbHeight;
    public int padding;
    public boolean hasFatherPadding;
    public int photoTimeTextSize;
    public int photoDateTextSize;
    /** Where the time and date text sits: 0 top, 1 middle, 2 bottom. */
    public int textVerticalPosition;
    public int textPosition;
    /** 0 left, 1 center, 2 right. */
    public int dateTimeTextGravity;
    /** 1 or 2: the date format of the stamped text. */
    public int dateTimeTextFormatStyle = 1;
    public boolean isTimeTopOfDate;
}
