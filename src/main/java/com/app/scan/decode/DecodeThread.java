/*
 * Runs a looper thread that owns the decode handler, and other threads get that handler through
 * getHandler, which blocks until run() has built it. The hints map is filled in the constructor,
 * before the thread starts, and is handed to the handler when run() creates it.
 */
package com.app.scan.decode;

import android.os.Handler;
import android.os.Looper;

import com.brirenia.zxinglibrary.android.CaptureActivity;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes the capture screen's preview frames, so that decoding never blocks the UI.
 */
public final class DecodeThread extends Thread {

    public final CaptureActivity activity;
    public final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    /**
     * One count, released in run() only after handler is assigned, so getHandler returns a set
     * handler unless its wait was interrupted.
     */
    public final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    public Handler handler;

    public DecodeThread(CaptureActivity activity, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /** The decode handler, once the thread's looper runs. */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // prepare must come before the handler is created; loop() then blocks this thread and
        // dispatches messages until the looper quits.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
