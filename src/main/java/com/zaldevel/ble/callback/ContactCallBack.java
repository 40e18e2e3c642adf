/*
 * Listener receiving the device's contacts as one ArrayList of ContactBean.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.ContactBean;

import java.util.ArrayList;

/**
 * 联系人列表
 */
public interface ContactCallBack {

    void onContactResult(ArrayList<ContactBean> contacts);
}
