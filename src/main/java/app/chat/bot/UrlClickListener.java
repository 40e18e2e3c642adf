/*
 * Opens the URL given at construction through ChatUtils.openUrl each time the view is clicked.
 */
package app.chat.bot;

import android.view.View;

import app.chat.transcript.ChatUtils;

public class UrlClickListener implements View.OnClickListener {

    public final String url;

    public UrlClickListener(CardMessageViewHolder.ActionsAdapter adapter, String url){
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ChatUtils.openUrl(url);
    }
}
