/*
 * A plain error-report record whose only settable fields are the error count and start time; the
 * other fields keep their defaults of zero or null and appear, with the rest, in toString.
 */
package com.calrovia.ble.log;

public class ErrorRecord {
	private long userId;
	private long startTime;
	private int errorSources;
	private String errorType;
	private int errorCount;
	private String errorCause;
	private String remark;
	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ErrorRecord [userId=").append(userId).append(", startTime=").append(startTime)
				.append(", errorSources=").append(errorSources).append(", errorType=").append(errorType)
				.append(", errorCount=").append(errorCount).append(", errorCause=").append(errorCause).append(", remark=")
				.append(remark).append("]");
		return sb.toString();
	}
	
	
}
