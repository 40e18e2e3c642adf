/*
 * Stand-in for com.yalantis.ucrop.UCropActivity (the app's build of the uCrop image cropper, not
 * served): shows the picked image under the overlay; submit crops its centre to the aspect ratio,
 * scales it to at most the maximum size, writes it to the output uri in the chosen format and
 * returns the output uri and size; cancel returns RESULT_CANCELED; a failure returns
 * UCrop.RESULT_ERROR with the error.
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.model.TimeTextEvent;
import com.yalantis.ucrop.view.OverlayView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the public UCropActivity, which lets the user move, zoom and rotate the image in a
 * gesture crop view before cutting it, this stub always cuts the largest centred area of the
 * requested aspect ratio. Its result holds only the output uri, width and height, without the crop
 * aspect ratio and offset extras that the public class also returns.
 */
public class UCropActivity extends AppCompatActivity {
    private OverlayView overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout imageArea = new FrameLayout(this);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        if (input != null) {
            imageView.setImageURI(input);
        }
        overlayView = new OverlayView(this);
        Object config = intent.getSerializableExtra(UCrop.Options.EXTRA_OVERLAY_CONFIG);
        if (config instanceof OverlayView.OverlayViewConfigBean) {
            overlayView.setConfig((OverlayView.OverlayViewConfigBean) config);
        }
        imageArea.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        imageArea.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(imageArea, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        Button cancel = new Button(this);
        cancel.setText(textOr(intent.getStringExtra(UCrop.Options.EXTRA_LEFT_TEXT), android.R.string.cancel));
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button submit = new Button(this);
        submit.setText(textOr(intent.getStringExtra(UCrop.Options.EXTRA_RIGHT_TEXT), android.R.string.ok));
        submit.setOnClickListener(v -> cropAndSave());
        buttons.addView(cancel);
        buttons.addView(submit);
        root.addView(buttons);
        setContentView(root);
        String title = intent.getStringExtra(UCrop.Options.EXTRA_TOOL_BAR_TITLE);
        if (title != null) {
            setTitle(title);
        }
    }

    private CharSequence textOr(String text, int fallback) {
        return text != null ? text : getString(fallback);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeText(TimeTextEvent event) {
        overlayView.setTimeText(event.timeText);
    }

    /** Crops, scales and writes the image, then finishes with the result. */
    void cropAndSave() {
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IllegalArgumentException("Cannot decode " + input);
            }
            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            int width = source.getWidth();
            int height = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                float scale = Math.min(maxX / (float) width, maxY / (float) height);
                width = Math.max(1, Math.round(width * scale));
                height = Math.max(1, Math.round(height * scale));
                cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
            }
            String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
            int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out == null) {
                    throw new IllegalArgumentException("Cannot write " + output);
                }
                cropped.compress(format, quality, out);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
