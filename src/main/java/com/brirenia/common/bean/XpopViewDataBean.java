/*
 * Stores one text value and exposes it to XpopItem through getXpopupViewText. setValue returns
 * this, so calls can be chained.
 */
package com.brirenia.common.bean;

import app.ui.widget.XpopItem;

public class XpopViewDataBean implements XpopItem {
    private String value;

    public XpopViewDataBean setValue(String value) {
        this.value = value;
        return this;
    }
    public String getValue() {
        return value;
    }

    @Override
    public String getXpopupViewText() {
        return this.value;
    }
}
