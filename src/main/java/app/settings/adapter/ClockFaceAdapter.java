/*
 * Binds ClockFaceEntity rows into a three-column dial grid. Each cell shows the face's background
 * image, a selection frame shaped for round or rectangular faces, and a height scaled from the
 * screen width. The screen width is read once in the constructor and reused for every bind, and
 * getSelectedPosition scans the same entities for their selected flag.
 */
package app.settings.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.dial.market.model.ClockFaceEntity;
import app.util.AppUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Clock face grid of ClockFaceEntity rows; the second constructor argument is the row layout
 * (registered for SectionEntity.NORMAL_TYPE), the third the section header layout (callers pass 0).
 */
public class ClockFaceAdapter extends BaseSectionQuickAdapter {
    public Context context;
    /**
     * First value returned by CommonUtil.getScreenSize; a value of 0 turns off the cell sizing in
     * convert.
     */
    public int screenWidth;

    public ClockFaceAdapter(Context context, int itemLayoutRes, int headerLayoutRes, List<ClockFaceEntity> data) {
        super(headerLayoutRes, data);
        addItemType(SectionEntity.NORMAL_TYPE, itemLayoutRes);
        this.context = context;
        this.screenWidth = CommonUtil.getScreenSize(context)[0];

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        ClockFaceEntity clockFaceEntity = (ClockFaceEntity) o;

        ClockFaceItem clockFaceItem = clockFaceEntity.clockFace;
        int bgImgId = clockFaceItem.bgImgId;
        // A zero image id clears the image and shows a plain green background instead, so a
        // recycled cell does not keep an earlier face's picture.
        if (bgImgId != 0) {
            baseViewHolder.setImageResource(R.id.iv_item_cloud_dial, bgImgId);
        } else {
            baseViewHolder.setImageResource(R.id.iv_item_cloud_dial, 0);
            baseViewHolder.setBackgroundColor(R.id.iv_item_cloud_dial, Color.GREEN);
        }

        // Selected entities get the round or rectangular frame drawable, and resource 0 removes
        // the background from unselected ones.
        if (clockFaceEntity.clockFace != null && clockFaceEntity.clockFace.isRound) {
            baseViewHolder.setBackgroundResource(R.id.rl_cloud_dial_item_parent, clockFaceEntity.selected ? R.drawable.clock_face_round_bg : 0);
        } else {
            baseViewHolder.setBackgroundResource(R.id.rl_cloud_dial_item_parent, clockFaceEntity.selected ? R.drawable.bg_clock_photo_select : 0);
        }

        ViewGroup.LayoutParams params = baseViewHolder.getView(R.id.rl_cloud_dial_item_parent).getLayoutParams();
        // 屏幕宽度为0的,这里不做适配
        if(screenWidth != 0) {
            // Faces with no stored size keep the layout's own dimensions.
            if (clockFaceItem.height != 0 && clockFaceItem.width != 0) {
                // inner 16  gap 4    3row
                float subtractScale = AppUtils.subtractScaled(16.0f, 4, screenWidth);
                // One column's share of the width left by subtractScaled; the height then comes
                // from AppUtils.computeWeightedRatio over the face's width, its height and this
                // card width, and only square faces also get a width, set equal to that height.
                float cardViewWidth = subtractScale / 3;
                params.height = (int) AppUtils.computeWeightedRatio(clockFaceItem.width, 0, clockFaceItem.height, cardViewWidth);
                if (clockFaceItem.height == clockFaceItem.width) {
                    params.width = params.height;
                }
            }
        }
    }



    @Override
    public void convertHeader(BaseViewHolder helper, SectionEntity data) {
        ClockFaceEntity clockFaceItem = (ClockFaceEntity)data;

    }

    /**
     * Returns the index of the first selected entity, or 0 when none is selected or the list is
     * empty, so a result of 0 does not by itself prove that the first row is selected.
     */
    public int getSelectedPosition() {
        List<ClockFaceEntity> dataList = this.getData();
        if (!CommonUtil.isEmptyList(dataList)) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if (dataList.get(i).selected) {
                    return i;
                }
            }
        }
        return 0;
    }

}
