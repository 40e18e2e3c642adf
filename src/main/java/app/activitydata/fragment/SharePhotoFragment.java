/*
 * Share screen for a photo card. It shows a photo bound to the share data, a horizontal list of
 * four template items and a share popup configured with a PopupConfig. The share data comes from
 * the constructor or, after recreation, from the arguments bundle. A cropped bitmap replaces the
 * photo and clears the template selection.
 */
package app.activitydata.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.control.customview.share.ShareNewPopupView;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;

import app.activitydata.databinding.SharePhotoBaseBinding;
import app.log.AppLogger;
import app.ui.widget.popup.config.PopupConfig;
import app.share.media.ShareBaseFragment;
import app.share.media.ShareBean;
import app.ui.widget.share.adapter.TemplateAdapter;

public class SharePhotoFragment extends ShareBaseFragment {
    /**
     * Set in onCreateView and used from onActivityCreated and onCropped onward.
     */
    public SharePhotoBaseBinding binding;
    public WrapContentHeightViewPager viewPager;
    public ShareBean photoData;
    public ShareNewPopupView sharePopup;
    /**
     * Created in onActivityCreated, so onCropped fails with a NullPointerException if it runs
     * before that.
     */
    public TemplateAdapter adapter;
    public SharePhotoFragment() {
    }

    /**
     * Both arguments may be null; the no-argument constructor leaves them null and every use below
     * checks for that. The share data is also kept in the arguments, so a recreated fragment reads
     * it back.
     */
    public SharePhotoFragment(WrapContentHeightViewPager viewPager, ShareBean photoData) {
        this.viewPager = viewPager;
        this.photoData = photoData;
        Bundle args = new Bundle();
        args.putSerializable("share_data", photoData);
        setArguments(args);
    }

    @Nullable
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        binding.photoView.setImageBitmap(bitmap);
        // A position of -1 leaves no template marked as selected, and notifyDataSetChanged redraws
        // every item to drop the old mark.
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hands this fragment's root view to the pager as its page at position 0.
        if (viewPager != null) {
            viewPager.setViewForPosition(getView(), 0);
        }
        // showPickerPopup builds the photo popup before binding is used below; binding itself was set in onCreateView.
        showPickerPopup();
        if (photoData == null && getArguments() != null) {
            // Covers an instance made with the no-argument constructor, where the field is null
            // but the arguments still hold the data.
            photoData = (ShareBean) getArguments().getSerializable("share_data");
        }
        if (photoData != null){
            binding.photoView.setTime(photoData.date);
        }
        // A bundled default image is shown first; bindShareData is then called even when photoData
        // is null.
        binding.photoView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.img_01));
        binding.photoView.bindShareData(photoData, 1);

        binding.photoList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The list holds the four values 0 to 3 as the template items; clicks on them go to
        // ImageTypeClickListener.
        ArrayList<Object> itemList = new ArrayList<>();
        itemList.add(0);
        itemList.add(1);
        itemList.add(2);
        itemList.add(3);
        adapter = new TemplateAdapter(getContext(), itemList);
        binding.photoList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImageTypeClickListener(this));

        sharePopup = new ShareNewPopupView(getActivity());
        getActivity();
        PopupConfig popupConfig = new PopupConfig();
        // The popup's callback is a DeviceDialogCallback bound to this fragment.
        popupConfig.callback = new DeviceDialogCallback(this);
        BasePopupView popupView = sharePopup;
        // the popup type check has no effect; the config is applied to every popup type
        if (!(popupView instanceof CenterPopupView) && !(popupView instanceof BottomPopupView)) {
            boolean isPositionPopup = popupView instanceof PositionPopupView;
        }
        // The config is set directly on the popup's popupInfo field rather than through a builder.
        popupView.popupInfo = popupConfig;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_activity_share_photo, container, false);
        AppLogger.logInfo("ExerciseDayFragment onCreateView",false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
