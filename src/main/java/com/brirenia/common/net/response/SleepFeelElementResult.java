/*
 * Pairs a list of SleepFeelElement entries with a version string, reached only through the getters
 * and setters.
 */
package com.brirenia.common.net.response;

import java.util.List;

public class SleepFeelElementResult {
    public List<SleepFeelElement> getList() {
        return this.list;
    }

    public String getSfe_version_no() {
        return this.sfe_version_no;
    }

    /**
     * Stores the caller's list itself, without copying it, so later changes to that list show
     * through getList.
     */
    public void setList(List<SleepFeelElement> list) {
        this.list = list;
    }

    public void setSfe_version_no(String sfe_version_no) {
        this.sfe_version_no = sfe_version_no;
    }

    private List<SleepFeelElement> list;
    private String sfe_version_no;
}
