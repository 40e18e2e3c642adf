/*
 * Click handler that hands the text given at construction to ChatUtils.handleAction on every
 * click.
 */
package app.chat.bot;

import com.zoho.livechat.android.listeners.LoaderTimerListener;

import android.view.View;

import app.chat.transcript.ChatUtils;

public class StringClickListener implements View.OnClickListener {

    /**
     * Passed unchanged to the action handler.
     */
    public final String label;

    public StringClickListener(LoaderTimerListener host, String text) {
        this.label = text;
    }

    @Override
    public void onClick(View view) {
        ChatUtils.handleAction(label);
    }
}
