/*
 * Message type value with a single shared local-delivery constant, LOCAL_DELIVERY.
 */
package app.message;

public class MessageType {
	
	public MessageType(String val) {
	}
	
	public String toString() {
		return "LD";
	}

	//Message types
	public static final MessageType LOCAL_DELIVERY = new MessageType("LD");
	
}
