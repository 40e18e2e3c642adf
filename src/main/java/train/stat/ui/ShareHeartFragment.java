/*
 * Shows one training item's heart data in a ShareTrainView and prepares a share popup for it. The
 * item comes in through the two-argument constructor and is handed to setTrainHeartData in
 * onCreateView. onActivityCreated, which runs after the view exists and the activity is attached,
 * creates a ShareTrainPopupView and sets a PopupConfig holding a ShareHeartCallback as its
 * popupInfo.
 */
package train.stat.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.ShareTrainPopupView;
import com.brirenia.letsfit.rentafen.ui.ShareTrainView;

import app.log.AppLogger;
import app.ui.base.BaseFragment;
import app.ui.widget.popup.config.PopupConfig;
public class ShareHeartFragment extends BaseFragment {

    public View rootView;
    public ShareTrainView trainView;
    public HealthTrainItemBean mDateItem;
    public ShareTrainPopupView sharePopup;

    public ShareHeartFragment() {
    }

    /**
     * data may be null and is then passed on to the view as null. When Android recreates a
     * fragment it uses the no-argument constructor, so mDateItem is null in that case too.
     */
    public ShareHeartFragment(Context context, HealthTrainItemBean data) {
        this.mDateItem = data;
        if (data != null) {
            String tId = data.tId;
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
        rootView = inflater.inflate(R.layout.layout_share_heart, container, false);
        trainView = rootView.findViewById(R.id.data_photo_view);
        trainView.setTrainHeartData(mDateItem);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs an attached activity, which onActivityCreated guarantees.
        sharePopup = new ShareTrainPopupView(getActivity());
        getActivity();
        PopupConfig config = new PopupConfig();
        config.callback = new ShareHeartCallback(this);
        BasePopupView popup = sharePopup;
        if (!(popup instanceof CenterPopupView) && !(popup instanceof BottomPopupView)) {
            boolean isPosition = popup instanceof PositionPopupView;
        }
        // The config is assigned straight to the popup's field; this is how ShareHeartCallback
        // gets attached.
        popup.popupInfo = config;
    }

}
