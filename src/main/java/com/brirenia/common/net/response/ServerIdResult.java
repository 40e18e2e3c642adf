package com.brirenia.common.net.response;

import app.util.AppUtils;

/**
 * The field name begins with '$', which Java allows, so it matches the "$oid" key.
 */
public class ServerIdResult {
    public String $oid;

    @Override
    public String toString() {
        StringBuilder builder = AppUtils.concatBuilder("{", "\"$oid\":\"");
        String string = AppUtils.appendStringTwoChars(builder, this.$oid, '"', '}');
        return string.toString();
    }
}
