/*
 * Serializable description of one cloud dial, with its identifiers, images, download file, size,
 * md5, intro and screen width and height, plus three version numbers. version is the version
 * offered; localVer and installVer are compared against it to tell whether the downloaded or
 * installed copy is older. toString lists every field and renders detail_imgs element by element
 * through Arrays.toString, which prints null when the array is unset.
 */
package com.brirenia.common.net.response;

import java.io.Serializable;
import java.util.Arrays;

public class DialCloudBean implements Serializable {

    @Override
    public String toString() {
        return "DialCloudBean{" +
                "dial_skin_id=" + dial_skin_id +
                ", language='" + language + '\'' +
                ", skin_id='" + skin_id + '\'' +
                ", name='" + name + '\'' +
                ", imgs='" + imgs + '\'' +
                ", installVer=" + installVer +
                ", localVer=" + localVer +
                ", version=" + version +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", md5='" + md5 + '\'' +
                ", detail_imgs=" + Arrays.toString(detail_imgs) +
                ", intro='" + intro + '\'' +
                ", min_ver=" + min_ver +
                ", status=" + status +
                ", progress=" + progress +
                ", typeId=" + typeId +
                ", width=" + width +
                ", height=" + height +
                ", isSupport=" + isSupport +
                ", canDelete=" + canDelete +
                '}';
    }

    public int dial_skin_id;
    public String language;
    public String skin_id;
    public String name;
    public String imgs;
    public int installVer;
    public int localVer;
    public int version;
    public String fileUrl;
    public String fileSize;
    public String md5;
    public String[] detail_imgs;
    public String intro;
    public int min_ver;
    public int status;
    public int progress;
    public int typeId;
    public int width;
    public int height;
    public boolean isSupport;
    public boolean canDelete;

    /**
     * True only when localVer is strictly lower: localVer 2 with version 3 gives true, while 3 and
     * 3 give false.
     */
    public boolean downloadedDialHasUpdate()  {
        return localVer < version;
    }

    /**
     * Same test against installVer: installVer 0 with version 1 gives true, and any installVer at
     * or above version gives false.
     */
    public boolean installedDialHasUpdate()  {
        return installVer < version;
    }
}
