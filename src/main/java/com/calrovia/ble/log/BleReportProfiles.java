/*
 * Holds the BLE log report settings: the SDK permission, which reports are saved or uploaded
 * automatically, and the file path, user name and app version. The permission flag drives the save
 * flags for both action and error reports.
 */
package com.calrovia.ble.log;

public class BleReportProfiles {

	private boolean sdkPermission;
	/**
	 * Nothing in this class sets the three automatic-upload flags or saveStatisticReport, so they
	 * stay false and are only read by toString.
	 */
	private boolean automaticUploadErrorReport = false;
	private  boolean automaticUploadActionReport = false;
	private boolean automaticUploadStatisticReport = false;
	private boolean saveErrorReport ;
	private boolean saveActionReport;
	private boolean saveStatisticReport = false;
	private String filePath;
	private String userName;
	private String appVersion;
	
	/**
	 * The constructor and setSdkPermission both keep saveActionReport and saveErrorReport equal to
	 * sdkPermission, so granting or revoking permission switches both saves together.
	 */
	public BleReportProfiles(boolean sdkPermission) {
		this.sdkPermission = sdkPermission;
		saveActionReport = sdkPermission;
		saveErrorReport = sdkPermission;

	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setSdkPermission(boolean sdkPermission) {
		this.sdkPermission = sdkPermission;
		saveActionReport = sdkPermission;
		saveErrorReport = sdkPermission;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * Of the save flags, only the action-report flag has a getter here.
	 */
	public boolean isSaveActionReport() {
		return saveActionReport;
	}



	public boolean isSdkPermission() {
		return sdkPermission;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("BleReportProfiles [sdkPermission=").append(sdkPermission).append(", automaticUploadErrorReport=")
				.append(automaticUploadErrorReport).append(", automaticUploadActionReport=")
				.append(automaticUploadActionReport).append(", automaticUploadStatisticReport=")
				.append(automaticUploadStatisticReport).append(", saveErrorReport=").append(saveErrorReport)
				.append(", saveActionReport=").append(saveActionReport).append(", saveStatisticReport=")
				.append(saveStatisticReport).append(", filePath=").append(filePath).append(", userName=")
				.append(userName).append(", appVersion=").append(appVersion).append("]");
		return sb.toString();
	}

}
