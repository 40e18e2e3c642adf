/*
 * Parses a reminder info packet from the device: a command byte, a packet type, a length byte,
 * then a payload. The payload goes to KReminderSummary for type 0 or to KReminderFragment for type
 * 1. Any other type leaves both parsed objects null.
 */
package com.calrovia.ble.bean.kchiing;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;

public class KReminderInfo {

	private int type;// 信息包类型，0：提醒列表摘要信息包，1：提醒信息分片包
	private int len;// 信息包长度
	private KReminderSummary summary;
	private KReminderFragment fragment;
	private byte[] srcData;

	public KReminderInfo(byte[] srcData) {
		this.srcData = srcData;
		this.parseReminderInfo(srcData);
	}

	private void parseReminderInfo(byte[] srcData) {
		if (srcData != null && srcData.length > 0) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(srcData);
			byte cmd = byteBuffer.get();
			// type and len are read as signed bytes, so values above 0x7F come out negative and
			// match neither 0 nor 1.
			type = byteBuffer.get();
			len = byteBuffer.get();

			// The payload is everything after the three header bytes, sized from the array length
			// rather than from len; for example, an 8-byte packet gives a 5-byte payload. At least
			// three bytes are expected here.
			int dateLen = srcData.length - 1 - 1 - 1;
			byte[] dateBuff = new byte[dateLen];
			// The offset argument indexes into dateBuff. For a wrapped array arrayOffset() is 0,
			// so copying starts at the first byte of dateBuff.
			byteBuffer.get(dateBuff, byteBuffer.arrayOffset(), dateLen);
			if(type == 0){
				summary = new KReminderSummary(dateBuff);
			} else if(type == 1){
				fragment = new KReminderFragment(dateBuff);
			}
		}
	}

	public KReminderFragment getFragment() {
		return fragment;
	}

	public int getLen() {
		return len;
	}

	public byte[] getSrcData() {
		return srcData;
	}

	public KReminderSummary getSummary() {
		return summary;
	}

	public int getType() {
		return type;
	}

	public void setFragment(KReminderFragment fragment) {
		this.fragment = fragment;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public void setSrcData(byte[] srcData) {
		this.srcData = srcData;
	}

	public void setSummary(KReminderSummary summary) {
		this.summary = summary;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "KReminderInfo{" +
				"type=" + type +
				", len=" + len +
				", summary=" + summary +
				", fragment=" + fragment +
				", srcData=" + ByteUtils.formatBytes(srcData) +
				'}';
	}
}
