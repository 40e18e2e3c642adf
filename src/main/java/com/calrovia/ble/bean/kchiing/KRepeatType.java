/*
 * Lists the three repeat modes with their wire codes 0 to 2; looking up a code that matches none
 * returns None.
 */
package com.calrovia.ble.bean.kchiing;

public enum KRepeatType {
	None(0),
	Numbers(1),
	Minutes(2)
	;
	
	private int value;
	
	private KRepeatType(int value){
		this.value = value;
	}
	
	public int getRepeatType(){
		return this.value;
	}
	
	public static KRepeatType getRepeatType(int value){
		for(KRepeatType type : KRepeatType.values()){
			if(type.getRepeatType() == value){
				return type;
			}
		}
		return None;
	}
}
