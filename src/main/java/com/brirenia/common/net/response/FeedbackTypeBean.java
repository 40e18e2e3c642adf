/*
 * Plain record of one feedback tag with ids, name, type, channel, category, language and an
 * order_sort value.
 */
package com.brirenia.common.net.response;

public class FeedbackTypeBean {
    public long id;
    public String name;
    public long uid;
    public int type;
    public String channel;
    public int category_id;
    public String language;
    public int order_sort;
}
