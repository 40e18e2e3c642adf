package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * STAND-IN (band SDK core not in the tree): the band's menu order.
 */
public class MenuList implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<Integer> items;

    @Override
    public String toString() {
        return "MenuList{" +
                "items=" + items +
                '}';
    }
}
