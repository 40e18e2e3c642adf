/*
 * Holds an array of WeightAddResult entries, each pairing a wid with a ServerIdResult, printed as
 * JSON-shaped text.
 */
package com.brirenia.common.net.response;

import java.util.Arrays;

public class WeightInfosAddResult {

    public WeightAddResult[] data;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Arrays.toString prints null for a null array, [] for an empty one, and otherwise each
        // entry's toString joined by ", ".
        builder.append("{").append("\"data\":")
                .append(Arrays.toString(data))
                .append("}");
        return builder.toString();
    }

    public class WeightAddResult {
        public ServerIdResult _id;
        public String wid;
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // With both fields unset this prints {"wid":"null","_id":null}.
            builder.append("{").append("\"wid\":\"").append(wid).append('"')
                    .append(",\"_id\":").append(_id)
                    .append("}");
            return builder.toString();

        }
    }
}
