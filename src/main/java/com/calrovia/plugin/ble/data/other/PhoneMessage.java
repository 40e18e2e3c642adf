/*
 * Holds five descriptive values about the host phone (brand, model, product, OS version and SDK
 * level). Each getter and setter is synchronized on the instance, so single-field reads and writes
 * from different threads see each other's updates. toString is not synchronized; it formats all
 * five fields as "PhoneMessage [brand=..., model=..., product=..., osVersion=...,
 * sdkVersion=...]".
 */
package com.calrovia.plugin.ble.data.other;


/**
 * 手机类型
 */
public class PhoneMessage {

	/**
	 * brand
	 */
	private String brand;
	/**
	 * model
	 */
	private String model;
	/**
	 * product
	 */
	private String product;
	/**
	 * osVersion
	 */
	private String osVersion;
	/**
	 * sdkVersion
	 */
	private int sdkVersion;

	public synchronized String getBrand() {
		return brand;
	}

	public synchronized String getModel() {
		return model;
	}

	public synchronized String getOsVersion() {
		return osVersion;
	}

	public synchronized String getProduct() {
		return product;
	}

	public synchronized int getSdkVersion() {
		return sdkVersion;
	}

	public synchronized void setBrand(String brand) {
		this.brand = brand;
	}

	public synchronized void setModel(String model) {
		this.model = model;
	}

	public synchronized void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public synchronized void setProduct(String product) {
		this.product = product;
	}

	public synchronized void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String toString() {
		return (new StringBuilder().append("PhoneMessage [brand=").append(brand).append(", model=").append(model).append(", product=")
				.append(product).append(", osVersion=").append(osVersion).append(", sdkVersion=")).append(sdkVersion).append("]").toString();
	}

}
