package app.chat.bot;

import android.view.View;

import app.chat.ui.ChatFragment;

/**
 * Forwards a click on a card list item to the ChatFragment, together with the item's current
 * adapter position.
 */
public class AdapterItemClickListener implements View.OnClickListener {

    public final CardMessageViewHolder3.ImagesAdapter owner;
    public final CardMessageViewHolder3.ImagesAdapter.ImageViewHolder holder;

    public AdapterItemClickListener(CardMessageViewHolder3.ImagesAdapter owner, CardMessageViewHolder3.ImagesAdapter.ImageViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((ChatFragment) owner.getOwner().callback).onProductClick(owner.message, holder.getAdapterPosition());
    }
}
