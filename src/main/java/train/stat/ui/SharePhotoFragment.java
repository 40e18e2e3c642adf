/*
 * Builds the photo share page for one training item: the item's data on a ShareTrainView over a
 * background picture, plus a horizontal strip of four template entries. Taps on the strip go to
 * TemplateItemClickListener, which either swaps in a bundled picture or opens the inherited
 * popupView to pick a photo. A cropped photo comes back through onCropped. onActivityCreated
 * registers this page's view with the pager and prepares a ShareTrainPopupView whose PopupConfig
 * carries a SharePhotoCallback.
 */
package train.stat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.ShareTrainPopupView;
import com.brirenia.letsfit.rentafen.ui.ShareTrainView;

import java.util.ArrayList;

import app.log.AppLogger;
import app.ui.widget.popup.config.PopupConfig;
import app.share.media.ShareBaseFragment;
import app.ui.widget.share.adapter.TemplateAdapter;

public class SharePhotoFragment extends ShareBaseFragment {

    public View rootView;
    public ShareTrainView photoView;
    public HealthTrainItemBean mDateItem;
    public RecyclerView templateList;
    public TemplateAdapter templateAdapter;
    public WrapContentHeightViewPager viewPager;
    public ShareTrainPopupView sharePopup;
    /**
     * Set only when the constructor gets a non-null item; it is the context given to the strip's
     * LinearLayoutManager.
     */
    public Context context;

    public SharePhotoFragment() {

    }

    /**
     * Recreation through the no-argument constructor leaves viewPager, context and mDateItem null;
     * onActivityCreated checks viewPager for that case.
     */
    public SharePhotoFragment(WrapContentHeightViewPager viewPager, Context context, HealthTrainItemBean data) {
        this.mDateItem = data;
        this.viewPager = viewPager;
        if (data != null) {
            this.context = context;
        }

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLogger.logInfo("SpeedPerKmFragment onCreateView", false);
        rootView = inflater.inflate(R.layout.layout_share_photo, container, false);
        photoView = rootView.findViewById(R.id.data_photo_view);
        templateList = rootView.findViewById(R.id.rcv_bg);
        showPickerPopup();
        photoView.setTrainData(mDateItem);
        // Starts on img_01, the same picture that template entry 1 selects.
        photoView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.img_01));
        templateList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Entries 0 to 3 are the positions the click listener maps: 0 picks a photo, and 1 to 3
        // choose img_01 to img_03.
        ArrayList<Object> lists = new ArrayList<>();
        lists.add(0);
        lists.add(1);
        lists.add(2);
        lists.add(3);
        templateAdapter = new TemplateAdapter(getContext(), lists);
        templateList.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new TemplateItemClickListener(this));
        return rootView;
    }

    /**
     * A picked photo replaces any template, so the selection is set to -1, which lies outside the
     * entry positions 0 to 3.
     */
    @Override
    public void onCropped(Bitmap bitmap) {
        photoView.setImageBitmap(bitmap);
        templateAdapter.setSelect(-1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the view from onCreateView, which is registered here as position 0 of
        // the pager.
        if (viewPager != null) viewPager.setViewForPosition(getView(), 0);
        sharePopup = new ShareTrainPopupView(getActivity());
        getActivity();
        PopupConfig config = new PopupConfig();
        config.callback = new SharePhotoCallback(this);
        BasePopupView popup = sharePopup;
        if (!(popup instanceof CenterPopupView) && !(popup instanceof BottomPopupView)) {
            boolean isPosition = popup instanceof PositionPopupView;
        }
        popup.popupInfo = config;
    }
    
}
