/*
 * Describes one time span between a start and an end value, tagged as RESTING or RUNNING, with
 * equality and hashing based on all three fields.
 */
package com.calrovia.ble.bean;


public class RunningState {

	public static final int RESTING = 0;
	public static final int RUNNING = 1;

	private long startUTC = 0;
	private long endUTC = 0;
	/**
	 * A new instance defaults to RUNNING with both bounds at 0.
	 */
	private int state = RUNNING;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means a subclass instance never equals a plain RunningState.
		if (getClass() != obj.getClass())
			return false;
		RunningState other = (RunningState) obj;
		if (endUTC != other.endUTC)
			return false;
		if (startUTC != other.startUTC)
			return false;
		if (state != other.state)
			return false;
		return true;
	}

	/**
	 * End minus start, with no check; for start 1000 and end 4000 it is 3000, and it is negative
	 * if only the start has been set.
	 */
	public long getDuration() {
		return endUTC - startUTC;
	}

	public long getEndUTC() {
		return endUTC;
	}

	public long getStartUTC() {
		return startUTC;
	}

	public int getState() {
		return state;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (endUTC ^ (endUTC >>> 32));
		result = prime * result + (int) (startUTC ^ (startUTC >>> 32));
		result = prime * result + state;
		return result;
	}

	public void setEndUTC(long endUTC) {
		this.endUTC = endUTC;
	}

	public void setStartUTC(long startUTC) {
		this.startUTC = startUTC;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder().append("RunningState [startUTC=");
		builder.append(this.startUTC);
		builder.append(", endUTC=");
		builder.append(this.endUTC);
		builder.append(", state=");
		return builder.append(this.state).append("]").toString();
	}
}
