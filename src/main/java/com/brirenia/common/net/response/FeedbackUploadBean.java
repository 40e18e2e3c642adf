/*
 * Holds a status, a message and an inner, non-static UploadDataBean with the file's name, type,
 * md5, size and url.
 */
package com.brirenia.common.net.response;

public class FeedbackUploadBean {

    public int status;
    public String message;
    public UploadDataBean data;

    public class UploadDataBean {

        public String name;
        public String type;
        public String md5;
        public String size;
        public String url;
    }
}
