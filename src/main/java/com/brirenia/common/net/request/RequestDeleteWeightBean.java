/*
 * Renders one id as {"id":"…"}; a null id becomes {"id":"null"}.
 */
package com.brirenia.common.net.request;

public class RequestDeleteWeightBean {

    public String id;

    @Override
    public String toString() {
        return "{" + "\"id\":" + '\"' + this.id + '\"' + '}';
    }
}
