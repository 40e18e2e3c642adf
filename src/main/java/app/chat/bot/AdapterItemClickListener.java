/*
 * Forwards a tap on an image row to the chat fragment as a product click, with the adapter's
 * message and the row's position.
 */
package app.chat.bot;

import android.view.View;

import app.chat.ui.ChatFragment;

public class AdapterItemClickListener implements View.OnClickListener {

    public final SingleProductCardHolder.ImagesAdapter owner;
    public final SingleProductCardHolder.ImagesAdapter.ImageViewHolder holder;

    public AdapterItemClickListener(SingleProductCardHolder.ImagesAdapter owner, SingleProductCardHolder.ImagesAdapter.ImageViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * The position is read at click time, and the owner's callback is cast to ChatFragment
     * unchecked.
     */
    @Override
    public void onClick(View view) {
        ((ChatFragment) owner.getOwner().callback).onProductClick(owner.message, holder.getAdapterPosition());
    }
}
