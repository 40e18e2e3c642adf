/*
 * Callback with no-argument notices for open, error and close events.
 */
package app.listener2;

public interface LifecycleListener {

	public void onOpen();

	public void onError();

	public void onClose();

}
