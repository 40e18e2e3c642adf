/*
 * Serializable holder for the SDK version string and a flag that controls log output. The flag
 * starts false until setEnablePrintln(true) is called. toString prints the flag before the
 * version. The fixed serialVersionUID keeps stored instances readable while the fields stay
 * compatible.
 */
package com.calrovia.plugin.ble.data.other;


import java.io.Serializable;

/**
 * LSA SDK自控权限
 */
public class SdkPermission implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * sdk版本号
	 */
	private String sdkVersion;
	/**
	 * 是否允许输出日志信息,默认不允许
	 */
	private boolean enablePrintln;

	public String getSdkVersion() {
		return sdkVersion;
	}

	public boolean isEnablePrintln() {
		return enablePrintln;
	}

	public void setEnablePrintln(boolean enablePrintln) {
		this.enablePrintln = enablePrintln;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	@Override
	public String toString() {
		return (new StringBuilder().append("SdkPermission [enablePrintln=").append(enablePrintln).append(", sdkVersion=")).append(sdkVersion).append("]").toString();
	}

}
