package com.brirenia.common.net.request;

import com.google.gson.Gson;

import java.util.List;

public class RequestCloudList {
    public List<RequestCloudDialBean> data;

    @Override
    public String toString() {
        // The list is written by Gson, as the requests send it. A null list gives {"data":null}.
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"data\":");
        sb.append(new Gson().toJson(this.data));
        sb.append('}');
        return sb.toString();
    }
}
