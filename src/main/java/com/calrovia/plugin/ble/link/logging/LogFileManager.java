/*
 * Holds the logging settings that LogWorker reads when it opens a log file: the directory path,
 * the app version written into the file record, a user name and the permission flag.
 */
package com.calrovia.plugin.ble.link.logging;


public class LogFileManager {
    /**
     * sdkPermission and saveActionReport are assigned together in the constructor and in
     * setSdkPermission, and nothing else sets saveActionReport, so the two always match.
     */
    private boolean sdkPermission;
    private boolean saveActionReport;// 保存日志
    private String filePath;// 日志文件路径
    private String appVersion;
    private String userName;

    public LogFileManager(boolean sdkPermission) {
        this.sdkPermission = sdkPermission;
        this.saveActionReport = sdkPermission;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * May stay null. LogWorker passes it to FileUtils.getLogDirectory together with
     * "calrovia/log".
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSdkPermission(boolean sdkPermission) {
        this.sdkPermission = sdkPermission;
        this.saveActionReport = sdkPermission;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isSaveActionReport() {
        return saveActionReport;
    }

    public boolean isSdkPermission() {
        return sdkPermission;
    }

    @Override
    public String toString() {
        // Labelled DebugProfiles, and prints every field, including userName, which has no getter.
        return (new StringBuilder().append("DebugProfiles [sdkPermission=").append(sdkPermission).append(", saveActionReport=").append(saveActionReport).append(", filePath=").append(filePath).append(", userName=").append(userName).append(", appVersion=")).append(appVersion).append("]").toString();
    }
}
