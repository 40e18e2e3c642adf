package app.launcher2;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.commons.PagerScrollingIndicator;

public class DotScrollListener extends RecyclerView.OnScrollListener {
	public final RecyclerDotHelper owner;
	public final PagerScrollingIndicator indicator;

	public DotScrollListener(RecyclerDotHelper owner, PagerScrollingIndicator indicator) {
		this.owner     = owner;
		this.indicator = indicator;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// Only when scrolling stops with an item in the centered slot are the dot count refreshed
		// and the current dot moved.
		if (newState == RecyclerView.SCROLL_STATE_IDLE && owner.findCenteredPosition() != RecyclerView.NO_POSITION) {
			// snapped onto an item — make sure we match the centered position
			int centered = owner.findCenteredPosition();
			if (centered != RecyclerView.NO_POSITION) {
				indicator.setDotCount(owner.adapter.getItemCount());
				// Skips the move if the centered position is past the adapter's current item
				// count.
				if (centered < owner.adapter.getItemCount()) {
					indicator.setCurrentPosition(centered);
				}
			}
		}

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// This fires continuously as the user scrolls — update progress for smooth dot movement
		owner.updateIndicator();
	}
}
