/*
 * Stand-in for com.yalantis.ucrop.UCrop (the app's build of the uCrop image cropper, not served):
 * the keys of the crop screen's intent and result, and its options.
 */
package com.yalantis.ucrop;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.yalantis.ucrop.view.OverlayView;

/**
 * Unlike the public uCrop class, this stub has no builder such as of, withAspectRatio,
 * withMaxResultSize or start, and no getOutput or getError. Only the key names and the options
 * bundle are offered here, so a caller has to put the extras on the intent itself.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";

    /** The optional settings of the crop screen, as extras of its intent. */
    public static class Options {
        public static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormatName";
        public static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";
        public static final String EXTRA_HIDE_BOTTOM_CONTROLS = EXTRA_PREFIX + ".HideBottomControls";
        public static final String EXTRA_LEFT_TEXT = EXTRA_PREFIX + ".UcropLeftText";
        public static final String EXTRA_RIGHT_TEXT = EXTRA_PREFIX + ".UcropRightText";
        public static final String EXTRA_TOOL_BAR_TITLE = EXTRA_PREFIX + ".UcropToolbarTitleText";
        public static final String EXTRA_OVERLAY_CONFIG = EXTRA_PREFIX + ".OverlayViewConfigBean";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        public void setCompressionQuality(int compressQuality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, compressQuality);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }

        /** Text of the left (cancel) button. */
        public void setCancelText(String text) {
            optionBundle.putString(EXTRA_LEFT_TEXT, text);
        }

        /** Text of the right (submit) button. */
        public void setSubmitText(String text) {
            optionBundle.putString(EXTRA_RIGHT_TEXT, text);
        }

        public void setToolbarTitle(String title) {
            optionBundle.putString(EXTRA_TOOL_BAR_TITLE, title);
        }

        /** The texts drawn over the crop frame. */
        public void setOverlayConfig(OverlayView.OverlayViewConfigBean config) {
            optionBundle.putSerializable(EXTRA_OVERLAY_CONFIG, config);
        }
    }
}
