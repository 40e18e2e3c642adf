/*
 * Runs ICThreadTask callbacks on Android threads through one shared manager: shared() builds it on
 * first use, starting a default worker HandlerThread and taking a Handler on the main looper.
 * Named workers can be added and removed by identifier and are kept in two maps under the same
 * key. deInit quits every worker and clears the singleton, so the next shared() call starts fresh
 * threads.
 */
package cn.galvilio.icdevicemanager.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;

public class ICThreadManager {
    private static final Integer ___lock = 1;
    /**
     * Points at the same Integer object as ___lock, so all four synchronized blocks share one
     * monitor.
     */
    private static final Integer ___lock2 = ___lock;
    private static ICThreadManager ____gsMgr = null;
    private Handler workHandler;
    private Handler mainHandler;
    private HashMap<String, Handler> workHandlers;
    private HashMap<String, HandlerThread> workHandlerThreads;
    public HandlerThread workHandlerThread;

    private void init ()
    {
        workHandlers = new HashMap<String, Handler>();
        workHandlerThreads = new HashMap<String, HandlerThread>();
        workHandlerThread = new HandlerThread("workThread");
        // The thread is started before getLooper, which waits for a started thread's looper.
        workHandlerThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        workHandler = new Handler(workHandlerThread.getLooper());

    }

    public static ICThreadManager shared() {
        synchronized (___lock) {
            if (____gsMgr == null) {
                ____gsMgr = new ICThreadManager();
                ____gsMgr.init();
            }
            return ____gsMgr;
        }
    }

    /**
     * Reusing an identifier overwrites both map entries, so removeWorkThread and deInit then reach
     * only the newest thread with that name.
     */
    public Handler addWorkThread(String identifer) {

        synchronized (___lock2) {
            HandlerThread thread = new HandlerThread(identifer);
            thread.start();
            Handler handler = new Handler(thread.getLooper());


            workHandlerThreads.put(identifer, thread);
            workHandlers.put(identifer, handler);
            return handler;
        }
    }

    /**
     * Named threads added through addWorkThread are quit here too.
     */
    public void deInit() {
        synchronized (___lock) {
            workHandler = null;
            mainHandler = null;
            workHandlerThread.quitSafely();
            for (HandlerThread thread : workHandlerThreads.values()) {
                thread.quitSafely();
            }
            workHandlerThreads.clear();
            workHandlers.clear();
            ____gsMgr = null;
        }
    }

    /**
     * quitSafely lets messages already due run before the looper stops; an unknown identifier is
     * ignored.
     */
    public void removeWorkThread(String identifer) {

        synchronized (___lock2) {
            HandlerThread thread = workHandlerThreads.get(identifer);
            if (thread != null) {
                thread.quitSafely();
            }
            workHandlerThreads.remove(identifer);
            workHandlers.remove(identifer);
        }
    }

    /**
     * Posts and returns at once; the task runs later on the main thread. The handler is null after
     * deInit, so calls must come before it or after a new shared().
     */
    public void runOnMainThread(ICThreadTask task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.onRun();
            }
        });
    }

    /**
     * Accepts any Handler, such as one returned by addWorkThread.
     */
    public void runOnWorkThread(Handler handler,ICThreadTask task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.onRun();
            }
        });
    }

    public void runOnWorkThread(ICThreadTask task) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                task.onRun();
            }
        });
    }

    public interface ICThreadTask {
        public void onRun();
    }
}
