/*
 * Checked exception for delivery failures; its message text is kept unformatted.
 */
package app.message.error;

public class DeliveryException extends FormattedException {

	public DeliveryException(String msg) {
		super(msg);
	}
}
