/*
 * Lets the user choose and customise a watch face for the bound device and send it to the watch.
 * onCreate builds a horizontal face scroller, a colour list, a text-position list and a cloud-dial
 * grid around one ClockDialBean loaded from DeviceSetCache. UI handlers edit that bean or the
 * scroller's current face item and redraw the preview through ClockFaceScroller.updateDialBean.
 * Submit has three branches: a built-in face is set at once and the page closes, while photo and
 * cloud faces upload through DeviceFacade.updateClockDial and report to upgradeListener. Photo
 * wallpapers pass through the crop screen first, and the cropped files are tracked so they can be
 * deleted. Connection statuses and EventBus events refresh the page, and onResume shows any dialog
 * that was deferred.
 */
package com.brirenia.letsfit.settings.devices;

import android.app.Activity;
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
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.clockdial.PhotoColorItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.CustomChooseBean;
import com.hb.devices.bo.set.ImageParamBean;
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
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.OverlayView;

import device.callback.StatusCallback;
import device.callback.NamedIntCallback;
import device.log.DeviceLogger;
import app.device.enums.DialStyle;
import app.device.enums.RemindType;
import app.device2.DeviceManager;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device.dial.BleConnectHelper;
import app.device6.TimeFormatter;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.ThrottledClickListener;
import app.settings.adapter.BindingListAdapter;
import app.settings.adapter.ClockFaceAdapter;
import app.settings.adapter.DialColorAdapter;
import app.settings.adapter.DialStyleAdapter;
import app.ui.binding.DeviceDialSettingsBinding;
import app.devices.dial.listeners.CustomDialItemClickListener;
import app.devices.dial.listeners.DeviceCustomDialImageListener;
import app.devices.dial.listeners.DeviceCustomDialImageResultListener;
import app.devices.dial.listeners.DeviceCustomDialItemClickListener;
import app.devices.dial.listeners.DeviceCustomDialWeekSwitchListener;
import app.devices.dial.listeners.DeviceCustomChooseItemClickListener;
import app.devices.dial.listeners.DeviceCustomClockFaceSelectListener;
import app.dial.DialFileHelper;
import app.dial.market.model.ClockFaceEntity;
import app.dial.market.model.PhotoColorEntity;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.ui.widget.popup.config.PopupConfig;
import ui.dialog.CommonDialog;
import com.yalantis.ucrop.model.TimeTextEvent;
import device.clockface2.ClockFaceScroller;
import device.clockface2.ClockFaceSelectListener;
import scale.cache.ScaleCache;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as a connection listener in onCreate and removed in onDestroy; connection statuses
 * arrive through the StatusCallback method onStatus.
 */
@Deprecated
public class DeviceCustomDialActivity extends BaseActivity implements StatusCallback {
    /**
     * Main-looper handler for the delayed list scrolls and the delayed config sync; onDestroy
     * removes every callback still pending on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared upload callback for photo and cloud dials; the submit button and the retry button of
     * the failure dialog both pass it, so both paths end the same way.
     */
    public UpgradeListener upgradeListener;
    /**
     * Only one failure or disconnect dialog is tracked at a time; while it is showing no new one
     * is built, and its button handlers set this back to null.
     */
    public CommonDialog alertDialog;
    /**
     * Set before showPushDialog runs; its text also decides which of the two dialog layouts is
     * built there.
     */
    public String dialogMessage;
    /**
     * Set when a dialog was requested while another activity was on top; onResume then calls
     * showPushDialog, which clears it.
     */
    public boolean pendingDialogFlag;
    public DeviceDialSettingsBinding viewBinding;
    public DeviceBaseInfo deviceInfo;
    /**
     * Working dial bean assigned by bindListeners from DeviceSetCache.getClockDial(), or a new
     * bean when that returns null; the UI handlers edit it and submit sends it.
     */
    public ClockDialBean clockDial;
    /**
     * Holds the image URI returned by the picker, just before cropping starts.
     */
    public Uri cropImageUri;
    public BindingListAdapter<CustomChooseBean> customChooseAdapter;
    public DialColorAdapter colorAdapter;
    public ClockFaceAdapter cloudAdapter;
    public ClockFaceScroller dialFacePresenter;
    public LoadingPopupView popupView;
    /**
     * Cloud dial entities from buildClockFaceItems; refreshCloudList replaces the whole list.
     */
    public ArrayList<ClockFaceEntity> cloudDialLists;
    /**
     * Submit text view; it is disabled while a photo or cloud upload runs and re-enabled by each
     * upgradeListener outcome.
     */
    public TextView newTitleRightText;
    /**
     * Latest cropped wallpaper file; it and its _source and _thumb siblings are deleted in
     * onDestroy, unless a successful photo push has set this to null first.
     */
    public File tmpCropImageFile;
    /**
     * Becomes true once the user changes a switch, colour or font; while it is true,
     * onDeviceSettingChanged does not reload the bean over those edits.
     */
    public boolean isChange = false;
    /**
     * File path of the selected cloud dial; buildClockFaceItems chooses it, and it is copied into
     * clockDial.filePath when a cloud dial is submitted or retried.
     */
    public String cloudDialPath;
    /**
     * Makes the delayed XJ config sync in onResume run on the first resume only.
     */
    public boolean isFirst = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_custom_dial;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.getScreenSize(this);
        // Registers this activity for connection statuses, which arrive in onStatus; onDestroy
        // removes the registration.
        BleConnectHelper.addConnectListener(this);
        deviceInfo = DeviceFacade.getBindDeviceInfo();
        // The cast only holds if the layout from getLayoutId is bound to
        // DeviceDialSettingsBinding.
        viewBinding = (DeviceDialSettingsBinding) dataBinding;
        setTitle(getString(R.string.device_custom_dial));
        setTitleColorRes(R.color.color_e4e4e4);
        setLeftText(getString(R.string.cancel));
        // The title bar shows a Cancel text instead of the back arrow, and a Submit text on the
        // right.
        setLeftBackVisible(View.GONE);
        setLeftTextVisible(View.VISIBLE);
        setLeftTextColor(getResources().getColor(R.color.color_e4e4e4));
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText(R.string.submit);
        getTitleLayout().requestLayout();
        getRightTextView().setTextColor(getResources().getColorStateList(R.color.selector_confirm_text));
        // Guarded so the same subscriber is not registered twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Loading popup shown while an upload runs; it is built only once, with its own layout and
        // the uploading title.
        if (popupView == null) {
            popupView = new LoadingPopupView(this) {
                @Override
                public int getImplLayoutId() {
                    return R.layout._xpopup_impl_loading;
                }
            };
            popupView.title = getString(R.string.wallpaper_uploading);
            popupView.setup();
            PopupConfig popupConfig = new PopupConfig();
            // Both flags are false, so a touch outside does not close the popup and no shadow
            // backdrop is drawn; the popup stays until code dismisses it.
            popupConfig.dismissOnTouchOutside = popupConfig.hasShadowBg = Boolean.FALSE;
            BasePopupView basePopupView = popupView;
            if (!(basePopupView instanceof CenterPopupView) && !(basePopupView instanceof BottomPopupView)) {
                boolean isPositionPopup = basePopupView instanceof PositionPopupView;
            }
            basePopupView.popupConfig = popupConfig;
        }
        pendingDialogFlag = false;
        // Each outcome dismisses the loading popup and re-enables submit. Success also stores the
        // dial and closes the page, and both failure kinds go to handlePushFailure.
        upgradeListener = new UpgradeListener() {
            @Override
            public void onStart() {
                // Shown only if not already visible, so a repeated start does not show it a second
                // time.
                if (popupView != null) {
                    if (!popupView.isShowing()) {
                        popupView.show();
                    }
                }
            }

            @Override
            public void onCanceled() {
                if (popupView != null) {
                    popupView.dismiss();
                }
                // Re-enables submit so the user can send again after a cancel.
                newTitleRightText.setEnabled(true);
            }

            // The progress value is ignored; the popup keeps its fixed uploading title.
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                if (popupView != null) {
                    popupView.dismiss();
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Branches on the face still selected in the scroller, which is the face that was
                // submitted.
                if (dialFacePresenter.getCurrentItem().isPhotoFace()) {
                    // The cached dial's image file is checked to exist as a regular file before
                    // its path is used; otherwise only the crop tracking is cleared.
                    ImageParamBean imageParamBean = DeviceSetCache.getClockDial().imageParamBean;
                    if (imageParamBean != null && imageParamBean.getFile() != null
                            && imageParamBean.getFile().exists() && imageParamBean.getFile().isFile()) {
                        String filePath = imageParamBean.getFile().getAbsolutePath();
                        if (StringUtils.isValidPath(filePath)) {
                            // Dropping "_source" gives the base file of the cached image set.
                            // Example: ".../CropImage_1_source.png" becomes ".../CropImage_1.png".
                            // That set is deleted only when a crop was made here and its base file
                            // is a different file.
                            String filePathTmp = filePath.replace("_source", "");
                            File file = new File(filePathTmp);
                            if (tmpCropImageFile != null) {
                                if (!file.equals(tmpCropImageFile)) {
                                    deleteTempFiles(file);
                                }
                            }
                            // Set to null so onDestroy does not delete the wallpaper that was just
                            // pushed.
                            tmpCropImageFile = null;
                        }
                    } else {
                        tmpCropImageFile = null;
                    }
                    // Stores the sent dial with bean clockType 4 for a photo face; the callback
                    // ignores the result.
                    ClockDialBean clockDialBean = DeviceCustomDialActivity.this.clockDial;
                    clockDialBean.clockType = 4;
                    DeviceFacade.setClockDial(clockDialBean, new NamedIntCallback() {
                        @Override
                        public void onNamedValue(int namedValue, String name) {
                        }
                    });
                } else if (dialFacePresenter.getCurrentItem().isCloudFace()) {
                    // Cloud dials are stored with bean clockType 3.
                    clockDial.clockType = 3;
                    DeviceFacade.setClockDial(clockDial, new NamedIntCallback() {
                        @Override
                        public void onNamedValue(int namedValue, String name) {
                        }
                    });
                }
                newTitleRightText.setEnabled(true);
                DeviceCustomDialActivity.this.finish();
            }

            @Override
            public void onFailed(int errorCode) {
                // Logs the failure; the error code is not used.
                AppLogger.logInfo("推送壁纸失败...", false);
                if (popupView != null) {
                    popupView.dismiss();
                }
                newTitleRightText.setEnabled(true);
                handlePushFailure();
            }

            @Override
            public void onFileError() {
                // Raised when the file to push is missing locally; it is handled the same way as a
                // failed push.
                AppLogger.logError("本地没有文件，无法推送壁纸!", true);
                if (popupView != null) {
                    popupView.dismiss();
                }
                newTitleRightText.setEnabled(true);
                handlePushFailure();

            }
        };
        // Created once; ClockFaceScroller drives the face RecyclerView and reports selections to
        // DeviceCustomClockFaceSelectListener.
        if (dialFacePresenter == null) {
            dialFacePresenter = new ClockFaceScroller(this,
                    viewBinding.moreDialList,
                    new DeviceCustomClockFaceSelectListener(this));
        }
        ClockFaceScroller scroller = dialFacePresenter;
        // Horizontal row with auto-measure enabled, so the row takes the size of its face items.
        scroller.layoutManager = new LinearLayoutManager(scroller.activity);
        scroller.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        scroller.layoutManager.setSmoothScrollbarEnabled(true);
        scroller.layoutManager.setAutoMeasureEnabled(true);
        scroller.recyclerView.setLayoutManager(scroller.layoutManager);
        // The 10 dp spacing is added only when no decoration exists yet, so a repeated setup does
        // not stack the spacing.
        if (scroller.recyclerView.getItemDecorationCount() == 0) {
            scroller.recyclerView.addItemDecoration(new ClockFaceScroller.ScrollSpacingDecoration(TimeFormatter.dpToPx(10.0F)));
        }
        // The adapter lists DeviceFacade.getClockFaces() and reports taps to a
        // ClockFaceSelectListener tied to this scroller.
        DialStyleAdapter dialStyleAdapter = scroller.adapter = new DialStyleAdapter(scroller.activity,
                R.layout.adapter_device_clock_face_item, DeviceFacade.getClockFaces(),
                new ClockFaceSelectListener(scroller), -1, true);
        scroller.recyclerView.setAdapter(dialStyleAdapter);
        // Preselects the face that matches the cached dial and scrolls to its index, or to
        // position 0 when no face matched.
        scroller.adapter.selectByDial(DeviceSetCache.getClockDial());
        ClockFaceItem selectedFace = scroller.adapter.selectedItem;
        scroller.scrollToItem(selectedFace == null ? 0 : selectedFace.index.getValue());
        // 初始化开关监听事件
        bindListeners();

        // Must run after bindListeners, because that call assigns clockDial, which this method
        // reads for the colour face. Both calls also need the scroller set up above, since they
        // read its current item.
        updateDialTypeVisibility();

        // Pushes the loaded bean into the face preview.
        dialFacePresenter.updateDialBean(clockDial);

        if (dialFacePresenter != null) {
            dialFacePresenter.updateDialBean(clockDial);
        }

        // Colour list: one entity for each photo colour in the watch settings, laid out
        // horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewBinding.dialTimeColorList.setLayoutManager(layoutManager);
        List<PhotoColorItem> colorItemList = DeviceManager.getInstance().getWatchSettings().getPhotoColors();
        ArrayList<PhotoColorEntity> photoColorEntities = new ArrayList<>();
        for (int i = 0; i < colorItemList.size(); i++) {
            PhotoColorEntity dial = new PhotoColorEntity();
            dial.photoColor = colorItemList.get(i);
            photoColorEntities.add(dial);
            // Marks the colour whose index equals clockDial.textColorPosition and copies its
            // background colour string into colorRes, which startCrop later parses for the overlay
            // text. Example: textColorPosition 2 selects the entity whose photoColor.index is 2.
            // If no colour matches, colorRes keeps its earlier value.
            if (clockDial != null && clockDial.textColorPosition == dial.photoColor.index) {
                dial.selected = true;
                clockDial.colorRes = dial.photoColor.colorBg;
            }
        }
        colorAdapter = new DialColorAdapter(this, R.layout.dial_time_color_item, 0, photoColorEntities, clockDial);
        viewBinding.dialTimeColorList.setAdapter(colorAdapter);
        // Colour taps go to DeviceCustomDialItemClickListener.
        colorAdapter.setOnItemClickListener(new DeviceCustomDialItemClickListener(this));

        // The three text positions, in display order; updateChooseSelection compares each item's
        // list index with clockDial.textPosition.
        ArrayList<CustomChooseBean> items = new ArrayList<>();
        CustomChooseBean item1 = new CustomChooseBean();
        item1.title = getString(R.string.left_top);
        CustomChooseBean item2 = AppUtils.addChooseBean(items, item1);

        item2.title = getString(R.string.middle);
        CustomChooseBean item3 = AppUtils.addChooseBean(items, item2);

        item3.title = getString(R.string.left_down);
        items.add(item3);

        // Marks the saved position before the adapter is built.
        updateChooseSelection(items);
        customChooseAdapter = new BindingListAdapter<>(this, R.layout.item_custom_choose, items, 4, true);
        viewBinding.timeTextPositionList.setAdapter(customChooseAdapter);
        viewBinding.timeTextPositionList.setOnItemClickListener(new DeviceCustomChooseItemClickListener(this, items));

        // The date/week switch in the position section is handled by
        // DeviceCustomDialWeekSwitchListener.
        viewBinding.timePositionDateWeekItem.setSwitchListener(new DeviceCustomDialWeekSwitchListener(this));

        // Re-marks the positions and scrolls the colour list to its selected item.
        refreshChooseList();
        // Cloud dials appear in a three-column grid; GridLayoutManager extends
        // LinearLayoutManager, so the cast in refreshCloudList holds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        viewBinding.clockFaceList.setLayoutManager(gridLayoutManager);
        cloudDialLists = buildClockFaceItems();
        cloudAdapter = new ClockFaceAdapter(this, R.layout.cloud_dial_item, 0, cloudDialLists);
        viewBinding.clockFaceList.setAdapter(cloudAdapter);
        cloudAdapter.setOnItemClickListener(new CustomDialItemClickListener(this));
        // Rebuilds the entities a second time, loads them into the adapter and scrolls to the
        // selected cloud dial after 200 ms.
        refreshCloudList();

        // Submit view taken from the title layout; upgradeListener turns it back on after an
        // upload.
        newTitleRightText = getTitleLayout().getTvRight();
        newTitleRightText.setEnabled(true);
        newTitleRightText.setTextColor(getResources().getColorStateList(R.color.selector_confirm_text));
        // Submit handler, built with a 1000L argument to ThrottledClickListener.
        ThrottledClickListener rightClickListener = new ThrottledClickListener(1000L) {
            @Override
            public void onThrottledClick() {
                // While a sync is running, the tap returns before submit is disabled, so the
                // button stays usable.
                if (ScaleCache.isSyncingWithHint(true)) {
                    return;
                }
                newTitleRightText.setEnabled(false);
                // Copies the chosen face's style and its date, connection and step switches into
                // the bean.
                ClockFaceItem chosenClockFace = dialFacePresenter.getCurrentItem();
                clockDial.dialStyle = chosenClockFace.index;
                clockDial.setDateAndWeek(chosenClockFace.isDateTimeOpen);
                clockDial.setBleAndEnergy(chosenClockFace.isConnectOpen);
                clockDial.isStepOpen = chosenClockFace.isStepOpen;

                // This local code only picks the branch: 1 photo, 2 cloud, 3 built-in. It uses
                // different numbers from the bean's clockType below, where photo is 4 and cloud is
                // 3.
                int clockType;
                if (chosenClockFace.isPhotoFace()) {
                    clockType = 1;
                } else if (chosenClockFace.isCloudFace()) {
                    clockType = 2;
                } else {
                    clockType = 3;
                }
                // Built-in faces are set directly with no upload, so submit is re-enabled at once
                // and the page closes without waiting for the callback.
                if (clockType == 3) {
                    // 是内置表盘
                    newTitleRightText.setEnabled(true);
                    // Passing 3 restores subStyle and the photo fields from the cache, so edits
                    // made in the photo or cloud sections are not sent with a built-in face.
                    setSubStyleOrOtherVaule(clockType);
                    // A built-in face decides its own bean clockType.
                    clockDial.clockType = chosenClockFace.clockType;
                    DeviceFacade.setClockDial(clockDial, new NamedIntCallback() {
                        @Override
                        public void onNamedValue(int namedValue, String name) {
                        }
                    });
                    DeviceCustomDialActivity.this.finish();
                } else if (clockType == 1) {
                    // 是相册壁纸
                    setSubStyleOrOtherVaule(clockType);
                    // For a photo face, setSubStyleOrOtherVaule(1) has restored only subStyle; the
                    // colour and text edits are kept, and the upload result arrives in
                    // upgradeListener.
                    clockDial.clockType = 4;
                    DeviceFacade.updateClockDial(clockDial, upgradeListener);
                } else {
                    // 云表盘
                    setSubStyleOrOtherVaule(clockType);
                    // For a cloud face, setSubStyleOrOtherVaule(2) has restored the photo fields,
                    // and the path chosen in buildClockFaceItems is attached for the upload.
                    clockDial.clockType = 3;
                    clockDial.filePath = cloudDialPath;
                    DeviceFacade.updateClockDial(clockDial, upgradeListener);
                }
                // Builds an analytics label from the bean's clockType. Example: clockType 3 with
                // subStyle 305 gives the cloud label plus 5 (305 % 100), clockType 1 appends the
                // dialStyle value, and unknown types get a catch-all label. This still runs after
                // finish() in the built-in branch, because finish does not stop the method.
                ClockDialBean diaN = DeviceCustomDialActivity.this.clockDial;
                if (diaN != null) {
                    String diaNP1 = "";
                    if (diaN.clockType == 3) {
                        diaNP1 = "云表盘" + (diaN.subStyle % 100);
                    } else if (diaN.clockType == 4) {
                        diaNP1 = "相册表盘";
                    } else if (diaN.clockType == 2) {
                        diaNP1 = "撞色表盘";
                    } else if (diaN.clockType == 1) {
                        diaNP1 = "内置表盘" + diaN.dialStyle.getValue();
                    } else {
                        diaNP1 = "其他";
                    }
                    // The event name ends with the bound device's type.
                    AppHelper.logAnalyticsEventString("APP设备" + DeviceCache.getBindDevice().getDeviceType(), "设置表盘", diaNP1);
                }
            }
        };
        // The submit handler is attached only when the title layout exists.
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(rightClickListener);
        }

        // A null at any step from clockDial to imageParamBean to its file ends onCreate without
        // sending anything.
        ClockDialBean clockDial1 = this.clockDial;
        if (clockDial1 == null) {
            return;
        }
        ImageParamBean imageParamBean1 = clockDial1.imageParamBean;
        if (imageParamBean1 == null) {
            return;
        }
        File imageFile = imageParamBean1.getFile();
        if (imageFile == null) {
            return;
        }
        // Sends the bean's saved image file through sendWallpaper with no result listener.
        DeviceFacade.sendWallpaper(new BuildWallpaperBean(Uri.fromFile(clockDial.imageParamBean.getFile()), clockDial), null);
    }

    /**
     * Resets to the normal layout, then shows the section for the current face kind. The checks
     * run in the order colour, photo, cloud, none, and a face matching none of them keeps the
     * normal layout.
     */
    public final void updateDialTypeVisibility() {
        viewBinding.normalTitle.setVisibility(View.GONE);
        viewBinding.normalLayout.setVisibility(View.VISIBLE);
        viewBinding.colorLayout.setVisibility(View.GONE);
        viewBinding.dynamicLayout.setVisibility(View.GONE);
        viewBinding.wallpaperLayout.setVisibility(View.GONE);
        viewBinding.customLayout.setVisibility(View.GONE);
        if (dialFacePresenter.getCurrentItem().isColorFace()) {
            viewBinding.normalLayout.setVisibility(View.GONE);
            viewBinding.colorLayout.setVisibility(View.VISIBLE);
            viewBinding.dynamicLayout.setVisibility(View.GONE);
            viewBinding.wallpaperLayout.setVisibility(View.GONE);
            // colorIndex 0 to 7 maps to img1 to img8, and textIndex 0 to 2 maps to imgText1 to
            // imgText3; values outside those ranges select nothing here.
            if (clockDial.colorIndex == 0) {
                viewBinding.img1.setSelected(true);
            } else if (clockDial.colorIndex == 1) {
                viewBinding.img2.setSelected(true);
            } else if (clockDial.colorIndex == 2) {
                viewBinding.img3.setSelected(true);
            } else if (clockDial.colorIndex == 3) {
                viewBinding.img4.setSelected(true);
            } else if (clockDial.colorIndex == 4) {
                viewBinding.img5.setSelected(true);
            } else if (clockDial.colorIndex == 5) {
                viewBinding.img6.setSelected(true);
            } else if (clockDial.colorIndex == 6) {
                viewBinding.img7.setSelected(true);
            } else if (clockDial.colorIndex == 7) {
                viewBinding.img8.setSelected(true);
            }
            if (clockDial.textIndex == 0) {
                viewBinding.imgText1.setSelected(true);
            } else if (clockDial.textIndex == 1) {
                viewBinding.imgText2.setSelected(true);
            } else if (clockDial.textIndex == 2) {
                viewBinding.imgText3.setSelected(true);
            }
        } else if (dialFacePresenter.getCurrentItem().isPhotoFace()) {
            viewBinding.normalLayout.setVisibility(View.GONE);
            viewBinding.colorLayout.setVisibility(View.GONE);
            viewBinding.wallpaperLayout.setVisibility(View.VISIBLE);
            // The history entry and the divider line of the choose item are shown only when the
            // source image of the saved wallpaper still exists on disk.
            if (clockDial != null && clockDial.imageParamBean != null && clockDial.imageParamBean.getSourceFile() != null
                    && clockDial.imageParamBean.getSourceFile().exists()) {
                viewBinding.editPaperHistoryItem.setVisibility(View.VISIBLE);
                viewBinding.choosePaperItem.setItemShowLine(true);
            } else {
                viewBinding.editPaperHistoryItem.setVisibility(View.GONE);
                viewBinding.choosePaperItem.setItemShowLine(false);
            }
        } else if (dialFacePresenter.getCurrentItem().isCloudFace()) {
            viewBinding.normalLayout.setVisibility(View.GONE);
            viewBinding.colorLayout.setVisibility(View.GONE);
            viewBinding.dynamicLayout.setVisibility(View.GONE);
            viewBinding.wallpaperLayout.setVisibility(View.GONE);
            viewBinding.customLayout.setVisibility(View.VISIBLE);
        } else if (dialFacePresenter.getCurrentItem().isNoneFace()) {
            // For a none face, the face's own title text replaces the normal layout.
            viewBinding.normalLayout.setVisibility(View.GONE);
            viewBinding.normalTitle.setText(dialFacePresenter.getCurrentItem().titleText);
            viewBinding.normalTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Deletes a wallpaper file set: the file itself plus the siblings with "_source" or "_thumb"
     * inserted before the extension. Example: "/w/CropImage_7.png" also removes
     * "/w/CropImage_7_source.png" and "/w/CropImage_7_thumb.png". Null, missing or non-file input
     * is only logged.
     */
    public final void deleteTempFiles(File destFile) {
        AppUtils.setFlagConcat("收到删除临时文件的通知---DeviceCustomDialActivity--> tempFile ", destFile == null ? null : destFile.getAbsolutePath(), false);
        if (destFile == null || !destFile.exists() || !destFile.isFile()) {
            return;
        }
        String filePath = destFile.getAbsolutePath();
        if (StringUtils.isValidPath(filePath)) {
            String sourcePath = filePath.substring(0, filePath.lastIndexOf(".")) + "_source" + filePath.substring(filePath.lastIndexOf("."));
            String thumbPath = filePath.substring(0, filePath.lastIndexOf(".")) + "_thumb" + filePath.substring(filePath.lastIndexOf("."));
            // The siblings go first and the given file last.
            FileUtil.deleteFile(sourcePath);
            FileUtil.deleteFile(thumbPath);
            FileUtil.deleteFile(filePath);
        }
    }

    /**
     * Builds the cloud dial entities and settles which one is selected; as a side effect it
     * updates clockDial.subStyle and cloudDialPath.
     */
    public final ArrayList<ClockFaceEntity> buildClockFaceItems() {
        List<ClockFaceItem> clockFaceItems = DeviceFacade.getCloudDials();
        ArrayList<ClockFaceEntity> items = new ArrayList<>();
        boolean first = false;
        // A subStyle equal to ZERO counts as unset and defaults to the first cloud dial. Example:
        // dials with subStyle 301 and 302 and a bean subStyle of 0 give 301 as selected, with its
        // file path.
        if (clockDial != null && clockDial.subStyle == ZERO && clockFaceItems.size() > 0) {
            clockDial.subStyle = clockFaceItems.get(0).subStyle;
            cloudDialPath = clockFaceItems.get(0).filePath;
        }
        for (int i = 0; i < clockFaceItems.size(); i++) {
            ClockFaceEntity item = new ClockFaceEntity();
            item.clockFace = clockFaceItems.get(i);
            // Every entity whose subStyle matches is marked. With duplicates, cloudDialPath ends
            // as the path of the last match.
            if (clockDial != null && clockDial.subStyle == item.clockFace.subStyle) {
                item.selected = true;
                first = true;
                cloudDialPath = clockFaceItems.get(i).filePath;
            }
            items.add(item);
        }
        // When nothing matched, for example subStyle 999 against 301 and 302, the first dial
        // becomes the selection. An empty dial list leaves the bean unchanged and returns an empty
        // list.
        if (clockDial != null && clockFaceItems.size() > 0 && !first) {
            clockDial.subStyle = clockFaceItems.get(0).subStyle;
            cloudDialPath = clockFaceItems.get(0).filePath;
            items.get(0).selected = true;
        }
        return items;
    }

    /**
     * Marks only the item whose index equals textPosition; for example, 1 selects the middle item,
     * and an out-of-range value selects none. The last item gets hasNext false. A null clockDial
     * changes nothing.
     */
    public final void updateChooseSelection(List<CustomChooseBean> items) {
        if (clockDial != null) {
            for (int i = 0; i < items.size(); i++) {
                if (i == clockDial.textPosition) {
                    items.get(i).selected = true;
                } else {
                    items.get(i).selected = false;
                }
                if (i == items.size() - 1) {
                    items.get(i).hasNext = false;
                }
            }
            // Also syncs the date/week switch and redraws the preview.
            viewBinding.timePositionDateWeekItem.setSwitchStatus(clockDial.isDateWeekOpen);
            ClockFaceScroller clockFaceScroller = dialFacePresenter;
            if (clockFaceScroller != null) {
                clockFaceScroller.updateDialBean(clockDial);
            }
        }
    }

    /**
     * Reloads clockDial from the cache, replacing any edits, and wires the switches and picker
     * items. onDeviceSettingChanged calls this again, which sets the listeners anew.
     */
    public final void bindListeners() {
        clockDial = DeviceSetCache.getClockDial();
        if (clockDial == null) {
            clockDial = new ClockDialBean();
        }
        // A bean without a style falls back to DialPeace1.
        if (clockDial.dialStyle == null) {
            clockDial.dialStyle = DialStyle.DialPeace1;
        }

        // The switch states come from the scroller's current face, so the scroller must exist
        // before this runs.
        refreshSwitchStatus();
        viewBinding.weekItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean newStatus) {
                // The three switches write to the current face item, not to the bean; submit later
                // copies them into clockDial, and isChange keeps config refreshes from undoing
                // them.
                isChange = true;
                viewBinding.weekItem.setSwitchStatus(newStatus);
                dialFacePresenter.getCurrentItem().isDateTimeOpen = newStatus;
                refreshPreview();
            }
        });
        viewBinding.powerItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean newStatus) {
                isChange = true;
                viewBinding.powerItem.setSwitchStatus(newStatus);
                dialFacePresenter.getCurrentItem().isConnectOpen = newStatus;
                refreshPreview();
            }
        });
        viewBinding.stepItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean newStatus) {
                isChange = true;
                viewBinding.stepItem.setSwitchStatus(newStatus);
                dialFacePresenter.getCurrentItem().isStepOpen = newStatus;
                refreshPreview();
            }
        });
        // Passes the bound device's type to the binding.
        viewBinding.setDeviceType(deviceInfo.deviceType);
        viewBinding.choosePaperItem.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // Both picker entries ask for storage permission first; the choose item passes
                // mode 3 to DeviceCustomDialImageListener and the history item passes mode 4.
                CommonUtil.requestStoragePermission(DeviceCustomDialActivity.this,
                        R.string.need_storage_permission_tips, R.string.storage_permission_refuse_tips,
                        new DeviceCustomDialImageListener(DeviceCustomDialActivity.this, 3));
            }
        });
        viewBinding.editPaperHistoryItem.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                CommonUtil.requestStoragePermission(DeviceCustomDialActivity.this,
                        R.string.need_storage_permission_tips, R.string.storage_permission_refuse_tips,
                        new DeviceCustomDialImageListener(DeviceCustomDialActivity.this, 4));
            }
        });
    }

    public void refreshPreview() {
        dialFacePresenter.updateDialBean(clockDial);
    }

    /**
     * Restores fields from the cached dial, keyed by the submit branch code. Code 3 (built-in)
     * restores both groups, 1 (photo) restores only subStyle, and 2 (cloud) restores only the
     * photo fields. Example: a photo submit keeps the edited colour and text position but resets
     * subStyle to the cached value.
     */
    public void setSubStyleOrOtherVaule(int clockType) {
        ClockDialBean bean = DeviceSetCache.getClockDial();
        if (clockType == 3 || clockType == 1) {
            this.clockDial.subStyle = bean.subStyle;
        }
        if (clockType == 3 || clockType == 2) {
            this.clockDial.imageParamBean = bean.imageParamBean;
            this.clockDial.colorRes = bean.colorRes;
            this.clockDial.textPosition = bean.textPosition;
            this.clockDial.textColorPosition = bean.textColorPosition;
            this.clockDial.isDateWeekOpen = bean.isDateWeekOpen;
        }
    }

    /**
     * Sets the three switches from the current face item.
     */
    public void refreshSwitchStatus() {
        viewBinding.weekItem.setSwitchStatus(dialFacePresenter.getCurrentItem().isDateTimeOpen);
        viewBinding.powerItem.setSwitchStatus(dialFacePresenter.getCurrentItem().isConnectOpen);
        viewBinding.stepItem.setSwitchStatus(dialFacePresenter.getCurrentItem().isStepOpen);
    }

    /**
     * Shows the push-failure dialog unless one is already showing; when another activity is on
     * top, the dialog waits for onResume through pendingDialogFlag.
     */
    public void handlePushFailure() {
        if (alertDialog != null) {
            // 如果 alertDialog 有值，且正在显示 返回 不再显示
            if (alertDialog.isShowing()) {
                return;
            }
        }
        // This message leads showPushDialog to the two-button retry dialog.
        dialogMessage = getString(R.string.push_wallpaper_fail);
        if (CommonUtil.isAppActivityTop(DeviceCustomDialActivity.class)) {
            showPushDialog();
        } else {
            pendingDialogFlag = true;
        }
    }

    /**
     * The pending flag is cleared first, so onResume does not show the dialog a second time.
     */
    public final void showPushDialog() {
        pendingDialogFlag = false;
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                return;
            }
        }
        // The Bluetooth-off and disconnect messages get a one-button dialog that closes all
        // activities; any other message gets a retry and a cancel button.
        if (getString(R.string.please_open_ble).equals(dialogMessage) || getString(R.string.device_disconnect_then_setup).equals(dialogMessage)) {
            String disconnectTitle = getString(R.string.get_it);
            alertDialog = CommonDialog.createSimple(this, dialogMessage, disconnectTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog = null;
                    AppUtils.finishAllActivities();
                    DeviceCustomDialActivity.this.finish();
                }
            });
        } else {
            String submitText = getString(R.string.submit);
            String cancelText = getString(R.string.cancel);
            alertDialog = CommonDialog.createTwoButton(this,
                    dialogMessage,
                    submitText,
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // Retry repeats the same upload with the same listener, setting the
                            // bean clockType and the cloud path again; for other face kinds the
                            // tap does nothing more.
                            if (dialFacePresenter.getCurrentItem().isPhotoFace()) {
                                clockDial.clockType = 4;
                                DeviceFacade.updateClockDial(clockDial, upgradeListener);
                            } else if (dialFacePresenter.getCurrentItem().isCloudFace()) {
                                clockDial.clockType = 3;
                                clockDial.filePath = cloudDialPath;
                                DeviceFacade.updateClockDial(clockDial, upgradeListener);
                            }
                        }
                    }, cancelText, new View.OnClickListener() {
                        // Cancel drops the dialog reference and closes the page.
                        public void onClick(View v) {
                            alertDialog = null;
                            DeviceCustomDialActivity.this.finish();
                        }

                    });
        }
        // Shown only while the activity is not finishing, so no dialog is attached to a closing
        // activity.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Handles the picker result (request code 2) and the crop result (69, the code startCrop
     * uses). A result code of 96 reads the crop error extra and logs it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                // The picked image URI comes from getData and starts the crop; a null URI is
                // ignored.
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    cropImageUri = imageUri;
                    startCrop(imageUri);
                }
            } else if (requestCode == 69) {
                Uri croppedFileUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                // The width defaults to -1 when the extra is absent, which this code treats as no
                // crop having taken place.
                int photoWidth = data.getIntExtra("com.yalantis.ucrop.ImageWidth", -1);
                if (croppedFileUri != null) {
                    try {
                        // Any exception from parsing the URI or creating the File is caught and
                        // printed, and no wallpaper is sent.
                        File destFile = new File(new URI(croppedFileUri.toString()));
                        if (photoWidth == -1) {
                            // 没有裁剪  所以都要删除
                            deleteTempFiles(destFile);
                        } else {
                            // 记录裁剪文件的路径 以便退出时进行删除
                            if(tmpCropImageFile != null) {
                                // A new crop replaces the earlier one, and the earlier file set is
                                // deleted unless it is the same file.
                                if (!destFile.equals(tmpCropImageFile)) {
                                    deleteTempFiles(tmpCropImageFile);
                                }
                            }
                            tmpCropImageFile = destFile;
                            // DeviceCustomDialImageResultListener receives the cropped file along
                            // with the send result.
                            DeviceFacade.sendWallpaper(new BuildWallpaperBean(croppedFileUri, clockDial), new DeviceCustomDialImageResultListener(
                                    DeviceCustomDialActivity.this, destFile));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == 96) {
            // Reads the crop error from a Serializable extra; it is logged with the page tag when
            // present.
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                AppLogger.logTagError(AppUtils.appendTwoStrings(new StringBuilder(), pageTag, " handleCropError: "), cropError.toString(), false);
            }
        }
    }

    /**
     * The value that buildClockFaceItems treats as an unset subStyle.
     */
    public static final int ZERO = 0;

    /**
     * Builds the UCrop request from the watch's image parameters and starts UCropActivity with
     * request code 69, which onActivityResult matches. With a null clockDial nothing starts.
     */
    public final void startCrop(Uri imageUri) {
        DeviceLogger.logObject("选择图片----> ", imageUri.getPath(), false);
        ClockDialBean selectedDial = this.clockDial;
        if (selectedDial == null) {
            return;
        }
        BaseImageParamBean photoConfig = DeviceManager.getInstance().getWatchSettings().getImageParam();
        final String format = "CropImage_";
        // The output name is the device comm prefix, "CropImage_" and the current millis, ending
        // in ".jpg" for JPEG and ".png" for any other format, including null. The file goes in the
        // device's wallpaper directory.
        String baseName = DeviceCache.getCommByDeviceType() + format + System.currentTimeMillis();
        String finalName;
        if (photoConfig.compressFormat == Bitmap.CompressFormat.JPEG) {
            finalName = AppUtils.concatTwoStrings(baseName, ".jpg");
        } else {
            finalName = AppUtils.concatTwoStrings(baseName, ".png");
        }
        Uri outputFileUri = Uri.fromFile(FileUtil.getFile(DialFileHelper.getWallPaperDir(deviceInfo.deviceType), finalName));
        Intent cropIntent = new Intent();
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.yalantis.ucrop.InputUri", imageUri);
        arguments.putParcelable("com.yalantis.ucrop.OutputUri", outputFileUri);
        Bundle options = new Bundle();
        Bitmap.CompressFormat compressFormat = photoConfig.compressFormat;
        // A null format falls back to PNG, and a quality of 0 falls back to 70.
        if (compressFormat == null) {
            compressFormat = Bitmap.CompressFormat.PNG;
        }
        options.putString("com.yalantis.ucrop.CompressionFormatName", compressFormat.name());
        int quality = photoConfig.compressionQuality;
        if (quality == 0) {
            quality = 70;
        }
        options.putInt("com.yalantis.ucrop.CompressionQuality", quality);
        // Bottom controls are hidden, and the toolbar gets the cancel, submit and move-and-scale
        // texts.
        options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
        String leftText = getString(R.string.cancel);
        options.putString("com.yalantis.ucrop.UcropLeftText", leftText);
        String rightText = getString(R.string.submit);
        options.putString("com.yalantis.ucrop.UcropRightText", rightText);
        String toolbarTitle = getString(R.string.move_and_scale);
        options.putString("com.yalantis.ucrop.UcropToolbarTitleText", toolbarTitle);
        // Overlay preview: the current date and weekday, the time, the colour parsed from
        // colorRes, and the text position, sizes and padding from clockDial and the settings. The
        // fields are sent both as single extras and as the serialized bean.
        OverlayView.OverlayViewConfigBean overlayConfig = new OverlayView.OverlayViewConfigBean();
        Date currentDate = new Date();
        String dateStr = DateUtils2.formatDate(currentDate, false) + " " + DateUtils2.formatWeekday(currentDate);
        overlayConfig.dateText = dateStr;
        overlayConfig.textColor = Color.parseColor(clockDial.colorRes);
        overlayConfig.timeText = TimeFormatter.formatTimeFull(currentDate, this, false, false, false);
        ClockDialBean bean = this.clockDial;
        overlayConfig.textPosition = bean.textPosition;
        overlayConfig.isShowDateText = bean.isDateWeekOpen;
        overlayConfig.dateTextSize = photoConfig.photoDateTextSize;
        overlayConfig.timeTextSize = photoConfig.photoTimeTextSize;
        overlayConfig.textVerticalPosition = photoConfig.textVerticalPosition;
        overlayConfig.dateTimePadding = photoConfig.padding;
        options.putString("com.yalantis.ucrop.UcropDateText", overlayConfig.dateText);
        options.putInt("com.yalantis.ucrop.UcropTextColor", overlayConfig.textColor);
        options.putString("com.yalantis.ucrop.UcropTimeText", overlayConfig.timeText);
        options.putInt("com.yalantis.ucrop.UcropTextPosition", overlayConfig.textPosition);
        options.putBoolean("com.yalantis.ucrop.UcropIsDrawDateText", overlayConfig.isShowDateText);
        options.putBoolean("com.yalantis.ucrop.UcropIsTimeTopOfDate", overlayConfig.isTimeTopOfDate);
        options.putInt("com.yalantis.ucrop.UcropDateTextSize", overlayConfig.dateTextSize);
        options.putInt("com.yalantis.ucrop.UcropDateTimePadding", overlayConfig.dateTimePadding);
        options.putBoolean("com.yalantis.ucrop.isIW1LiteP", overlayConfig.isIW1LiteP);
        options.putBoolean("com.yalantis.ucrop.isXJDevice", overlayConfig.isXJDevice);
        options.putString("com.yalantis.ucrop.weekText", overlayConfig.weekText);
        options.putSerializable("com.yalantis.ucrop.OverlayViewConfigBean", overlayConfig);

        // The aspect ratio comes from the settings array, using entries 0 and 1, when it is
        // present; otherwise it is 8:9.
        int[] cropRatio = photoConfig.aspectRatio;
        if (cropRatio != null && cropRatio.length > 0) {
            float aspectX = (float) cropRatio[0];
            float aspectY = (float) cropRatio[1];
            arguments.putFloat("com.yalantis.ucrop.AspectRatioX", aspectX);
            arguments.putFloat("com.yalantis.ucrop.AspectRatioY", aspectY);
        } else {
            arguments.putFloat("com.yalantis.ucrop.AspectRatioX", 8f);
            arguments.putFloat("com.yalantis.ucrop.AspectRatioY", 9f);
        }
        // When both max sizes are non-zero, each is raised to at least 10; for example, 5x400
        // becomes 10x400. If either is 0, the request uses 320x360.
        int maxWidth = photoConfig.maxWidth;
        int maxHeight = photoConfig.maxHeight;
        int finalMaxHeight = 10;
        if (maxWidth != 0 && maxHeight != 0) {
            if (maxHeight < finalMaxHeight) {
                maxHeight = finalMaxHeight;
            }
            finalMaxHeight = maxHeight;
            if (maxWidth < 10) {
                maxWidth = 10;
            }
            arguments.putInt("com.yalantis.ucrop.MaxSizeX", maxWidth);
            arguments.putInt("com.yalantis.ucrop.MaxSizeY", finalMaxHeight);
        } else {
            arguments.putInt("com.yalantis.ucrop.MaxSizeX", 320);
            arguments.putInt("com.yalantis.ucrop.MaxSizeY", 360);
        }
        // A thumbnail size is passed only for XJ devices, and only when both dimensions are
        // positive.
        if (SelroVikType.isXJDevice(deviceInfo.deviceType)) {
            int targetWidth = photoConfig.thumbWidth;
            int targetHeight = photoConfig.thumbHeight;
            if (targetHeight > 0 && targetWidth > 0) {
                arguments.putInt("com.yalantis.ucrop.thumbWidth", targetWidth);
                arguments.putInt("com.yalantis.ucrop.thumbHeight", targetHeight);
            }
        }
        Bitmap.Config bitmapConfig = photoConfig.config;
        if (bitmapConfig != null) {
            arguments.putString("com.yalantis.ucrop.bitmapConfig", bitmapConfig.name());
        }
        // Round crops use a circular dimmed layer and hide the grid and the frame.
        if (photoConfig.isRound) {
            options.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true);
            options.putBoolean("com.yalantis.ucrop.ShowCropGrid", false);
            options.putBoolean("com.yalantis.ucrop.ShowCropFrame", false);
        }
        // The options are merged into arguments, so a single bundle of extras carries everything
        // to the crop screen.
        arguments.putAll(options);
        cropIntent.setClass(this, UCropActivity.class);
        cropIntent.putExtras(arguments);
        startActivityForResult(cropIntent, 69);
    }

    /**
     * Refreshes the colour list and scrolls it to its selected item 200 ms later on mainHandler
     * (onDestroy removes the scroll if it is still pending), then re-marks the text positions.
     */
    public final void refreshChooseList() {
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) viewBinding.dialTimeColorList.getLayoutManager())
                            .scrollToPositionWithOffset(colorAdapter.getSelectedPosition(), 0);
                }
            }, 200);

        }
        if (customChooseAdapter != null) {
            updateChooseSelection(customChooseAdapter.items);
            customChooseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears all eight colour views, selects the tapped one and sets colorIndex 0 to 7 from its
     * id. isChange is set only when the tapped view was not already selected, so tapping the
     * current colour again is not counted as a change. An unknown id leaves all eight cleared and
     * the index unchanged.
     */
    public void changeColor(View view) {
        if (!view.isSelected()) {
            isChange = true;
        }
        viewBinding.img1.setSelected(false);
        viewBinding.img2.setSelected(false);
        viewBinding.img3.setSelected(false);
        viewBinding.img4.setSelected(false);
        viewBinding.img5.setSelected(false);
        viewBinding.img6.setSelected(false);
        viewBinding.img7.setSelected(false);
        viewBinding.img8.setSelected(false);
        if (view.getId() == R.id.img_1) {
            clockDial.colorIndex = 0;
            viewBinding.img1.setSelected(true);
        } else if (view.getId() == R.id.img_2) {
            clockDial.colorIndex = 1;
            viewBinding.img2.setSelected(true);
        } else if (view.getId() == R.id.img_3) {
            clockDial.colorIndex = 2;
            viewBinding.img3.setSelected(true);
        } else if (view.getId() == R.id.img_4) {
            clockDial.colorIndex = 3;
            viewBinding.img4.setSelected(true);
        } else if (view.getId() == R.id.img_5) {
            clockDial.colorIndex = 4;
            viewBinding.img5.setSelected(true);
        } else if (view.getId() == R.id.img_6) {
            clockDial.colorIndex = 5;
            viewBinding.img6.setSelected(true);
        } else if (view.getId() == R.id.img_7) {
            clockDial.colorIndex = 6;
            viewBinding.img7.setSelected(true);
        } else if (view.getId() == R.id.img_8) {
            clockDial.colorIndex = 7;
            viewBinding.img8.setSelected(true);
        }
        ClockFaceScroller clockFaceScroller = dialFacePresenter;
        if (clockFaceScroller != null) {
            clockFaceScroller.updateDialBean(clockDial);
        }
    }

    /**
     * Same pattern for the three font views: textIndex 0 to 2 comes from the tapped id, and
     * isChange is set only for a view that was not already selected.
     */
    public void changeFont(View view) {
        if (!view.isSelected()) {
            isChange = true;
        }
        viewBinding.imgText1.setSelected(false);
        viewBinding.imgText2.setSelected(false);
        viewBinding.imgText3.setSelected(false);
        if (view.getId() == R.id.img_text_1) {
            clockDial.textIndex = 0;
            viewBinding.imgText1.setSelected(true);
        } else if (view.getId() == R.id.img_text_2) {
            clockDial.textIndex = 1;
            viewBinding.imgText2.setSelected(true);
        } else if (view.getId() == R.id.img_text_3) {
            clockDial.textIndex = 2;
            viewBinding.imgText3.setSelected(true);
        }
        ClockFaceScroller clockFaceScroller = dialFacePresenter;
        if (clockFaceScroller != null) {
            clockFaceScroller.updateDialBean(clockDial);
        }
    }

    /**
     * Rebuilding may change clockDial.subStyle and cloudDialPath; the adapter's data is then
     * replaced, and the grid scrolls to the selection after 200 ms.
     */
    public final void refreshCloudList() {
        cloudDialLists = buildClockFaceItems();

        if (cloudAdapter != null) {
            cloudAdapter.getData().clear();
            cloudAdapter.addData(cloudDialLists);
            cloudAdapter.notifyDataSetChanged();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) viewBinding.clockFaceList.getLayoutManager())
                            .scrollToPositionWithOffset(cloudAdapter.getSelectedPosition(), 0);
                }
            }, 200);
        }
    }

    /**
     * Deletes any crop file set still tracked (none after a successful photo push), removes the
     * listeners, dismisses the popups and clears the handler's callbacks before super runs.
     */
    @Override
    public void onDestroy() {
        deleteTempFiles(tmpCropImageFile);
        BleConnectHelper.removeConnectListener(this);
        EventBus.getDefault().unregister(this);
        if (popupView != null) {
            popupView.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * On each time change the preview is redrawn, and the current formatted time is posted as a
     * TimeTextEvent to other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent event) {
        if (dialFacePresenter != null) {
            dialFacePresenter.updateDialBean(clockDial);
        }
        TimeTextEvent tickEvent = new TimeTextEvent();
        tickEvent.timeText = TimeFormatter.formatTimeFull(new Date(), this, false, false, false);
        EventBus.getDefault().post(tickEvent);
    }

    /**
     * Reloads the settings only when the loading popup is not showing and, if a bean exists, the
     * user has not changed anything; with a null clockDial the reload always runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        // 如果弹窗未销毁 或 用户已经操作过APP 则不更新配置
        if (popupView != null) {
            if (popupView.isShow()) {
                return;
            }
        }
        if (clockDial != null) {
            DeviceSetCache.getClockDial();
            if (isChange) {
                return;
            }
        }
        AppLogger.logTagInfo(pageTag, "onDeviceSettingChanged", false);
        // Reloads the bean, reselects its face, updates the layouts, scrolls to the dialStyle
        // value and refreshes both lists.
        bindListeners();
        if (dialFacePresenter != null) {
            dialFacePresenter.adapter.selectByDial(clockDial);
            updateDialTypeVisibility();
            dialFacePresenter.scrollToItem(clockDial.dialStyle.getValue());
        }
        refreshChooseList();
        refreshCloudList();
    }

    /**
     * For a non-7000 status: dismisses the upload popup and sets the disconnect message, which
     * makes showPushDialog build the one-button dialog. The dialog is deferred when the page is
     * not on top.
     */
    @Override
    public void onStatus(int status) {
        // every status other than 7000 is handled as a lost connection
        if (status != 7000) {
            if (popupView != null) {
                popupView.dismiss();
            }
            AppLogger.logInfo("表盘详情页，设备断开连接了", false);
            dialogMessage = getString(R.string.device_disconnect_then_setup);

            if (CommonUtil.isAppActivityTop(DeviceCustomDialActivity.class)) {
                showPushDialog();
            } else {
                pendingDialogFlag = true;
            }
        }
    }

    /**
     * Closes at once when no device is connected, before any pending dialog can show; otherwise a
     * deferred dialog is shown now.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!ConnectCache.isConnected()) {
            finish();
            return;
        }
        if (pendingDialogFlag) {
            showPushDialog();
        }
        // For XJ devices, the dial-plate config sync runs 1000 ms after the first resume only;
        // isFirst is set on every XJ resume, so later resumes skip it.
        if (SelroVikType.isXJDevice(DeviceCache.getBindDeviceType())) {
            if (!isFirst) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScaleCache.syncConfig(RemindType.DialPlate);
                    }
                }, 1000);
            }
            isFirst = true;
        }
    }
}
