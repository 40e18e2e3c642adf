/*
 * Collects a feedback report with a chosen feedback type, a description, up to five compressed
 * screenshots, contact text and the log-upload toggle, plus information on any bound devices.
 * onCreate wires the adapters and listener objects, which get this activity and its public fields.
 * It starts an asynchronous query for the feedback types and restores any draft stored in MMKV
 * under "feedback_temp_save". The screenshot list keeps a trailing placeholder slot (itemType 1,
 * null data) until five images fill it, and addPhoto and the draft restore both follow that
 * layout. Leaving with changes offers to save the form back under the same key, and image-slot
 * events pass through a 500 ms throttled Observable that onDestroy disposes.
 */
package com.brirenia.letsfit.settings.account.activity;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.RequestFeedBackBean;
import com.brirenia.common.net.response.FeedbackTypeBean;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.beans.FeedbackTempEntity;
import com.tencent.mmkv.MMKV;

import app.account.AccountManager;
import app.feedback.FeedbackTypeListCallback;
import app.feedback.dao.FeedbackTypeDao;
import app.feedback.task.FeedbackTypeDbHolder;
import app.feedback.task.FeedbackTypeQueryTask;
import app.common.CommonUtil;
import app.feedback.model.EmitterHolder;
import app.account2.UserProfile;
import app.device6.StringUtils;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.scale.ScaleConnector;
import app.settings.account.listener.CameraPermissionCallback;
import app.settings.account.listener.ContactTextWatcher;
import app.settings.account.listener.FeedbackCancelAction;
import app.settings.account.listener.FeedbackImageToggle;
import app.settings.account.listener.FeedbackItemClickListener;
import app.settings.account.listener.FeedbackItemSelectListener;
import app.settings.account.listener.FeedbackSubmitAction;
import app.settings.account.listener.FeedbackTextWatcher;
import app.settings.account.listener.FeedbackTypesCallback;
import app.settings.account.listener.ImageSlotClickConsumer;
import app.settings.account.listener.StoragePermissionCallback;
import app.settings.adapter.FeedbackScreenshotAdapter;
import app.settings.adapter.FeedbackTypeAdapter;
import app.ui.binding.FeedbackSubmitBinding;
import app.device.bind.model.DeviceInfo;
import app.device.bind.model.DeviceListItem;
import app.device.bind.model.SectionItem;
import app.device.dial.DeviceFacade;
import app.device.dial.AppHelper;
import scale.cache.ScaleCache;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public class FeedbackSubmitActivity extends BaseActivity {

    /**
     * Passed as the second constructor argument of the feedback type adapter in onCreate.
     */
    public static final int DEFAULT_VALUE = 0;

    public FeedbackSubmitBinding feedbackBinding;

    public FeedbackTypeAdapter pointsAdapter;

    public FeedbackScreenshotAdapter photoAdapter;

    public AccountBean account;

    public Disposable disposable;

    /**
     * Source of the Observable built in onCreate; values emitted into it reach
     * ImageSlotClickConsumer at most once per 500 ms window.
     */
    public EmitterHolder<Integer> inputSubject;

    /**
     * Time in epoch milliseconds of the last back press, read by onBackPressed; zero until the
     * first press.
     */
    public long lastBackPressTime;

    //页面是否内容修改过
    public boolean contentChanged = false;

    /**
     * Draft decoded from MMKV in onCreate; null when no draft has been saved, in which case the
     * form starts empty.
     */
    public FeedbackTempEntity savedEntity;

    /**
     * Read by onActivityResult for request code 2 on Android Q and above.
     */
    public Uri photoUri;

    /**
     * Read by onActivityResult for request code 2 below Android Q; the file must exist for the
     * photo to be added.
     */
    public String photoPath;

    public BottomListPopupView popupView;

    /**
     * Holds two entries built in onCreate, take photo first and album second.
     */
    public ArrayList<XpopViewDataBean> popupItems;

    public TextView rightButton;

    /**
     * Device passed in the "source_bean" intent extra; may be null, and buildTempEntity then falls
     * back to the selected device.
     */
    public DeviceInfo sourceBean;

    // type 3 asks for the storage permission, any other type for the camera permission
    public static void requestPermission(FeedbackSubmitActivity activity, int type) {
        if (type == 3) {
            CommonUtil.requestStoragePermission(activity, R.string.need_storage_permission_tips,
                    R.string.storage_permission_refuse_tips, new StoragePermissionCallback(activity));
        } else {
            CommonUtil.requestCameraPermission(activity, R.string.need_camera_permission_upload_feedback_tips,
                    R.string.camera_permission_refuse_tips, new CameraPermissionCallback(activity));
        }
    }

    /**
     * Snapshots the form into a draft entity so confirmExit can store it and onCreate can rebuild
     * the screen from it. The entity's contact field receives a device name or type, and its
     * content field receives the text of the contact input. Image paths keep one entry per slot,
     * and deviceInfoList gets up to three entries: bound device, jump-bind device and bound scale.
     */
    public static FeedbackTempEntity buildTempEntity(FeedbackSubmitActivity activity) {
        FeedbackTempEntity entity = new FeedbackTempEntity();
        FeedbackTypeAdapter adapter = activity.pointsAdapter;
        int selectedPosition = adapter.getCheckedPosition();
        SectionItem item;
        // A checked position of -1 means no feedback type is selected, so the id stays unset.
        if (selectedPosition == -1) {
            item = null;
        } else {
            item = (SectionItem) adapter.getItem(selectedPosition);
        }
        if (null != item) {
            entity.id = ((FeedbackTypeBean) item.data).id;
        }
        entity.title = activity.feedbackBinding.contentDesc.getText().toString();
        List<DeviceListItem> listItems = activity.photoAdapter.getData();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < listItems.size(); i++) {
            File f = (File) listItems.get(i).data;
            String path;
            // Placeholder slots carry null data and are stored as "", which onCreate turns back
            // into an itemType 1 slot.
            if (f != null) {
                path = f.getAbsolutePath();
            } else {
                path = "";
            }
            list.add(path);
        }
        entity.imagePaths = list;
        // The selected state of the log-upload toggle is stored as the anonymous flag and restored
        // from it.
        entity.anonymous = activity.feedbackBinding.uploadLogCheck.isSelected();
        // Prefers the source device's name, then its type; if both are empty the currently
        // selected device's type is tried next.
        if (null != activity.sourceBean && StringUtils.isNotEmpty(activity.sourceBean.deviceName)) {
            entity.contact = activity.sourceBean.deviceName;
        } else if (null != activity.sourceBean && StringUtils.isNotEmpty(activity.sourceBean.deviceType)) {
            entity.contact = activity.sourceBean.deviceType;
        }
        if (TextUtils.isEmpty(entity.contact)) {
            HbBleDevice hbBleDevice = AppHelper.getSelectedDevice();
            if (null != hbBleDevice) {
                entity.contact = hbBleDevice.deviceType;
            }
        }

        entity.content = activity.feedbackBinding.contact.getText().toString();
        ArrayList<RequestFeedBackBean.FeedBackDeviceInfo> deviceInfoList = new ArrayList<>();
        // For the bound device, the firmware id is the integer device id as a string, and the
        // version comes from DeviceFacade's base info, not from the device object.
        if (ConnectCache.isBinded()) {
            RequestFeedBackBean.FeedBackDeviceInfo device = new RequestFeedBackBean.FeedBackDeviceInfo();
            DeviceBaseInfo baseInfo = DeviceFacade.getBindDeviceInfo();
            HbBleDevice hbBleDevice = DeviceCache.getBindDevice();
            device.fwId = String.valueOf(hbBleDevice.getDeviceIdForInt());
            device.deviceType = hbBleDevice.deviceName;
            device.fwVer = baseInfo.firmwareVersion;
            deviceInfoList.add(device);
        }

        // For a jump-bind device, the version is read from the device object itself.
        if (MachineCache.getIsJumpBind()) {
            HbBleDevice hbBleDevice = MachineCache.getBindJumpDevice();
            RequestFeedBackBean.FeedBackDeviceInfo device = new RequestFeedBackBean.FeedBackDeviceInfo();
            device.fwId = String.valueOf(hbBleDevice.getDeviceIdForInt());
            device.deviceType = hbBleDevice.deviceName;
            device.fwVer = hbBleDevice.version;
            deviceInfoList.add(device);
        }

        DeviceBaseInfo info = ScaleConnector.getInstance().getDeviceInfo();
        // The scale is added only when it is bound and the connector already holds its device
        // info.
        if (ScaleCache.isDeviceBound() && null != info) {
            RequestFeedBackBean.FeedBackDeviceInfo device = new RequestFeedBackBean.FeedBackDeviceInfo();
            device.deviceType = info.deviceType;
            device.fwId = info.deviceId;
            device.fwVer = info.firmwareVersion;
            deviceInfoList.add(device);
        }

        entity.deviceInfoList = deviceInfoList;
        return entity;
    }

    /**
     * Builds a file in the app's external Pictures directory, named from the DeviceCache prefix
     * plus "feedback_" and a yyyyMMdd_HHmmss timestamp, with no extension. Returns null when that
     * directory is unavailable or the storage is not mounted, so callers must check for null.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdir();
        }
        String imageFileName = DeviceCache.getCommByDeviceType() + "feedback_" + timeStamp;
        final File mediaFile = new File(dir, imageFileName);
        final String state = Environment.getExternalStorageState(mediaFile);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return mediaFile;
    }

    /**
     * Accepts either a File or a Uri; any other non-File object is cast to Uri. Luban compresses
     * the image and the first result becomes a new screenshot slot.
     */
    public final void addPhoto(Context context, final Object obj) {
        List<File> compressedImageFiles = null;
        final Luban.Builder compressor;
        if (obj instanceof File) {
            compressor = Luban.with(context).load((File) obj);
        } else {
            compressor = Luban.with(context).load((Uri) obj);
        }
        try {
            // Luban leaves images under about 100 KB uncompressed.
            compressor.ignoreBy(100);

            // The predicate rejects empty paths and .gif files, so Luban passes those through
            // without compressing them.
            compressor.filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !TextUtils.isEmpty(path)
                            && !path.toLowerCase().endsWith(".gif");
                }
            });
            compressedImageFiles = compressor.get();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        // If compression throws or yields nothing, the photo is dropped silently and the list is
        // not changed.
        if (compressedImageFiles == null || compressedImageFiles.isEmpty()) {
            return;
        }
        File compressedImageFile = compressedImageFiles.get(0);
        List<DeviceListItem> listItems = photoAdapter.getData();
        // Fewer than five items means the last one is the placeholder, so the image is inserted
        // just before it. Example: [image, placeholder] has size 2, insert at index 1 gives
        // [image, image, placeholder] and the count shows "2/5". This relies on the list holding
        // at least one item, which onCreate ensures.
        if (listItems.size() < 5) {
            DeviceListItem item = new DeviceListItem(2);
            item.data = compressedImageFile;
            int size = listItems.size();
            listItems.add(size - 1, item);
            // Re-marks the last item as the empty placeholder after the insertion.
            item = listItems.get(listItems.size() - 1);
            item.data = null;
            item.itemType = 1;
            updatePhotoCount(listItems.size() - 1);
            contentChanged = true;
        } else if (listItems.size() == 5) {
            DeviceListItem item = listItems.get(4);
            item.data = compressedImageFile;
            item.itemType = 2;
            updatePhotoCount(5);
            contentChanged = true;
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * With no edits the activity finishes at once. Otherwise a popup offers "clear", which deletes
     * the stored draft, and "save", which overwrites it with the current form; both then finish.
     */
    public final void confirmExit() {
        if (contentChanged) {
            DeviceDialogUtils.showSimplePopup(this, getString(R.string.ask_save_content_tips), getString(R.string.clear), new CancelCallback() {
                        @Override
                        public void onCancel() {
                            MMKV.defaultMMKV().removeValueForKey("feedback_temp_save");
                            FeedbackSubmitActivity.this.finish();
                        }
                    }
                    , getString(R.string.save), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            FeedbackTempEntity entity = FeedbackSubmitActivity.buildTempEntity(FeedbackSubmitActivity.this);
                            MMKV.defaultMMKV().encode("feedback_temp_save", entity);
                            FeedbackSubmitActivity.this.finish();
                        }
                    });
        } else {
            FeedbackSubmitActivity.this.finish();
        }
    }

    /**
     * Shows the count against the fixed limit of five, e.g. "3/5".
     */
    public final void updatePhotoCount(int photoCount) {
        feedbackBinding.picNum.setText(photoCount + "/5");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_submit;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Request code 1 is a picked image whose Uri comes back in the result Intent. Code 2 is a
     * camera capture read from photoUri on Android Q and above, or from photoPath below it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (1 == requestCode) {
                Uri uri = data.getData();
                if (uri != null) {
                    addPhoto(FeedbackSubmitActivity.this, uri);
                }
            } else if (2 == requestCode) {
                if (CommonUtil.isAndroidQOrAbove()) {
                    if (null != FeedbackSubmitActivity.this.photoUri) {
                        addPhoto(FeedbackSubmitActivity.this, FeedbackSubmitActivity.this.photoUri);
                    }
                } else {
                    if (!StringUtils.isNotEmpty(FeedbackSubmitActivity.this.photoPath)) {
                        return;
                    }
                    File f = new File(FeedbackSubmitActivity.this.photoPath);
                    if (f.exists()) {
                        addPhoto(FeedbackSubmitActivity.this, f);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Presses within 500 ms of the previous one are ignored, but the timestamp is still
        // updated, so a steady run of fast presses stays ignored. Example: presses at 0, 300 and
        // 900 ms trigger only the first and the third, since 900 − 300 = 600 > 500.
        if (lastBackPressTime == 0 || System.currentTimeMillis() - lastBackPressTime > 500) {
            confirmExit();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // feedbackBinding is assigned only when data binding produced a binding, yet the rest of
        // onCreate dereferences it.
        if (dataBinding != null) {
            feedbackBinding = (FeedbackSubmitBinding) this.dataBinding;
        }
        AccountManager.getInstance();
        account = UserProfile.accountInfo;
        setTitle(getString(R.string.feedback));
        setRightText(getString(R.string.submit_feedback));
        HbTitleLayout title = getTitleLayout();
        rightButton = title.getTvRight();
        rightButton.setTextColor(getResources().getColorStateList(R.color.selector_confirm_text));
        FeedbackSubmitAction submitAction = new FeedbackSubmitAction(this);
        // The submit listener goes through the titleLayout field, which is null-checked. The back
        // listener uses the layout returned by getTitleLayout().
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(submitAction);
        }
        title.setLeftClickListener(new FeedbackCancelAction(this));
        feedbackBinding.contentPoints.setLayoutManager(new LinearLayoutManager(FeedbackSubmitActivity.this, LinearLayoutManager.VERTICAL, false));
        feedbackBinding.screenshots.setLayoutManager(new GridLayoutManager(FeedbackSubmitActivity.this, 4));
        feedbackBinding.contentDesc.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        feedbackBinding.contentDesc.setSingleLine(false);
        feedbackBinding.contentDesc.setHorizontallyScrolling(false);
        // Log upload defaults to on; a saved draft overrides it below.
        feedbackBinding.uploadLogCheck.setSelected(true);
        popupItems = new ArrayList<>();
        popupItems.add(new XpopViewDataBean().setValue(getString(R.string.take_photo)));
        popupItems.add(new XpopViewDataBean().setValue(getString(R.string.album)));
        feedbackBinding.picNum.setText("0/5");
        sourceBean = (DeviceInfo) getIntent().getSerializableExtra("source_bean");
        savedEntity = MMKV.defaultMMKV().decodeParcelable("feedback_temp_save", FeedbackTempEntity.class);

        // The type list starts empty and is filled when the asynchronous query for the current
        // language code completes through the callback chain.
        pointsAdapter = new FeedbackTypeAdapter(R.layout.item_feedback_points, DEFAULT_VALUE, new ArrayList<SectionItem>());
        feedbackBinding.contentPoints.setAdapter(pointsAdapter);
        FeedbackTypesCallback typesCallback = new FeedbackTypesCallback(this);
        FeedbackTypeDbHolder dbHolder = FeedbackTypeDbHolder.getInstance();
        String languageCode = CommonUtil.getLanguageCode();
        FeedbackTypeListCallback listCallback = new FeedbackTypeListCallback(typesCallback, 1);
        CommonUtil.runAsyncFlow(FeedbackTypeDao.class, new FeedbackTypeQueryTask(dbHolder, languageCode, listCallback));

        final ArrayList<DeviceListItem> photoList = new ArrayList<>();
        photoAdapter = new FeedbackScreenshotAdapter(this, photoList);

        feedbackBinding.screenshots.setAdapter(photoAdapter);
        String accountEmail = null;
        if (null != account) {
            accountEmail = account.email;
        }
        // Restores the draft: the description with its "n/500" counter and the cursor at the end,
        // then one slot per stored path. Example: ["a.jpg", "b.jpg", ""] gives two image slots,
        // one placeholder and "2/5". An empty path list falls back to a single placeholder.
        if (null != savedEntity) {
            final String title2 = savedEntity.title;
            if (null != title2) {
                feedbackBinding.contentDesc.setText(title2);
                feedbackBinding.contentNum.setText(String.valueOf(title2.length() + "/500"));
                feedbackBinding.contentDesc.setSelection(savedEntity.title.length());
            }
            feedbackBinding.uploadLogCheck.setSelected(savedEntity.anonymous);
            ArrayList<String> paths = savedEntity.imagePaths;
            int photoCount = 0;
            if (CommonUtil.isNotEmptyList(paths)) {
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    if (StringUtils.isEmpty(path)) {
                        photoAdapter.addData(new DeviceListItem(1));
                        continue;
                    }
                    DeviceListItem item = new DeviceListItem(2);
                    item.data = new File(path);
                    photoAdapter.addData(item);
                    photoCount++;
                }
                updatePhotoCount(photoCount);
            } else {
                photoAdapter.addData(new DeviceListItem(1));
            }
            // Stored contact text takes precedence over the account email.
            String contactText = savedEntity.content;
            if (null != contactText) {
                accountEmail = contactText;
            }
        } else {
            photoAdapter.addData(new DeviceListItem(1));
        }
        // The cursor is moved only for non-empty text; setSelection(0) on empty text is skipped.
        if (null != accountEmail) {
            feedbackBinding.contact.setText(accountEmail);
            int length = accountEmail.length();
            if (length != 0) {
                feedbackBinding.contact.setSelection(length);
            }
        }
        photoAdapter.notifyDataSetChanged();
        rightButton.setEnabled(true);
        photoAdapter.setOnItemChildClickListener(new FeedbackItemClickListener(this));

        // Disposes any earlier subscription before replacing the emitter, so only one subscription
        // feeds ImageSlotClickConsumer.
        if (null != disposable) {
            disposable.dispose();
        }
        inputSubject = null;
        disposable = null;
        inputSubject = new EmitterHolder<>();
        // throttleFirst passes the first value in each 500 ms window and drops the rest. Results
        // are delivered on the main thread, so the consumer can touch views.
        disposable = io.reactivex.Observable.create(inputSubject).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ImageSlotClickConsumer(this));
        feedbackBinding.uploadLogCheck.setOnClickListener(new FeedbackImageToggle(this));

        pointsAdapter.setOnItemClickListener(new FeedbackItemSelectListener(this));

        feedbackBinding.contentDesc.addTextChangedListener(new FeedbackTextWatcher(this));

        feedbackBinding.contact.addTextChangedListener(new ContactTextWatcher(this));
    }

    /**
     * Disposing here stops the throttled stream from delivering to the consumer after the activity
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        inputSubject = null;
        disposable = null;
    }
}
