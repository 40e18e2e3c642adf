/*
 * Turns a loaded list of cloud face files into ClockFaceItem entries and, for IW4 and TW2 devices,
 * hands them to CloudDialRecordManager for migration. Each face key goes through
 * DensityUtils.parseHex. A result of -1, or any of twelve listed ids, drops the face, and four
 * other ids get fixed sort ranks 2 to 5. The list is sorted by rank before the device-type check.
 */
package app.watchface.dial;

import com.hb.devices.bo.clockdial.ClockFaceItem;

import app.dial.DialFileHelper;
import app.activity.sync.CloudDialRecordManager;
import app.ui.util.screen.DensityUtils;
import app.common.CommonUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ClockFaceListCallback implements DialFileHelper.FaceListCallback {
    public ClockFaceListCallback(ZhBraceletManager zhBraceletManager) {
    }

    @Override
    public void onFacesLoaded(List<DialFileHelper.CloudFace> list) {
        // Faces of equal rank keep the order the loader returned them in, because Collections.sort
        // below is stable.
        LinkedList<ClockFaceItem> linkedList = new LinkedList<>();
        // When this list check fails, nothing is built or migrated.
        if (CommonUtil.isNotEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                DialFileHelper.CloudFace cloudFace = list.get(i);
                int parseHex = DensityUtils.parseHex(cloudFace.key);
                if (parseHex != -1 && parseHex != 83890177 && parseHex != 83890178 && parseHex != 83890179 && parseHex != 83890180 && parseHex != 83890181 && parseHex != 83890182 && parseHex != 117444609 && parseHex != 117444610 && parseHex != 117444611 && parseHex != 117444612 && parseHex != 117444613 && parseHex != 117444614) {
                    // Every kept face is built as type 3 at 130 by 130 pixels and points at the
                    // absolute path of its downloaded file.
                    ClockFaceItem clockFaceItem = new ClockFaceItem(3, parseHex);
                    clockFaceItem.width = 130;
                    clockFaceItem.height = 130;
                    clockFaceItem.filePath = cloudFace.file.getAbsolutePath();
                    // Only these four ids get an explicit rank. Other faces keep whatever sort
                    // value the ClockFaceItem constructor set.
                    if (parseHex == 83951617) {
                        clockFaceItem.sort = 2;
                    } else if (parseHex == 83951618) {
                        clockFaceItem.sort = 3;
                    } else if (parseHex == 83951619) {
                        clockFaceItem.sort = 4;
                    } else if (parseHex == 83951620) {
                        clockFaceItem.sort = 5;
                    }
                    linkedList.add(clockFaceItem);
                }
            }
            // Sorts by ascending sort value, so ranks 5, 2, 3 come out as 2, 3, 5.
            Collections.sort(linkedList, new Comparator<ClockFaceItem>() {
                @Override
                public int compare(ClockFaceItem clockFaceItem, ClockFaceItem clockFaceItem2) {
                    int sort = clockFaceItem.sort;
                    int sort2 = clockFaceItem2.sort;
                    if (sort < sort2) {
                        return -1;
                    }
                    return sort == sort2 ? 0 : 1;
                }
            });
            // deviceType is the static field of ZhBraceletManager, so the result depends on the
            // type last written there.
            if (ZhBraceletManager.deviceType.equalsIgnoreCase("IW4") || ZhBraceletManager.deviceType.equalsIgnoreCase("TW2")) {
                CloudDialRecordManager.getInstance().migrateOldData(linkedList);
            }
        }
    }
}
