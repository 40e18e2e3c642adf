/*
 * Drives a paging dot indicator from a RecyclerView by finding the item in the centered slot and
 * how far the list has scrolled past it, then feeding that position and fraction to the indicator.
 * attachToPager wires up a DotAdapterObserver and a DotScrollListener that call back into
 * updateIndicator and findCenteredPosition, and detachFromPager removes both. Item width is
 * measured once from a laid-out child and cached until detach.
 */
package app.launcher2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.commons.PagerScrollingIndicator;

public class RecyclerDotHelper implements PagerScrollingIndicator.PagerAttacher<RecyclerView> {

	public RecyclerView                recyclerView;
	public RecyclerView.Adapter<?>     adapter;
	public LinearLayoutManager         layoutManager;
	public PagerScrollingIndicator     indicator;
	public int                         cachedItemWidth;
	public RecyclerView.OnScrollListener       scrollListener;
	public RecyclerView.AdapterDataObserver    dataObserver;
	
	

	/** Follows the list: its item count, its scrolling (the list needs a LinearLayoutManager). */
	@Override
	public void attachToPager(PagerScrollingIndicator indicator, RecyclerView pager) {
		this.recyclerView = pager;
		// The cast requires a LinearLayoutManager, and the adapter must already be set, or
		// attaching throws.
		this.layoutManager = (LinearLayoutManager) pager.getLayoutManager();
		this.adapter = pager.getAdapter();
		this.indicator = indicator;
		this.dataObserver = new DotAdapterObserver(this, indicator);
		adapter.registerAdapterDataObserver(dataObserver);
		indicator.setDotCount(adapter.getItemCount());
		updateIndicator();
		this.scrollListener = new DotScrollListener(this, indicator);
		recyclerView.addOnScrollListener(scrollListener);
	}

	@Override
	public void detachFromPager() {
		adapter.unregisterAdapterDataObserver(dataObserver);
		recyclerView.removeOnScrollListener(scrollListener);
		// Clearing the cached width makes the next attach measure the items afresh.
		cachedItemWidth = 0;
	}

	/**
	 * Returns the adapter position of the first child lying wholly inside the centered slot, or
	 * NO_POSITION when none fits. With a 1000 px list and 600 px items the slot spans 200 to 800:
	 * a child at x 200 fits, while one at x 210 ends at 810 and is skipped.
	 */
	public final int findCenteredPosition() {
		for (int i = 0; i < recyclerView.getChildCount(); i++) {
			View v = recyclerView.getChildAt(i);
			if (v.getX() >= getCenterOffset()) {
				float si = v.getX()+v.getMeasuredWidth();
				float ei = (recyclerView.getMeasuredWidth() - getItemWidth()) / 2f;
				float eni = ei + getItemWidth();
				if(si > eni){
					continue;
				}
				RecyclerView.ViewHolder vh = recyclerView.findContainingViewHolder(v);
				if (vh != null && vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
					return vh.getAdapterPosition();
				}
			}
		}

		return RecyclerView.NO_POSITION;
	}
	
	public final float getItemWidth() {
		// Zero means not yet measured, so the search repeats on each call until some child has a
		// measured width.
		if (cachedItemWidth == 0) {
			for (int i = 0; i < recyclerView.getChildCount(); i++) {
				View v = recyclerView.getChildAt(i);
				if (v.getMeasuredWidth() != 0) {
					cachedItemWidth = v.getMeasuredWidth();
					break;
				}
			}
		}
		return cachedItemWidth;
	}

	public final float getCenterOffset() {
		// Left edge of an item centered in the visible area
		return (recyclerView.getMeasuredWidth() - getItemWidth()) / 2f;
	}

	public final void updateIndicator() {
		View v, centered = null;
		int count = layoutManager.getChildCount();

		if (count != 0) {
			int min = Integer.MAX_VALUE;

			for (int i = 0; i < count; i++) {
				v = layoutManager.getChildAt(i);
				int left = (int)v.getX();
				
				// Picks the first child whose right edge passes the center offset; min then holds
				// that child's left edge, so for children laid out left to right no later right
				// edge is smaller. With offset 200 and 600 px children at x -300 and 300, the
				// first is chosen.
				if (left + v.getMeasuredWidth() < min
				    && left + v.getMeasuredWidth() > getCenterOffset()
				) {

					min      = left;
					centered = v;
				}
			}
		}

		if (centered == null) {
			return;
		}

		int index = recyclerView.getChildAdapterPosition(centered);
		if (index == RecyclerView.NO_POSITION) return;

		int dotCount = adapter.getItemCount();
		// A position at or past the item count wraps back into range; for example, 7 with 5 dots
		// gives 2.
		if (index >= dotCount && dotCount != 0) {
			index = index % dotCount;
		}

		// Fraction of the item that has scrolled past the centered slot
		float itemCenter = centered.getX() ;
		float viewportCenter = getCenterOffset();
		float itemWidth = centered.getMeasuredWidth();
		// For the child at x -300 above, progress is (200 + 300) / 600 ≈ 0.83; values outside 0 to
		// 1 are not reported.
		float progress = (viewportCenter - itemCenter)/ itemWidth ; // 0–1
		if(progress >= 0 && progress <= 1 && index < dotCount){
			indicator.onPageScrolled(index,progress);
		}
	}
}
