/*
 * Two-method listener: a stock symbol list arrives, or the watch asks for stock data.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.StockSymbolBean;

import java.util.ArrayList;

/**
 * 股票
 */
public interface StockCallBack {

    void onStockInfoList(ArrayList<StockSymbolBean> symbols);

    void onWearRequestStock();
}
