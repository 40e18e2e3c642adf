/*
 * Pairs a random number string with a flag for cancelling verification. Both values come in
 * through the constructor and can be replaced later through the setters.
 */
package com.calrovia.ble.bean;

public class VPRandomNum {
	/**
	 * 随机数
	 */
	private String randomNum;
	/**
	 * 取消校验
	 */
	private boolean isCancel;

	public VPRandomNum(String num, boolean cancel) {
		this.randomNum = num;
		this.setCancel(cancel);
	}

	/**
	 * Returns the stored string as given, which is null if the constructor received null.
	 */
	public String getRandomNum() {
		return randomNum;
	}

	public boolean isCancel() {
		return isCancel;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

	public void setRandomNum(String randomNum) {
		this.randomNum = randomNum;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VPRandomNum [isCancel=").append(isCancel)
                .append(", randomNum=").append(randomNum).append("]");
		return builder.toString();
	}

}
