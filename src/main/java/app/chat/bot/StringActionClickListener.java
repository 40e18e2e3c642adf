/*
 * Click handler for a text suggestion chip. When tapped, it sends its string to the chat fragment
 * as a bot action with no extras.
 */
package app.chat.bot;

import android.view.View;

import app.chat.ui.ChatFragment;
import app.listener2.BotActionListener;

public class StringActionClickListener implements View.OnClickListener {
    public final BotMessageViewHolder.TextSuggestionAdapter owner;
    public final String value;

    public StringActionClickListener(BotMessageViewHolder.TextSuggestionAdapter owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    public void onClick(View view) {
        // The listener is fetched from the owning adapter's holder on each click. A null listener
        // drops the tap, and a non-null one must be a ChatFragment.
        BotActionListener actionListener = owner.holder.listener;
        if (actionListener != null) {
            ((ChatFragment) actionListener).onBotAction(value, null);
        }
    }
}
