/*
 * Turns a list of dial records into one skin-usage report request and sends it. The reply goes to
 * a DialUploadCallback that holds the full original list. Only dials whose dial_skin_id is above
 * zero become request entries. Each entry pairs fields from the dial with the bound device's MAC
 * and numeric device id, both read from DeviceCache. A null or empty list sends nothing.
 */
package app.sync.device;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.dial.HbCloudDialUser;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.RequestCloudDialBean;
import com.brirenia.common.net.request.RequestCloudList;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * descriable :   上报表盘皮肤的使用情况
 */
public class DialSkinReporter implements ResultCallback {


    @Override
    public void onResult(Object data) {
        List<HbCloudDialUser> dials = (List<HbCloudDialUser>) data;
        if (dials != null && dials.size() > 0) {
            RequestCloudList requestCloudList = new RequestCloudList();
            List<RequestCloudDialBean> requestCloudDialBeans = new ArrayList<>();
            // The list is attached to the request before it is filled, so entries added in the
            // loop end up in the request.
            requestCloudList.data = requestCloudDialBeans;
            for (int i = 0; i < dials.size(); i++) {
                HbCloudDialUser dtDial = dials.get(i);
                // If no dial passes this filter, the request is still sent, with an empty data
                // list. The upload callback still receives every dial, including the filtered
                // ones.
                if (dtDial.dial_skin_id > 0) {//只上传 dial_skin_id >0 的表盘
                    RequestCloudDialBean requestCloudDialBean = new RequestCloudDialBean();
                    requestCloudDialBean.deviceType = dtDial.deviceType;
                    requestCloudDialBean.d_mac = DeviceCache.getBindMac();
                    // The MAC and device id come from the cached bound device, not from the dial
                    // record.
                    requestCloudDialBean.fwId = DeviceCache.getBindDevice().getDeviceIdForInt();
                    requestCloudDialBean.skinId = dtDial.skin_id;
                    //同步时的版本号：
                    requestCloudDialBean.version = dtDial.localVer + "";
                    //同步时的状态
                    requestCloudDialBean.status = dtDial.status + "";
                    //表盘id
                    requestCloudDialBean.dial_skin_id = dtDial.dial_skin_id;
                    //同步时的typeid
                    requestCloudDialBean.typeId = dtDial.typeId + "";
                    requestCloudDialBeans.add(requestCloudDialBean);
                }
            }
            //上报
            AccountHttp.getInstance().upateSkinReport(requestCloudList, new DialUploadCallback(this, dials));
        }
    }
}
