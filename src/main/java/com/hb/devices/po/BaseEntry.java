/*
 * Serializable root for stored records; id is a boxed Long, so it stays null until assigned.
 */
package com.hb.devices.po;

import java.io.Serializable;

public abstract class BaseEntry implements Serializable {

    public  Long id;

}
