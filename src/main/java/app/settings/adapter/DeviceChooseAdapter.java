/*
 * Binds a sectioned device-picker list whose entries carry a display-name string in
 * SectionItem.data. Rows get an image for the matching device type and the name text. Section
 * headers get a title and a QR button that appears only for visible sections.
 */
package app.settings.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.device6.StringUtils;
import app.device.bind.model.SectionItem;
import app.util.AppUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class DeviceChooseAdapter extends BaseSectionQuickAdapter {
    /**
     * The header argument goes to setNormalLayout and so becomes the row layout, while
     * defaultLayoutId goes to the superclass constructor, which takes the section header layout.
     */
    public DeviceChooseAdapter(int header, int defaultLayoutId, List<SectionItem> list) {
        super(defaultLayoutId, list);
        setNormalLayout(header);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        SectionItem sectionItem = (SectionItem) o;
        Object item = sectionItem.data;
        // A display name with no known device type gets the scan icon, but only if the section is
        // visible; otherwise the recycled image is cleared.
        String type = SelroVikType.getDeviceTypeByDisplayName((String) item);
        if (!StringUtils.isEmpty(type)) {
            holder.setImageResource(R.id.iv_item_choose_device, CommonUtil.getDeviceImageRes(type));
        } else if (sectionItem.visible) {
            holder.setImageResource(R.id.iv_item_choose_device, R.drawable.scan_it);
        } else {
            holder.setImageDrawable(R.id.iv_item_choose_device, null);
        }
        // Names of this model get a fixed suffix added before they are shown.
        if (SelroVikType.isIW1Device((String) item)) {
            item = AppUtils.concatTwoStrings((String) item, "/IW1 Pro");
        }
        holder.setText(R.id.tv_item_choose_device, (String) item);
    }

    @Override
    public void convertHeader(BaseViewHolder holder, SectionEntity data) {
        SectionItem header = (SectionItem) data;
        holder.setText(R.id.txt_title, (String) header.data);
        if (!header.visible) {
            holder.getView(R.id.btn_qr).setVisibility(View.GONE);
            return;
        }
        holder.getView(R.id.btn_qr).setVisibility(View.VISIBLE);
        // The button's click goes to an ItemChildClickListener built with this adapter and the
        // header's holder.
        holder.getView(R.id.btn_qr).setOnClickListener(new ItemChildClickListener(this, holder));
    }
}
