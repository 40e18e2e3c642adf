/*
 * Holds one reminder's repeat rule and turns it into the byte command sent to the device. The
 * setters only store values, and nothing is encoded until toBytes runs, so the fields may be set
 * in any order. toBytes writes a fixed 11-byte head, then appends the type-specific tail from
 * getRepeatDataBytes and patches the length byte to match. The tail holds four bytes per remind
 * time for Numbers, a start and an end time for Minutes, or a single zero byte otherwise.
 */
package com.calrovia.ble.bean.kchiing;

import com.calrovia.ble.bean.constant.WeekDay;
import com.calrovia.ble.util.ByteUtils;


import java.util.List;

public class KRepeatSetting {
	private KRepeatType	repeatType;
	private int value;
	/**
	 * Raw list; getRepeatDataBytes casts each element to Long, so any other element type throws
	 * ClassCastException.
	 */
	private List multiRemindTimes;
	/**
	 * Raw list of WeekDay values, folded into a one-byte bitmask by getWeekDaysValue when toBytes
	 * runs.
	 */
	private List weekDays;
	private long startTime;
	private long endsTime;
	private long expirationDate;
	
	public KRepeatSetting(KRepeatType repeatType, int value){
		this.repeatType = repeatType;
		this.value = value;
	}

	/**
	 * Never returns null or an empty array: Numbers with a null or empty list falls through to the
	 * one-zero-byte default.
	 */
	private byte[] getRepeatDataBytes(){
		if(KRepeatType.Numbers == repeatType && multiRemindTimes!=null && multiRemindTimes.size()>0){
			byte[] repeatDataBytes = new byte[multiRemindTimes.size()*4];
			int index = 0;
			byte[] temp;
			for(Object obj : multiRemindTimes){
				long t = (Long)obj;
				// Each time fills its own 4-byte big-endian slot; only the low 4 bytes are sent.
				temp = ByteUtils.intToBytes((int) t);
				System.arraycopy(temp, 0, repeatDataBytes, index, 4);
				index+=4;
			}
			return repeatDataBytes;
		}else if(KRepeatType.Minutes == repeatType){
			byte[] repeatDataBytes = new byte[8];
			int index = 0;
			byte[] temp;
			// A start time of zero or less, including the unset default, is sent as four zero
			// bytes; the end time below follows the same rule.
			if(startTime >0){
				temp = ByteUtils.intToBytes((int) startTime);
				System.arraycopy(temp, 0, repeatDataBytes, index, 4);
				index +=4;
			}else{
				temp = new byte[4];
				System.arraycopy(temp, 0, repeatDataBytes, index, temp.length);
				index +=temp.length;
			}
			
			if(endsTime > 0){
				temp = ByteUtils.intToBytes((int) endsTime);
				System.arraycopy(temp, 0, repeatDataBytes, index, 4);
			}else{
				temp = new byte[4];
				System.arraycopy(temp, 0, repeatDataBytes, index, temp.length);
			}
			return repeatDataBytes;
		}else{
			return new byte[1];
		}
	}
	
	public long getEndsTime() {
		return endsTime;
	}
	public long getExpirationDate() {
		return expirationDate;
	}
	public List getMultiRemindTimes() {
		return multiRemindTimes;
	}
	public KRepeatType getRepeatType(){
		return repeatType;
	}
	public long getStartTime() {
		return startTime;
	}

	public int getValue(){
		return this.value;
	}

	public List getWeekDays() {
		return weekDays;
	}

	/**
	 * Sets one bit per day, from Sunday at bit 0 to Saturday at bit 6, so MONDAY and FRIDAY give
	 * 0x02|0x20 = 0x22. Duplicates change nothing, and a null or empty list gives 0. A null
	 * element throws NullPointerException in the switch.
	 */
	public int getWeekDaysValue(List list){
		int value = 0;
		if(list!=null && list.size()>0){
			for( Object obj : list){
				switch ((WeekDay)obj) {
				case SUNDAY:
					value |= 0x01<<0;
					break;
				case MONDAY:
					value |= 0x01<<1;
					break;
				case TUESDAY:
					value |= 0x01<<2;
					break;
				case WEDNESDAY:
					value |= 0x01<<3;
					break;
				case THURSDAY:
					value |= 0x01<<4;
					break;
				case FRIDAY:
					value |= 0x01<<5;
					break;
				case SATURDAY:
					value |= 0x01<<6;
					break;
				default:
					break;
				}
			}
		}
		
		return value;
	}

	public void setEndsTime(long endsTime) {
		this.endsTime = endsTime;
	}
	
	public void setExpirationDate(long expirationDate) {
		this.expirationDate = expirationDate;
	}
	
	public void setMultiRemindTimes(List multiRemindTimes) {
		this.multiRemindTimes = multiRemindTimes;
	}
	
	public void setRepeatType(KRepeatType repeatType){
		this.repeatType = repeatType;
	}
	
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public void setValue(int value){
		this.value = value;
	}
	
	public void setWeekDays(List weekDays) {
		this.weekDays = weekDays;
	}
	
	public byte[] toBytes(){
		// Head layout: [0] marker, [1] length, [2..5] expiration, [6] weekday mask, [7] repeat
		// type code, [8..10] value.
		byte[] head = new byte[11];
		head[0] = (byte)0xA9;
		head[1] = (byte)0x00;
		
		int index = 2;
		byte[] temp;
		// A zero or negative expiration, including the unset default, is written as four zero
		// bytes.
		if(expirationDate <=0){
			temp = new byte[4];
			System.arraycopy(temp, 0, head, index, temp.length);
			index+=temp.length;
		}else{
			temp = ByteUtils.intToBytes((int) expirationDate);
			System.arraycopy(temp, 0, head, index, temp.length);
			index +=temp.length;
		}
		
		head[index] = (byte)getWeekDaysValue(weekDays);
		index++;
		// Throws NullPointerException if repeatType was set to null.
		head[index] = (byte)repeatType.getRepeatType();
		index++;
		// None sends three zero bytes, whatever value holds.
		if(KRepeatType.None == repeatType){
			temp = new byte[3];
			System.arraycopy(temp, 0, head, index, temp.length);
		}else{
			// lower three bytes of the value
			temp = ByteUtils.intToBytes(value);
			System.arraycopy(temp, 1, head, index, 3);
		}
		
		byte[] dateBytes = getRepeatDataBytes();
		if(dateBytes!=null && dateBytes.length>0){
			byte[] result = new byte[head.length+dateBytes.length];
			System.arraycopy(head, 0, result, 0, head.length);
			System.arraycopy(dateBytes, 0, result, head.length, dateBytes.length);
			// The length byte counts everything after the first two bytes. Minutes gives 11+8=19
			// bytes and 17 here, None gives 12 and 10, and three Numbers times give 23 and 21. The
			// byte cast keeps only the low 8 bits of larger totals.
			result[1] = (byte)(result.length - 2);
			return result;
		}else{
			head[1] = (byte)9;
			
			return head;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder().append("KRepeatSetting [repeatType=");
		builder.append(repeatType).append(", ");
		builder.append("value=").append(value).append(", ");
		builder.append("multiRemindTimes=").append(multiRemindTimes).append(", ");
		builder.append("weekDays=").append(weekDays).append(", ");
		builder.append("startTime=").append(startTime).append(", ");
		builder.append("endsTime=").append(endsTime).append(", ");
		builder.append("expirationDate=");
		return builder.append((long) expirationDate).append("]").toString();
	}
	
}
