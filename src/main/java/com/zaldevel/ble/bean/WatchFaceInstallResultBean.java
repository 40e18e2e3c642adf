/*
 * Converts a protobuf watch-face install result into an id and a small int code: 0 for
 * verification failed, 1 for install failed, 2 for install succeeded.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.WatchFaceProtos;

public class WatchFaceInstallResultBean {

    public String id;
    public int code;// 0 verify failed 1. install failed 2. install succeed

    public WatchFaceInstallResultBean(WatchFaceProtos.SEInstallResult installResult) {
        // A null result leaves id null and code at its default 0.
        if (installResult != null) {
            this.id = installResult.getId();
            // Each branch compares the enum constant by identity and maps it to the number listed
            // beside the code field.
            if (installResult.getCode() == WatchFaceProtos.SEInstallResult.SECode.VERIFY_FAILED) {
                this.code = 0;
            } else if (installResult.getCode() == WatchFaceProtos.SEInstallResult.SECode.INSTALL_FAILED) {
                this.code = 1;
            } else if (installResult.getCode() == WatchFaceProtos.SEInstallResult.SECode.INSTALL_SUCCESS) {
                this.code = 2;
            }
        }

    }

    @Override
    public String toString() {
        return "WatchFaceInstallResultBean{" +
                "id='" + id + '\'' +
                ", code=" + code +
                '}';
    }
}
