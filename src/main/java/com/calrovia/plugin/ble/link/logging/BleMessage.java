/*
 * One row of the BLE action log. The constructor stamps the creation time and sorts the raw data
 * and the message into the dataType, remark and sourceData columns by LogCategory. format then
 * renders them as a tab-separated line that matches LogWorker's header Time, Event, DataType,
 * Remark, SourceData. A few categories also get blank lines before or after them to group entries
 * in the file.
 */
package com.calrovia.plugin.ble.link.logging;

import com.calrovia.plugin.ble.utils.LogDateFormats;

import java.util.Date;

public class BleMessage {
    // 事件类型
    private LogCategory eventType;
    private String startTime;// 开始时间
    // 数量
    private int count;
    private String status;
    // 描述信息
    private String remark;
    private String sourceData;
    private String dataType;
    // 是否为成功结果
    private boolean isSuccess;

    private int eventCount;
    private String tag;

    public BleMessage(LogCategory type, boolean isSuccess, String sourceData, String message) {
        this.eventType = type;
        Date date = new Date(System.currentTimeMillis());
        // The shared hourDateFormat is a SimpleDateFormat, which is not thread-safe, so formatting
        // locks on it.
        synchronized (LogDateFormats.hourDateFormat) {
            startTime = LogDateFormats.hourDateFormat.format(date);
        }
        this.count = 1;
        this.isSuccess = isSuccess;
        // Status starts as S or F from isSuccess; only Connect_State_Change and Data_Parse
        // overwrite it with a slash.
        this.status = isSuccess ? "  S" : "  F";

        // Both categories take message as dataType and then reach the final assignment, which
        // stores sourceData of any length.
        if (LogCategory.Connect_State_Change == type || LogCategory.Data_Parse == type) {
            this.status = "  /";
            this.dataType = message;
        } else if (LogCategory.Enable_Character == type) {
            this.remark = sourceData;
            return;
        } else if (LogCategory.Gatt_Message == type) {
            this.remark = message;//设置remark
        } else if (LogCategory.Call_State_Changed == type ||
                LogCategory.Message_Remind == type ||
                LogCategory.Data_Parse == type ||
                LogCategory.Write_Push_Msg == type) {
            this.sourceData = sourceData;
            this.remark = message;//设置remark
            return;
        } else if (LogCategory.Receive_Data == type) {
            this.remark = message;//设置remark
            if (sourceData != null && sourceData.length() >= 2) {
                this.sourceData = sourceData;
            }
            return;
        } else {
            this.dataType = message;
            if (sourceData == null || sourceData.length() < 2) {
                return;
            }
        }
        this.sourceData = sourceData;
    }

    public LogCategory getEventType() {
        return eventType;
    }

    /**
     * isLastItem suppresses the blank lines around Abnormal_Disconnect when it is the final entry.
     * Empty columns print as a two-space slash placeholder.
     */
    public String format(boolean isLastItem) {
        StringBuffer buff = new StringBuffer();
        if (getEventType() == LogCategory.Abnormal_Disconnect && !isLastItem) {
            buff.append("\r\n");
        }
        if (getEventType() == LogCategory.App_Message) {
            buff.append("\r\n");
        }
        if (LogCategory.Start_Service == getEventType() && eventCount > 1) {
            buff.append("\r\n");
        }
        buff.append(new StringBuilder().append("[").append(getStartTime()).append("]").toString());
        buff.append("\t");
        // Event names print with spaces, so Connect_State_Change becomes Connect State Change.
        buff.append(getEventType().toString().replace("_", " "));
        // Codes from 0xF000 up get one tab and lower codes get two, e.g. Enable_Character (0xF000)
        // gets one and Start_Scan (0x02) gets two.
        if (getEventType().getCode() >= 0xf000) {
            buff.append("\t");
        } else {
            buff.append("\t\t");
        }
        if (this.getDataType() != null && this.getDataType().length() > 0) {
            buff.append(new StringBuilder().append("  ").append(getDataType()).toString());
        } else {
            buff.append("  /");
        }
        buff.append("\t\t");
        if (this.getRemark() != null && this.getRemark().length() > 0) {
            buff.append(new StringBuilder().append(" ").append(this.getRemark()).toString());
        } else if (getEventType() == LogCategory.Start_Scan ||
                getEventType() == LogCategory.Connect_Device ||
                getEventType() == LogCategory.Cancel_Connection ||
                getEventType() == LogCategory.Close_Gatt) {
            // With no remark, these four categories show their count, which the constructor sets
            // to 1.
            buff.append(new StringBuilder().append("  ").append(getCount()).toString());
        } else {
            buff.append("  /");
        }
        buff.append("\t\t");
        if (this.getSourceData() != null && this.getSourceData().length() > 0) {
            // The write categories mark outgoing data with a >> prefix.
            if (getEventType() == LogCategory.Write_Response ||
                    getEventType() == LogCategory.Write_Call_Msg ||
                    getEventType() == LogCategory.Write_Push_Msg) {
                buff.append(new StringBuilder().append(">>").append(this.getSourceData()).toString());//写入命令
            } else {
                buff.append(this.getSourceData());
            }
        } else {
            buff.append("  /");
        }
        if (getEventType() == LogCategory.Abnormal_Disconnect ||
                getEventType() == LogCategory.App_Message ||
                getEventType() == LogCategory.Close_Gatt) {
            // App_Message and Close_Gatt always end with a line break; Abnormal_Disconnect gets
            // one only when it is not the last item.
            if ((getEventType() != LogCategory.Abnormal_Disconnect) || !isLastItem) {
                buff.append("\r\n");
            }
        }
        return buff.toString();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getCount() {
        return count;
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
        // Labelled ActionEventInfo, and includes status and eventCount, which format does not
        // print.
        return (new StringBuilder().append("ActionEventInfo [eventType=").append(eventType).append(", startTime=").append(startTime).append(", count=").append(count).append(", status=").append(status).append(", remark=").append(remark).append(", sourceData=").append(sourceData).append(", dataType=").append(dataType).append(", isSuccess=").append(isSuccess).append(", eventCount=")).append(eventCount).append("]").toString();
    }
}
