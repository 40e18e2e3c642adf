/*
 * Callback given a count of seconds on each tick and a notice at the end.
 */
package app.listener2;

public interface TickListener {

	public void onTick(int seconds);

	public void onFinish();
}
