/*
 * Holds one stock quote as public fields: symbol, market, name, latest and previous-close prices,
 * a halted flag as an int, a timestamp and a delay. It is Serializable and has no protobuf
 * constructor, so it is filled field by field or through the full constructor.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;

public class StockInfoBean implements Serializable {

    public String symbol;
    public String market; // 市场
    public String name;
    public float latestPrice; //最新股价
    public float preClose; //收盘价
    public int halted;
    /**
     * Stored as an int, so its range ends at Integer.MAX_VALUE.
     */
    public int timestamp;
    public int delayMintue;

    public StockInfoBean() {
    }

    /**
     * Arguments are stored in declaration order with no checks, so swapping latestPrice and
     * preClose, both float, would compile silently.
     */
    public StockInfoBean(String symbol, String market, String name, float latestPrice, float preClose, int halted, int timestamp, int delayMintue) {
        this.symbol = symbol;
        this.market = market;
        this.name = name;
        this.latestPrice = latestPrice;
        this.preClose = preClose;
        this.halted = halted;
        this.timestamp = timestamp;
        this.delayMintue = delayMintue;
    }

    @Override
    public String toString() {
        return "StockBean{" +
                "symbol='" + symbol + '\'' +
                ", market='" + market + '\'' +
                ", name='" + name + '\'' +
                ", latestPrice=" + latestPrice +
                ", preClose=" + preClose +
                ", halted=" + halted +
                ", timestamp=" + timestamp +
                ", delayMintue=" + delayMintue +
                '}';
    }
}
