package com.brirenia.common.net.request;

import java.util.List;

public class RequestCloudList {
    public List<RequestCloudDialBean> data;

    @Override
    public String toString() {
        // The list is printed with its own toString. A null list gives {"data":null}.
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"data\":");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }
}
