package com.hb.devices.bo;

import java.io.Serializable;

/** A contact sent to the device: its slot id, name and phone number. */
public class ContractBean implements Serializable {
    public int id;
    public String name = "";
    public String number = "";
    public boolean isRemove;
}
