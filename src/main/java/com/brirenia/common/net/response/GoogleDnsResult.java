/*
 * Mirrors the JSON reply of the Google Public DNS over HTTPS service, with its status code, header
 * flags, comment, question list and answer list. Field names keep the reply's capitalized keys.
 */
package com.brirenia.common.net.response;

import java.util.List;

public class GoogleDnsResult {

    public int Status;
    public boolean TC;
    public boolean RD;
    public boolean RA;
    public boolean CD;
    public String Comment;
    public List<DNSQuestion> Question;
    public List<DNSAnswer> Answer;

    public class DNSQuestion {

        public String name;
        public int type;
    }

    public class DNSAnswer {

        public String name;
        public int type;
        public int TTL;
        public String data;
    }
}
