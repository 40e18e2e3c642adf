/*
 * Click handler for a product image. It takes the enclosing card holder's CardClickListener, casts
 * it to ChatFragment, and passes the adapter's message and the holder's current adapter position
 * to onProductClick.
 */
package app.chat.bot;

import android.view.View;

import app.chat.ui.ChatFragment;
import app.listener2.CardClickListener;

public class ProductClickListener implements View.OnClickListener {
    public final MultipleProductCardHolder.ProductsAdapter adapter;
    public final MultipleProductCardHolder.ProductsAdapter.ProductViewHolder holder;
    public ProductClickListener(MultipleProductCardHolder.ProductsAdapter adapter, MultipleProductCardHolder.ProductsAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        CardClickListener listener = adapter.cardHolder.actionListener;
        ((ChatFragment) listener).onProductClick(adapter.message, holder.getAdapterPosition());
    }
}
