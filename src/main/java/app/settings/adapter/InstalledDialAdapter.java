/*
 * Shows installed watch faces in a grid. It scales each face's stored width and height to fit the
 * given number of columns, then hands the face and the cached clock dial settings to a
 * CustomDeviceClockView to draw. The name label is hidden when the face has no name.
 */
package app.settings.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.CustomDeviceClockView;

import app.common.CommonUtil;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.util.AppUtils;

import java.util.List;

/**
 * 载入表盘adapter
 */
public class InstalledDialAdapter extends BaseQuickAdapter<ClockFaceItem, BaseViewHolder> {
    public Context context;
    public int screenWidth;
    public int columns;

    public InstalledDialAdapter(Context context, List<ClockFaceItem> data, int columns) {
        super(R.layout.item_installed_dial, data);
        this.context = context;
        screenWidth = CommonUtil.getScreenSize(context)[0];
        this.columns = columns;
    }

    @Override
    public void convert(BaseViewHolder helper, ClockFaceItem item) {
        // setGone(false) makes the dial view visible again on every bind.
        helper.setGone(R.id.clv_item_dial_content, false);
        // Faces with zero width or height skip resizing and are drawn with their stored values.
        if (item.width != 0 && item.height != 0) {
            int width = item.width;
            int height = item.height;
            float scale;
            float itemWidthDp;
            // 列数+1个间隔
            float gapWidthDp = AppUtils.subtractScaled(10f * 2, columns + 1, screenWidth) - TimeFormatter.dpToPx(12f * 2);
            // 每个表盘占用的宽度
            itemWidthDp = gapWidthDp / (0f + columns);

            // scale comes from the face's stored width and height and the per-column width.
            scale = AppUtils.computeWeightedRatio(width, 0, height, itemWidthDp);
            // The item's size is overwritten in place, so a later bind of the same item starts
            // from these values. scalingRatio is set only while it is 0, so it keeps the ratio
            // against the first height seen.
            item.height = TimeFormatter.pxToDp(scale);
            item.width = TimeFormatter.pxToDp(gapWidthDp / (0f + columns));
            if (item.scalingRatio == 0) {
                item.scalingRatio = (0f + TimeFormatter.pxToDp(scale)) / height;
            }

        }
        CustomDeviceClockView customDeviceClockView = helper.getView(R.id.clv_item_dial_content);
        ClockDialBean clockDial = DeviceSetCache.getClockDial();
        customDeviceClockView.bindClockFace(item, clockDial, false);
        customDeviceClockView.setClockDial(clockDial);
        customDeviceClockView.setSelected(item);
        customDeviceClockView.setIconStatus(item);
        if (StringUtils.isEmpty(item.name)) {
            helper.setGone(R.id.tv_item_dial_name, true);
        } else {
            helper.setText(R.id.tv_item_dial_name, item.name);
            helper.setGone(R.id.tv_item_dial_name, false);
        }
    }
}
