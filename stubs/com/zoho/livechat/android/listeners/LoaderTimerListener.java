/*
 * Stand-in for com.zoho.livechat.android.listeners.LoaderTimerListener (support-chat SDK, not
 * served): told each tick of a card's countdown (whole seconds left) and when it ends, with the
 * data the countdown was started for.
 */
package com.zoho.livechat.android.listeners;

public interface LoaderTimerListener<T> {
    void onTick(int secondsLeft);

    void onFinish(T data);
}
