/*
 * Carries descriptive fields of a phone, such as brand, model, product name, OS version and SDK
 * level, filled in through setters and read back through getters.
 */
package com.calrovia.ble.bean;


public class PhoneMessage {

    private String brand;
    private String model;
    private String product;
    private String osVersion;
    /**
     * sdkVersion is a primitive and reads as 0 until setSdkVersion is called, whereas the string
     * fields stay null until set.
     */
    private int sdkVersion;

    /**
     * Every getter and setter is synchronized on this instance, so a value set on one thread is
     * seen by another thread reading it through the getter.
     */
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

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("PhoneMessage [brand=");
        builder.append(this.brand);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", product=");
        builder.append(this.product);
        builder.append(", osVersion=");
        builder.append(this.osVersion);
        builder.append(", sdkVersion=");
        return builder.append(this.sdkVersion).append("]").toString();
    }

}
