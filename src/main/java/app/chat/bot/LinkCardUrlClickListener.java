/*
 * Opens a fixed URL through ChatUtils.openUrl whenever the view it is attached to is clicked; link
 * rows and url card actions share it.
 */
package app.chat.bot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.transcript.ChatUtils;

public class LinkCardUrlClickListener implements View.OnClickListener {

    public final String url;

    public LinkCardUrlClickListener(RecyclerView.Adapter adapter, String url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ChatUtils.openUrl(url);
    }
}
