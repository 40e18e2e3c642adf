package app.message;

public class MessageType2 {
	
	/**
	 * toString always returns "LD", whatever value is passed here.
	 */
	public MessageType2(String val) {
	}
	
	public String toString() {
		return "LD";
	}

	//Message types
	public static final MessageType2 LOCAL_DELIVERY = new MessageType2("LD");
	
}
