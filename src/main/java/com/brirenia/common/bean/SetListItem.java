/*
 * Pairs a popup row's display text with the integer it stands for.
 */
package com.brirenia.common.bean;

public class SetListItem extends XpopViewDataBean {

    public int realValue;

    public SetListItem(String value, int realValue) {
        setValue(value);
        this.realValue = realValue;
    }

}
