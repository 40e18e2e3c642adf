/*
 * Holds an array of inner WeightAddResult entries, each with a wid string and a ServerIdResult
 * _id. Both levels build brace-wrapped text, with the inner level nesting the output of _id's own
 * toString.
 */
package com.brirenia.common.net.response;

import java.util.Arrays;

public class HelpCenterListResult {

    @Override
    public String toString() {
        return "{" +
                "\"data\":" + Arrays.toString(data) +
                '}';
    }

    public WeightAddResult[] data;

    /**
     * Inner and not static, so creating one directly needs an enclosing HelpCenterListResult
     * instance.
     */
    public class WeightAddResult{
        public String wid;
        public ServerIdResult _id;

        @Override
        public String toString() {
            return "{" +
                    "\"wid\":\"" + wid + '\"' +
                    ",\"_id\":" + _id +
                    '}';
        }
    }
}
