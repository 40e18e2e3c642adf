/*
 * Builds the dial list for the bound watch from faces fetched from the cloud. onFacesLoaded starts
 * with one built-in entry. It turns each cloud face whose hex key parses into a ClockFaceItem with
 * a display rank in sort, and drops some keys when the bound firmware version is not legacy. It
 * then sorts the entries by rank, ascending. The sorted list is passed to CloudDialRecordManager
 * for migration and then stored in the shared ClockFaceHelper.dialList.
 */
package app.device4;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.cache.DeviceCache;
import com.melteto.iw2.R;

import app.common.CommonUtil;
import app.device6.StringUtils;
import app.ui.util.screen.DensityUtils;
import app.device.data.ClockFaceHelper;
import app.activity.sync.CloudDialRecordManager;
import app.dial.DialFileHelper.CloudFace;
import app.dial.DialFileHelper.FaceListCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * The G50DeviceConfig given to the constructor is not stored, so the builder keeps no state
 * between calls.
 */
public class ClockFaceListBuilder implements FaceListCallback {
    public ClockFaceListBuilder(G50DeviceConfig config) {
    }

    @Override
    public void onFacesLoaded(List<CloudFace> faceList) {
        // LinkedList keeps insertion order, which matters because the sort below is stable.
        LinkedList<ClockFaceItem> clockFaceBeans = new LinkedList<>();
        // The firmware version is parsed once and reused for the background choice and for every
        // version-dependent skip below.
        int version = StringUtils.parseVersion(DeviceCache.getBindDeviceVersion());
        // The built-in entry is first in insertion order with sort 1, so after sorting it stays
        // ahead of any other rank-1 entry such as key 0x1000501.
        ClockFaceItem faceItem = new ClockFaceItem(3, 0x1000001);//默认的表盘
        faceItem.width = 130;
        faceItem.height = 145;
        // Non-legacy firmware gets the dynamic preview image; legacy firmware gets the same image
        // that key 0x1000501 uses below.
        faceItem.bgImgId = !ClockFaceHelper.isLegacyVersion(version) ? R.mipmap.dynamic_wf : R.mipmap.dia2_iw2;
        faceItem.sort = 1;
        faceItem.filePath = "G50";
        clockFaceBeans.add(faceItem);
        // When the cloud list is null or empty nothing below runs: the built-in entry is discarded
        // and ClockFaceHelper.dialList keeps its previous value.
        if (CommonUtil.isNotEmptyList(faceList)) {
            for (int i = 0; i < faceList.size(); i++) {
                CloudFace cloudFace = faceList.get(i);
                // Keys are hex strings, and parseHex returning -1 marks one that cannot be used.
                // That face is skipped without affecting the others.
                int faceKey = DensityUtils.parseHex(cloudFace.key);
                if (faceKey == -1) {
                    continue;
                }
                faceItem = new ClockFaceItem(3, faceKey);
                faceItem.width = 130;
                faceItem.height = 145;
                // The entry points at the downloaded file, unlike the built-in entry whose
                // filePath is the plain tag "G50".
                faceItem.filePath = cloudFace.file.getAbsolutePath();
                // Maps each known key to a fixed rank; e.g. 0x400000D gets 4 and so lands right
                // after 0x4000002 at rank 3. Keys not listed here, and 0x400000C, keep whatever
                // sort the ClockFaceItem constructor set.
                if (faceKey == 0x4000001) {
                    faceItem.sort = 2;
                } else if (faceKey == 0x4000002) {
                    faceItem.sort = 3;
                } else if (faceKey == 0x4000003) {
                    faceItem.sort = 10;
                } else if (faceKey == 0x4000004) {
                    faceItem.sort = 9;
                } else if (faceKey == 0x4000005) {
                    faceItem.sort = 12;
                } else if (faceKey == 0x400000A) {
                    faceItem.sort = 8;
                } else if (faceKey == 0x400000B) {
                    faceItem.sort = 7;
                } else if (faceKey == 0x400000C) {
                    // 保持默认排序
                } else if (faceKey == 0x400000D) {
                    faceItem.sort = 4;
                } else if (faceKey == 0x400000E) {
                    faceItem.sort = 5;
                } else if (faceKey == 0x400000F) {
                    faceItem.sort = 6;
                } else if (faceKey == 0x4000010) {
                    faceItem.sort = 14;
                    // For this key and the others with the same check, continue skips the add, so
                    // on non-legacy firmware these faces never appear even though their rank was
                    // set.
                    if (!ClockFaceHelper.isLegacyVersion(version)) {
                        continue;
                    }
                } else if (faceKey == 0x4000015) {
                    // Shares rank 22 with 0x4000013; when both are kept, the stable sort leaves
                    // them in the order the cloud list delivered them.
                    faceItem.sort = 22;
                } else if (faceKey == 0x4000016) {
                    faceItem.sort = 16;
                    if (!ClockFaceHelper.isLegacyVersion(version)) {
                        continue;
                    }
                } else if (faceKey == 0x4000017) {
                    faceItem.sort = 18;
                } else if (faceKey == 0x4000018) {
                    faceItem.sort = 19;
                    if (!ClockFaceHelper.isLegacyVersion(version)) {
                        continue;
                    }
                } else if (faceKey == 0x4000019) {
                    faceItem.sort = 17;
                    if (!ClockFaceHelper.isLegacyVersion(version)) {
                        continue;
                    }
                } else if (faceKey == 0x4000011) {
                    faceItem.sort = 20;
                } else if (faceKey == 0x4000012) {
                    faceItem.sort = 21;
                    if (!ClockFaceHelper.isLegacyVersion(version)) {
                        continue;
                    }
                } else if (faceKey == 0x4000013) {
                    faceItem.sort = 22;
                    if (!ClockFaceHelper.isLegacyVersion(version)) {
                        continue;
                    }
                } else if (faceKey == 0x400001A) {
                    faceItem.sort = 23;
                    if (!ClockFaceHelper.isLegacyVersion(version)) {
                        continue;
                    }
                } else if (faceKey == 0x4000014) {
                    faceItem.sort = 13;
                } else if (faceKey == 0x1000501) {
                    // This key reuses the legacy preview image and rank 1, tying with the built-in
                    // entry.
                    faceItem.bgImgId = R.mipmap.dia2_iw2;
                    faceItem.sort = 1;
                }
                clockFaceBeans.add(faceItem);
            }
            // Collections.sort is a stable merge sort, so ties keep insertion order. The
            // comparator orders by sort ascending, e.g. ranks 10, 2, 1 come out as 1, 2, 10.
            Collections.sort(clockFaceBeans, new Comparator<ClockFaceItem>() {
                @Override
                public int compare(ClockFaceItem o1, ClockFaceItem o2) {
                    int cost1 = o1.sort;
                    int cost2 = o2.sort;
                    if (cost1 < cost2) {
                        return -1;
                    }
                    if (cost1 == cost2) {
                        return 0;
                    }
                    return 1;
                }
            });
            // Migration runs on the sorted list before it is published, so it sees the same
            // entries and order that dialList will hold.
            CloudDialRecordManager.getInstance().migrateOldData(clockFaceBeans);
            // The shared list is replaced by reference, not merged, so any earlier list is
            // dropped.
            ClockFaceHelper.getInstance().dialList = clockFaceBeans;
        }
    }

}
