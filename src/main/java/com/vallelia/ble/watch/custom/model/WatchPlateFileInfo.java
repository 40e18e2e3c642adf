/*
 * Holds the names of the band's watch-face files in a public list, which stays null until set;
 * toString prints it.
 */
package com.vallelia.ble.watch.custom.model;

import java.io.Serializable;
import java.util.List;

/**
 * The watch-face files stored in the band.
 */
public class WatchPlateFileInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<String> fileNameList;

    @Override
    public String toString() {
        return "WatchPlateFileInfo{" +
                "fileNameList=" + fileNameList +
                '}';
    }
}
