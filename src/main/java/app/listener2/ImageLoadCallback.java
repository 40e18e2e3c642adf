/*
 * Callback for start, pause and stop events and the range of completely visible items.
 */
package app.listener2;

public interface ImageLoadCallback {

	public void onStart();

	public void onPause();

	public void onStop();

	public void onRangeChanged(int firstCompletelyVisibleItem, int lastCompletelyVisibleItem);
}
