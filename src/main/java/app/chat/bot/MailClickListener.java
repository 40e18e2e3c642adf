/*
 * Click handler that copies the text given at construction to the clipboard on every tap.
 */
package app.chat.bot;

import com.zoho.livechat.android.listeners.LoaderTimerListener;

import android.view.View;

import app.chat.transcript.ChatUtils;

public class MailClickListener implements View.OnClickListener{

    public final String text;

    public MailClickListener(LoaderTimerListener holder, String text) {
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ChatUtils.copyToClipboard(text);
    }
}
