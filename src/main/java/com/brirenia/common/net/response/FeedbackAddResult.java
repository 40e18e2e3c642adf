/*
 * Holds the fields of one feedback entry (brand, customer id, datetime, device type, email,
 * extend, category id, imgs, log flag, log file link, model, SDK version and value) in private
 * fields, each with one public getter and one setter. The accessors only return and assign, so no
 * rule is enforced on any value. A fresh instance has every String field null, and customer_id and
 * is_log at 0.
 */
package com.brirenia.common.net.response;

public class FeedbackAddResult {

    private String brand;
    private int customer_id;
    /**
     * Kept as a string and never parsed here, so its format is whatever the setter was given.
     */
    private String datetime;
    private String deviceType;
    private String email;
    private String extend;
    private String feedback_cate_id;
    private String imgs;
    /**
     * An int rather than a boolean, so setIs_log accepts any value, not just 0 and 1.
     */
    private int is_log;
    private String language;
    private String log_file_link;
    private String model;
    private String sdkVersion;
    private String value;

    public String getBrand() {
        return brand;
    }

    /**
     * Returns 0 until setCustomer_id is called.
     */
    public int getCustomer_id() {
        return customer_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmail() {
        return email;
    }

    public String getExtend() {
        return extend;
    }

    public String getFeedback_cate_id() {
        return feedback_cate_id;
    }

    public String getImgs() {
        return imgs;
    }

    public int getIs_log() {
        return is_log;
    }

    public String getLanguage() {
        return language;
    }

    public String getLog_file_link() {
        return log_file_link;
    }

    public String getModel() {
        return model;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getValue() {
        return value;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setFeedback_cate_id(String feedback_cate_id) {
        this.feedback_cate_id = feedback_cate_id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIs_log(int is_log) {
        this.is_log = is_log;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLog_file_link(String log_file_link) {
        this.log_file_link = log_file_link;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
