/*
 * Turns loaded cloud dial files into clock face items and publishes them as DialFaceConfig's
 * clockFaces list, which the device manager hands out as its session settings.
 */
package app.device5;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.melteto.sw.R;

import app.common.CommonUtil;
import app.dial.DialFileHelper;
import app.ui.util.screen.DensityUtils;

import java.util.LinkedList;
import java.util.List;

public class WatchFaceListCallback implements DialFileHelper.FaceListCallback {

    /**
     * The manager argument is ignored.
     */
    public WatchFaceListCallback(BleDeviceManager bleDeviceManager) {

    }

    @Override
    public void onFacesLoaded(List<DialFileHelper.CloudFace> cloudFaces) {
        LinkedList<ClockFaceItem> items = new LinkedList<>();
        // When isNotEmptyList is false nothing is published and the previous clockFaces stay;
        // otherwise the new list replaces them whole.
        if (CommonUtil.isNotEmptyList(cloudFaces)) {
           for (int i = 0; i < cloudFaces.size(); i++) {
               DialFileHelper.CloudFace cloudFace = cloudFaces.get(i);
               // Each key goes through DensityUtils.parseHex, and a result of -1 skips that face
               // without stopping the loop.
               int subStyle = DensityUtils.parseHex(cloudFace.key);
               if (subStyle == -1) continue;
               ClockFaceItem item = new ClockFaceItem(
                       3,
                       subStyle
               );
               // Every listed item is built with first argument 3, a 130 by 130 size and the
               // downloaded file's absolute path.
               item.width = 130;
               item.height = 130;
               item.filePath = cloudFace.file.getAbsolutePath();
               // Nine known subStyle values pick a preview image; any other value keeps the item's
               // default bgImgId but is still added to the list.
               if (subStyle == 0x4000001) {
                   item.bgImgId = R.mipmap.steploop_wf_one;
               } else if (subStyle == 0x4000002) {
                   item.bgImgId = R.mipmap.steploop_wf_two;
               } else if (subStyle == 0x4000003) {
                   item.bgImgId = R.mipmap.steploop_wf_three;
               } else if (subStyle == 0x4000004) {
                   item.bgImgId = R.mipmap.function_wf_one;
               } else if (subStyle == 0x4000005) {
                   item.bgImgId = R.mipmap.function_wf_two;
               } else if (subStyle == 0x4000006) {
                   item.bgImgId = R.mipmap.function_wf_three;
               } else if (subStyle == 0x4000007) {
                   item.bgImgId = R.mipmap.analog_wf_one;
               } else if (subStyle == 0x4000008) {
                   item.bgImgId = R.mipmap.analog_wf_two;
               } else if (subStyle == 0x4000009) {
                   item.bgImgId = R.mipmap.bignumber_wf;
               }
               items.add(item);
           }
            DialFaceConfig.getInstance().clockFaces = items;
        }
    }

}
