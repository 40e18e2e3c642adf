/*
 * Holds a server-side object id under the key "$oid"; the field has the same name as the key, so
 * it maps across directly.
 */
package com.brirenia.common.net.response;


public class ServerIdResult {
    public String $oid;

    @Override
    public String toString() {
        // Renders the id as {"$oid":"…"}, with null printing as "null".
        StringBuilder builder = new StringBuilder("{").append("\"$oid\":\"");
        String string = builder.append(this.$oid).append('"').append('}').toString();
        return string.toString();
    }
}
