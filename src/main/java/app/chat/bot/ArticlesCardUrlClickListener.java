/*
 * Click handler that passes the URL it was built with to ChatUtils.openUrl each time the view is
 * tapped.
 */
package app.chat.bot;

import android.view.View;

import app.chat.transcript.ChatUtils;

public class ArticlesCardUrlClickListener implements View.OnClickListener {
    public final String url;
    
    public ArticlesCardUrlClickListener(ArticlesCardHolder.ActionsAdapter adapter, String url) {
        this.url = url;
    }
    
    @Override
    public void onClick(View v) {
        ChatUtils.openUrl(url);
    }
}
