/*
 * Describes one phone state event: a contact name, a number and a PhoneState, plus a timestamp
 * recorded when the object is created.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PhoneState;


public class PhoneStateMessage {

    private String contactsName;
    private String callNumber;
    private PhoneState phoneState;

    /**
     * Set from the system clock in milliseconds when the instance is built, so it holds the
     * creation time unless setCallerTime replaces it.
     */
    private long callerTime = System.currentTimeMillis();

    public synchronized String getCallNumber() {
        return callNumber;
    }

    public long getCallerTime() {
        return callerTime;
    }

    public synchronized String getContactsName() {
        return contactsName;
    }

    public synchronized PhoneState getPhoneState() {
        return phoneState;
    }

    public synchronized void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setCallerTime(long callerTime) {
        this.callerTime = callerTime;
    }

    public synchronized void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public synchronized void setPhoneState(PhoneState phoneState) {
        this.phoneState = phoneState;
    }

    @Override
    public String toString() {
        // Fields that were never set print as the text null, because StringBuilder.append writes
        // that word for a null reference.
        StringBuilder builder = new StringBuilder().append("PhoneStateMessage [contactsName=");
        builder.append(this.contactsName);
        builder.append(", callNumber=");
        builder.append(this.callNumber);
        builder.append(", phoneState=");
        builder.append(this.phoneState);
        builder.append(", callerTime=");
        return builder.append((long) this.callerTime).append("]").toString();
    }
}
