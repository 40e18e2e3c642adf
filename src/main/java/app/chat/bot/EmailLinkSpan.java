/*
 * Clickable text span that opens an email app addressed to the matched address and draws itself as
 * an underlined link.
 */
package app.chat.bot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.chat.transcript.AppConfig;

public class EmailLinkSpan extends ClickableSpan {

    public final String email;
    public final Context context;
    public final int linkColor;

    /**
     * uri is the raw matched address without a scheme; onClick adds the mailto: prefix.
     */
    public EmailLinkSpan(TextMessageHolder holder, String uri, Context context, int linkColor) {
        this.email = uri;
        this.context = context;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View c) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + email)); 
            intent.putExtra(Intent.EXTRA_EMAIL, email);
            // resolveActivity returns null when no installed app handles mailto:, and then the tap
            // does nothing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }

        } catch (Exception e) {
            boolean logEnabled = AppConfig.enabled;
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
