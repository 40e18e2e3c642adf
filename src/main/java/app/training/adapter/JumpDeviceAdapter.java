/*
 * Binds a list of device names: each row looks up a device type from the displayed name, shows
 * that type's image when one is found, and always shows the name as text. Header rows are
 * registered under view type -100 and get no binding.
 */
package app.training.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.letsfit.rentafen.R;

import adapter.section.SectionListAdapter;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.list.item.ContentItem;

import java.util.List;

public class JumpDeviceAdapter extends SectionListAdapter<ContentItem> {
    public JumpDeviceAdapter(int header, int res, @Nullable List<ContentItem> data) {
        super(res, data);
        addItemType(-100, header);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContentItem item) {
        // The item's content is cast to String, so content of any other type throws
        // ClassCastException here.
        String deviceName = (String) item.content;
        String deviceType = SelroVikType.getDeviceTypeByDisplayName(deviceName);
        // An unmapped name clears the image so a recycled view shows no earlier device picture.
        if (!StringUtils.isEmpty(deviceType)) {
            helper.setImageResource(R.id.iv_jump_heart_device, CommonUtil.getDeviceImageRes(deviceType));
        } else {
            helper.setImageDrawable(R.id.iv_jump_heart_device, null);
        }
        helper.setText(R.id.tv_jump_heart_device, deviceName);
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, ContentItem item) {
        // headers need no binding
    }
}
