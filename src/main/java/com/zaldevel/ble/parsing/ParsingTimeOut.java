/*
 * A one-shot timer thread that sleeps in one-second steps and then calls its FinishListener,
 * unless cancel was called first.
 */
package com.zaldevel.ble.parsing;

import com.zaldevel.ble.BleCommonAttributes;

/**
 * 超时
 * Timeout thread
 */
public class ParsingTimeOut extends Thread {

    /**
     * 打印标识
     */
    private static final String TAG = ParsingTimeOut.class.getSimpleName();

    public interface FinishListener {
        void onFinish();
    }

    private long mAllTime = 0;

    private FinishListener mListener;

    /**
     * Set by cancel from another thread; volatile so the timer thread sees the change.
     */
    private volatile boolean isCancel = false;

    public ParsingTimeOut(long mAllTime, FinishListener finishListener) {
        this.mListener = finishListener;
        this.mAllTime = mAllTime;
    }

    public ParsingTimeOut(FinishListener finishListener) {
        this.mListener = finishListener;
    }

    public void cancel() {
        isCancel = true;
    }

    @Override
    public void run() {
        super.run();

        try {
            // Zero or less, or anything at or above PARSING_TIME_OUT, becomes PARSING_TIME_OUT, so
            // the one-argument constructor gets the default and no timer runs longer.
            if (mAllTime <= 0 || mAllTime >= BleCommonAttributes.PARSING_TIME_OUT) {
                mAllTime = BleCommonAttributes.PARSING_TIME_OUT;
            }

            // The wait is rounded up to whole seconds: a 2500 ms value steps to 1500, 500 and -500
            // with a sleep each time, so it waits 3000 ms.
            while (mAllTime > 0 && !isCancel) {
                mAllTime -= 1000;
                Thread.sleep(1000);
            }
            if (!isCancel) {
                if (mListener != null)
                    mListener.onFinish();
            }
        } catch (Exception e) {
            // An interrupted sleep still calls onFinish, even after cancel.
            e.printStackTrace();
            if (mListener != null)
                mListener.onFinish();
        }

    }
}
