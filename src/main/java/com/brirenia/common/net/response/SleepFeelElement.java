package com.brirenia.common.net.response;

/**
 * One selectable element of the sleep diary (a feeling or a cause), as the server lists it and as
 * the SleepFeelElement table keeps it: uid is the row key, id the server's id.
 */
public class SleepFeelElement {
    public long uid;
    public int id;
    private int elementId;
    private int parentId;
    private int status;
    private String desc;
    private String language;
    private String iconUrl;
    private String addtime;

    public int getElementId() {
        return elementId;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
