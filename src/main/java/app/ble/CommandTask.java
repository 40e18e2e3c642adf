/*
 * Holds the state of one command and sends its results or errors to callbacks through
 * SportTypeUtils.runOnMainThread. Every instance points at one shared PacketDispatcher.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import app.ble.callback.BleCallback;
import app.ble.callback.LiveBleCallback;
import app.ble.callback.LogBleCallback;
import app.sport.SportTypeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CommandTask {
    public boolean finished=false;
    public int index=0;
    /**
     * Weak references do not keep the callbacks reachable, so they can be collected while the task
     * still exists.
     */
    public WeakReference<LiveBleCallback> callbackRef;
    public WeakReference<LogBleCallback> parserRef;
    public BleRequest listener;
    public PacketDispatcher config;
    public byte[] data;

    public CommandTask() {
        // lazily create the shared dispatcher
        if (PacketDispatcher.defaultInstance == null) {
            // The first task builds the shared dispatcher with fallbackParser; later tasks reuse
            // it.
            PacketDispatcher.defaultInstance = new PacketDispatcher(PacketDispatcher.fallbackParser);
        }
        config = PacketDispatcher.defaultInstance;
        new ArrayList<>();
    }
    /**
     * A null callback is skipped; otherwise the result is wrapped in a CallbackRunnable and
     * queued.
     */
    public final void postResult(BleCallback callback, HandlerBleDataResult result) {
        if (callback != null) {
            SportTypeUtils.runOnMainThread(new CallbackRunnable( callback,result));
        }
    }
    public void postError(String error, BleCallback callback) {
        if (callback != null) {
            SportTypeUtils.runOnMainThread(new ErrorCallbackInvoker( callback,error));
        }
    }
}
