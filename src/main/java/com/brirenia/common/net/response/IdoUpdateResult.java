/*
 * Holds an update reply with a code, a message and a static nested IdoDataResult that carries an
 * id, a url, an int version, a forceUpdate flag, Chinese and English descriptions and a
 * specialUpgrade string. The class is marked deprecated, so code that uses it gets a compiler
 * warning. Both toString methods quote strings and leave numbers and booleans bare, and the outer
 * one nests the inner text under data.
 */
package com.brirenia.common.net.response;

@Deprecated
public class IdoUpdateResult {

    public IdoDataResult data;
    public int code;
    public String message;


    @Override
    public String toString() {
        return "{" +
                "\"data\":" + data +
                ",\"code\":" + code +
                ",\"message\":\"" + message + '\"' +
                '}';
    }

    public static class IdoDataResult{
        public String id;
        public String url;
        public int version;
        public boolean forceUpdate;
        public String descriptionChinese;
        public String descriptionEnglish;
        public String specialUpgrade;

        @Override
        public String toString() {
            return "{" +
                    "\"id\":\"" + id + '\"' +
                    ",\"url\":\"" + url + '\"' +
                    ",\"version\":" + version +
                    ",\"forceUpdate\":" + forceUpdate +
                    ",\"descriptionChinese\":\"" + descriptionChinese + '\"' +
                    ",\"descriptionEnglish\":\"" + descriptionEnglish + '\"' +
                    ",\"specialUpgrade\":\"" + specialUpgrade + '\"' +
                    '}';
        }
    }
}
