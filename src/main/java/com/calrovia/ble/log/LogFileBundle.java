/*
 * Pairs an array of log files with the directory they were taken from.
 */
package com.calrovia.ble.log;

import java.io.File;

public class LogFileBundle {

	public File[] files;
	public File directory;

	public LogFileBundle(File[] files, File dir) {
		this.files = files;
		this.directory = dir;
	}

}
