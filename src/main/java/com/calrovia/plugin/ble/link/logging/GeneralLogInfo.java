/*
 * Mutable holder for one general log entry: the event category, device MAC, message text, a type
 * string, a numeric log level, and flags for saving to file and for success. All values are set
 * through setters after construction. toString prints them under a LogInfo label for debug output.
 */
package com.calrovia.plugin.ble.link.logging;


public class GeneralLogInfo {
    private LogCategory eventType;
    private String macAddress;
    private String message;
    private String type;
    private int logLevel;
    /**
     * Both flags default to false, so an entry is neither saved nor marked successful unless a
     * setter says so.
     */
    private boolean saveFile = false;
    private boolean success = false;

    public String getMacAddress() {
        return macAddress;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setEventType(LogCategory eventType) {
        this.eventType = eventType;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public LogCategory getEventType() {
        return eventType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSaveFile(boolean saveFile) {
        this.saveFile = saveFile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public boolean isSaveFile() {
        return saveFile;
    }

    @Override
    public String toString() {
        return (new StringBuilder().append("LogInfo [macAddress=").append(macAddress).append(", eventType=").append(eventType).append(", isSuccess=").append(success).append(", message=").append(message).append(", type=").append(type).append(", logLevel=").append(logLevel).append(", isSaveFile=")).append(saveFile).append("]").toString();
    }
}
