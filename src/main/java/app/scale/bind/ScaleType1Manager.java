/*
 * Singleton sync timer for type-1 scales, created on first use; it points the inherited handler at
 * the main looper and owns the ScaleBindState whose storage collects weight readings.
 */
package app.scale.bind;

import android.os.Handler;
import android.os.Looper;

import app.sync.scale.ScaleSyncTimer;
import app.scale.bind2.ScaleBindState;

public class ScaleType1Manager extends ScaleSyncTimer {
    public static ScaleType1Manager instance;
    public static ScaleType1Manager getInstance() {
        if (instance == null) {
            instance = new ScaleType1Manager();
        }
        return instance;
    }
    public ScaleBindState helper;
    public ScaleType1Manager(){
        this.handler = new Handler(Looper.getMainLooper());
        this.helper = new ScaleBindState();
    }
}
