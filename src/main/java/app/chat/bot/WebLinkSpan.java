/*
 * Clickable span for a web address in message text. A tap opens it with any app that handles the
 * URL, and the span is drawn as an underlined link.
 */
package app.chat.bot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import app.chat.transcript.AppConfig;

public class WebLinkSpan extends ClickableSpan {

    public final String url;
    public final Context context;
    public final int linkColor;

    public WebLinkSpan(TextMessageHolder holder, String url, Context context, int linkColor) {
        this.url = url;
        this.context = context;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View c) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            boolean logEnabled = AppConfig.enabled;
            Toast.makeText(context, "You don't have an application to open this web page", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        // A linkColor of 0 is treated as unset and drawn as white.
        int color = linkColor == 0 ? Color.WHITE : linkColor;
        ds.setColor(color);
    }
}
