/*
 * A reminder with no fields of its own. Its constructor tags the base reminder with the Simple
 * type. Its toString prints the inherited fields, including the nested repeat setting through that
 * class's own toString, ending with the total status.
 */
package com.calrovia.ble.bean.kchiing;


public class KSimpleReminder extends KReminder {

	public KSimpleReminder() {
		super(KReminderType.Simple);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder().append("KSimpleReminder [reminderIndex=");
		builder.append(reminderIndex).append(", ");
		builder.append("status=").append(status).append(", ");
		builder.append("iconIndex=").append(iconIndex).append(", ");
		builder.append("title=").append(title).append(", ");
		builder.append("description=").append(description).append(", ");
		builder.append("remindTime=").append(remindTime).append(", ");
		builder.append("vibrationLength=").append(vibrationLength).append(", ");
		builder.append("joinAgenda=").append(joinAgenda).append(", ");
		builder.append("repeatSetting=").append(repeatSetting).append(", ");
		builder.append("totalStatus=");
		return builder.append(totalStatus).append("]").toString();
	}

}
