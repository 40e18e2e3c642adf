/*
 * Builds the route share page for one training item and shows it in a share popup on request.
 * onCreateView hands the fragment and the item to ShareTrainView.bindMapData. onActivityCreated
 * creates the ShareTrainPopupView and sets a PopupConfig with a ShareRouteCallback.
 * updateShareData then copies the typed text, the item and the map bitmap into that popup and
 * shows it.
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
public class ShareRouteFragment extends BaseFragment {

    public View rootView;
    public ShareTrainView routeView;
    public HealthTrainItemBean mDateItem;
    public ShareTrainPopupView sharePopup;

    public ShareRouteFragment() {
    }

    /**
     * data may be null, and recreation through the no-argument constructor also leaves mDateItem
     * null; updateShareData treats that as nothing to share.
     */
    public ShareRouteFragment(Context context, HealthTrainItemBean data) {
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
        rootView = inflater.inflate(R.layout.layout_share_route, container, false);
        routeView = rootView.findViewById(R.id.data_photo_view);
        // The fragment itself is passed along with the item, which may be null.
        routeView.bindMapData(this, mDateItem);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharePopup = new ShareTrainPopupView(getActivity());
        getActivity();
        PopupConfig config = new PopupConfig();
        config.callback = new ShareRouteCallback(this);
        BasePopupView popup = sharePopup;
        if (!(popup instanceof CenterPopupView) && !(popup instanceof BottomPopupView)) {
            boolean isPosition = popup instanceof PositionPopupView;
        }
        popup.popupInfo = config;
    }

    /**
     * Loads share type 5, the text, the item and the map bitmap into the popup, then refreshes
     * and shows it; it needs onActivityCreated to have created sharePopup first.
     */
    public void updateShareData() {
        // Returns before touching the popup, so no share opens without an item.
        if (mDateItem == null) return;
        sharePopup.shareType = 5;
        // Text and map bitmap are read from routeView at call time, so the popup gets their state
        // as of this call.
        sharePopup.editContent = routeView.getInputContent();
        sharePopup.trainItem = mDateItem;
        rootView.findViewById(R.id.frag_map);
        sharePopup.previewBitmap = routeView.getMapBitmap();
        sharePopup.refreshContent();
        sharePopup.show();
    }

}
