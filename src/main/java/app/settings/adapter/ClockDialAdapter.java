/*
 * Renders a grid of ClockFaceItem dial previews and keeps their selection in step with a
 * ClockDialBean. selectDial marks the item whose index equals the bean's dialStyle and copies the
 * bean's date, connection and step toggles onto it. convert then binds each item into a
 * CustomDeviceClockView, and updateItemView picks a background or selection look from that flag
 * and the kind of face. The items field is the same list the adapter was built with, so changes
 * made by selectDial show on the next bind.
 */
package app.settings.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.CustomDeviceClockView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class ClockDialAdapter extends BaseSectionQuickAdapter {
    /**
     * Read on every bind by convert and updateItemView; nothing here assigns it, so it holds
     * whatever the owner last set, possibly null.
     */
    public ClockDialBean dialBean;
    public List<ClockFaceItem> items;
    public ClockFaceItem selectedItem;

    public interface ClockDialListener {
    }

    public ClockDialAdapter(Context context, int layoutResId,
                            List<ClockFaceItem> data, ClockDialListener listener) {
        super(0, data);
        addItemType(SectionEntity.NORMAL_TYPE, layoutResId);
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        ClockFaceItem clockFaceItem = (ClockFaceItem) o;
        CustomDeviceClockView clockView = (CustomDeviceClockView) baseViewHolder.getView(R.id.adapter_device_clock_face_item_view);
        clockView.bindClockFace(clockFaceItem, dialBean, true);
        updateItemView(clockView, clockFaceItem);

    }

    @Override
    public void convertHeader(BaseViewHolder helper, SectionEntity data) {
        ClockFaceItem clockFaceItem = (ClockFaceItem)data;

    }


    /**
     * Example: dialStyle 3 selects the item with index 3 and copies the bean's three toggles onto
     * it, while every other item is unselected with all toggles reset to true. If several items
     * share index 3, all are selected and selectedItem ends on the last; if none match,
     * selectedItem keeps its old value.
     */
    public void selectDial(ClockDialBean clockDialBean) {
        for (ClockFaceItem faceItem : this.items) {
            if (clockDialBean.dialStyle == faceItem.index) {
                faceItem.isSelect = true;
                faceItem.isDateTimeOpen = clockDialBean.isDateOpen;
                faceItem.isConnectOpen = clockDialBean.isBleStatusOpen;
                faceItem.isStepOpen = clockDialBean.isStepOpen;
                this.selectedItem = faceItem;
            } else {
                faceItem.isSelect = false;
                faceItem.isDateTimeOpen = true;
                faceItem.isConnectOpen = true;
                faceItem.isStepOpen = true;
            }
        }
    }

    public void updateItemView(CustomDeviceClockView view, ClockFaceItem clockFaceItem) {
        view.setIconStatus(clockFaceItem);
        view.setClockDial(this.dialBean);
        View selectView = view.findViewById(R.id.ll_custom_time_postion_parent_select_view);
        if (selectView != null) {
            boolean isRound = clockFaceItem.isRound;
        }
        // Selected faces load their photo or cloud background, or fall back to setSelected;
        // unselected photo and cloud faces only hide the selection frame, and other faces go
        // through setSelected.
        if (clockFaceItem.isSelect) {
            if (clockFaceItem.isPhotoFace()) {
                view.loadPhotoBackground(clockFaceItem);
            } else if (clockFaceItem.isCloudFace() || clockFaceItem.isInsertCloudFace()) {
                view.loadCloudBackground(clockFaceItem);
            } else {
                view.setSelected(clockFaceItem);
            }
        } else if (clockFaceItem.isPhotoFace()) {
            if (selectView != null) {
                selectView.setVisibility(View.GONE);
            }
        } else if (clockFaceItem.isCloudFace() || clockFaceItem.isInsertCloudFace()) {
            if (selectView != null) {
                selectView.setVisibility(View.GONE);
            }
        } else {
            view.setSelected(clockFaceItem);
        }
    }
}
