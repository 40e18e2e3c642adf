/*
 * Handles the reply to a skin-usage report. On success it sets isUpLoad to 1 on every dial in the
 * held list. It then hands that list to a DialUserStatusUpdateAction, run asynchronously on the
 * CloudDialManager instance. On failure it does nothing. The reply body is cast but never read.
 */
package app.sync.device;

import com.hb.devices.po.dial.HbCloudDialUser;
import com.brirenia.common.net.response.DialReportResult;

import app.activity.sync.CloudDialManager;
import app.activity.sync.DialUserStatusUpdateAction;
import app.common.CommonUtil;

import java.util.List;

/**
 * 表盘使用情况上报成功后，把表盘标记为已上传
 */
public class DialUploadCallback implements app.callback2.ResultCallback {

    public final List dials;


    public DialUploadCallback(DialSkinReporter dialSkinReporter, List dials) {
        this.dials = dials;
    }


    @Override
    public void onSuccess(Object data) {
        DialReportResult reponse = (DialReportResult) data;

        // This marks every dial the reporter received, including ones left out of the request
        // because their dial_skin_id was not positive.
        for (int i = 0; i < dials.size(); i++) {
            HbCloudDialUser dtDial = (HbCloudDialUser) dials.get(i);
            dtDial.isUpLoad = 1;
        }
        CloudDialManager manager = CloudDialManager.getInstance();
        if (dials != null) {
            CommonUtil.runAsync(new DialUserStatusUpdateAction(manager, dials, null));
        }
    }

    @Override
    public void onFail(int error_code) {
    }
}
