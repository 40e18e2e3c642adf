/*
 * Holds a list of DataBean records in a private data field that is reached only through getData
 * and setData. Each DataBean keeps seven string fields behind plain getters and setters that store
 * and return the value unchanged, with no checks on format or null.
 */
package com.brirenia.common.net.response;

import java.util.List;

public class DialReportResult {

    /**
     * Starts null and stays null until setData is called, so callers of getData must handle a null
     * list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so a DataBean can be created without an enclosing DialReportResult
     * instance.
     */
    public static class DataBean {

        private String d_mac;
        private String deviceType;
        /**
         * dial_skin_id and skinId are separate fields, and each has its own accessor pair; setting
         * one leaves the other untouched.
         */
        private String dial_skin_id;
        private String fwId;
        private String skinId;
        private String status;
        private String version;

        public String getD_mac() {
            return d_mac;
        }

        public void setD_mac(String d_mac) {
            this.d_mac = d_mac;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDial_skin_id() {
            return dial_skin_id;
        }

        public void setDial_skin_id(String dial_skin_id) {
            this.dial_skin_id = dial_skin_id;
        }

        public String getFwId() {
            return fwId;
        }

        public void setFwId(String fwId) {
            this.fwId = fwId;
        }

        public String getSkinId() {
            return skinId;
        }

        public void setSkinId(String skinId) {
            this.skinId = skinId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returned as a String, so any numeric comparison of versions needs a parse by the caller.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
