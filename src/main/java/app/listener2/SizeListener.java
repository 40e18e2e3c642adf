/*
 * Callback that receives a new width and height in one call.
 */
package app.listener2;

public interface SizeListener {

	public void onSizeChanged(int w, int h);
}
