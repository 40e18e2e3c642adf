/*
 * Wraps a SportNotify and the phone's GPS status as an outgoing device message under the
 * sports-mode-notify command. Encoding waits until getData is called, which runs
 * PacketEncoder.encodeSportNotify on each call. So changes made through the setters before sending
 * change the bytes produced.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PhoneGpsStatus;

public class SportNotifyConfirm extends DeviceMessage {

	private SportNotify mSportNotify;
	private PhoneGpsStatus gpsStatus;

	public SportNotifyConfirm(SportNotify notify, PhoneGpsStatus status) {
		this.mSportNotify = notify;
		this.gpsStatus = status;
		// cmd is inherited from DeviceMessage and set here, so getCmd returns the same command
		// value that the notification carries.
		cmd = PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue();
	}

	@Override
	public int getCmd() {
		return cmd;
	}

	@Override
	public byte[] getData() {
		return PacketEncoder.encodeSportNotify(mSportNotify, gpsStatus);
	}

	public PhoneGpsStatus getGpsStatus() {
		return gpsStatus;
	}

	public SportNotify getmSportNotify() {
		return mSportNotify;
	}

	public void setGpsStatus(PhoneGpsStatus gpsStatus) {
		this.gpsStatus = gpsStatus;
	}

	public void setmSportNotify(SportNotify mSportNotify) {
		this.mSportNotify = mSportNotify;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SportNotifyConfirm [mSportNotify=").append(mSportNotify)
				.append(", gpsStatus=").append(gpsStatus).append("]");
		return builder.toString();
	}
}
