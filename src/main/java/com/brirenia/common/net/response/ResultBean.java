/*
 * Generic reply envelope holding a status code, a message, a time and a data payload as text. The
 * fields are bound by their Gson SerializedName keys.
 */
package com.brirenia.common.net.response;

import com.google.gson.annotations.SerializedName;

public class ResultBean {
    @Override
    public String toString() {
        // code and time are written bare; msg and data are quoted, and a null data prints as
        // "null".
        StringBuilder concatBuilder = new StringBuilder("{").append("\"code\":");
        concatBuilder.append(this.code);
        concatBuilder.append(",\"msg\":\"");
        concatBuilder.append(this.msg).append('"').append(",\"time\":");
        concatBuilder.append(this.time);
        concatBuilder = concatBuilder.append(",\"data\":\"");
        String string = concatBuilder.append(this.data).append('"').append('}').toString();
        return string;
    }

    /**
     * If the JSON has no code key, the initializer value stays in place, so -1 marks a reply that
     * carried no code.
     */
    @SerializedName("code")
    public int code = -1;

    @SerializedName("msg")
    public String msg = "";
    @SerializedName("time")
    public float time;
    @SerializedName("data")
    public String data;

    /**
     * Copies all four fields from another envelope, sharing its String references. A null argument
     * leaves this object unchanged.
     */
    public void init(ResultBean resultBean) {
        if (resultBean != null) {
            this.code = resultBean.code;
            this.msg = resultBean.msg;
            this.data = resultBean.data;
            this.time = resultBean.time;
        }
    }
}
