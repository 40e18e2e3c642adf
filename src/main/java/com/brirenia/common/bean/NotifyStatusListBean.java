/*
 * Holds two lists of notification entries, selected and unselected. Both are final and created
 * empty, so neither is ever null.
 */
package com.brirenia.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知状态记录实体
 */
public class NotifyStatusListBean {
    /**
     * 选中的包名
     */
    public final List<NotifyStatusBean> selectedPackages = new ArrayList<>();

    /**
     * 未选中的包名
     */
    public final List<NotifyStatusBean> unselectedPackages = new ArrayList<>();

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        // The labels commonPackages and smsPackages differ from the field names. Each list prints
        // through NotifyStatusBean.toString.
        builder.append("\"commonPackages\":").append(this.selectedPackages);
        builder.append(",\"smsPackages\":").append(this.unselectedPackages).append('}');
        return builder.toString();
    }
}
