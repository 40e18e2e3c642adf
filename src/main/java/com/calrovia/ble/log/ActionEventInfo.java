/*
 * Captures one BLE action event, stamped with its creation time, and renders it as a tab-separated
 * log line. The constructor decides per event type which of status, data type, remark and source
 * data to keep. format then lays these out in fixed columns, using the stopped flag and eventCount
 * that ActionEventHandler supplies to add line breaks.
 */
package com.calrovia.ble.log;

import com.calrovia.plugin.ble.utils.LogDateFormats;
import java.util.Date;

public class ActionEventInfo {

	private LogType eventType;
	private String startTime;
	private  int count;
	private String status;
	private String remark;
	private String sourceData;
	private String dataType;
	/**
	 * Set by the handler to the owner's service count for Start_Service events; a value above 1
	 * makes format begin the line with a line break.
	 */
	private int eventCount;
	private boolean isSuccess;

	public ActionEventInfo(LogType eventType, boolean isSuccess, String sourceData, String remark) {
		super();
		this.eventType = eventType;
		long timestamp = System.currentTimeMillis();
		startTime = LogDateFormats.hourDateFormat.format(new Date(timestamp));
		count = 1;
		this.isSuccess = isSuccess;
		status =isSuccess?"  S":"  F";
		// These two types show "  /" in place of S or F, and their remark is stored as the data
		// type.
		if(LogType.Connect_State_Change==eventType || LogType.Data_Parse==eventType){
			status ="  /";
			dataType = remark;
		}else if(LogType.Enable_Character==eventType){
			this.remark=sourceData;
			return;
		}else if(LogType.Gatt_Message==eventType){
			this.remark=remark;
		}else if(LogType.Call_State_Changed==eventType||LogType.Message_Remind==eventType||LogType.Data_Parse==eventType||LogType.Write_Push_Msg==eventType){
			this.sourceData=sourceData;
			this.remark=remark;
			return;
		}else if(LogType.Receive_Data==eventType ){
			this.remark=remark;
			if(sourceData!=null && sourceData.length()>=2){
				
			}else{
				return;
			}
		}else{
			dataType=remark;
			if(sourceData!=null && sourceData.length()>=2){
				
			}else{
				return;
			}
		}
		this.sourceData=sourceData;
		
	}

	public LogType getEventType() {
		return eventType;
	}

	/**
	 * Columns in order: bracketed time, type name with underscores as spaces, status, data type,
	 * remark or count, source data; an empty column shows "  /". Example: Start_Scan with no
	 * remark prints its count 1 as "  1" in the fifth column.
	 */
	public String format(boolean isEmpty) {
		StringBuffer sb = new StringBuffer();

		// isEmpty is the owner's service-stopped flag; an Abnormal_Disconnect while the service
		// runs gets a line break both before and after.
		if (getEventType() == LogType.Abnormal_Disconnect && !isEmpty) {
			sb.append("\r\n");
		}

		if (getEventType() == LogType.App_Message) {
			sb.append("\r\n");
		}

		if (LogType.Start_Service == getEventType() && eventCount > 1) {
			sb.append("\r\n");
		}

		sb.append(new StringBuilder("[").append(getStartTime()).append("]").toString());
		sb.append("\t\t");
		sb.append(getEventType().toString().replace("_", " "));
		if (getEventType().getCode() >= 0xf000) {
			sb.append("\t");
		} else {
			sb.append("\t\t");
		}

		sb.append(getStatus());
		sb.append("\t\t");
		
		if(getDataType()!=null && getDataType().length()>0)  {
			sb.append(new StringBuilder("  ").append(getDataType()).toString());
		}else{
			sb.append("  /");
		}

		sb.append("\t\t");

		StringBuilder count;
		if (getRemark() != null && getRemark().length() > 0) {
			count = new StringBuilder(" ");
			count.append(getRemark());
			sb.append(count.toString());
		} else if (getEventType() == LogType.Start_Scan || getEventType() == LogType.Connect_Device
				|| getEventType() == LogType.Cancel_Connection || getEventType() == LogType.Close_Gatt) {
			count = new StringBuilder("  ");
			count.append(getCount());
			sb.append(count.toString());
		} else {
			sb.append("  /");
		}

		sb.append("\t\t");

		if (getSourceData() != null && getSourceData().length() > 0) {
			// Write-type events mark their payload with a ">>" prefix.
			if (getEventType() == LogType.Write_Response || getEventType() == LogType.Write_Call_Msg
					|| getEventType() == LogType.Write_Push_Msg) {
				sb.append(new StringBuilder(">>").append(getSourceData()).toString());
			} else {
				sb.append(getSourceData());
			}

		} else {
			sb.append("  /");
		}

		if (getEventType() == LogType.Abnormal_Disconnect || getEventType() == LogType.App_Message
				|| getEventType() == LogType.Close_Gatt) {

			// App_Message and Close_Gatt always end with a line break; Abnormal_Disconnect does so
			// only when isEmpty is false.
			if (!isEmpty || getEventType() != LogType.Abnormal_Disconnect) {
				sb.append("\r\n");
			}
		}
		return sb.toString();
	}

	public void setEventCount(int eventCount) {
		this.eventCount = eventCount;
	}

	public void setEventType(LogType eventType) {
		this.eventType = eventType;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getCount() {
		return count;
	}

	public String getStatus() {
		return status;
	}

	public String getRemark() {
		return remark;
	}

	public String getSourceData() {
		return sourceData;
	}
	public String getDataType() {
		return dataType;
	}

	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ActionEventInfo [eventType=").append(eventType).append(", startTime=")
				.append(startTime).append(", count=").append(count).append(", status=").append(status)
				.append(", remark=").append(remark).append(", sourceData=").append(sourceData).append(", dataType=")
				.append(dataType).append(", isSuccess=").append(isSuccess).append(", eventCount=").append(eventCount)
				.append("]");
		return sb.toString();
	}
	
	
	
}
