/*
 * Holds a list of trend items, which starts empty rather than null.
 */
package com.brirenia.common.net.request;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 健身计划和轻松建议的实体类
 */

public class RequestTrendViewBean {

    public List<RequestTrendViewBeanItem> list = new ArrayList<>();
}
