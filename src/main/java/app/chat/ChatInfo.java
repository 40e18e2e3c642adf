/*
 * Plain holder for one chat's identity, question, attender, department, a timestamp and the
 * LoaderTimer counting down for it; the constructor copies its arguments into the public fields.
 */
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
	 * Countdown tied to this chat; LoaderTimer keeps a ChatInfo in turn and hands it to listeners
	 * on finish.
	 */
	public LoaderTimer timer;
	public long timeMillis;
	/**
	 * The client action's result as the action store reports it ("success", "failure", "timeout");
	 * null while it is pending.
	 */
	public String isBotAttender;
	
	public ChatInfo(String chatId, String question, String attenderName, String attenderEmail, String attenderId, boolean isBotAttender, String departmentName, String departmentId,long timeMillis, LoaderTimer timer) {
		this.chatId         = chatId;
		this.question       = question;
		this.attenderName   = attenderName;
		this.attenderEmail  = attenderEmail;
		this.attenderId     = attenderId;
		this.departmentName = departmentName;
		this.departmentId   = departmentId;
		this.timeMillis     = timeMillis;
		this.timer          = timer;
	}
}
