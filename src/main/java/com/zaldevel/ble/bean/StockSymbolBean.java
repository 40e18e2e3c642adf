/*
 * Records one stock symbol entry with a widget flag and an order position. It can be built empty,
 * from a protobuf SEStockSymbol message, or from the three values directly, and the two filling
 * paths set the same fields.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class StockSymbolBean implements Serializable {

    public String symbol;
    public boolean isWidget;
    public int order;

    public StockSymbolBean() {
    }

    /**
     * Copies symbol, widget flag and order straight from the message getters.
     */
    public StockSymbolBean(SettingMenuProtos.SEStockSymbol stockSymbol) {
        this.symbol = stockSymbol.getSymbol();
        this.isWidget = stockSymbol.getIsWidget();
        this.order = stockSymbol.getOrder();
    }

    public StockSymbolBean(String symbol, boolean isWidget, int order) {
        this.symbol = symbol;
        this.isWidget = isWidget;
        this.order = order;
    }

    @Override
    public String toString() {
        return "StockSymbolBean{" +
                "symbol='" + symbol + '\'' +
                ", isWidget=" + isWidget +
                ", order=" + order +
                '}';
    }
}
