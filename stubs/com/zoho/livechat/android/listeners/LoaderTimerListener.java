/*
 * Stand-in for com.zoho.livechat.android.listeners.LoaderTimerListener (support-chat SDK, not
 * served): told each tick of a card's countdown and when it ends.
 */
package com.zoho.livechat.android.listeners;

public interface LoaderTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
