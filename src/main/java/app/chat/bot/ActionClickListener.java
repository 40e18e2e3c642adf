/*
 * Click handler for one department suggestion chip. It forwards its bound Department to the chat
 * fragment's department handler.
 */
package app.chat.bot;

import android.view.View;

import app.chat.model.Department;
import app.chat.ui.ChatFragment;
import app.listener2.BotActionListener;

public class ActionClickListener implements View.OnClickListener {

    public final BotMessageViewHolder.DepartmentSuggestionAdapter owner;
    public final Department card;

    public ActionClickListener(BotMessageViewHolder.DepartmentSuggestionAdapter owner, Department card) {
        this.owner = owner;
        this.card = card;
    }

    public void onClick(View view) {
        // The listener is read from the owning adapter's holder on each click, so a holder without
        // one ignores taps. A non-null listener must be a ChatFragment, or the cast throws.
        BotActionListener actionListener = owner.holder.listener;
        if (actionListener != null) {
            ((ChatFragment) actionListener).onDepartmentClick(card);
        }
    }
}
