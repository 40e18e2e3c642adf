/*
 * Runnable that LogManager.enqueue posts to its handler thread to route one BleMessage. Categories
 * isImmediateType accepts go to deliverToAll and all others go to deliverToWorker. The filePath
 * field carries the device MAC from enqueue.
 */
package com.calrovia.plugin.ble.link.logging;

public class DispatchTask implements Runnable {

	public final LogManager manager;
	public final LogCategory type;
	public final String filePath;
	public final BleMessage message;

	public DispatchTask(LogManager manager, LogCategory type, String filePath, BleMessage message) {
		this.manager = manager;
		this.type = type;
		this.filePath = filePath;
		this.message = message;
	}

	@Override
	public void run() {
		if (LogManager.isImmediateType(this.manager, this.type))
			LogManager.deliverToAll(this.manager, this.filePath, this.message);
		else
			LogManager.deliverToWorker(this.manager, this.filePath, this.message);
	}
}
