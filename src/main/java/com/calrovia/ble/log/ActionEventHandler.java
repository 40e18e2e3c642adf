/*
 * Runs on the looper it is given and turns queued messages into calls on the owning
 * ActionLogWriter: either a flush of its cached log, or the formatting and writing of one
 * ActionEventInfo line to its log file. Service start and stop events update the owner's service
 * count and stopped flag before the line is formatted, because format reads that state.
 */
package com.calrovia.ble.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ActionEventHandler extends Handler {
	
	public final ActionLogWriter owner;
	public ActionEventHandler(ActionLogWriter owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
       
    	if(msg==null){
    		return;
    	}
        // arg1: 1 flushes the cached log, 8 records an action event
        if (msg.arg1 == 1) {
        	owner.flush(owner.getCachedLog());
        } else if (msg.arg1 == 8) {
        	
        	// Messages with a null or non-ActionEventInfo payload are dropped silently.
        	if(msg.obj==null|| !(msg.obj instanceof ActionEventInfo)){
        		return;
        	}
        	
        	ActionEventInfo eventInfo =(ActionEventInfo) msg.obj;

            // SDK start events go to the owner whole instead of being written as a line here.
            if(LogType.Start_SDK==eventInfo.getEventType()){
            	owner.onStartSdk(eventInfo);
            }else {
            	if (LogType.Start_Service == eventInfo.getEventType()) {
            		owner.increaseServiceCount();
            		eventInfo.setEventCount(owner.getServiceCount());
            		owner.setServiceStopped(false);
            		
            	} else if (LogType.Stop_Service == eventInfo.getEventType()) {
            		owner.setServiceStopped(true);
            	}
            	owner.writeLog(owner.getLogFile(), eventInfo.format(owner.isServiceStopped()));
            	if (LogType.Close_Gatt == eventInfo.getEventType() && owner.isServiceStopped()) {
            		owner.writeLog(owner.getLogFile(), eventInfo.format(owner.isServiceStopped()));
            	}
            }
        }
    }
}
