/*
 * Handles taps on SharePhotoFragment's template strip. Position 0 shows the fragment's popupView
 * for picking a photo; positions 1 to 3 load img_01, img_02 or img_03 as the background and mark
 * that position selected; any other position is ignored.
 */
package train.stat.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirenia.letsfit.rentafen.R;

public class TemplateItemClickListener implements OnItemClickListener {

    public final SharePhotoFragment fragment;

    public TemplateItemClickListener(SharePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        if (i == 0) {
            // Selection is not changed here; onCropped clears it once a photo is picked.
            fragment.popupView.show();
        } else if (i == 1) {
            // fragment.getContext() is null once the fragment is detached, so these branches need
            // it attached.
            fragment.photoView.setImageBitmap(BitmapFactory.decodeResource(fragment.getContext().getResources(), R.mipmap.img_01));
            fragment.templateAdapter.setSelect(i);
        } else if (i == 2) {
            fragment.photoView.setImageBitmap(BitmapFactory.decodeResource(fragment.getContext().getResources(), R.mipmap.img_02));
            fragment.templateAdapter.setSelect(i);
        } else if (i == 3) {
            fragment.photoView.setImageBitmap(BitmapFactory.decodeResource(fragment.getContext().getResources(), R.mipmap.img_03));
            fragment.templateAdapter.setSelect(i);
        }
    }
}
