/*
 * Renders one training item as a shareable detail card and, through share, exports that card as an
 * image. The item comes from the "training" entry of the "data" bundle, and the screen closes if
 * it is missing. Two optional top-level extras, "isCheckStep" and "showStride", decide whether the
 * detail view shows its step/stride part. Pool swim items are queried again and refreshed once
 * that data arrives.
 */
package com.brirenia.letsfit.rentafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;

import app.device.dial.AppHelper;
import training.databinding.TrainingDetailItemBindingBase;

import device.callback.ResultCallback;

import app.sport.SportTypeUtils;

public class TrainingShareActivity extends BaseActivity {
    public HealthTrainItemBean trainItem;
    public TrainingDetailItemBindingBase shareBinding;
    public boolean showStride = false;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Reads the nested "data" bundle directly, while the flags below are read from the
        // intent's top-level extras.
        trainItem = intent.getBundleExtra("data").getParcelable("training");
        if (trainItem == null){
            finish();
            return;
        }

        Bundle bundle = getIntent().getExtras();

        boolean isCheckStr = false;

        if (bundle!=null){
            // Both flags default to false when absent; either one being true turns on the second
            // argument to setItemData.
            isCheckStr = bundle.containsKey("isCheckStep") ? bundle.getBoolean("isCheckStep") : false;
            if (bundle.containsKey("showStride")) {
                showStride = bundle.getBoolean("showStride");
            }
        }

        shareBinding = (TrainingDetailItemBindingBase) dataBinding;
        shareBinding.setItem(trainItem);
        shareBinding.trainingDetailView.setItemData(trainItem, isCheckStr || showStride);
        shareBinding.trainingDetailView.typeView.setVisibility(View.VISIBLE);
        shareBinding.txtTitle.setText(AppHelper.getSportName(trainItem.sportType));
        // For pool swim types the item is queried again by tId; the fresh result replaces the
        // view's item, check mode is turned off and the view is redrawn, unless the screen is
        // already closing.
        if(SportTypeUtils.isPoolSwimType(trainItem.sportType)){
            AppHelper.queryHealthTrainItem(trainItem.tId, new ResultCallback() {
                @Override
                public void onResult(Object o) {
                    HealthTrainItemBean result = (HealthTrainItemBean) o;
                    if (null==result || isDestroyed()|| isFinishing())return;
                    shareBinding.trainingDetailView.itemBean = result;
                    shareBinding.trainingDetailView.checkMode = false;
                    shareBinding.trainingDetailView.refreshData();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Captures rootLayout, the whole card including title and detail view, as an image for
     * sharing, then logs an analytics event.
     */
    public void share(View view) {
        AppHelper.shareViewAsImage(TrainingShareActivity.this, shareBinding.rootLayout);
        AppHelper.logAnalyticsEvent("APP体能训练分享");
    }
}
