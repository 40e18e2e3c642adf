/*
 * Picks a cache folder for the app, preferring external cache storage and falling back to internal
 * cache. It creates a fixed subfolder there and recreates it on each getDir call if it was removed
 * since.
 */
package app.chat.transcript;

import android.content.Context;

import java.io.File;

public class CacheDir {

    public File cacheDir;

    public CacheDir(Context context) {
        if (context.getExternalCacheDir() != null) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }

        cacheDir = new File(cacheDir, "Mobilisten");

        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public File getDir() {
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        return cacheDir;
    }

}
