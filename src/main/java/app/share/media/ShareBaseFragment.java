/*
 * Lets a subclass get a square, cropped image from the camera or the photo album and receive it as
 * a Bitmap through onCropped. showPickerPopup builds a two-item popup, and a choice goes through
 * showPermissionDialog to a permission request that runs AlbumPickAction or CameraCaptureAction.
 * An image returned under PHOTO_REQUEST or CAMERA_REQUEST is passed to startCrop, which opens
 * UCropActivity. Its result, under UCrop.REQUEST_CROP, is decoded and delivered. cameraUri and
 * cameraFilePath are shared with CameraCaptureAction, which sets them before the camera starts.
 */
package app.share.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.OverlayView;

import app.ui.base.BaseFragment;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.callback.OnSelectListener;
import app.util.AppUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ShareBaseFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Package-private so that CameraCaptureAction can start the camera under the same code that
     * onActivityResult checks.
     */
    static final int CAMERA_REQUEST = 2;
    static final int PHOTO_REQUEST = 1;
    private static final String SHARE_UPLOAD_AVATAR = "share";
    /**
     * Set by CameraCaptureAction only below Android Q; read back in onActivityResult to locate the
     * captured file.
     */
    public String cameraFilePath;
    public BottomListPopupView popupView;
    /**
     * The select listener matches items by label text, so these labels must equal the take_photo
     * and album strings.
     */
    public ArrayList<XpopViewDataBean> popupItems;
    /**
     * Overwritten on every capture attempt and null when no target could be made; read only on
     * Android Q and above.
     */
    public Uri cameraUri;

    public abstract void onCropped(Bitmap bitmap);

    /**
     * 权限校验
     *
     * @param fragment 页面
     * @param type 类型，3 为相册，其余为拍照
     */
    public static void showPermissionDialog(ShareBaseFragment fragment, int type) {
        // Only 3 selects the album; any other value, such as the 4 the picker sends, goes to the
        // camera, whose action then also asks for storage permission.
        if (type == 3) {
            CommonUtil.requestStoragePermission(
                    fragment.getActivity(),
                    R.string.need_storage_permission_tips,
                    R.string.storage_permission_refuse_tips,
                    new AlbumPickAction(fragment));
        } else {
            CommonUtil.requestCameraPermission(fragment.getActivity(),
                    R.string.need_camera_permission_upload_feedback_tips,
                    R.string.camera_permission_refuse_tips,
                    new CameraCaptureAction(fragment));
        }
    }

    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        // Returns null when app-specific external storage is unavailable, so callers must handle a
        // null file as well as IOException.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            return null;
        }
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        // Only a File object is built here and nothing is written to disk; the name joins share_
        // with a timestamp of second precision, so two calls within one second give the same name.
        File image = new File(storageDir, AppUtils.concatTwoStrings("share_", timeStamp));
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(image))) {
            return image;
        }
        return null;
    }


    /**
     * Builds the popup and stores it in popupView but does not show it; the caller must display
     * popupView afterwards.
     */
    public void showPickerPopup() {
        popupItems = new ArrayList<>();
        popupItems.add(new XpopViewDataBean().setValue(getString(R.string.take_photo)));
        popupItems.add(new XpopViewDataBean().setValue(getString(R.string.album)));
        Context context = getContext();
        PopupConfig popupConfig = new PopupConfig();
        BottomListPopupView view = new BottomListPopupView<>(context);
        view.gravity = 17;
        view.title = "";
        view.data = popupItems;
        view.iconIds = null;
        popupConfig.hasShadowBg = false;
        view.setCheckedPosition(-1);
        popupConfig.dismissOnBackPressed = true;
        popupConfig.dismissOnTouchOutside = true;
        popupConfig.autoOpenSoftInput = false;
        view.showCancel = true;
        view.selectListener = new OnSelectListener() {
            @Override
            public void onSelect(int index, Object baseData) {
                XpopViewDataBean bean = (XpopViewDataBean) baseData;
                // popupView is read only when an item is chosen, which comes after the assignment
                // at the end of showPickerPopup.
                popupView.dismiss();
                if (getString(R.string.take_photo).equals(bean.getValue())) {
                    // Any value other than 3 means camera in showPermissionDialog.
                    showPermissionDialog(ShareBaseFragment.this, 4);
                } else if (getString(R.string.album).equals(bean.getValue())) {
                    showPermissionDialog(ShareBaseFragment.this, 3);
                }
            }

            @Override
            public void onMultiSelect(List positionList, List values) {
            }
        };
        view.popupConfig = popupConfig;
        view.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
        popupView = view;
    }

    /**
     * 开始裁剪图片
     */
    public void startCrop(Uri uri) {
         // Every call uses the same temp.png name in the share folder as the crop output.
         Uri destinationUri = Uri.fromFile(FileUtil.getFile(SHARE_UPLOAD_AVATAR, "temp" + ".png"));
        Intent intent = new Intent();
        Bundle options = new Bundle();
        // uCrop reads its input and output Uris, aspect ratio and option extras from these keys in
        // the intent.
        options.putParcelable("com.yalantis.ucrop.InputUri", uri);
        options.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        UCrop.Options cropOptions = new UCrop.Options();
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // With the bottom controls hidden and the 1:1 ratio set below, the crop frame stays
        // square.
        cropOptions.setCompressionQuality(70);
        cropOptions.setHideBottomControls(true);
        cropOptions.setCancelText(getString(R.string.cancel));
        cropOptions.setSubmitText(getString(R.string.submit));
        cropOptions.setToolbarTitle(getString(R.string.move_and_scale));
        cropOptions.setToolbarTitle(getString(R.string.move_and_scale));
        Date date = new Date();
        OverlayView.OverlayViewConfigBean configBuilder = new OverlayView.OverlayViewConfigBean();
        configBuilder.isShowDateText = false;
        configBuilder.dateTextSize = 0;
        configBuilder.timeTextSize = 0;
        configBuilder.dateText = "";
        configBuilder.timeText = "";

        cropOptions.setOverlayConfig(configBuilder);
        options.putFloat("com.yalantis.ucrop.AspectRatioX", 1);
        options.putFloat("com.yalantis.ucrop.AspectRatioY", 1);
        // Merges the uCrop option bundle after the input, output and ratio keys.
        options.putAll(cropOptions.getOptionBundle());
        intent.setClass(getActivity(), UCropActivity.class);
        intent.putExtras(options);
        // onActivityResult matches the crop result on this request code.
        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_REQUEST) {
                // A result without a data Uri is ignored.
                Uri sourceUri = data.getData();
                if (sourceUri != null) {
                    startCrop(sourceUri);
                }
            } else if (requestCode == CAMERA_REQUEST) {
                // Must use the same version test as CameraCaptureAction, which sets cameraUri on
                // Android Q and above and cameraFilePath below it.
                if (CommonUtil.isAndroidQOrAbove()) {
                    if (cameraUri != null) {
                        startCrop(cameraUri);
                    }
                } else {
                    if (StringUtils.isNotEmpty(cameraFilePath)) {
                        File file = new File(cameraFilePath);
                        // Cropping starts only if a file exists at the stored path.
                        if (file.exists()) {
                            startCrop(Uri.fromFile(file));
                        }
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                // A width of -1 means the extra was absent; then the result is dropped and
                // onCropped is not called.
                int width = data.getIntExtra("com.yalantis.ucrop.ImageWidth", -1);
                if (resultUri != null) {
                    try {
                        // Turns the output Uri back into a File; any failure, such as a non-file
                        // Uri, is caught and only printed, so onCropped is skipped.
                        File cropFile = new File(new URI(resultUri.toString()));
                        if (width == -1) {
                            return;
                        }
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded,
                        // and that null is passed on to onCropped.
                        onCropped(BitmapFactory.decodeFile(cropFile.getAbsolutePath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Checked for every request code, outside the RESULT_OK branch: code 96 is treated as a
        // crop failure, whose Throwable is read from the uCrop error extra and only logged.
        if (resultCode == 96) {
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                AppLogger.logTagError(" handleCropError: ",cropError.toString(),true);
            }
        }
    }
}
