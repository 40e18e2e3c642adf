/*
 * Holds a contact's name and number, copied from the notification protobuf message or left null by
 * the no-arg constructor for the caller to fill.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.NotificationProtos;

import java.io.Serializable;

/**
 * 功能：联系人
 */
public class ContactBean implements Serializable {
    /**
     * 字段：联系人名称
     */
    public String contacts_name;
    /**
     * 字段：联系人号码
     */
    public String contacts_number;

    public ContactBean(NotificationProtos.SEContacts seContacts) {
        this.contacts_name = seContacts.getContactsName();
        this.contacts_number = seContacts.getContactsNumber();
    }

    public ContactBean() {
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes.
        final StringBuilder sb = new StringBuilder("ContactBean{");
        sb.append("contacts_name='").append(contacts_name).append('\'');
        sb.append(", contacts_number='").append(contacts_number).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
