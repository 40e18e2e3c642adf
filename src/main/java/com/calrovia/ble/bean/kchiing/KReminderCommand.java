/*
 * Pairs one encoded reminder entry with a key such as "A2[1]" and its byte count, and orders
 * entries by that count.
 */
package com.calrovia.ble.bean.kchiing;

import com.calrovia.ble.util.ByteUtils;

public class KReminderCommand implements Comparable<KReminderCommand>{
	
	private String key;
	private byte[] data;
	/**
	 * Set from data.length at construction. setData leaves it unchanged, so only setSize alters it
	 * afterwards.
	 */
	private int size;
	
	public KReminderCommand(String key, byte[] data) {
		this.key = key;
		this.data = data;
		if(data != null){
			size = data.length;
		}
	}

	public byte[] getData() {
		return data;
	}
	public String getKey() {
		return key;
	}
	public int getSize() {
		return size;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return "KReminderCommand [key=" + key + ", data=" + ByteUtils.toHexString(data) + ", size=" + size + "]";
	}

	/**
	 * Orders by ascending size; Collections.reverseOrder turns this into largest first.
	 */
	@Override
	public int compareTo(KReminderCommand another) {
		if(this.size < another.size){
			return -1;
		} else if(this.size == another.size){
			return 0;
		}
		return 1;
	}
	
}
