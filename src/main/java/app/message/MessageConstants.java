/*
 * Holds shared integer constants used by message handling, such as NONE.
 */
package app.message;

import java.util.logging.Logger;

public class MessageConstants {
	
	private static final Logger logger = Logger.getLogger(MessageConstants.class.getName());
	
	public static final int NONE = 0;
}
