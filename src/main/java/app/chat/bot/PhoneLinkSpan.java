/*
 * Clickable span for a phone number found in message text. A tap opens the dialer with the number
 * filled in, and the span is drawn underlined in the link color.
 */
package app.chat.bot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.chat.transcript.AppConfig;

public class PhoneLinkSpan extends ClickableSpan {

    public final String phoneNumber;
    public final Context context;
    public final int linkColor;

    public PhoneLinkSpan(TextMessageHolder holder, String uri, Context context, int linkColor) {
        this.phoneNumber = uri;
        this.context = context;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View c) {
        try {
            // ACTION_DIAL only fills in the number; the user still places the call, so no call
            // permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The matched text is used as is, so "+1 555-123-4567" becomes "tel:+1 555-123-4567".
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } catch (Exception e) {
            boolean logEnabled = AppConfig.enabled;
            if (logEnabled) {
                Log.e("PhoneLinkSpan", "Could not open dialer", e);
            }
            Toast.makeText(context, "You don't have an application to make a call", Toast.LENGTH_SHORT).show();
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
