/*
 * Lays out the feedback form's screenshot tiles. Type 1 items show the add button and type 2 items
 * show a chosen screenshot file, both as squares sized from the screen width. The delete and add
 * image views are registered as child-click ids, so taps on them reach the host through the
 * adapter's child-click listener. Type 2 items carry a File in DeviceListItem.data.
 */
package app.settings.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.common.file.FileUtil;
import com.brirenia.control.customview.blur.RoundedImageView;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.device.bind.model.DeviceListItem;
import app.device6.TimeFormatter;
import app.util.AppUtils;

import java.io.File;
import java.util.List;

/**
 * 反馈截图Adapter
 */

public class FeedbackScreenshotAdapter extends BaseMultiItemQuickAdapter {

    public Context context;
    public int itemSize;

    public FeedbackScreenshotAdapter(Context context, List<DeviceListItem> data) {
        super(data);
        this.addItemType(1, R.layout.item_feedback_screenshots_add);
        this.addItemType(2, R.layout.item_feedback_screenshots);
        this.addChildClickViewIds(R.id.iv_feedback_screenshots_del, R.id.iv_feedback_screenshots_add);
        this.context = context;
        // Screen width in pixels minus 24dp and 16dp of padding; this is the base for every tile
        // size in convert.
        itemSize = CommonUtil.getScreenSize(context)[0] - TimeFormatter.dpToPx(24) - TimeFormatter.dpToPx(16);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        DeviceListItem deviceListItem = (DeviceListItem) o;
        switch (baseViewHolder.getItemViewType()) {
            case 1: {
                // 添加图片
                ImageView ivAdd = baseViewHolder.getView(R.id.iv_feedback_screenshots_add);
                ViewGroup.LayoutParams layoutParams = ivAdd.getLayoutParams();
                // If itemSize is 0, the layout's own size is kept.
                if (itemSize != 0) {
                    // Height and width use the same expression, so the tile is square: the result
                    // of subtractScaled(16, 4, itemSize), divided by 4, minus 14dp.
                    layoutParams.height = (int) ((AppUtils.subtractScaled(16, 4, itemSize) / 4.0f) - TimeFormatter.dpToPx(14));
                    layoutParams.width = (int) ((AppUtils.subtractScaled(16, 4, itemSize) / 4.0f) - TimeFormatter.dpToPx(14));
                }
                ivAdd.setLayoutParams(layoutParams);
                break;
            }
            case 2: {
                // 反馈截图
                ImageView ivSings;
                // Only API 29 exactly loads the file through a content Uri from FileUtil. Every
                // other version, earlier or later, uses Uri.fromFile.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    Uri uri = FileUtil.getImageContentUri(context, (File) deviceListItem.data);
                    ivSings = baseViewHolder.getView(R.id.iv_feedback_screenshots_value);
                    ivSings.setImageURI(uri);
                } else {
                    ivSings = baseViewHolder.getView(R.id.iv_feedback_screenshots_value);
                    ivSings.setImageURI(Uri.fromFile((File) deviceListItem.data));
                }
                ((RoundedImageView) baseViewHolder.getView(R.id.iv_feedback_screenshots_value)).setCornerRadius(TimeFormatter.dpToPx(4));
                // Uses the same sizing as the add tile, so screenshots and the add button line up.
                ViewGroup.LayoutParams layoutParams = baseViewHolder.getView(R.id.iv_feedback_screenshots_value).getLayoutParams();
                if (itemSize != 0) {
                    layoutParams.height = (int) ((AppUtils.subtractScaled(16, 4, itemSize) / 4.0f) - TimeFormatter.dpToPx(14));
                    layoutParams.width = (int) ((AppUtils.subtractScaled(16, 4, itemSize) / 4.0f) - TimeFormatter.dpToPx(14));
                }
                baseViewHolder.getView(R.id.iv_feedback_screenshots_value).setLayoutParams(layoutParams);
                break;
            }
        }
    }
}
