package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.ble.util.ByteUtils;

public class ATUndefinedData extends ATDeviceData {

    private String dataStr;

    public ATUndefinedData(byte[] srcData) {
        super(srcData);
    }

    /**
     * Getter method for property <tt>dataStr</tt>.
     *
     * @return property value of dataStr
     */
    public String getDataStr() {
        return dataStr;
    }

    @Override
    public void parse(final byte[] srcData) {
        // An empty or null frame leaves dataStr null rather than an empty string.
        if (null == srcData || srcData.length <= 0) {
            return;
        }
        // Keeps the whole frame, command byte included, for frames no other parser handles.
        this.dataStr = ByteUtils.bytesToString(srcData);
    }

    /**
     * Setter method for property <tt>dataStr</tt>.
     *
     * @param dataStr value to be assigned to property dataStr
     */
    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    @Override
    public String toString() {
        return "ATUndefinedData{" + "dataStr='" + dataStr + '\'' + '}';
    }
}
