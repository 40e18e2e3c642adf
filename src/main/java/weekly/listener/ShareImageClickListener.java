/*
 * Captures the share screen's full scroll content as a bitmap and saves it to the device's image
 * store. The saved image's URI is then offered through a send chooser. If saving fails, no chooser
 * is shown.
 */
package weekly.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.brirenia.weekly.activity.WeeklyShareActivity;

import app.device.dial.AppHelper;
import app.util.AppUtils;

public class ShareImageClickListener implements View.OnClickListener {

    public final WeeklyShareActivity activity;

    public ShareImageClickListener(WeeklyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.logAnalyticsEvent("APP分享周报");
        NestedScrollView scrollView = activity.binding.weeklyLayout.scrollView;
        String backgroundColor = "#010101";
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // 获取 ScrollView 实际高度
        int h = 0;
        // Child heights are summed so the bitmap covers all the scrolled content, not just the
        // visible window. Each child is also given an opaque #010101 background before drawing.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor(backgroundColor));
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        // Drawing the scroll view onto a canvas backed by the bitmap renders its children into the
        // image.
        scrollView.draw(new Canvas(bitmap));
        // insertImage returns the saved image's URI as a string, or null when saving fails.
        String name = showDetailPath(bitmap, activity);
        if (name == null) {
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(name));
        // FLAG_ACTIVITY_NEW_TASK is set on the send intent before it is wrapped in a chooser with
        // an empty title.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(share, ""));
    }

    private String showDetailPath(Bitmap bitmap, WeeklyShareActivity mActivity) {
        String name = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                bitmap, AppUtils.newBuilderFromString("shareView - ").append(System.currentTimeMillis()).toString(), null);
        return name;
    }
}
