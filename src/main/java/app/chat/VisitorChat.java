/*
 * Mutable record summarising one visitor chat (attender, department, status, unread count,
 * feedback and last message), with toString giving a one-line text form of every field.
 */
package app.chat;

public class VisitorChat {
	public String chatId;
	public String question;
	public String attenderName;
	public String attenderEmail;
	public String attenderId;
	public boolean isBotAttender;
	public String departmentName;
	public String chatStatus;
	public int unreadCount = 0;
	public String feedback;
	public String rating;
	public String lastMessage;
	public long lastMessageTime;
	public String lastMessageSender;
	
	/**
	 * Maps a numeric status code by array index: 1 and 5 both give "WAITING", 2 gives "CONNECTED",
	 * 7 gives "PROACTIVE" and 0 gives an empty string, while codes below 0 or above 7 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setChatStatusFromCode(int chatStatusCode) {
		this.chatStatus = new String[]{"", "WAITING", "CONNECTED", "MISSED", "CLOSED", "WAITING", "TRIGGERED", "PROACTIVE"}[chatStatusCode];
	}
	
	@Override
	public String toString() {
		return "VisitorChat { chatid = '"
		              + chatId              + '\''
		              + ", question = '"    + question            + '\''
		              + ", attenderName = '"+ attenderName         + '\''
		              + ", attenderEmail = '"+ attenderEmail        + '\''
		              + ", attenderId = '"   + attenderId           + '\''
		              + ", isBotAttender = '"+ isBotAttender        + '\''
		              + ", departmentName = '"  + departmentName         + '\''
		              + ", chatStatus = '"  + chatStatus          + '\''
		              + ", unreadCount = '" + unreadCount          + '\''
		              + ", feedback = '"    + feedback            + '\''
		              + ", rating = '"      + rating              + '\''
		              + ", lastMessage = '" + lastMessage         + '\''
		              + ", lastMessageTime = '"  + lastMessageTime      + '\''
		              + ", lastMessageSender = '"+ lastMessageSender    + "'}";
	}
}
