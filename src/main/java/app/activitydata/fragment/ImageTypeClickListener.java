/*
 * Handles taps in SharePhotoFragment's image choice list. The first item opens the fragment's
 * popup without changing the selection, while items 1 to 3 each decode a bundled image into the
 * photo view and mark that item as selected in the adapter. Taps on any later position are
 * ignored.
 */
package app.activitydata.fragment;

import android.graphics.BitmapFactory;
import android.view.View;

import com.brirenia.letsfit.activitydata.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ImageTypeClickListener implements OnItemClickListener {
    public final SharePhotoFragment fragment;

    public ImageTypeClickListener(SharePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // Position 0 leaves adapter.selectedPosition unchanged, so the previous highlight stays.
        if (position == 0) {
            this.fragment.popupView.show();
            return;
        }
        if (position == 1) {
            // The bitmap is decoded from resources on each tap, so no decoded image is kept
            // between taps.
            this.fragment.binding.photoView.setImageBitmap(
                BitmapFactory.decodeResource(this.fragment.getContext().getResources(), R.mipmap.img_01));
            // Set before notifyDataSetChanged so the redraw shows the new selection and clears the
            // old one.
            this.fragment.adapter.selectedPosition = position;
            this.fragment.adapter.notifyDataSetChanged();
            return;
        }
        if (position == 2) {
            this.fragment.binding.photoView.setImageBitmap(
                BitmapFactory.decodeResource(this.fragment.getContext().getResources(), R.mipmap.img_02));
            this.fragment.adapter.selectedPosition = position;
            this.fragment.adapter.notifyDataSetChanged();
            return;
        }
        if (position == 3) {
            this.fragment.binding.photoView.setImageBitmap(
                BitmapFactory.decodeResource(this.fragment.getContext().getResources(), R.mipmap.img_03));
            this.fragment.adapter.selectedPosition = position;
            // Positions above 3 fall through every branch and change nothing.
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
