package com.calrovia.ble.core.session.a6;

import com.calrovia.ble.protocol.SyncStep;

/**
 * Runnable to delay executing the next sync flow step.
 */
public class NextFlowRunnable implements Runnable {

  public final A6DeviceCallback callback;

  public NextFlowRunnable(A6DeviceCallback callback) {
    this.callback = callback;
  }

  /**
   * The next step is read when the task runs, so it reflects session state after the posting
   * delay.
   */
  @Override public void run() {
    SyncStep next = callback.session.getNextFlowState();
    callback.session.dispatchNextAction(next);
  }
}
