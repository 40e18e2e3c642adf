/*
 * Shows an activity-data share card in a fragment and attaches a share popup to it. onCreateView
 * inflates the data-binding layout. onActivityCreated then fills the card from the share bean,
 * reading it from the fragment arguments when the field is empty. It then builds the popup and
 * gives it a config whose callback wraps this fragment. Only the two-argument constructor supplies
 * data, so a fragment built with the no-argument constructor and no arguments shows an unbound
 * card.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.control.customview.share.ShareNewPopupView;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingUtil;
import app.activitydata.databinding.ShareSquareBaseBinding;
import app.ui.base.BaseFragment;
import app.log.AppLogger;
import app.ui.widget.popup.config.PopupConfig;
import app.share.media.ShareBean;

public class ActivityShareCircleFragment extends BaseFragment {

    public ShareSquareBaseBinding binding;
    public ShareNewPopupView sharePopup;
    public ShareBean shareData;

    public ActivityShareCircleFragment(){
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The card is bound only when data was passed in through the two-argument constructor; a
        // fragment the system recreates reads it back from the arguments.
        if (shareData == null && getArguments() != null) {
            shareData = (ShareBean) getArguments().getSerializable("share_data");
        }
        if (shareData != null) {
            // The date is set on the view before the bean is bound, with the same bean for both
            // calls.
            binding.shareSquareView.setTime(shareData.date);
            binding.shareSquareView.bindShareData(shareData, 2);
        }
        // The popup is created only after the binding exists, because onCreateView runs before
        // this method.
        sharePopup = new ShareNewPopupView(getActivity());
        getActivity();

        PopupConfig popupConfig = new PopupConfig();
        // The popup's callback gets this fragment, so events from the popup can reach the
        // fragment's binding and data.
        popupConfig.callback = new PacketBuffer(this);

        BasePopupView popup = sharePopup;
        if (!(popup instanceof CenterPopupView) && !(popup instanceof BottomPopupView)) {
            boolean isPositionPopup = popup instanceof PositionPopupView;
        }

        // The config is attached directly to the popup field, after the type checks.
        popup.popupConfig = popupConfig;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_activity_share_circle,container,false);
        AppLogger.logInfo("ActivityDataShareCircleFragment onCreateView", false);
        return binding.getRoot();
    }

    /**
     * The view pager argument is not kept. Only the share data is stored, also in the arguments.
     */
    public ActivityShareCircleFragment(WrapContentHeightViewPager mContentDialViewPager, ShareBean shareBean) {
        this.shareData = shareBean;
        Bundle args = new Bundle();
        // The bean is stored as Serializable under "share_data", the key that onActivityCreated
        // reads back after the system recreates the fragment.
        args.putSerializable("share_data", shareBean);
        setArguments(args);
    }

    @Override
    public String getPageName() {
        return null;
    }

}
