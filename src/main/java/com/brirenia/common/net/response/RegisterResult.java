package com.brirenia.common.net.response;

import app.util.AppUtils;

public class RegisterResult {
    /**
     * Writes uid, token and name in that order as quoted strings. The last call passes the closing
     * quote and brace.
     */
    @Override
    public String toString() {
        StringBuilder builder = AppUtils.concatBuilder("{", "\"uid\":\"");
        AppUtils.appendStringCharString(builder, this.uid, '"', ",\"token\":\"");
        AppUtils.appendStringCharString(builder, this.token, '"', ",\"name\":\"");
        String string = AppUtils.appendStringTwoChars(builder, this.name, '"', '}');
        return string.toString();
    }

    public String uid;
    public String token;
    public String name;
}
