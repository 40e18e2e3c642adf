/*
 * Holds two image paths, cFile and sFile, plus a target path, and turns each path into a File when
 * asked.
 */
package com.hb.devices.bo.set;

import android.text.TextUtils;

import java.io.File;

public class ImageParamBean {

    public String cFile = null;
    public String sFile = null;
    public String mTargetFilePath;


    //上次读取的缓存结果
    private transient File cachedFile = null;
    private transient File cachedSourceFile= null;

    /**
     * When cFile is non-empty, a File for it is stored in cachedFile and returned. A null or empty
     * cFile returns null.
     */
    public File getFile() {
        if (null != cachedFile && cachedFile.getAbsoluteFile().equals(cFile)) {
            return cachedFile;
        } else if (!TextUtils.isEmpty(cFile)) {
            cachedFile = new File(cFile);
            return cachedFile;
        }

        return null;
    }
    /**
     * Follows the same rule as getFile, using sFile and cachedSourceFile.
     */
    public File getSourceFile() {
        if (null != cachedSourceFile && cachedSourceFile.getAbsoluteFile().equals(sFile)) {
            return cachedSourceFile;
        } else if (!TextUtils.isEmpty(sFile)) {
            cachedSourceFile = new File(sFile);
            return cachedSourceFile;
        }

        return null;
    }

    @Override
    public String toString() {
        // The two path values are printed without quotes, unlike mTargetFilePath.
        return '{' +
                "\"mTargetFilePath\":\"" + mTargetFilePath + '\"' +
                ",\"file\":" + cFile +
                ",\"sourceFile\":" + sFile +

                '}';
    }
}
