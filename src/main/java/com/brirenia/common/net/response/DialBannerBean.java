/*
 * Serializable record of one dial banner, with id, title, imgs, link, sort and type, plus
 * firmware, language and deviceType strings.
 */
package com.brirenia.common.net.response;

import java.io.Serializable;

public class DialBannerBean implements Serializable {
    public long id;
    public String title;
    public String imgs;
    public String link;

    public int sort;
    public int type;
    public String fwId;
    public String fwVer;
    public String language;
    public String deviceType;

}
