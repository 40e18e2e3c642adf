package app.chat.bot;

import android.view.View;

import app.chat.ui.ChatFragment;

/**
 * Forwards a click on a card list item to the ChatFragment, together with the item's current
 * adapter position.
 */
public class AdapterItemClickListener implements View.OnClickListener {

    public final CardAdapter.CardItem owner;
    public final CardAdapter.CardItem.CardItemHolder holder;

    public AdapterItemClickListener(CardAdapter.CardItem owner, CardAdapter.CardItem.CardItemHolder holder){
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((ChatFragment) owner.adapter.listener).onCardItemClick(owner.message, holder.getAdapterPosition());
    }
}
