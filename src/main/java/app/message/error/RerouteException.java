package app.message.error;

/**
 * Thrown by Message.reroute once the reroute count reaches its limit.
 */
public class RerouteException extends FormattedException {
	
	public RerouteException(String msg) {
		super(msg);
	}
}
