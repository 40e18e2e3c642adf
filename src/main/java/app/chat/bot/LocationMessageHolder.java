/*
 * The trimmed message text is shown as the location, and a tap starts a view intent with a geo URI
 * built from it.
 */
package app.chat.bot;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;

/**
 * A shared location in the chat ("latitude,longitude"): the position as text; a tap shows it in
 * a maps app.
 */
public class LocationMessageHolder extends BotMessageViewHolder {
    public TextView locationText;

    public LocationMessageHolder(View itemView, boolean isBot) {
        super(itemView, isBot);
        locationText = itemView.findViewById(R.id.siq_msg_location_text);
        locationText.setTypeface(AppConfig.regularFont);
    }

    @Override
    public void bind(Chat chat, ChatMessage message, boolean isContinued) {
        super.bind(chat, message, isContinued);
        // A null text shows as empty, and the tap then builds a URI with an empty position.
        final String position = message.text == null ? "" : message.text.trim();
        locationText.setText(position);
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is given both as the geo path and, encoded, as the q query: text
                // "12.5,77.6" becomes "geo:12.5,77.6?q=12.5%2C77.6".
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + Uri.encode(position)));
                // If no installed app handles the intent, startActivity throws; the exception is
                // logged and the tap does nothing.
                try {
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    ChatUtils.logException(e);
                }
            }
        });
    }
}
