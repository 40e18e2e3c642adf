/*
 * Handler bound to the looper it is given that performs one LogWorker's writes, chosen by the code
 * in arg1. Code 1 writes a Start_Record line naming the current file, and code 8 records a
 * service-state message. Other codes are ignored.
 */
package com.calrovia.plugin.ble.link.logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class WorkerHandler extends Handler {
	
	public final LogWorker worker;
	
	public WorkerHandler(LogWorker worker,Looper methodLooper) {
		super(methodLooper);
		this.worker = worker;
	}

	@Override
	public void handleMessage(Message message) {
		if (null == message)
			return;
		switch (message.arg1) {
		
		case 1: {// 开始记录
			String beginText = "#";
			Object object = message.obj;
			if (null != object && object instanceof String)
				beginText = (String) object;
			// The line is begin text, "-{", the current file path, "}"; e.g. obj "X" gives
			// X-{path}, and a null or non-String obj gives #-{path}.
			StringBuilder builder = new StringBuilder().append(beginText).append("-{")
					.append(LogWorker.getCurrentFilePath(worker)).append("}");
			BleMessage bleMessage = new BleMessage(
					LogCategory.Start_Record, true,
					builder.toString(), null);
			LogWorker.appendLog(worker, LogWorker.getLogFile(worker),
					bleMessage.format(false));// 首次记录日志文件全称
			break;
		}
		case 8: {// 服务状态变化
			BleMessage bleMessage = (BleMessage) message.obj;
			if (LogCategory.Start_Service == bleMessage.getEventType() )// 服务状态为开启
				LogWorker.setEnabled(worker, true);
			else if (LogCategory.Stop_Service == bleMessage.getEventType())// 服务关闭狀態
				LogWorker.setEnabled(worker, false);
			// Formatted with the flag just updated, so a Start_Service entry is written with true
			// and a Stop_Service entry with false.
			LogWorker.appendLog(worker, LogWorker.getLogFile(worker), bleMessage.format( LogWorker.isEnabled(worker)));// 写入日志信息
			break;
		}
		}
	}
}
