package app.chat.bot;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.zoho.livechat.android.R;

import app.chat.messages.CardInputState;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;

/**
 * Card holder for a bot message that asks for a web address: the email card's field and send
 * button, taking a URL instead.
 */
public class UrlInputCardHolder extends EmailCardHolder {
    /** The address field (the email card's field). */
    public EditText editText;

    public UrlInputCardHolder(View itemView, boolean quickReply, BotActionListener actionListener, CardInputState inputState, CardClickListener clickListener) {
        super(itemView, quickReply, actionListener, inputState, clickListener);
        editText = emailInput;
    }

    @Override
    public boolean isValidInput(String value) {
        return Patterns.WEB_URL.matcher(value.trim()).matches();
    }

    @Override
    public String getInputType() {
        return "url";
    }

    @Override
    public int getDefaultError() {
        return R.string.livechat_widgets_input_url_error;
    }
}
