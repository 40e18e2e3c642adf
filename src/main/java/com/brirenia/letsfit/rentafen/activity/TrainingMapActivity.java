/*
 * Shows one training session's route map and summary from the HealthTrainBean passed in the "data"
 * bundle, and closes at once if none is provided. loadTrainingDetail queries the stored item and
 * binds it. If the item has not yet been downloaded, it asks HealthDataUploader to fetch the
 * detail, with this activity as the callback. onSuccess then waits briefly and runs
 * loadTrainingDetail again to bind the refreshed item. The shouldDownload flag ensures the fetch
 * is requested only once per activity instance, so the reload cannot trigger another download.
 */
package com.brirenia.letsfit.rentafen.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.common.map.HbGMapMangment;
import com.brirenia.common.net.response.HealthTrainingResult;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;

import app.device.dial.AppHelper;
import app.account.HealthDataUploader;
import app.log.AppLogger;
import app.ui.util.screen.StatusBarUtils;
import app.ui.manager.AppActivityTracker;
import app.rentafen.actions.TrackPointFilter;
import training.databinding.MapBackBindingBase;

import device.callback.ResultCallback;

import java.util.ArrayList;

public class TrainingMapActivity extends BaseActivity implements app.callback2.ResultCallback {
    public HealthTrainBean trainBean;
    public HealthTrainItemBean trainItem;
    public MapBackBindingBase mapBinding;
    public HbGMapMangment mapFragment;
    /**
     * Cleared before the first fetch request, so later passes through loadTrainingDetail only
     * rebind data and never start another fetch.
     */
    public boolean shouldDownload = true;
    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return "体能训练详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapBinding = ((MapBackBindingBase) dataBinding);

        // A non-null trainBean at this point skips the intent lookup; otherwise the bean must be
        // under "training" inside the "data" bundle.
        if (trainBean == null){
            Bundle bundle = getIntent().getBundleExtra("data");
            if (bundle.containsKey("training")){
                trainBean = bundle.getParcelable("training");
            }
        }

        if (trainBean==null){
            this.finish();
            return;
        }


        getTitleLayout().setVisibility(View.GONE);

        // The title bar is hidden and the map fills the screen, so the back button is pushed down
        // by the status bar height to keep it out from under the status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mapBinding.btnBack.getLayoutParams();
        params.topMargin = StatusBarUtils.getStatusBarHeight();
        mapBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The map fragment is declared in the layout, so it is looked up by id rather than created
        // here; it can be null, which onResume and onDestroy check.
        mapFragment = (HbGMapMangment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapBinding.setBean(trainBean);
        loadTrainingDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapBinding.scMap.removeAllViews();
        if (mapFragment != null) {

                FragmentManager fragmentManager = getSupportFragmentManager();

                Fragment fragment = mapFragment;
                FragmentManager fragmentManager2 = fragment.getFragmentManager();
                // The map fragment's onDestroy is called directly only when it belongs to this
                // activity's FragmentManager or to none; a fragment held by another manager throws
                // instead.
                if (fragmentManager2 == null || fragmentManager2 == fragmentManager) {
                    // Only the direct onDestroy call on the map fragment takes effect.
                    this.mapFragment.onDestroy();
                }
                else {
                    throw new IllegalStateException(new StringBuilder("Cannot remove Fragment attached to a different FragmentManager. Fragment ")
                            .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
                }

        }
        mapFragment = null;
        // The shared uploader keeps a callback reference; it is cleared only if it still points at
        // this activity, so a callback set by another screen is left alone.
        HealthDataUploader uploader = HealthDataUploader.getInstance();
        if (uploader.trainingCallback == this) {
            uploader.trainingCallback = null;
        }
        AppActivityTracker.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapFragment!= null){
            mapFragment.onResume();
        }
    }

    /**
     * Can run twice: once from onCreate and again from onSuccess after a download.
     */
    public final void loadTrainingDetail() {
        AppHelper.queryHealthTrainItem(trainBean.tId, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                HealthTrainItemBean result = (HealthTrainItemBean) o;
                // The query answers asynchronously, so the result is dropped if the screen was
                // closed meanwhile, to avoid binding into a dead view.
                if (null==result || isDestroyed()|| isFinishing())return;
                trainItem = result;
                mapBinding.setItem(result);
                AppLogger.logInfo("TrainingChartFragment getDetail", false);
                // An isDownLoadItem of 0 means the full detail is not stored locally yet; the
                // fetch reports back through onSuccess or onFail.
                if (trainItem.isDownLoadItem == 0 && shouldDownload){
                    shouldDownload = false;
                    HealthDataUploader.getInstance().fetchTrainingDetail(result.tId,
                            TrainingMapActivity.this);
                }
            }
        });
        // GPS points are loaded only when Google Play Services reports SUCCESS; otherwise no track
        // is requested for the map.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(TrainingMapActivity.this) == ConnectionResult.SUCCESS){
            AppHelper.loadGpsLocations(trainBean.tId, new TrackPointFilter(this));
        }
    }
    @Override
    public void onSuccess(Object result) {
        HealthTrainingResult resultBean = (HealthTrainingResult) result;
        AppLogger.logInfo("getTrainingDetail resultBean:"+ resultBean, false);
        // A 200 ms pause runs on whatever thread delivers the callback, before re-querying, so the
        // reload reads the newly stored detail.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        loadTrainingDetail();
    }
    @Override
    public void onFail(int errorCode) {
    }
}
