/*
 * Lets the user edit and apply the watch face chosen for one dial style of the bound watch. It
 * builds lists of faces, photo text colors, text positions, cloud faces and digital colors from
 * device settings, previews every edit through faceListHelper, and sends the result with
 * DeviceFacade. clockDial is the shared working copy that the lists, switches and click handlers
 * change; loadClockDial fills it from DeviceSetCache, and it is reloaded when a RefreshConfigEvent
 * arrives for the same face. A photo wallpaper goes from a gallery pick (request 2) to a UCrop
 * crop (request 69) to a send, with tempFile holding the latest crop. Disconnects and push
 * failures set dialogMessage and either show a dialog at once or defer it to onResume.
 */
package com.brirenia.letsfit.settings.devices;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.clockdial.BuildColorBean;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.clockdial.ClockFunctionTypeBean;
import com.hb.devices.bo.clockdial.PhotoColorItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.CustomChooseBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.OverlayView;

import app.util.AppUtils;
import device.callback.StatusCallback;
import app.device.enums.DialStyle;
import app.dial.DialFileHelper;
import app.ble.scan.DeviceHelper;
import app.device.observer.UpgradeObserver;
import scale.cache.ScaleCache;
import app.device2.DeviceManager;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import ui.dialog.CommonDialog;
import app.feedback.model.TimeHoursChangeEvent;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.ui.widget.popup.config.PopupConfig;
import app.settings.adapter.BindingListAdapter;
import app.settings.adapter.ClockDialAdapter;
import app.settings.adapter.ClockDialColorAdapter;
import app.settings.adapter.ClockFaceAdapter;
import app.settings.adapter.DialColorAdapter;
import app.ui.binding.DialSettingsBaseBinding;
import app.devices.dial.listeners.DialColorItemClickListener;
import app.devices.dial.listeners.DialDetailDelayedTask;
import app.devices.dial.listeners.NoOpDialDismissCallback;
import app.devices.dial.listeners.DialIconListOpener;
import app.devices.dial.listeners.DialImageResultCallback;
import app.devices.dial.listeners.InstalledDialCallback;
import app.devices.dial.listeners.InstalledDialConnectListener;
import app.devices.dial.listeners.InstalledDialDateTimeListener;
import app.devices.dial.listeners.InstalledDialGridItemClickListener;
import app.devices.dial.listeners.InstalledDialIconOpenAction;
import app.devices.dial.listeners.InstalledDialItemClickListener;
import app.devices.dial.listeners.InstalledDialListItemClickListener;
import app.devices.dial.listeners.InstalledDialStoragePermissionAction;
import app.devices.dial.listeners.InstalledDialStoragePermissionRetryAction;
import app.devices.dial.listeners.InstalledDialUpgradeListener;
import app.devices.dial.listeners.InstalledDialWeekSwitchListener;
import app.devices.dial.listeners.ScrollToSelectedRunnable;
import app.devices.dial.listeners.StepSwitchListener;
import app.device.bind.model.ObjectHolder;
import device.clockface2.ClockFaceAdapterCallback;
import device.clockface2.ClockFaceHelper;
import app.dial.market.model.BuildColorEntity;
import app.dial.market.model.ClockFaceEntity;
import app.dial.market.model.PhotoColorEntity;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers as a StatusCallback through BleConnectHelper in onCreate, so onStatus receives
 * connection changes until onDestroy removes the listener.
 */
public class InstalledDialDetailActivity extends BaseActivity implements StatusCallback {

    public static final int ZERO = 0;
    public ClockFaceHelper faceListHelper;
    public ClockFaceAdapter cloudDialAdapter;
    /**
     * Cloud face rows for the grid; buildCloudFaceList rebuilds them on each refreshCloudList,
     * which can also move clockDial.subStyle and filePath.
     */
    public ArrayList<ClockFaceEntity> cloudFaces;
    public BindingListAdapter<CustomChooseBean> chooseAdapter;
    public DialColorAdapter timeColorAdapter;
    public ClockDialColorAdapter digitalColorAdapter;
    /**
     * Working copy of the dial settings. loadClockDial takes it from DeviceSetCache, the color
     * adapters receive it, changeColor, changeFont and saveDial edit it, and restoreSettings
     * copies chosen fields back from the cache.
     */
    public ClockDialBean clockDial;
    public DialSettingsBaseBinding binding75;
    /**
     * Last image returned by the gallery pick, stored before the crop starts.
     */
    public Uri wallpaperUri;
    /**
     * Latest cropped wallpaper file. onActivityResult deletes the previous one when a new crop
     * replaces it, and onDestroy deletes whatever is left through deleteTempFiles, which also
     * removes its _source and _thumb siblings.
     */
    public File tempFile;
    public String dialName;
    /**
     * Style value from the "DialStyle" intent extra, -1 when absent; it filters the face strip and
     * picks the clock type in loadClockDial.
     */
    public int dialStyle;
    public UpgradeListener upgradeListener;
    public DeviceBaseInfo deviceBaseInfo;
    /**
     * Main-thread handler for the delayed list scrolls; onDestroy clears it so no queued scroll
     * touches the binding afterwards.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public TextView confirmView;
    /**
     * Current error dialog; checked so only one shows at a time, and set to null by the button
     * handlers that close the screen.
     */
    public CommonDialog alertDialog;

    public LoadingPopupView loadingPopup;
    /**
     * Set when an error dialog is wanted while this activity is not on top; onResume shows it, and
     * showErrorDialog clears the flag.
     */
    public boolean showDialogOnResume;
    /**
     * Text for the next error dialog; showErrorDialog compares it with two string resources to
     * choose between the exit-only dialog and the retry dialog.
     */
    public String dialogMessage;
    /**
     * File path of the selected cloud face, set in buildCloudFaceList and copied into clockDial
     * when a cloud face is pushed.
     */
    public String filePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_installed_dial_detail;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    /**
     * Re-renders the preview from the current clockDial; faceListHelper must already exist, so
     * this is only usable after onCreate.
     */
    public static void refreshClockFace(InstalledDialDetailActivity activity) {
        activity.faceListHelper.updateClockDial(activity.clockDial);
    }

    /**
     * Reports a failed push. Nothing happens while another dialog is showing; otherwise the
     * failure text is stored and shown now if this activity is on top, or on the next onResume.
     */
    public static void handlePushFailed(InstalledDialDetailActivity activity) {
        AlertDialog dialog = activity.alertDialog;
        if (dialog == null || !dialog.isShowing()) {
            activity.dialogMessage = activity.getString(R.string.push_wallpaper_fail);
            if (CommonUtil.isAppActivityTop(InstalledDialDetailActivity.class)) {
                activity.showErrorDialog();
            } else {
                activity.showDialogOnResume = true;
            }
        }
    }

    /**
     * Handles three flows: a gallery pick (request 2) goes to startCrop, the UCrop result (request
     * 69) becomes the new tempFile and is sent to the watch, and requests 5 and 6 return a
     * ClockFunctionTypeBean for the top and bottom function slots. A crop error result is only
     * logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled picks and crops skip this block and fall through to
        // the later checks.
        if (resultCode == -1) {
            if (requestCode == 2) {
                final Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    wallpaperUri = selectedUri;
                    startCrop(selectedUri);
                }
            } else if (requestCode == 69) {
                // UCrop writes the crop to the output URI passed in startCrop and reports its
                // width; a missing width (-1) means no usable image, so the new file is deleted
                // instead of sent.
                final Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                final int width = data.getIntExtra("com.yalantis.ucrop.ImageWidth", -1);
                if (resultUri != null) {
                    try {
                        // The output URI is a file URI, since startCrop builds it with
                        // Uri.fromFile, so java.net.URI turns it back into a File; a URI that
                        // cannot be converted lands in the catch and nothing is sent.
                        File tempFileNew = new File(new URI(resultUri.toString()));
                        if (width == -1) {
                            deleteTempFiles(tempFileNew);
                        } else {
                            // Only one crop is kept: the previous temp file and its siblings are
                            // removed before the new one takes its place, unless both name the
                            // same file.
                            if (tempFile != null && !tempFileNew.equals(tempFile)) {
                                deleteTempFiles(tempFile);
                            }
                            tempFile = tempFileNew;
                            // The callback is given the new file along with the activity, so the
                            // send result can refer to this exact crop.
                            DeviceFacade.sendWallpaper(new BuildWallpaperBean(resultUri, clockDial),
                                    new DialImageResultCallback(this, tempFileNew));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // 96 is the UCrop error result code; the Throwable from the crop screen is logged with the
        // page tag.
        if (resultCode == 96) {
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                AppLogger.logTagError(pageTag + " handleCropError: ", cropError.toString(), true);
            }
        }
        // Top slot result: the returned type replaces topFunction, so a missing extra clears the
        // slot, and the preview is re-rendered.
        if (requestCode == 5) {
            if (data != null) {
                ClockFunctionTypeBean topType = (ClockFunctionTypeBean) data.getSerializableExtra("clock_function_type");
                if (clockDial != null) {
                    clockDial.topFunction = topType;
                }
                if (faceListHelper != null) {
                    faceListHelper.updateClockDial(clockDial);
                }
            }

        } else if (requestCode == 6) {
            if (data != null) {
                ClockFunctionTypeBean topType = (ClockFunctionTypeBean) data.getSerializableExtra("clock_function_type");
                if (clockDial != null) {
                    clockDial.bottomFunction = topType;
                }
                if (faceListHelper != null) {
                    faceListHelper.updateClockDial(clockDial);
                }
            }
        }
    }

    /**
     * Builds the screen in a fixed order: title bar, loading popup, listeners, face strip,
     * clockDial, then the color, position, cloud and digital lists. loadClockDial must follow the
     * face strip setup because it reads the helper's current item, and the color lists must follow
     * loadClockDial because they compare against clockDial.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus refuses to register the same subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding75 = (DialSettingsBaseBinding) dataBinding;
        dialName = getIntent().getStringExtra("dial_name");
        // Falls back to the custom dial title when no name is passed.
        setTitle(StringUtils.isNotEmpty(dialName) ? dialName : getString(R.string.device_custom_dial));
        setTitleColorRes(R.color.color_e4e4e4);
        setLeftText(getString(R.string.cancel));
        setLeftBackVisible(View.GONE);
        setLeftTextVisible(View.VISIBLE);
        setLeftTextColor(getResources().getColor(R.color.color_e4e4e4));
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText(R.string.submit);
        getTitleLayout().requestLayout();

        confirmView = getTitleLayout().getTvRight();
        confirmView.setEnabled(true);
        confirmView.setTextColor(getResources().getColorStateList(R.color.selector_confirm_text));
        DialDetailDelayedTask clickListener = new DialDetailDelayedTask(this, 1000L);
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(clickListener);
        }

        // The loading popup is created and shown right away with the wallpaper-uploading title,
        // and its config stops touches outside and the back key from dismissing it. While it
        // shows, onDeviceSettingChanged ignores refreshes; onStatus and onDestroy dismiss it.
        if (loadingPopup == null) {
            LoadingPopupView popupView = new LoadingPopupView(this) {
                @Override
                public int getImplLayoutId() {
                    return R.layout._xpopup_impl_loading;
                }
            };
            loadingPopup = popupView;
            popupView.title = getString(R.string.wallpaper_uploading);
            popupView.show();
            PopupConfig config = new PopupConfig();
            config.dismissOnTouchOutside = config.dismissOnBackPressed = Boolean.FALSE;
            BasePopupView basePopup = loadingPopup;
            if (!(basePopup instanceof CenterPopupView) && !(basePopup instanceof BottomPopupView)) {
                boolean isPositionPopup = basePopup instanceof PositionPopupView;
            }
            basePopup.popupConfig = config;
        }

        showDialogOnResume = false;
        upgradeListener = new InstalledDialUpgradeListener(this);
        dialStyle = getIntent().getIntExtra("DialStyle", -1);
        CommonUtil.getScreenSize(this);
        // Paired with removeConnectListener in onDestroy; from here on onStatus can fire.
        BleConnectHelper.addConnectListener(this);
        deviceBaseInfo = DeviceFacade.getBindDeviceInfo();
        // Created only once; the helper owns the face RecyclerView and draws the preview from
        // clockDial.
        if (faceListHelper == null) {
            faceListHelper = new ClockFaceHelper(this, binding75.dialFaceView, new InstalledDialCallback(this));
        }
        // horizontal list of the clock faces that belong to the selected dial style
        ClockFaceHelper helper = faceListHelper;
        helper.layoutManager = new LinearLayoutManager(helper.activity);
        helper.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        helper.layoutManager.setSmoothScrollbarEnabled(true);
        helper.layoutManager.setAutoMeasureEnabled(true);
        helper.recyclerView.setLayoutManager(helper.layoutManager);
        // The 10 dp spacing is added only when no decoration exists, so running this setup again
        // does not double the gap.
        if (helper.recyclerView.getItemDecorationCount() == 0) {
            helper.recyclerView.addItemDecoration(new ClockFaceHelper.ItemSpacingDecoration(TimeFormatter.dpToPx(10.0F)));
        }
        // Keeps only faces whose index value equals dialStyle; for example with dialStyle 3 the
        // strip lists just the faces whose index value is 3.
        List<ClockFaceItem> allFaces = DeviceFacade.getClockFaces();
        ArrayList<ClockFaceItem> styleFaces = new ArrayList<>();
        for (int i = 0; i < allFaces.size(); i++) {
            ClockFaceItem face = allFaces.get(i);
            if (face.index.getValue() == dialStyle) {
                styleFaces.add(face);
            }
        }
        helper.adapter = new ClockDialAdapter(helper.activity, R.layout.adapter_custom_device_clock_face_item,
                styleFaces, new ClockFaceAdapterCallback(helper));
        helper.recyclerView.setAdapter(helper.adapter);
        // Preselects the face saved for this style, copying its date, connection and step switches
        // into a temporary bean used only for selectDial.
        ClockFaceItem savedFace = DeviceSetCache.getClockDial().getSaveInsertClockListByIndex(dialStyle);
        ClockDialBean styleDial = new ClockDialBean();
        styleDial.dialStyle = savedFace.index;
        styleDial.isDateOpen = savedFace.isDateTimeOpen;
        styleDial.isBleStatusOpen = savedFace.isConnectOpen;
        styleDial.isStepOpen = savedFace.isStepOpen;
        helper.adapter.selectDial(styleDial);
        // loadClockDial reads faceListHelper.getCurrentItem(), so it must come after selectDial
        // above.
        loadClockDial();
        updateFaceViews();
        faceListHelper.updateClockDial(clockDial);
        if (faceListHelper != null) {
            faceListHelper.updateClockDial(clockDial);
        }
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this);
        colorLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding75.timeColorList.setLayoutManager(colorLayoutManager);
        // Marks the photo color whose index equals clockDial.textColorPosition and copies its
        // colorBg into clockDial.colorRes, which startCrop later parses as the overlay text color.
        List<PhotoColorItem> photoColorList = DeviceManager.getInstance().getWatchSettings().getPhotoColors();
        ArrayList<PhotoColorEntity> photoColorEntities = new ArrayList<>();
        for (int i = 0; i < photoColorList.size(); i++) {
            PhotoColorEntity photoColorEntity = new PhotoColorEntity();
            photoColorEntity.photoColor = photoColorList.get(i);
            photoColorEntities.add(photoColorEntity);
            if (clockDial != null) {
                if (clockDial.textColorPosition == photoColorEntity.photoColor.index) {
                    photoColorEntity.selected = true;
                    clockDial.colorRes = photoColorEntity.photoColor.colorBg;
                }
            }
        }
        timeColorAdapter = new DialColorAdapter(this, R.layout.dial_time_color_item, ZERO, photoColorEntities, clockDial);
        binding75.timeColorList.setAdapter(timeColorAdapter);
        timeColorAdapter.setOnItemClickListener(new InstalledDialItemClickListener(this));
        // Three text-position options: left top, middle and left down. refreshChooseList selects
        // the one whose list index equals clockDial.textPosition.
        ArrayList<CustomChooseBean> chooseBeans = new ArrayList<>();
        CustomChooseBean chooseBean1 = new CustomChooseBean();
        chooseBean1.title = getString(R.string.left_top);
        CustomChooseBean chooseBean2 = AppUtils.addChooseBean(chooseBeans, chooseBean1);
        chooseBean2.title = getString(R.string.middle);
        CustomChooseBean chooseBean3 = AppUtils.addChooseBean(chooseBeans, chooseBean2);
        chooseBean3.title = getString(R.string.left_down);
        chooseBeans.add(chooseBean3);
        refreshChooseList(chooseBeans);
        chooseAdapter = new BindingListAdapter<>(this, R.layout.item_custom_choose, chooseBeans, 4,
                true);
        binding75.timeTextList.setAdapter(chooseAdapter);
        binding75.timeTextList.setOnItemClickListener(new InstalledDialListItemClickListener(this, chooseBeans));
        binding75.timePositionItem.setSwitchListener(new InstalledDialWeekSwitchListener(this));
        // Both color-related adapters now exist, so this scrolls the time colors to the selection
        // and re-marks the chosen text position.
        refreshColorList();
        // Three-column grid of cloud faces. GridLayoutManager extends LinearLayoutManager, so the
        // cast in refreshCloudList succeeds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding75.moreDialList.setLayoutManager(gridLayoutManager);
        // Besides building rows, this sets clockDial.subStyle and filePath to the selected or
        // first cloud face.
        cloudFaces = buildCloudFaceList();
        cloudDialAdapter = new ClockFaceAdapter(this, R.layout.cloud_dial_item, ZERO, cloudFaces);
        binding75.moreDialList.setAdapter(cloudDialAdapter);
        cloudDialAdapter.setOnItemClickListener(new InstalledDialGridItemClickListener(this));
        // Rebuilds the rows once more and schedules the scroll to the selected cloud face.
        refreshCloudList();
        // When the saved dial already has a wallpaper file, it is sent again on open with no
        // result callback.
        if (clockDial != null && clockDial.imageParamBean != null && clockDial.imageParamBean.getFile() != null) {
            BuildWallpaperBean wallpaperBean = new BuildWallpaperBean(Uri.fromFile(clockDial.imageParamBean.getFile()), clockDial);
            DeviceFacade.sendWallpaper(wallpaperBean, null);
        }
        LinearLayoutManager digitalLayoutManager = new LinearLayoutManager(this);
        digitalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding75.digitalColorList.setLayoutManager(digitalLayoutManager);

        // The cast needs getBuildColors to return a LinkedList; each color whose index equals
        // clockDial.colorIndex is marked selected.
        LinkedList<BuildColorBean> buildColorBeans = (LinkedList<BuildColorBean>) DeviceFacade.getDeviceService().getBuildColors();
        ArrayList<BuildColorEntity> buildColorEntities = new ArrayList<>();
        for (int i = 0; i < buildColorBeans.size(); i++) {
            BuildColorEntity buildColorEntity = new BuildColorEntity();
            buildColorEntity.buildColor = buildColorBeans.get(i);
            buildColorEntities.add(buildColorEntity);
            if (clockDial != null) {
                if (clockDial.colorIndex == buildColorEntity.buildColor.index) {
                    buildColorEntity.selected = true;
                }
            }
        }
        digitalColorAdapter = new ClockDialColorAdapter(this, R.layout.digital_dial_color_picker_item, ZERO, buildColorEntities, clockDial);
        binding75.digitalColorList.setAdapter(digitalColorAdapter);
        digitalColorAdapter.setOnItemClickListener(new DialColorItemClickListener(this));
        // The 200 ms delay puts the scroll on a later main-loop pass, after the list has taken the
        // refreshed data; onDestroy removes it if still pending.
        if (digitalColorAdapter != null) {
            digitalColorAdapter.notifyDataSetChanged();
            mainHandler.postDelayed(new ScrollToSelectedRunnable(this), 200);
        }


    }


    /**
     * Deletes the last crop, then undoes each registration made in onCreate and dismisses both
     * popups before the window goes away.
     */
    @Override
    public void onDestroy() {
        deleteTempFiles(tempFile);
        BleConnectHelper.removeConnectListener(this);
        EventBus.getDefault().unregister(this);

        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        // Drops pending scroll runnables so none reaches the binding after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * 此处收到 消息说明是表盘设置发生了变化。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        // While the loading popup shows, refreshes are ignored and clockDial keeps the edits in
        // progress.
        if (loadingPopup != null && loadingPopup.isShow()) {
            return;
        }
        //当前选择的表盘与面板不一致
        if (clockDial != null) {
            // Events for another style are ignored, as are events for another cloud face when both
            // sides are cloud faces; for example, editing cloud subStyle 101 while the cache holds
            // 102 keeps the local edit.
            ClockDialBean tempClockDial = DeviceSetCache.getClockDial();
            if (tempClockDial.dialStyle != clockDial.dialStyle) {
                return;
            }
            if (tempClockDial.isCloudOrLocalCloudFace() && clockDial.isCloudOrLocalCloudFace()) {
                if (tempClockDial.subStyle != clockDial.subStyle) {
                    return;
                }
            }
        }
        AppLogger.logInfo("onDeviceSettingChanged", false);
        // Reloading replaces clockDial with the cached bean and drops local edits; the face strip
        // and every list are then re-marked from it.
        loadClockDial();
        if (faceListHelper != null) {
            faceListHelper.adapter.selectDial(clockDial);
            updateFaceViews();
        }
        refreshColorList();
        refreshCloudList();
        if (digitalColorAdapter != null) {
            digitalColorAdapter.notifyDataSetChanged();
            mainHandler.postDelayed(new ScrollToSelectedRunnable(this), 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen needs a connected watch; without one it closes at once, before any deferred
        // dialog can show.
        if (!ConnectCache.isConnected()) {
            finish();
            return;
        }
        // Shows an error that handlePushFailed or onStatus deferred while another activity was on
        // top.
        if (showDialogOnResume) {
            showErrorDialog();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        if (faceListHelper != null) {
            //通知特殊显示日期的刷新
            faceListHelper.updateClockDial(clockDial);
        }
        // Posts the newly formatted current time as a TimeTextEvent for any subscriber that
        // displays time text, such as a crop overlay.
        com.yalantis.ucrop.model.TimeTextEvent textEvent = new com.yalantis.ucrop.model.TimeTextEvent();
        textEvent.timeText = TimeFormatter.formatTimeFull(new Date(), this, false, false, false);
        EventBus.getDefault().post(textEvent);
    }

    /**
     * Any status other than 7000 is handled as a lost connection: the loading popup closes and the
     * disconnect dialog shows now or on the next onResume.
     */
    @Override
    public void onStatus(int status) {
        if (status != 7000) {
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
            AppLogger.logInfo("表盘详情页，设备断开连接了", false);
            dialogMessage = getString(R.string.device_disconnect_then_setup);
            boolean topActivity = CommonUtil.isAppActivityTop(InstalledDialDetailActivity.class);
            if (topActivity) {
                showErrorDialog();
            } else {
                showDialogOnResume = true;
            }
        }
    }

    /**
     * Replaces clockDial with the cached dial or a new bean, defaulting the style to DialPeace1.
     * It then syncs the three switches from the current face item, so faceListHelper and its
     * adapter must already exist. It also rebinds every click listener and sets
     * clockDial.clockType from the face that matches dialStyle.
     */
    public void loadClockDial() {
        clockDial = DeviceSetCache.getClockDial();
        if (clockDial == null) {
            clockDial = new ClockDialBean();
        }
        if (clockDial.dialStyle == null) {
            clockDial.dialStyle = DialStyle.DialPeace1;
        }

        binding75.weekItem.setSwitchStatus(faceListHelper.getCurrentItem().isDateTimeOpen);
        binding75.powerItem.setSwitchStatus(faceListHelper.getCurrentItem().isConnectOpen);
        binding75.stepItem.setSwitchStatus(faceListHelper.getCurrentItem().isStepOpen);
        binding75.weekItem.setSwitchListener(new InstalledDialDateTimeListener(this));
        binding75.powerItem.setSwitchListener(new InstalledDialConnectListener(this));
        binding75.stepItem.setSwitchListener(new StepSwitchListener(this));

        binding75.setDeviceType(deviceBaseInfo.deviceType);
        binding75.choosePaperItem.setOnClickListener(new InstalledDialStoragePermissionAction(this));
        binding75.editPaperHistory.setOnClickListener(new InstalledDialStoragePermissionRetryAction(this));
        binding75.complexTopItem.setOnClickListener(new InstalledDialIconOpenAction(this));
        binding75.complexDownItem.setOnClickListener(new DialIconListOpener(this));
        ClockFaceItem clockFaceItem = null;
        List<ClockFaceItem> clockFaces = DeviceFacade.getClockFaces();
        // The loop does not stop at a match, so if several faces share the style the last one's
        // clockType wins; with no match clockType stays as loaded.
        for (int i = 0; i < clockFaces.size(); i++) {
            ClockFaceItem clockFace = clockFaces.get(i);
            if (clockFace.index.getValue() == dialStyle) {
                clockFaceItem = clockFace;
            }
        }
        if (clockFaceItem != null) {
            int clockType = clockFaceItem.clockType;
            clockDial.clockType = clockType;
        }
    }

    /**
     * Resets every section to the default layout, then shows the one for the current face kind:
     * color faces, photo faces, cloud faces, no-option faces with a title, or multi-function faces
     * with top and bottom slots.
     */
    public void updateFaceViews() {

        binding75.normalTitle.setVisibility(View.GONE);
        binding75.normalLayout.setVisibility(View.VISIBLE);
        binding75.colorLayout.setVisibility(View.GONE);
        binding75.dynamicLayout.setVisibility(View.GONE);
        binding75.wallpaperScroll.setVisibility(View.GONE);
        binding75.customLayout.setVisibility(View.GONE);
        binding75.topBottomLayout.setVisibility(View.GONE);

        if (faceListHelper.getCurrentItem().isColorFace()) {
            binding75.normalLayout.setVisibility(View.GONE);
            binding75.colorLayout.setVisibility(View.VISIBLE);
            String bindDeviceType = DeviceCache.getBindDeviceType();
            if (SelroVikType.isXJDevice(bindDeviceType)) {
                binding75.digitalRectColorLayout.setVisibility(View.VISIBLE);
                binding75.digitalRoundColorLayout.setVisibility(View.GONE);
            } else {
                binding75.digitalRectColorLayout.setVisibility(View.GONE);
                binding75.digitalRoundColorLayout.setVisibility(View.VISIBLE);
            }
            binding75.dynamicLayout.setVisibility(View.GONE);
            binding75.wallpaperScroll.setVisibility(View.GONE);
            // colorIndex 0 to 7 selects imageView1 to imageView8, the same mapping changeColor
            // writes; other values select none.
            if (clockDial.colorIndex == 0) {
                binding75.imageView1.setSelected(true);
            } else if (clockDial.colorIndex == 1) {
                binding75.imageView2.setSelected(true);
            } else if (clockDial.colorIndex == 2) {
                binding75.imageView3.setSelected(true);
            } else if (clockDial.colorIndex == 3) {
                binding75.imageView4.setSelected(true);
            } else if (clockDial.colorIndex == 4) {
                binding75.imageView5.setSelected(true);
            } else if (clockDial.colorIndex == 5) {
                binding75.imageView6.setSelected(true);
            } else if (clockDial.colorIndex == 6) {
                binding75.imageView7.setSelected(true);
            } else if (clockDial.colorIndex == 7) {
                binding75.imageView8.setSelected(true);
            }

            // textIndex 0 to 2 selects imageText1 to imageText3, matching changeFont.
            if (clockDial.textIndex == 0) {
                binding75.imageText1.setSelected(true);
            } else if (clockDial.textIndex == 1) {
                binding75.imageText2.setSelected(true);
            } else if (clockDial.textIndex == 2) {
                binding75.imageText3.setSelected(true);
            }

        } else if (faceListHelper.getCurrentItem().isPhotoFace()) {
            binding75.normalLayout.setVisibility(View.GONE);
            binding75.colorLayout.setVisibility(View.GONE);
            binding75.wallpaperScroll.setVisibility(View.VISIBLE);
            String bindDeviceType = DeviceCache.getBindDeviceType();
            binding75.todayDateText.setVisibility(SelroVikType.isIW1LiteDevice(bindDeviceType) ? View.GONE : View.VISIBLE);
            binding75.timePositionItem.setVisibility(SelroVikType.isIW1LiteDevice(bindDeviceType) ? View.GONE : View.VISIBLE);

            // The history entry is offered only when the source image of the saved wallpaper still
            // exists on disk.
            if (clockDial != null && clockDial.imageParamBean != null && clockDial.imageParamBean.getSourceFile() != null && clockDial.imageParamBean.getSourceFile().exists()) {
                binding75.editPaperHistory.setVisibility(View.VISIBLE);
                binding75.choosePaperItem.setItemShowLine(true);
            } else {
                binding75.editPaperHistory.setVisibility(View.GONE);
                binding75.choosePaperItem.setItemShowLine(false);
            }
        } else if (faceListHelper.getCurrentItem().isCloudFaceOrInsertCloudFace()) {
            binding75.normalLayout.setVisibility(View.GONE);
            binding75.colorLayout.setVisibility(View.GONE);
            binding75.dynamicLayout.setVisibility(View.GONE);
            binding75.wallpaperScroll.setVisibility(View.GONE);
            binding75.customLayout.setVisibility(View.VISIBLE);
        } else if (faceListHelper.getCurrentItem().isNoneFace()) {
            binding75.normalLayout.setVisibility(View.GONE);
            binding75.normalTitle.setText(faceListHelper.getCurrentItem().titleText);
            binding75.normalTitle.setVisibility(View.VISIBLE);
        } else if (faceListHelper.getCurrentItem().isMultiFunctionFace()) {
            binding75.normalLayout.setVisibility(View.GONE);
            binding75.topBottomLayout.setVisibility(View.VISIBLE);
            binding75.normalTitle.setText(faceListHelper.getCurrentItem().titleText);
            binding75.normalTitle.setVisibility(View.VISIBLE);
        }
        // Applied last so it overrides the visibility set for each face kind above.
        if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) ||
                SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
            binding75.weekItem.setVisibility(View.GONE);
            binding75.normalLayout.setVisibility(View.GONE);
            binding75.todayDateText.setVisibility(View.GONE);
            binding75.timePositionItem.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the current face; returns early while ScaleCache reports a sync. The face kind
     * selects the path: 1 photo, 2 cloud, 3 anything else. Only path 3 saves at once, re-enables
     * submit and closes with result 2; paths 1 and 2 start a transfer reported to upgradeListener
     * and leave submit disabled here. An analytics event naming the face kind is logged on every
     * path.
     */
    public static void saveDial(InstalledDialDetailActivity activity) {
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }
        activity.confirmView.setEnabled(false);
        ClockFaceItem clockFace = activity.faceListHelper.getCurrentItem();
        // The face's style and switch states go into clockDial before restoreSettings decides
        // which cached fields to put back.
        activity.clockDial.dialStyle = clockFace.index;
        activity.clockDial.setDateAndWeek(clockFace.isDateTimeOpen);
        activity.clockDial.setBleAndEnergy(clockFace.isConnectOpen);
        activity.clockDial.isStepOpen = clockFace.isStepOpen;
        int dialType;
        if (clockFace.isPhotoFace()) {
            dialType = 1;
        } else if (clockFace.isCloudFaceOrInsertCloudFace()) {
            dialType = 2;
        } else {
            dialType = 3;
        }

        // Built-in path: photo and cloud edits are reset from the cache, the face is recorded in
        // the saved insert list, and the dial is set with a no-op dismiss callback.
        if (dialType == 3) {
            activity.restoreSettings(3);
            activity.clockDial.saveInsertClockList(clockFace,
                    DeviceFacade.getDeviceService().deviceBaseInfo,
                    DeviceFacade.getClockFaces());
            DeviceFacade.setClockDial(activity.clockDial, new NoOpDialDismissCallback(activity));
            activity.confirmView.setEnabled(true);
            // Posts an ObjectHolder holding null to EventBus subscribers before finishing.
            EventBus.getDefault().post(new ObjectHolder(null));
            activity.setResult(2);
            activity.finish();
        } else if (dialType == 1) {
            activity.restoreSettings(1);
            activity.pushDialWithItem();
        } else {
            activity.restoreSettings(2);
            // Cloud faces go out with clockType 3 and the selected cloud file path, the same
            // values the retry in showErrorDialog uses.
            activity.clockDial.clockType = 3;
            activity.clockDial.filePath = activity.filePath;
            DeviceFacade.updateClockDial(activity.clockDial, activity.upgradeListener);
        }

        // Builds the analytics label naming the face kind. A cloud face appends subStyle % 100, so
        // subStyle 1203 logs as 3; built-in and multi-function faces append their style value.
        ClockDialBean finalClockDial = activity.clockDial;
        if (finalClockDial != null) {
            String themeState;
            if (finalClockDial.isCloudOrLocalCloudFace()) {
                themeState = "云表盘" + finalClockDial.subStyle % 100;
            } else if (finalClockDial.isPhotoFace()) {
                themeState = "相册表盘";
            } else if (finalClockDial.isColorFace()) {
                themeState = "撞色表盘";
            } else if (finalClockDial.isInsertFace()) {
                themeState = "内置表盘" + finalClockDial.dialStyle.getValue();
            } else if (finalClockDial.isMultiFunctionFace()) {
                themeState = "多功能表盘" + finalClockDial.dialStyle.getValue();
            } else {
                themeState = "没有任何操作的表盘";
            }
            // The device label puts a fixed prefix before the bound device type.
            String dialDeviceType = "APP设备" + DeviceCache.getBindDevice().getDeviceType();
            AppHelper.logAnalyticsEventString(dialDeviceType, "设置表盘", themeState);
        }
    }

    /**
     * Sends the photo dial with clockType 4. A ClockFaceItem carrying the bound device type, style
     * and type is stored in UpgradeObserver.clockFace before updateClockDial starts the transfer.
     */
    public void pushDialWithItem() {
        clockDial.clockType = 4;
        ClockFaceItem clockFaceItem = new ClockFaceItem();
        clockFaceItem.deviceType = DeviceCache.getBindDeviceType();
        clockFaceItem.index = clockDial.dialStyle;
        clockFaceItem.clockType = clockDial.clockType;
        UpgradeObserver.clockFace = clockFaceItem;
        DeviceFacade.updateClockDial(clockDial, upgradeListener);
    }

    /**
     * Resets fields from the cached dial so that only the edits for the kind being applied
     * survive. Type 1 (photo) resets only subStyle, keeping photo edits; type 2 (cloud) resets
     * image, colors, text position and date switch, keeping the cloud choice; type 3 resets both.
     * Other values change nothing.
     */
    public void restoreSettings(int type) {
        ClockDialBean tempClockDial = DeviceSetCache.getClockDial();
        if (type == 3 || type == 2) {
            clockDial.imageParamBean = tempClockDial.imageParamBean;
            clockDial.colorRes = tempClockDial.colorRes;
            clockDial.textPosition = tempClockDial.textPosition;
            clockDial.textColorPosition = tempClockDial.textColorPosition;
            clockDial.isDateWeekOpen = tempClockDial.isDateWeekOpen;
        }
        if (type == 3 || type == 1) {
            clockDial.subStyle = tempClockDial.subStyle;
        }
    }

    /**
     * Deletes a crop file and the siblings named with _source and _thumb before the extension; for
     * example /dir/Crop_1.png also removes /dir/Crop_1_source.png and /dir/Crop_1_thumb.png. Null,
     * missing or directory paths are only logged.
     */
    public void deleteTempFiles(File file) {
        AppUtils.setFlagConcat("收到删除临时文件的通知---DeviceCustomDialActivity--> tempFile ", file != null ? file.getAbsolutePath() : null, false);
        if (file != null && file.exists() && file.isFile()) {
            String path = file.getAbsolutePath();
            if (StringUtils.isNotEmpty(path)) {
                String sourcePath = path.substring(0, path.lastIndexOf(".")) + "_source" + path.substring(path.lastIndexOf("."));
                String thumbPath = path.substring(0, path.lastIndexOf(".")) + "_thumb" + path.substring(path.lastIndexOf("."));
                FileUtil.deleteFile(sourcePath);  //删除底图
                FileUtil.deleteFile(thumbPath);   //删除缩略图
                FileUtil.deleteFile(path);       //删除时间处理后的图
            }
        }


    }

    /**
     * Wraps each cloud dial in an entity and marks the one whose subStyle equals
     * clockDial.subStyle, recording its file path. A subStyle of 0, or one that no dial matches,
     * falls back to the first dial; for example dials 101 and 102 with subStyle 105 select 101. An
     * empty list leaves subStyle and filePath unchanged and nothing selected.
     */
    public ArrayList<ClockFaceEntity> buildCloudFaceList() {
        List<ClockFaceItem> clockFaces = DeviceFacade.getCloudDials();
        ArrayList<ClockFaceEntity> cloudFaces = new ArrayList<>();
        if (clockDial != null) {
            if (clockDial.subStyle == ZERO) {
                if (clockFaces.size() > 0) {
                    clockDial.subStyle = clockFaces.get(ZERO).subStyle;
                    filePath = clockFaces.get(ZERO).filePath;
                }
            }
        }
        boolean selected = false;
        for (int i = 0; i < clockFaces.size(); i++) {
            ClockFaceEntity cloudFaceEntity = new ClockFaceEntity();
            ClockFaceItem clockFace = clockFaces.get(i);
            cloudFaceEntity.clockFace = clockFace;
            cloudFaces.add(cloudFaceEntity);
            // If two dials share the subStyle, both are marked and filePath ends with the later
            // one.
            if (clockDial != null && clockDial.subStyle == clockFace.subStyle) {
                cloudFaceEntity.selected = true;
                filePath = clockFace.filePath;
                selected = true;
            }
        }
        if (clockDial != null) {
            if (clockFaces.size() > 0) {
                if (!selected) {
                    clockDial.subStyle = clockFaces.get(ZERO).subStyle;
                    filePath = clockFaces.get(ZERO).filePath;
                    cloudFaces.get(ZERO).selected = true;
                }
            }
        }

        return cloudFaces;
    }

    /**
     * Marks only the option whose index equals clockDial.textPosition, so textPosition 1 selects
     * the second entry and an out-of-range value selects none. The last item gets hasNext false,
     * then the date switch and preview are refreshed. Nothing changes when clockDial is null.
     */
    public void refreshChooseList(List<CustomChooseBean> chooseBeans) {
        if (clockDial != null) {
            for (int i = 0; i < chooseBeans.size(); i++) {
                if (i == clockDial.textPosition) {
                    chooseBeans.get(i).selected = true;
                } else {
                    chooseBeans.get(i).selected = false;
                }
                if (i == chooseBeans.size() - 1) {
                    chooseBeans.get(i).hasNext = false;
                }
            }
            binding75.timePositionItem.setSwitchStatus(clockDial.isDateWeekOpen);
            if (faceListHelper != null) {
                //通知特殊显示日期的刷新
                faceListHelper.updateClockDial(clockDial);
            }
        }
    }

    /**
     * Rebuilds the cloud rows, which can move clockDial.subStyle to the first dial, swaps them
     * into the adapter and after 200 ms scrolls the grid so the selected face sits at the start
     * edge.
     */
    public void refreshCloudList() {
        cloudFaces = buildCloudFaceList();
        if (cloudDialAdapter != null) {
            cloudDialAdapter.getData().clear();
            cloudDialAdapter.setList(cloudFaces);
            cloudDialAdapter.notifyDataSetChanged();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding75.moreDialList.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(cloudDialAdapter.getSelectedPosition(), 0);
                }
            }, 200);
        }
    }


    /**
     * Refreshes the time color list and scrolls it to the selected color after 200 ms, then
     * re-applies the text-position selection from clockDial.
     */
    public void refreshColorList() {
        if (timeColorAdapter != null) {
            timeColorAdapter.notifyDataSetChanged();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding75.timeColorList.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(timeColorAdapter.getSelectedPosition(), 0);
                }
            }, 200);
        }
        if (chooseAdapter != null) {
            refreshChooseList(chooseAdapter.items);
            chooseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Click handler for the eight color swatches: clears all, then stores the clicked swatch's
     * position 0 to 7 in colorIndex, so img_3 sets 2. A view with any other id leaves colorIndex
     * as it was and no swatch selected.
     */
    public void changeColor(View view) {
        binding75.imageView1.setSelected(false);
        binding75.imageView2.setSelected(false);
        binding75.imageView3.setSelected(false);
        binding75.imageView4.setSelected(false);
        binding75.imageView5.setSelected(false);
        binding75.imageView6.setSelected(false);
        binding75.imageView7.setSelected(false);
        binding75.imageView8.setSelected(false);
        if (view.getId() == R.id.img_1) {
            clockDial.colorIndex = 0;
            binding75.imageView1.setSelected(true);
        } else if (view.getId() == R.id.img_2) {
            clockDial.colorIndex = 1;
            binding75.imageView2.setSelected(true);
        } else if (view.getId() == R.id.img_3) {
            clockDial.colorIndex = 2;
            binding75.imageView3.setSelected(true);
        } else if (view.getId() == R.id.img_4) {
            clockDial.colorIndex = 3;
            binding75.imageView4.setSelected(true);
        } else if (view.getId() == R.id.img_5) {
            clockDial.colorIndex = 4;
            binding75.imageView5.setSelected(true);
        } else if (view.getId() == R.id.img_6) {
            clockDial.colorIndex = 5;
            binding75.imageView6.setSelected(true);
        } else if (view.getId() == R.id.img_7) {
            clockDial.colorIndex = 6;
            binding75.imageView7.setSelected(true);
        } else if (view.getId() == R.id.img_8) {
            clockDial.colorIndex = 7;
            binding75.imageView8.setSelected(true);
        }
        if (faceListHelper != null) {
            faceListHelper.updateClockDial(clockDial);
        }
    }

    /**
     * Same pattern for the three fonts: img_text_1 to img_text_3 set textIndex 0 to 2, and any
     * other id leaves it unchanged.
     */
    public void changeFont(View view) {
        binding75.imageText1.setSelected(false);
        binding75.imageText2.setSelected(false);
        binding75.imageText3.setSelected(false);
        if (view.getId() == R.id.img_text_1) {
            clockDial.textIndex = 0;
            binding75.imageText1.setSelected(true);
        } else if (view.getId() == R.id.img_text_2) {
            clockDial.textIndex = 1;
            binding75.imageText2.setSelected(true);
        } else if (view.getId() == R.id.img_text_3) {
            clockDial.textIndex = 2;
            binding75.imageText3.setSelected(true);
        }
        if (faceListHelper != null) {
            faceListHelper.updateClockDial(clockDial);
        }
    }

    /**
     * Shows the dialog for dialogMessage. The Bluetooth-off and disconnect messages get a single
     * acknowledgement that closes all activities, NewDialActivity and this one; any other message
     * gets a retry that pushes the current photo or cloud face again and a cancel that finishes. A
     * dialog that is already showing is kept.
     */
    public void showErrorDialog() {
        showDialogOnResume = false;
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        if (getString(R.string.please_open_ble).equals(dialogMessage) || getString(R.string.device_disconnect_then_setup).equals(dialogMessage)) {
            alertDialog = CommonDialog.createSimple(this, dialogMessage, getString(R.string.get_it),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the field before finishing lets a later call build a fresh
                            // dialog.
                            alertDialog = null;
                            AppUtils.finishAllActivities();
                            AppActivityTracker.getInstance().finishActivity(NewDialActivity.class);
                            finish();
                        }
                    });
        } else {
            alertDialog = CommonDialog.createTwoButton(this, dialogMessage, getString(R.string.submit),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Retry mirrors saveDial's photo and cloud paths; other face kinds do
                            // nothing.
                            if (faceListHelper.getCurrentItem().isPhotoFace()) {
                                pushDialWithItem();
                            } else if (faceListHelper.getCurrentItem().isCloudFaceOrInsertCloudFace()) {
                                clockDial.clockType = 3;
                                clockDial.filePath = filePath;
                                DeviceFacade.updateClockDial(clockDial, upgradeListener);
                            }
                        }
                    }, getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog = null;
                            finish();
                        }
                    });
        }
        // Skipped while finishing so no dialog is shown on a closing window.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Starts UCrop for the picked image, writing to a new file in the device's wallpaper folder
     * with options from the watch's image parameters. The overlay previews the time and date text
     * the watch draws over the wallpaper. Nothing happens when clockDial is null. The result
     * returns to onActivityResult with request 69.
     */
    public void startCrop(Uri uri) {
        DeviceHelper.logObject("选择图片----> ", uri.getPath(), false);

        if (clockDial == null) {
            return;
        }
        BaseImageParamBean imageParamBean = DeviceManager.getInstance().getWatchSettings().getImageParam();
        // File name: a device prefix, CropImage_ and the current millis, then .jpg for JPEG or
        // .png otherwise, so each crop gets its own file.
        String fileTag = DeviceCache.getCommByDeviceType() + "CropImage_" + System.currentTimeMillis();
        String imageSuffix = imageParamBean.compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png";
        fileTag = AppUtils.concatTwoStrings(fileTag, imageSuffix);
        String wallPaperDir = DialFileHelper.getWallPaperDir(deviceBaseInfo.deviceType);
        File dialBgFile = FileUtil.getFile(wallPaperDir, fileTag);
        Uri destinationUri = Uri.fromFile(dialBgFile);
        Intent cropIntent = new Intent();
        Bundle optionsBundle = new Bundle();
        optionsBundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        optionsBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        UCrop.Options cropOptions = new UCrop.Options();
        Bitmap.CompressFormat compressFormat = imageParamBean.compressFormat;
        // Defaults: PNG when no format is set, and quality 70 when the quality is 0.
        cropOptions.setCompressionFormat(compressFormat == null ? Bitmap.CompressFormat.PNG : compressFormat);
        int compressionQuality = imageParamBean.compressionQuality;
        cropOptions.setCompressionQuality(compressionQuality == 0 ? 70 : compressionQuality);
        cropOptions.setHideBottomControls(true);
        cropOptions.setCancelText(getString(R.string.cancel));
        cropOptions.setSubmitText(getString(R.string.submit));
        cropOptions.setToolbarTitle(getString(R.string.move_and_scale));

        cropOptions.setToolbarTitle(getString(R.string.move_and_scale));
        Date date = new Date();
        OverlayView.OverlayViewConfigBean overlayInfo = new OverlayView.OverlayViewConfigBean();
        overlayInfo.dateText = DateUtils2.formatDate(date, false) + " " + DateUtils2.formatWeekday(date);

        BaseImageParamBean imageParamBean1 = DeviceFacade.getDeviceService().getImageParam();
        // Date text order by dateTimeTextFormatStyle: 1 puts month-day before the date, 2 puts it
        // after, and anything else shows the date then the weekday.
        if (imageParamBean1 != null && imageParamBean1.dateTimeTextFormatStyle == 1) {
            overlayInfo.dateText = DateUtils2.formatMonthDay(date) + " " + DateUtils2.formatDate(date, false);
        } else if (imageParamBean1 != null && imageParamBean1.dateTimeTextFormatStyle == 2) {
            overlayInfo.dateText = DateUtils2.formatDate(date, false) + " " + DateUtils2.formatMonthDay(date);
        } else {
            overlayInfo.dateText = DateUtils2.formatDate(date, false) + " " + DateUtils2.formatWeekday(date);
        }
        // colorRes must be a string Color.parseColor accepts; onCreate sets it from the selected
        // photo color.
        overlayInfo.textColor = Color.parseColor(clockDial.colorRes);
        overlayInfo.timeText = TimeFormatter.formatTimeFull(date, this, false, false, false);
        overlayInfo.textPosition = clockDial.textPosition;
        overlayInfo.isShowDateText = clockDial.isDateWeekOpen;
        overlayInfo.dateTextSize = imageParamBean.photoDateTextSize;
        overlayInfo.timeTextSize = imageParamBean.photoTimeTextSize;
        overlayInfo.textVerticalPosition = imageParamBean.textVerticalPosition;
        overlayInfo.isTimeTopOfDate = imageParamBean.isTimeTopOfDate;
        overlayInfo.dateTimePadding = imageParamBean.padding;
        overlayInfo.weekText = DateUtils2.formatWeek(date, false, true);
        overlayInfo.isIW1LiteP = SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) ||
                SelroVikType.isE22Device(DeviceCache.getBindDeviceType());
        overlayInfo.isXJDevice = SelroVikType.isE18Device(DeviceCache.getBindDeviceType()) ||
                SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType()) ||
                SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isG50Device(DeviceCache.getBindDeviceType());
        cropOptions.setOverlayConfig(overlayInfo);


        // Uses the device aspect ratio, first value as X and second as Y, or 8:9 when none is set.
        if (imageParamBean.aspectRatio != null && imageParamBean.aspectRatio.length > ZERO) {
            float aspectRatioX = imageParamBean.aspectRatio[0];
            float aspectRatioY = imageParamBean.aspectRatio[1];
            optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX);
            optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY);
        } else {
            optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 8);
            optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 9);
        }
        // Device maximum output size with each side raised to at least 10, so 5 by 400 becomes 10
        // by 400; 320 by 360 when either side is 0.
        if (imageParamBean.maxWidth != 0 && imageParamBean.maxHeight != 0) {
            int maxHeight = imageParamBean.maxHeight;
            int maxWidth = imageParamBean.maxWidth;
            optionsBundle.putInt("com.yalantis.ucrop.MaxSizeX", maxWidth < 10 ? 10 : maxWidth);
            optionsBundle.putInt("com.yalantis.ucrop.MaxSizeY", maxHeight < 10 ? 10 : maxHeight);
        } else {
            optionsBundle.putInt("com.yalantis.ucrop.MaxSizeX", 320);
            optionsBundle.putInt("com.yalantis.ucrop.MaxSizeY", 360);
        }
        // Thumbnail size is passed only for certain device types and only when both sides are
        // positive.
        if (SelroVikType.isXJDevice(deviceBaseInfo.deviceType)) {
            if (imageParamBean.thumbHeight > 0 && imageParamBean.thumbWidth > 0) {
                optionsBundle.putInt("com.yalantis.ucrop.thumbWidth", imageParamBean.thumbWidth);
                optionsBundle.putInt("com.yalantis.ucrop.thumbHeight", imageParamBean.thumbHeight);
            }
        }


        if (imageParamBean.config != null) {
            optionsBundle.putString("com.yalantis.ucrop.bitmapConfig", imageParamBean.config.name());
        }
        // Round screens get a circular dim layer with no grid or frame.
        if (imageParamBean.isRound) {
            cropOptions.getOptionBundle().putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true);
            cropOptions.getOptionBundle().putBoolean("com.yalantis.ucrop.ShowCropGrid", false);
            cropOptions.getOptionBundle().putBoolean("com.yalantis.ucrop.ShowCropFrame", false);
        }
        // Merges the UCrop options into the bundle that already holds input, output, ratio and
        // size, so one Intent carries them all.
        optionsBundle.putAll(cropOptions.getOptionBundle());

        cropIntent.setClass(this, UCropActivity.class);
        cropIntent.putExtras(optionsBundle);

        // 69 is the request code onActivityResult checks for the crop result.
        startActivityForResult(cropIntent, 69);
    }


}
