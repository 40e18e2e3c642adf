package app.chat.bot;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the card's selected image (the one its actions act on) at the image the list snapped to.
 */
public class ImagesScrollListener extends RecyclerView.OnScrollListener {
    public final SingleProductCardHolder.ImagesAdapter adapter;

    public ImagesScrollListener(SingleProductCardHolder.ImagesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            SingleProductCardHolder holder = adapter.getOwner();
            int position = holder.imagesLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (position != RecyclerView.NO_POSITION) {
                holder.selectedPosition = position;
            }
        }
    }
}
