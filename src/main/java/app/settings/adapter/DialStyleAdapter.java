/*
 * Renders a grid of clock-face previews, choosing each row's DeviceClockView layout from the
 * device family, the face's DialStyle and its clockType, then applying selection styling. Each row
 * gets a FaceClickListener that writes the choice into the shared items list, selectedItem and the
 * listener, and selectByDial does the same from an outside ClockDialBean. dialBean is a public
 * field read on every bind, so it must be set before rows bind to take effect. Flag changes show
 * only once rows are redrawn. A positive maxCount caps the row count and turns on face names.
 */
package app.settings.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.DeviceClockView;

import app.device.enums.DialStyle;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;

import java.util.List;

public class DialStyleAdapter extends BaseSectionQuickAdapter<ClockFaceItem, BaseViewHolder> {
    public interface ItemSelectListener {
        void onItemSelected(ClockFaceItem item);
    }

    public List<ClockFaceItem> items; // 数据源
    public ClockFaceItem selectedItem; // 当前选中的表盘对象
    public ItemSelectListener listener;
    public ClockDialBean  dialBean;
    public int maxCount = -1;
    public boolean showSelect = true;

    /**
     * The header layout is 0, and the value passed as deviceTypeId is registered as the layout for
     * normal rows.
     */
    public DialStyleAdapter(Context context, int deviceTypeId, List<ClockFaceItem> items, ItemSelectListener listener, int maxCount,boolean showSelect) {
        super(0, items);
        // 普通条目（类型 -100）的布局
        addItemType(com.chad.library.adapter.base.entity.SectionEntity.NORMAL_TYPE, deviceTypeId);
        this.items = items;
        this.listener = listener;
        this.maxCount = maxCount;
        this.showSelect = showSelect;
    }


    @Override
    public void convert(BaseViewHolder helper, ClockFaceItem item) {
        // The holder is kept out of the recycled pool, so this DeviceClockView is not handed to
        // another face after scrolling.
        helper.setIsRecyclable(false);
        DeviceClockView deviceClockView = (DeviceClockView) helper.getView(R.id.adapter_device_clock_face_item_view);
        deviceClockView.setShowName(maxCount > 0);

        // Child references from an earlier bind are cleared so a layout switch cannot leave stale
        // views; each branch below looks up only the views its own layout has.
        ClockDialBean clockDial = dialBean;
        DeviceClockView clockView = deviceClockView;
        clockView.clockFaceItem = item;
        clockView.clockDial = clockDial;
        clockView.textImage = null;
        clockView.timeLayout = null;
        clockView.dateWeekText = null;
        clockView.timeText = null;

        int subStyle = item.subStyle;
        String deviceType = item.deviceType;
        DialStyle dialStyle = item.index;
        // Order matters here: DialPeace1 is tested before clockType, so a DialPeace1 face with
        // clockType 4 still gets the first layout, while a DialPeace2 face with clockType 4 falls
        // through to the photo layout.
        if (SelroVikType.isXJDevice(deviceType)) {
            if (dialStyle == DialStyle.DialPeace1) {
                if (clockView.clockFaceItem.clockType == 5) {
                    clockView.initView(R.layout.layout_custom_dial_single_view);
                } else {
                    clockView.initView(R.layout.layout_custom_dial_iw2_first);
                }
            } else if (dialStyle == DialStyle.DialPeace2 && clockView.clockFaceItem.clockType != 4) {
                clockView.initView(R.layout.layout_custom_dial_iw2_third);
                // Only this layout's img_font view is kept as textImage.
                clockView.textImage = (ImageView) clockView.contentView.findViewById(R.id.img_font);
            } else if (clockView.clockFaceItem.clockType == 4) {
                // The photo layout is inflated only while visible is true, which is then cleared
                // so later binds of this view keep the existing layout; its child views, cleared
                // above, are looked up again on every bind.
                if (clockView.visible) {
                    clockView.visible = false;
                    clockView.initView(R.layout.layout_custom_dial_iw2_fifth);
                }
                clockView.timeLayout = (LinearLayout) clockView.contentView.findViewById(R.id.ll_custom_time_postion_parent);
                clockView.timeText = (TextView) clockView.contentView.findViewById(R.id.tv_custom_time_postion);
                clockView.dateWeekText = (TextView) clockView.contentView.findViewById(R.id.tv_custom_date_postion);

                // Date/week visibility, time position and text colour come from dialBean when it
                // is set; colorRes must parse with Color.parseColor or the bind throws.
                ClockDialBean clockDial2 = clockView.clockDial;
                if (clockDial2 != null) {
                    clockView.setDateWeekVisible(clockDial2.isDateWeekOpen);
                    clockView.setTextTimePostion(clockView.clockDial.textPosition);
                    clockView.setTimeTextColor(Color.parseColor(clockView.clockDial.colorRes));
                }
                clockView.loadPhotoDial(clockView.clockFaceItem);

            } else if (clockView.clockFaceItem.clockType == 3) {
                clockView.initView(R.layout.layout_custom_dial_iw2_fourth);
                clockView.setBackgroundForItem(clockView.clockFaceItem);
            } else if (clockView.clockFaceItem.clockType == 5) {
                clockView.initView(R.layout.layout_custom_dial_single_view);
            } else {
                clockView.initView(R.layout.layout_custom_dial_iw2_second);
            }
        } else {
            // EW4 faces of styles 1 to 3 share the single layout, EW3 has its own first three
            // layouts plus the single one for style 4, and other devices use the generic three; no
            // layout call is made here for any other style.
            if (SelroVikType.isEW4Device(deviceType)) {
                if (dialStyle == DialStyle.DialPeace1) {
                    clockView.initView(R.layout.layout_custom_dial_single_view);
                } else if (dialStyle == DialStyle.DialPeace2) {
                    clockView.initView(R.layout.layout_custom_dial_single_view);
                } else if (dialStyle == DialStyle.DialPeace3) {
                    clockView.initView(R.layout.layout_custom_dial_single_view);
                }
            } else if (SelroVikType.isEW3Device(deviceType)) {
                if (dialStyle == DialStyle.DialPeace1) {
                    clockView.initView(R.layout.layout_custom_dial_first_ew3);
                } else if (dialStyle == DialStyle.DialPeace2) {
                    clockView.initView(R.layout.layout_custom_dial_second_ew3);
                } else if (dialStyle == DialStyle.DialPeace3) {
                    clockView.initView(R.layout.layout_custom_dial_third_ew3);
                } else if (dialStyle == DialStyle.DialPeace4) {
                    clockView.initView(R.layout.layout_custom_dial_single_view);
                }
            } else if (dialStyle == DialStyle.DialPeace1) {
                clockView.initView(R.layout.layout_custom_dial_first);
            } else if (dialStyle == DialStyle.DialPeace2) {
                clockView.initView(R.layout.layout_custom_dial_second);
            } else if (dialStyle == DialStyle.DialPeace3) {
                clockView.initView(R.layout.layout_custom_dial_third);
            }
            // Photo and cloud faces then inflate over the style layout. Unlike the XJ branch, this
            // inflates on every bind. If both flags were true, the cloud layout, applied last,
            // would win.
            if (item.isPhotoFace()) {
                clockView.initView(R.layout.layout_custom_dial_iw2_fifth);
                clockView.timeLayout = (LinearLayout) clockView.contentView.findViewById(R.id.ll_custom_time_postion_parent);
                clockView.timeText = (TextView) clockView.contentView.findViewById(R.id.tv_custom_time_postion);
                clockView.dateWeekText = (TextView) clockView.contentView.findViewById(R.id.tv_custom_date_postion);
                ClockDialBean clockDial4 = clockView.clockDial;
                if (clockDial4 != null) {
                    clockView.setDateWeekVisible(clockDial4.isDateWeekOpen);
                    clockView.setTextTimePostion(clockView.clockDial.textPosition);
                    clockView.setTimeTextColor(Color.parseColor(clockView.clockDial.colorRes));
                }
                clockView.loadPhotoDial(item);
            }
            if (item.isCloudFace()) {
                clockView.initView(R.layout.layout_custom_dial_iw2_fourth);
                clockView.setBackgroundForItem(item);
            }
        }

        // Selection styling runs after the layout is final, since it looks up the overlay view
        // inside the inflated content.
        updateItemState(clockView, item);

        // A new listener is created on each bind and captures this item, so a click refers to the
        // face currently shown in this row.
        clockView.setOnClickListener(new FaceClickListener(this,item));
    }

    @Override
    public void convertHeader(BaseViewHolder helper, ClockFaceItem item) {

    }

    // 根据外部的 clockDial 更新各表盘的选中状态和开关状态
    public void selectByDial(ClockDialBean clockDial) {
        // Matches on dialStyle == index. The match takes the device's date, connection and step
        // switches and becomes selectedItem. Every other face is deselected, with all three
        // switches reset to on. With no match, selectedItem keeps its earlier value. clockDial
        // must be non-null.
        for (ClockFaceItem f : items) {
            if (clockDial.dialStyle == f.index) {
                f.isSelect = true;
                f.isDateTimeOpen = clockDial.isDateOpen;
                f.isConnectOpen = clockDial.isBleStatusOpen;
                f.isStepOpen = clockDial.isStepOpen;
                selectedItem = f;
            } else {
                f.isSelect = false;
                f.isDateTimeOpen = true;
                f.isConnectOpen = true;
                f.isStepOpen = true;
            }
        }
    }

    // 更新单个ViewItem的状态
    public void updateItemState(DeviceClockView view, ClockFaceItem mItem) {
        // Runs on every bind, after convert has chosen the layout.
        view.setIconStatus(mItem);
        view.setClockDial(dialBean);
        //自定义表盘进入底色
        View rootView = view.findViewById(R.id.ll_custom_time_postion_parent_select_view);
        // The overlay exists only in layouts that contain it, hence the null checks; its
        // background follows isRound.
        if (rootView != null) {
            if (mItem.isRound) {
                rootView.setBackgroundResource(R.drawable.clock_face_round_bg);
            } else {
                rootView.setBackgroundResource(R.drawable.bg_clock_photo_select);
            }
        }

        // Selected photo and cloud faces show the overlay after reloading their content, and plain
        // faces use setSelected. With showSelect false, photo and cloud overlays are hidden even
        // on the selected face, and plain faces are not touched.
        if (showSelect && mItem.isSelect) {
            // 选中状态
            if (mItem.isPhotoFace()) {
                view.loadPhotoDial(mItem);
                if (rootView != null) {
                    rootView.setVisibility(View.VISIBLE);
                }
            } else if (mItem.isCloudFace()) {
                view.setBackgroundForItem(mItem);
                if (rootView != null) {
                    rootView.setVisibility(View.VISIBLE);
                }
            } else {
                view.setSelected(mItem);
            }
        } else {
            // 未选中状态
            if (mItem.isPhotoFace()) {
                // 未选中照片表盘
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
            } else if (mItem.isCloudFace()) {
                // 未选中云表盘
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
            } else {
                // 未选中普通表盘
                if (showSelect) {
                    view.setSelected(mItem);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A maxCount of 0 or less means no cap; maxCount 3 with 8 faces shows 3 rows.
        if (maxCount > 0) {
            return Math.min(maxCount, super.getItemCount());
        }
        return super.getItemCount();
    }
}
