package app.chat;

import app.launcher2.LoaderTimer;

public class ChatInfo {
	public String chatId;
	public String question;
	public String attenderName;
	public String attenderEmail;
	public String attenderId;
	public String departmentName;
	public String departmentId;
	/**
	 * This is the same timer that hands this ChatInfo to its listeners on finish.
	 */
	public LoaderTimer timer;
	public long timeMillis;
	public boolean isBotAttender;


	public ChatInfo(String chatId, String question, String attenderName, String attenderEmail, String attenderId, boolean isBotAttender, String departmentName, String departmentId,long timeMillis, LoaderTimer timer) {
		this.chatId         = chatId;
		this.question       = question;
		this.attenderName   = attenderName;
		this.attenderEmail  = attenderEmail;
		this.attenderId     = attenderId;
		this.isBotAttender  = isBotAttender;
		this.departmentName = departmentName;
		this.departmentId   = departmentId;
		this.timeMillis     = timeMillis;
		this.timer          = timer;
	}
}
