/*
 * Shows the detail page for one recorded training session, taken from the launching intent's
 * extras, and the page closes at once when no session is supplied. onCreate configures the map and
 * chart fragments and the header, then calls loadTrainingDetail. That method queries the full item
 * by its id; its callback fills the summary, the heart, calorie and step charts, the heart-zone
 * bars and the skip-count list, and starts the speed list and the route load. When the item has
 * not been downloaded yet, the detail is fetched once through HealthDataUploader; onSuccess then
 * reloads the page. Check-step mode blocks Back and shows a submit button, and onSubmit finishes
 * the page.
 */
package com.brirenia.letsfit.rentafen.activity;

import app.activity.sync.TrainingSpeedListAction;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.hb.devices.bo.jump.JumpItemBean;
import com.hb.devices.bo.jump.SkipExpandBean;
import com.brirenia.common.map.HbGMapMangment;
import com.brirenia.common.net.response.HealthTrainingResult;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.fragment.TrainingChartFragment;
import com.brirenia.letsfit.rentafen.fragment.TrainingChartLineFragment;
import com.brirenia.letsfit.rentafen.ui.JumpProgressLayout;

import eightbitlab.com.blurview.RenderScriptBlur;

import device.callback.ResultCallback;
import app.activity.sync.TrainingPaceCalculator;
import app.device.dial.AppHelper;
import app.account.HealthDataUploader;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.device6.TimeFormatter;
import app.device6.StringUtils;
import app.device.util.CalendarSchemeFactory;
import app.ui.manager.AppActivityTracker;
import app.rentafen.actions.RoutePointsFilterCallback;
import app.rentafen.actions.TrainingDetailChartCallback;
import app.rentafen.actions.TrainingDetailRestartAction;
import app.training.adapter.SpeedChartAdapter;
import app.list.item.JumpItem;
import training.databinding.TrainingDetailBindingBase;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/rentafen/DetailActivity")
public class TrainingDetailActivity extends BaseActivity implements View.OnClickListener, app.callback2.ResultCallback {
    public TrainingDetailBindingBase binding29;
    /**
     * Set from the "key_come_jump_finish" extra; shows the blurred try-again panel and changes the
     * bottom padding and heart-demo choice for skip sessions.
     */
    private boolean comeFromJumpFinish = false;
    private TrainingChartFragment perKmFragment;
    private TrainingChartLineFragment heartRateFragment;
    private TrainingChartLineFragment stepFragment;


    private TrainingChartLineFragment calorieFragment;

    /**
     * Full item from the last query result; stays null until the first callback runs, and the
     * share branch of onClick sends it.
     */
    public HealthTrainItemBean detailItem;
    /**
     * Invoked once with TRUE from onDestroy and then cleared.
     */
    public ResultCallback<Boolean> finishCallback;

    public HbGMapMangment mapFragment;
    /**
     * Lets the remote detail fetch start at most once for the life of this page, even though
     * loadTrainingDetail runs again after each fetch succeeds.
     */
    private boolean shouldFetchDetail = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_detail;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    public SpeedChartAdapter presenter;
    public HealthTrainBean trainBean;
    /**
     * From the "isCheckStep" extra: shows the submit button, hides the back arrow and share
     * button, and makes Back do nothing.
     */
    private boolean checkStep = false;
    private boolean showStride = false;

    @Override
    public String getPageName() {
        return "体能训练详情";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding29 = (TrainingDetailBindingBase) dataBinding;

        // Extras are read first; a "data" bundle is tried only when no "training" parcel was found
        // at the top level.
        Bundle bb = getIntent().getExtras();
        if (bb != null) {
            if (bb.containsKey("isCheckStep")) {
                checkStep = bb.getBoolean("isCheckStep");
            }

            if (bb.containsKey("showStride")) {
                showStride = bb.getBoolean("showStride");
            }

            if (bb.containsKey("training")) {
                trainBean = bb.getParcelable("training");
            }

            comeFromJumpFinish = bb.getBoolean("key_come_jump_finish", false);
        }

        if (trainBean == null) {
            // onClick's map branch wraps the session in a "data" bundle in this same way.
            bb = getIntent().getBundleExtra("data");
            if (bb != null) {
                if (bb.containsKey("training")) {
                    trainBean = bb.getParcelable("training");
                }
            }
        }

        // With no session there is no id to query, so the page finishes before any fragment or
        // binding is touched.
        if (trainBean == null) {
            finish();
            return;
        }

        binding29.btnSubmit.setVisibility(checkStep ? View.VISIBLE : View.GONE);
        setLeftBackVisible(!checkStep ? View.VISIBLE : View.GONE);

        mapFragment = (HbGMapMangment) getSupportFragmentManager().findFragmentById(R.id.map);
        perKmFragment = (TrainingChartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_per_km);
        heartRateFragment = (TrainingChartLineFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_heart);
        calorieFragment = (TrainingChartLineFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_calorie);
        stepFragment = (TrainingChartLineFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_step);
        binding29.rcvSpeed.setNestedScrollingEnabled(false);

        // The per-km, calorie and step charts start hidden; the query callback shows calorie and
        // step only when their values justify it.
        getSupportFragmentManager().beginTransaction().hide(perKmFragment).hide(calorieFragment).hide(stepFragment).commit();

        binding29.scMap.setEnableScroll(false);
        binding29.scMap.setVisibility(View.GONE);

        // The map container is disabled and hidden, so the chart block is re-anchored under
        // training_detail with an 8dp gap instead of its top-to-top constraint.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding29.layoutChat.getLayoutParams();
        layoutParams.topMargin = TimeFormatter.dpToPx(8.0F);
        layoutParams.topToBottom = (R.id.training_detail);
        layoutParams.topToTop = (ConstraintLayout.LayoutParams.UNSET);
        binding29.btnMap.setVisibility(View.GONE);

        binding29.viewSpace.setVisibility(View.VISIBLE);
        String strStride;
        // A sportType of -1000 picks the running stride title and any other value the walking one;
        // that title is used only when showStride is set.
        if (trainBean.sportType == -1000) {
            strStride = getString(R.string.run_for_check_stride);
        } else {
            strStride = getString(R.string.walk_for_check_stride);
        }
        setTitle(!showStride ? AppHelper.getSportName(trainBean.sportType) : strStride);

        binding29.setBean(trainBean);
        binding29.trainingDetail.trainBean = trainBean;
        binding29.trainingDetail.checkMode = checkStep || showStride;

        // Each line chart gets this activity, the session id and its own integer chart code.
        stepFragment.setChartParams(this, trainBean.tId, 3);
        heartRateFragment.setChartParams(this, trainBean.tId, 1);
        calorieFragment.setChartParams(this, trainBean.tId, 2);

        Drawable drawable = getDrawable(R.mipmap.explanation);
        drawable.setBounds(0, 0, TimeFormatter.dpToPx(16.0F), TimeFormatter.dpToPx(16.0F));//必须设置图片大小，否则不显示
        binding29.txtHeartAreaTitle.setCompoundDrawables(null, null, drawable, null);

        loadTrainingDetail();

        if (comeFromJumpFinish) {
            binding29.blurTryAgain.setVisibility(View.VISIBLE);
        } else {
            binding29.blurTryAgain.setVisibility(View.GONE);
        }

        // The window background is used as the frame-clear drawable, so the blurred panel draws
        // over the page's real backdrop.
        Drawable windowBackground = getWindow().getDecorView().getBackground();

        //高斯模糊控件设置模糊效果
        binding29.blurTryAgain.setupWith(binding29.rootLayout)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(20f)
                .setHasFixedTransformationMatrix(true);

        //重新开始按钮
        binding29.btnTryAgain.setOnClickListener(new TrainingDetailRestartAction(this));
    }

    /**
     * Queries the item by trainBean.tId and fills the page in the callback. onSuccess calls this
     * method again, so every step in the callback must cope with running a second time on the same
     * views. The route is loaded only when Google Play services report SUCCESS.
     */
    private void loadTrainingDetail() {
        ResultCallback<HealthTrainItemBean> convertToBeanCallback = new ResultCallback<HealthTrainItemBean>() {
            @Override
            public void onResult(HealthTrainItemBean itemBean) {
                // Results that come back after the page is finishing or destroyed are dropped, so
                // no view is updated on a dead activity.
                if (itemBean == null || isDestroyed() || isFinishing()) {
                    return;
                }

                binding29.trainingDetail.itemBean = itemBean;
                binding29.trainingDetail.checkMode = checkStep || showStride;
                binding29.trainingDetail.refreshData();

                // The share image is added only in normal mode; its clicks reach the final else
                // branch of onClick.
                if (!(checkStep) && !(showStride)) {
                    setRightImgClickListener(TrainingDetailActivity.this);
                    setRightImage2(R.drawable.share);
                }
                detailItem = itemBean;
                binding29.setItem(itemBean);


                // The step chart is shown only when the item has details, the sport is a step-only
                // type and the step count is above zero.
                if (detailItem != null && detailItem.hasDetails && CalendarSchemeFactory.isStepOnlyType(trainBean.sportType)) {
                    if (detailItem.step > 0) {
                        stepFragment.setTrainingItem(detailItem);
                        getSupportFragmentManager().beginTransaction().show(stepFragment).commit();
                    }
                }

                //心率
                if (!app.sport.SportTypeUtils.isPoolSwimType(trainBean.sportType)) {
                    // Pool-swim sessions hide the heart chart and the heart-zone panel; every
                    // other type gets the item on the heart chart.
                    heartRateFragment.setTrainingItem(detailItem);
                } else {
                    getSupportFragmentManager().beginTransaction().hide(heartRateFragment).commit();
                    binding29.layoutHeartArea.setVisibility(View.GONE);
                }

                // For skip sessions the calorie chart receives data but stays hidden.
                if (detailItem != null && detailItem.hasDetails && detailItem.calories > 0) {
                    calorieFragment.setTrainingItem(detailItem);
                    if (!CalendarSchemeFactory.isSkipType(detailItem.sportType)) {
                        getSupportFragmentManager().beginTransaction().show(calorieFragment).commit();
                    }
                }
                // A skip session opened from a jump finish shows the try-again panel, so it gets
                // 70dp of bottom padding; every other case gets 20dp.
                if (CalendarSchemeFactory.isSkipType(detailItem.sportType) && comeFromJumpFinish) {
                    binding29.containerLayout.setPadding(0, 0, 0,
                            TimeFormatter.dpToPx(70.0F));
                } else {
                    binding29.containerLayout.setPadding(0, 0, 0,
                            TimeFormatter.dpToPx(20.0F));
                }

                AppLogger.logInfo("TrainingChartFragment getDetail", false);
                String tId = itemBean.tId;


                // The speed list is built asynchronously through TrainingPaceCalculator, and its
                // result goes to TrainingDetailChartCallback, which holds this activity.
                TrainingDetailChartCallback trainingDetailChartCallback = new TrainingDetailChartCallback(TrainingDetailActivity.this);
                CommonUtil.runAsyncFlow(TrainingPaceCalculator.class,
                        new TrainingSpeedListAction(TrainingPaceCalculator.getInstance(), tId, trainingDetailChartCallback));


                // Hands the item to the charts again; the heart chart gets it here even for pool
                // swims, while calorie and step need positive totals.
                if (heartRateFragment != null) {
                    heartRateFragment.setTrainingItem(detailItem);
                }

                if (calorieFragment != null && detailItem.calories > 0) {
                    calorieFragment.setTrainingItem(detailItem);
                }
                if (stepFragment != null && detailItem.step > 0) {
                    stepFragment.setTrainingItem(detailItem);
                }

                // The zone panel appears only for non-pool sessions with a non-empty zone array in
                // which some entry is not the string "0". For example {"0","0","0"} hides it,
                // while {"0","12.5"} shows it with a 0% first bar and a second bar and label of
                // 12%.
                if (!app.sport.SportTypeUtils.isPoolSwimType(trainBean.sportType)
                        && itemBean.heartRateZone != null && itemBean.heartRateZone.length > 0) {
                    boolean isAllZero = true;
                    for (int i = 0; i < itemBean.heartRateZone.length; i++) {
                        if (!itemBean.heartRateZone[i].equals("0")) {
                            isAllZero = false;
                            break;
                        }
                    }
                    if (isAllZero) {
                        binding29.layoutHeartArea.setVisibility(View.GONE);
                    } else {
                        binding29.layoutHeartArea.setVisibility(View.VISIBLE);
                        // Percentages are parsed as floats and truncated by the int cast; bars
                        // past the array length are left untouched.
                        CommonUtil.setProgressClamped(binding29.pbHeartWarm, (int) StringUtils.parseFloatSafe(itemBean.heartRateZone[0]));
                        binding29.txtHeartWarmPercent.setText((int) StringUtils.parseFloatSafe(itemBean.heartRateZone[0]) + "%");
                        if (itemBean.heartRateZone.length > 1) {
                            CommonUtil.setProgressClamped(binding29.pbHeartBurning, (int) StringUtils.parseFloatSafe(itemBean.heartRateZone[1]));
                            binding29.txtHeartBurningPercent.setText((int) StringUtils.parseFloatSafe(itemBean.heartRateZone[1]) + "%");
                        }

                        if (itemBean.heartRateZone.length > 2) {
                            CommonUtil.setProgressClamped(binding29.pbHeartOxygen, (int) (StringUtils.parseFloatSafe(itemBean.heartRateZone[2])));
                            binding29.txtHeartOxygenPercent.setText((int) StringUtils.parseFloatSafe(itemBean.heartRateZone[2]) + "%");
                        }
                        if (itemBean.heartRateZone.length > 3) {
                            CommonUtil.setProgressClamped(binding29.pbHeartEndurance, (int) (StringUtils.parseFloatSafe(itemBean.heartRateZone[3])));
                            binding29.txtHeartEndurancePercent.setText((int) StringUtils.parseFloatSafe(itemBean.heartRateZone[3]) + "%");
                        }
                        if (itemBean.heartRateZone.length > 4) {
                            CommonUtil.setProgressClamped(binding29.pbHeartLimit, (int) (StringUtils.parseFloatSafe(itemBean.heartRateZone[4])));
                            binding29.txtHeartLimitPercent.setText((int) StringUtils.parseFloatSafe(itemBean.heartRateZone[4]) + "%");
                        }
                    }

                } else {
                    binding29.layoutHeartArea.setVisibility(View.GONE);
                }
                // Items not yet downloaded trigger a single remote fetch. The flag is cleared
                // before the call, so the reload run from onSuccess, which may still see
                // isDownLoadItem 0, does not fetch again.
                if (itemBean.isDownLoadItem == 0 && shouldFetchDetail) {
                    shouldFetchDetail = false;
                    HealthDataUploader.getInstance().fetchTrainingDetail(itemBean.tId, TrainingDetailActivity.this);
                }

                // The heart demo appears for a skip session only when it has no heart samples and
                // was not opened from a jump finish.
                if (CalendarSchemeFactory.isSkipType(trainBean.sportType)) {
                    if (CommonUtil.isEmptyList(detailItem.heartList) && comeFromJumpFinish == false) {
                        binding29.jumpProgressLayout.setHeartDemoVisible(View.VISIBLE);
                    } else {
                        binding29.jumpProgressLayout.setHeartDemoVisible(View.GONE);
                    }
                    JumpProgressLayout jumpLayout = binding29.jumpProgressLayout;
                    if (detailItem != null) {
                        SkipExpandBean skipExpandBean = detailItem.skipExpandBean;
                        // Each skip entry is wrapped with the session's mostCount. After the list
                        // is shown, the return leaves the callback, so the hide lines below run
                        // only when there is nothing to list.
                        if (skipExpandBean != null && CommonUtil.isNotEmptyList(skipExpandBean.skipItemList) && jumpLayout.adapter != null) {
                            List<JumpItemBean> skipItemList = detailItem.skipExpandBean.skipItemList;
                            List<JumpItem> jumpItems = new ArrayList<>();
                            for (int i = 0; i < skipItemList.size(); i++) {
                                JumpItemBean jumpItemBean = skipItemList.get(i);
                                jumpItems.add(new JumpItem(detailItem.skipExpandBean.mostCount, jumpItemBean));
                            }
                            jumpLayout.adapter.setNewData(jumpItems);
                            jumpLayout.recyclerView.setVisibility(View.VISIBLE);
                            binding29.jumpProgressLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    jumpLayout.recyclerView.setVisibility(View.GONE);
                    binding29.jumpProgressLayout.setVisibility(View.GONE);
                } else {
                    binding29.jumpProgressLayout.setVisibility(View.GONE);
                }
            }
        };
        // The query result arrives through convertToBeanCallback.
        AppHelper.queryHealthTrainItem(trainBean.tId, convertToBeanCallback);
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            AppHelper.loadGpsLocations(trainBean.tId, new RoutePointsFilterCallback(TrainingDetailActivity.this));
        }
    }

    @Override
    public void onBackPressed() {
        // In check-step mode Back is swallowed, leaving the submit button as the way out.
        if (checkStep) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Unregisters this page from the uploader and the activity tracker, drops the fragment and map
     * references, and fires finishCallback once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        binding29.scMap.removeAllViews();


        if (perKmFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(perKmFragment);
        }

        if (heartRateFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(heartRateFragment);
        }

        if (calorieFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(calorieFragment);
        }

        if (stepFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(stepFragment);
        }
        perKmFragment = null;
        heartRateFragment = null;
        calorieFragment = null;
        stepFragment = null;

        if (mapFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mapFragment);
            mapFragment.onDestroy();
        }
        mapFragment = null;

        HealthDataUploader uploader = HealthDataUploader.getInstance();
        // The uploader's callback is cleared only while it still points to this page, so a
        // registration made by another page stays in place.
        if (uploader.trainingCallback == this) {
            uploader.trainingCallback = null;
        }
        AppActivityTracker.getInstance().removeActivity(this);

        if (finishCallback != null) {
            finishCallback.onResult(Boolean.TRUE);
            finishCallback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapFragment != null) {
            mapFragment.onResume();
        }
        // Refreshes the summary view each time the page returns to the foreground.
        binding29.trainingDetail.refreshData();
    }

    /**
     * Runs after fetchTrainingDetail succeeds. It logs the result, sleeps 200 ms on the calling
     * thread, then reruns loadTrainingDetail to show the fetched data.
     */
    @Override
    public void onSuccess(Object resultBean) {
        AppLogger.logInfo("getTrainingDetail resultBean:" + (HealthTrainingResult) resultBean, false);

        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        loadTrainingDetail();
    }

    /**
     * Fetch failures are ignored, and the page keeps whatever the last query showed.
     */
    @Override
    public void onFail(int code) {

    }

    /**
     * The map button opens the map page with a shared-element transition named "googleMap", the
     * heart-zone title opens the heart-rate description, and any other click opens sharing.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_map) {
            {
                Intent intent = new Intent();
                intent.setClass(TrainingDetailActivity.this, TrainingMapActivity.class);
                Bundle bb = new Bundle();
                bb.putParcelable("training", trainBean);
                intent.putExtra("data", bb);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(TrainingDetailActivity.this, binding29.scMap, "googleMap").toBundle());
            }
        } else if (v.getId() == R.id.txt_heart_area_title) {
            startActivity(new Intent(TrainingDetailActivity.this, HeartRateDescActivity.class));
        } else {
            // Sharing sends the queried detailItem rather than trainBean, together with whether
            // the heart panel and map are currently visible and both mode flags.
            Bundle bb = new Bundle();
            bb.putParcelable("training", detailItem);
            bb.putBoolean("showHeart", binding29.layoutHeartArea.getVisibility() == View.VISIBLE);
            bb.putBoolean("showMap", binding29.scMap.getVisibility() == View.VISIBLE);
            Intent intent = new Intent(TrainingDetailActivity.this, TrainingShareNewActivity.class);
            intent.putExtra("data", bb);
            intent.putExtra("isCheckStep", checkStep);
            intent.putExtra("showStride", showStride);
            startActivity(intent);
        }
    }

    /**
     * Leaves check-step mode by finishing the activity tracked as "CheckStrideActivity" and then
     * this page.
     */
    public void onSubmit(View v) {
        AppActivityTracker.getInstance().finishActivity("CheckStrideActivity");
        finish();
    }
}
