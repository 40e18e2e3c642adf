/*
 * Carries the uid, token and name returned on registration. toString quotes each value and prints
 * "null" for any that are missing.
 */
package com.brirenia.common.net.response;


public class RegisterResult {
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{").append("\"uid\":\"");
        builder.append(this.uid).append('"').append(",\"token\":\"");
        builder.append(this.token).append('"').append(",\"name\":\"");
        String string = builder.append(this.name).append('"').append('}').toString();
        // string is already a String, so this second toString returns the same text.
        return string.toString();
    }

    public String uid;
    public String token;
    public String name;
}
