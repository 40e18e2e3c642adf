/*
 * Binds watch-face items through BaseQuickAdapter, drawing each face with CustomDeviceClockView
 * and the clock dial settings read from DeviceSetCache. Two flags shape every row: editMode
 * controls the delete, edit and type markers, and chooseMode controls the selection boxes and left
 * margin. setChooseMode changes chooseMode, clears every selection and rebinds all rows. The
 * item's state number picks the description text, its colour and a red badge. This happens both on
 * a full bind and on a partial bind with payload 901, which goes through bindClockFaceDesc. The
 * lookup methods scan getData() from first to last and report the last match.
 */
package app.settings.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.CustomDeviceClockView;

import app.device.dial.DeviceFacade;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.util.AppUtils;

import java.util.List;

/**
 * 表盘页列表适配器
 */

public class DialFaceAdapter extends com.chad.library.adapter.base.BaseQuickAdapter implements com.chad.library.adapter.base.module.DraggableModule {

    public Context context;
    /**
     * Turns on the delete, edit and type markers; set only in the constructor.
     */
    public boolean editMode;
    /**
     * Shows the selection boxes; change it through setChooseMode so selections are cleared and
     * rows rebound.
     */
    public boolean chooseMode;

    public DialFaceAdapter(Context context, List<ClockFaceItem> datas, boolean editMode, boolean chooseMode) {
        super(R.layout.item_installed_dial_view, datas);
        this.context = context;
        this.editMode = editMode;
        this.chooseMode = chooseMode;
        // Taps on the delete icon and on the description text arrive through the base adapter's
        // child click callback.
        addChildClickViewIds(R.id.iv_item_dial_del, R.id.tv_item_dial_desc);
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        ClockFaceItem item = (ClockFaceItem) object;
        RelativeLayout choose_parent = helper.getView(R.id.rl_item_dial_del_choose_parent);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) choose_parent.getLayoutParams();
        // Rows in choose mode sit flush left; otherwise an 8 dp margin converted to pixels is
        // applied.
        params.leftMargin = chooseMode ? 0 : TimeFormatter.dpToPx(8.0F);
        helper.setGone(R.id.clv_item_dial_content, false);

        // Normalises the face to a height of 100, keeps its aspect ratio and writes the result
        // back into the item. For 240 x 280 the width becomes (int)(240 * 100 / 280) = 85 and
        // scalingRatio becomes 100 / 280 ≈ 0.357. A later bind sees 85 x 100 and leaves it
        // unchanged, and scalingRatio is only filled while it is still 0. A zero width or height
        // skips all of this.
        if (item.width != 0 && item.height != 0) {
            float originalHeight = item.height;
            item.width = (int) ((item.width + 0F) * 100 / (originalHeight + 0F));
            item.height = 100;
            //缩放比
            if (item.scalingRatio == 0) {
                item.scalingRatio = (100F / originalHeight);
            }
        }
        BGABadgeTextView textView = helper.getView(R.id.tv_item_dial_name);
        CustomDeviceClockView clockView = helper.getView(R.id.clv_item_dial_content);
        // The same cached dial settings go both to bindClockFace and to setClockDial.
        ClockDialBean clockDial = DeviceSetCache.getClockDial();
        clockView.bindClockFace(item, clockDial, false);
        clockView.setClockDial(clockDial);
        clockView.setSelected(item);
        clockView.setIconStatus(item);

        // An empty name hides the name view; otherwise the name is shown and it later carries the
        // red badge.
        if (StringUtils.isEmpty(item.name)) {
            helper.setGone(R.id.tv_item_dial_name, true);
        } else {
            textView.setText(item.name);
            helper.setGone(R.id.tv_item_dial_name, false);
        }

        boolean showRed = false;

        // In edit mode the delete icon shows only when the device service reports dial delete
        // support and choose mode is on. The drag handle and choose box are hidden and dragging is
        // off. The delete icon is dimmed to 0.4 for faces that are neither cloud nor inserted
        // cloud faces.
        if (editMode) {
            ImageView viewById = helper.getView(R.id.iv_item_dial_del);
            helper.setGone(R.id.iv_item_dial_del, !DeviceFacade.getDeviceService().supportDialDelete || !chooseMode);
            helper.setGone(R.id.iv_item_dial_drag, true);
            getDraggableModule().setDragEnabled(false);
            helper.setGone(R.id.iv_item_dial_choose, true);
            if (!item.isCloudFaceOrInsertCloudFace()) {
                viewById.setAlpha(0.4f);
            } else {
                viewById.setAlpha(1.0f);
            }
            // The edit label appears only for faces that support editing, and only while not in
            // choose mode.
            helper.setGone(R.id.tv_item_dial_edit, !item.isSupportEditDial() || chooseMode);
        } else {
            // Outside edit mode dragging is also off, and the choose box shows only in choose
            // mode. The box is checked from isSelect and enabled from canDelete when a cloud item
            // exists.
            getDraggableModule().setDragEnabled(false);
            helper.setGone(R.id.iv_item_dial_del, true);
            helper.setGone(R.id.iv_item_dial_drag, true);
            helper.setGone(R.id.iv_item_dial_choose, !chooseMode);
            ImageView view = helper.getView(R.id.iv_item_dial_choose);
            view.setSelected(item.isSelect);
            if (item.clockCloudItem != null) {
                view.setEnabled(item.clockCloudItem.canDelete);
            }

            // Inserted cloud faces keep the clock view and hide the plain image view.
            if (item.isInsertCloudFace()) {
                helper.setGone(R.id.clv_item_dial_content, false);
                helper.setGone(R.id.iv_item_dial_content, true);

            }
            helper.setGone(R.id.tv_item_dial_edit, true);

        }

        // This block repeats bindClockFaceDesc step for step, so a change to the state texts must
        // be made in both places. Green is the default colour, and state 5 and the editable cases
        // of states 0, 3 and 1 switch it to grey.
        helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_32D74B));
        if (item.getState() == 5) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.current_dial));
            helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_727272));

        } else if (item.getState() == 9) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.update_current_dial));
            showRed = true;
        } else if (item.getState() == 0) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.setup_current_dial));
            if (item.isSupportEditDial()) {
                helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_727272));
                helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.can_custom));
            }
        } else if (item.getState() == 8) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.update_dial));
            showRed = true;
        } else if (item.getState() == 3) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.setup_current_dial));
            if (item.isSupportEditDial()) {
                helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_727272));
                helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.can_custom));
            }
        } else if (item.getState() == 1) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.setup_current_dial));
            if (item.isSupportEditDial()) {
                helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_727272));
                helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.can_custom));
            }
        } else if (item.getState() == 6) {
            // States 6 and 7 pass the cloud item's progress with a percent sign, such as "40%" for
            // progress 40, to AppUtils.appendResourceString. Without a cloud item only the plain
            // resource text is shown.
            String desc = context.getString(R.string.wallpaper_uploading);
            if (item.clockCloudItem != null) {
                desc = AppUtils.appendResourceString(context, R.string.wallpaper_uploading,
                        new StringBuilder().append(item.clockCloudItem.progress).append("%"));
            }
            helper.setText(R.id.tv_item_dial_desc, desc);
        } else if (item.getState() == 7) {
            String desc = context.getString(R.string.downloading);
            if (item.clockCloudItem != null) {
                desc = AppUtils.appendResourceString(context, R.string.downloading,
                        new StringBuilder().append(item.clockCloudItem.progress).append("%"));
            }
            helper.setText(R.id.tv_item_dial_desc, desc);
        }

        // States 8 and 9 show a red dot on the name. The dot has no badge text.
        if (showRed) {
            // 显示小红点
            textView.showCirclePointBadge();
        } else {
            textView.hiddenBadge();
        }

        // The type marker is visible only in edit mode and only for cloud or inserted cloud faces.
        ImageView typeView = helper.getView(R.id.iv_item_dial_type);
        if (editMode) {
            if (item.isCloudFaceOrInsertCloudFace()) {
                typeView.setVisibility(View.VISIBLE);
            } else {
                typeView.setVisibility(View.GONE);
            }
        } else {
            typeView.setVisibility(View.GONE);
        }
    }

    /**
     * Partial bind for a payload update. Only payload 901 is acted on; it refreshes the
     * description and badge without redrawing the face. Each payload is cast to Integer as the
     * loop reads it, so a payload of any other type throws ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder helper, Object object, List payloads) {
        ClockFaceItem item = (ClockFaceItem) object;
        BGABadgeTextView textView = helper.getView(R.id.tv_item_dial_name);
        for (Integer payload : (List<Integer>) payloads) {
            // 只刷新状态描述
            if (payload == 901) {
                boolean showRed = bindClockFaceDesc(helper, item);
                if (showRed) {
                    // 显示小红点
                    textView.showCirclePointBadge();
                } else {
                    textView.hiddenBadge();
                }
            }
        }
    }

    /**
     * Sets the description text and colour for the item's state and returns true for states 8 and
     * 9, which need the red badge. For a state not listed, only the colour is reset to green and
     * the text view keeps its previous text.
     */
    private boolean bindClockFaceDesc(BaseViewHolder helper, ClockFaceItem clockFaceItem) {
        boolean showRed = false;
        helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_32D74B));
        if (clockFaceItem.getState() == 5) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.current_dial));
            helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_727272));
        } else if (clockFaceItem.getState() == 9) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.update_current_dial));
            showRed = true;
        } else if (clockFaceItem.getState() == 0) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.setup_current_dial));
            if (clockFaceItem.isSupportEditDial()) {
                helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_727272));
                helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.can_custom));
            }
        } else if (clockFaceItem.getState() == 8) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.update_dial));
            showRed = true;
        } else if (clockFaceItem.getState() == 3) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.setup_current_dial));
            if (clockFaceItem.isSupportEditDial()) {
                helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_727272));
                helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.can_custom));
            }
        } else if (clockFaceItem.getState() == 1) {
            helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.setup_current_dial));
            if (clockFaceItem.isSupportEditDial()) {
                helper.setTextColor(R.id.tv_item_dial_desc, context.getColor(R.color.color_727272));
                helper.setText(R.id.tv_item_dial_desc, context.getString(R.string.can_custom));
            }
        } else if (clockFaceItem.getState() == 6) {
            String desc = context.getString(R.string.wallpaper_uploading);
            if (clockFaceItem.clockCloudItem != null) {
                desc = AppUtils.appendResourceString(context, R.string.wallpaper_uploading,
                        new StringBuilder().append(clockFaceItem.clockCloudItem.progress).append("%"));
            }
            helper.setText(R.id.tv_item_dial_desc, desc);
        } else if (clockFaceItem.getState() == 7) {
            String desc = context.getString(R.string.downloading);
            if (clockFaceItem.clockCloudItem != null) {
                desc = AppUtils.appendResourceString(context, R.string.downloading,
                        new StringBuilder().append(clockFaceItem.clockCloudItem.progress).append("%"));
            }
            helper.setText(R.id.tv_item_dial_desc, desc);
        }
        return showRed;
    }

    /**
     * Returns the last item whose state is 5 or 9, or null when none matches or the list is empty.
     */
    public ClockFaceItem getCurrentItem() {
        ClockFaceItem res = null;
        List<ClockFaceItem> items = getData();
        ClockFaceItem clockFaceItem;
        for (int i = 0; i < items.size(); i++) {
            clockFaceItem = items.get(i);
            if (clockFaceItem.getState() == 5
                    || clockFaceItem.getState() == 9) {
                res = clockFaceItem;
            }
        }
        return res;
    }


    /**
     * Runs the same scan as getCurrentItem but returns the index, or -1.
     */
    public int getCurrentPosition() {
        int res = -1;
        List<ClockFaceItem> items = getData();
        ClockFaceItem clockFaceItem;
        for (int i = 0; i < items.size(); i++) {
            clockFaceItem = items.get(i);
            if (clockFaceItem.getState() == 5
                    || clockFaceItem.getState() == 9) {
                res = i;
            }
        }
        return res;
    }


    /**
     * Every item's isSelect is cleared on each mode change. All rows are then rebound so the
     * choose boxes and margins follow the new mode.
     */
    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
        List<ClockFaceItem> items = getData();
        ClockFaceItem clockFaceItem;
        for (int i = 0; i < items.size(); i++) {
            clockFaceItem = items.get(i);
            clockFaceItem.isSelect = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 根据商品id找到对应的项
     */
    public int indexOfCloudBean(DialCloudBean bean) {
        // Checks only items whose cloud item has a non-null skin_id, compares it with bean.skin_id
        // and keeps the last match, or returns -1. bean must be non-null once any item has a
        // skin_id, or reading bean.skin_id throws.
        List<ClockFaceItem> items = getData();
        ClockFaceItem clockFaceItem;
        int res = -1;
        for (int i = 0; i < items.size(); i++) {
            clockFaceItem = items.get(i);
            if (clockFaceItem.clockCloudItem != null && clockFaceItem.clockCloudItem.skin_id != null) {
                if (clockFaceItem.clockCloudItem.skin_id.equals(bean.skin_id)) {
                    res = i;
                }
            }
        }
        return res;
    }

    /**
     * 查询item的index
     */
    public int indexOfItem(ClockFaceItem item) {
        // Compares items with ClockFaceItem.isSame and returns the last matching index, or -1.
        int res = -1;
        List<ClockFaceItem> items = getData();
        ClockFaceItem clockFaceItem;
        for (int i = 0; i < items.size(); i++) {
            clockFaceItem = items.get(i);
            if (clockFaceItem.isSame(item)) {
                res = i;
            }
        }
        return res;
    }

    /**
     * 获取选中状态
     */
    public int getSelectState() {
        List<ClockFaceItem> items = getData();
        ClockFaceItem clockFaceItem;
        // 选中数
        int selectCount = 0;
        // 可选中数
        int canSelectCount = 0;
        // 0代表什么都不选
        int res = 0;
        // Every item with isSelect counts as selected, but only items whose cloud item allows
        // deletion count as selectable.
        for (int i = 0; i < items.size(); i++) {
            clockFaceItem = items.get(i);
            if (clockFaceItem.isSelect) {
                selectCount++;
            }
            if (clockFaceItem.clockCloudItem != null && clockFaceItem.clockCloudItem.canDelete) {
                canSelectCount++;
            }
        }
        // With 3 selectable items: 0 selected gives 0, 2 give 1 (half) and 3 give 2 (all). When
        // nothing is selectable the result is 0. A selectCount above canSelectCount also gives 0.
        if (selectCount > 0 && selectCount < canSelectCount) {
            // 1代表半选状态
            res = 1;
        } else if (selectCount == canSelectCount && canSelectCount != 0) {
            // 2代表全选
            res = 2;
        }
        return res;
    }

    /**
     * 获取可删除个数
     */
    public int getCanDeleteCount() {
        // Counts the same deletable items that getSelectState uses as its selectable total.
        List<ClockFaceItem> items = getData();
        ClockFaceItem clockFaceItem;
        int canDeleteCount = 0;
        for (int i = 0; i < items.size(); i++) {
            clockFaceItem = items.get(i);
            if (clockFaceItem.clockCloudItem != null && clockFaceItem.clockCloudItem.canDelete) {
                canDeleteCount++;
            }
        }
        return canDeleteCount;
    }
}
