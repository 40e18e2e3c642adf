/*
 * Holds a notification setting's id, name, open flag and type, and sorts by ascending id.
 */
package com.hb.devices.bo;

public class PhoneNotifyBean implements Comparable<PhoneNotifyBean>{


    public PhoneNotifyBean(int id, String name, boolean isOpen, int type){
        this.id = id;
        this.name = name;
        this.isOpen = isOpen;
        this.type = type;

    }

    public int id;
    public String name;
    public boolean isOpen;

    public int type;

    @Override
    public int compareTo(PhoneNotifyBean o){
        // Id 3 compared with id 5 gives -2, so 3 sorts first.
        return id - o.id;
    }

}
