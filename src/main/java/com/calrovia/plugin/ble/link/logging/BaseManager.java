package com.calrovia.plugin.ble.link.logging;

import app.ble.log.Logger;

/**
 * Base of the plugin's managers and device workers: builds log records and prints them to the log
 * and, when a record asks to be saved, to the log files of its device.
 */
public abstract class BaseManager {

    /**
     * A record tagged with this class, saved to the device's log file when save is set.
     */
    public GeneralLogInfo getGeneralLogInfo(String macAddress, String message, LogCategory category, String type,
                                            boolean save) {
        GeneralLogInfo info = new GeneralLogInfo();
        info.setMacAddress(macAddress);
        info.setMessage(message);
        info.setEventType(category);
        info.setType(type == null ? getClass().getSimpleName() : type);
        info.setSaveFile(save);
        info.setSuccess(true);
        info.setLogLevel(3);
        return info;
    }

    /**
     * As getGeneralLogInfo, tagged with the base class of this object, for records written on
     * behalf of a subclass.
     */
    public GeneralLogInfo getSupperLogInfo(String macAddress, String message, LogCategory category, String type,
                                           boolean save) {
        GeneralLogInfo info = getGeneralLogInfo(macAddress, message, category, type, save);
        if (type == null) {
            info.setType(getClass().getSuperclass().getSimpleName());
        }
        return info;
    }

    /**
     * A record for the log only, at the given level (1 verbose to 5 error).
     */
    public GeneralLogInfo getPrintLogInfo(String message, int level) {
        GeneralLogInfo info = getGeneralLogInfo(null, message, LogCategory.Warning_Message, null, false);
        info.setLogLevel(level);
        return info;
    }

    public void printLogMessage(GeneralLogInfo info) {
        if (info == null) {
            return;
        }
        String prefix = info.getMacAddress() == null ? "" : "[" + info.getMacAddress() + "] ";
        Logger.log(info.getType(), prefix + info.getMessage());
        if (info.isSaveFile() && info.getEventType() != null) {
            LogManager.getInstance().enqueue(info.getMacAddress(), info.getEventType(), true, info.getType(),
                    info.getMessage());
        }
    }
}
