/*
 * Keeps the dot indicator in step with the adapter's contents on behalf of RecyclerDotHelper.
 */
package app.launcher2;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.commons.PagerScrollingIndicator;

public class DotAdapterObserver extends RecyclerView.AdapterDataObserver {
	public final RecyclerDotHelper owner;
	public final PagerScrollingIndicator indicator;

	public DotAdapterObserver(RecyclerDotHelper owner, PagerScrollingIndicator indicator) {
		this.owner     = owner;
		this.indicator = indicator;
	}

	/**
	 * Resets the dot count to the adapter's item count and then recalculates the current dot and
	 * its scroll progress.
	 */
	@Override 
	public void onChanged() {
		indicator.setDotCount(owner.adapter.getItemCount());
		owner.updateIndicator();
		
	}

	/**
	 * Every range change, with or without a payload, falls back to a full refresh; the start and
	 * count are ignored.
	 */
	@Override public void onItemRangeChanged   (int start, int count) { onChanged(); }
	@Override public void onItemRangeInserted  (int start, int count) { onChanged(); }
	@Override public void onItemRangeMoved     (int previousStart, int toStart, int count) { onChanged(); }
	@Override public void onItemRangeRemoved   (int start, int count) { onChanged(); }
	@Override public void onItemRangeChanged   (int start, int count, Object payload) { onChanged(); }
}
