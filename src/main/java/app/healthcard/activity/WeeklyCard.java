/*
 * Shows the home-screen weekly-report card. setCount asks AppHelper whether a weekly report
 * exists, stores the answer in hasWeekly and rebinds the item. An EnabledFlag event on EventBus
 * can override that flag later and rebind the same position. Each bind shows either the date range
 * or a no-data tip, and draws the banner image into a bitmap with rounded top corners sized from
 * the real screen width. A tap opens WeeklyMainActivity only when hasWeekly is true.
 */
package app.healthcard.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.honfit.healthcard.R;
import com.brirenia.weekly.activity.WeeklyMainActivity;

import app.device.dial.AppHelper;
import device.callback.ResultCallback;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.feedback.model.EnabledFlag;
import app.log.AppLogger;
import app.ble.scan.DeviceHelper;
import app.trend.base.BaseCardAdapter;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeeklyCard extends BaseCardAdapter {


  /**
   * Decides the text, the "done" label and whether the card reacts to taps. It is written by the
   * setCount callback and by onWeeklyDataUpdateEvent.
   */
  public boolean hasWeekly = false;

  public WeeklyCard(Activity activity) {
    super(activity);
    EventBus.getDefault().register(this);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    return new WeeklyCardHolder(this.inflater.inflate(R.layout.layout_card_weekly, parent, false));
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
    if (viewHolder instanceof WeeklyCardHolder) {
      WeeklyCardHolder holder = (WeeklyCardHolder) viewHolder;
      if (hasWeekly) {
        holder.doneText.setVisibility(View.VISIBLE);
        holder.textView.setText(AppUtils.getDateRange());
      } else {
        holder.doneText.setVisibility(View.GONE);
        holder.textView
          .setText(activity.getString(R.string.weekly_home_nodata_tips));
      }
      // The banner is decoded again on every bind. Its corner radius is 12dp converted to pixels.
      Bitmap source =BitmapFactory.decodeResource(activity.getResources(), R.mipmap.img_home_weekly);
      int dpi = TimeFormatter.dpToPx(12);
      //通过反射获取屏幕真实尺寸，失败时为0
      Context context = activity;
      WindowManager windowManager = null;
      try {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      } catch (Throwable e) {
      }
      int[] screenSize;
      if (windowManager == null) {
        screenSize = new int[]{0, 0};
      } else {
        Display display = windowManager.getDefaultDisplay();
        try {
          Point point = new Point();
          Method getRealSize = display.getClass().getMethod("getRealSize", Point.class);
          getRealSize.setAccessible(true);
          getRealSize.invoke(display, point);
          screenSize = new int[]{point.x, point.y};
        } catch (Throwable e) {
          screenSize = new int[]{0, 0};
        }
      }
      // The banner spans the screen width minus 48dp, at an aspect ratio of 351:120. For example,
      // a 1080 px screen at density 3 gives 1080 − 144 = 936 px wide and 936 × 120 / 351 = 320 px
      // high.
      int width = screenSize[0] - TimeFormatter.dpToPx(48);
      int height = width * 120 / 351;
      Bitmap.Config config =Bitmap.Config.ARGB_8888;
      Bitmap output = Bitmap.createBitmap(width, height, config);
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      Rect rect =new Rect(0, 0, width, height);
      RectF rectF = new RectF(rect);
      paint.setAntiAlias(true);
      // Radii are given as x,y pairs per corner, starting top-left and going clockwise, so only
      // the two top corners are rounded and the bottom edge stays square.
      float[] radius = {dpi, dpi, dpi, dpi, 0, 0, 0, 0};
      Path path = new Path();
      path.addRoundRect(rectF, radius, android.graphics.Path.Direction.CW);
      canvas.drawPath(path, paint);
      // With SRC_IN, the image is drawn only where the rounded path was already painted, which
      // clips it to that shape and scales it into rect.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(source, null, rect, paint);
      holder.imageView.setImageBitmap(Bitmap.createBitmap(output, 0, 0, width, height));
      holder.layout.setOnClickListener(new ThrottledClickListener() {
        @Override
        public void onThrottledClick() {
          if (hasWeekly) {
            AppHelper.logAnalyticsEvent("APP首页周报");
            CommonUtil.startActivity(activity, WeeklyMainActivity.class);
          } else {
            AppLogger.logInfo("无周报数据，点击无效",false);
          }
        }
      });
    }
  }
  /**
   * Starts false, so the first setCount passes true to checkWeeklyReport. After any result has
   * arrived it is true, and later calls pass false.
   */
  public boolean checked = false;
  public int position;
  @Override
  public void setCount(int index) {
    AppLogger.logInfo("周报 refreshData",false);
    // Saved so that onWeeklyDataUpdateEvent can rebind the same item; until setCount runs it is 0.
    this.position = index;
    AppHelper.checkWeeklyReport(!checked, new ResultCallback() {
      @Override
      public void onResult(Object result) {
        // The result is unboxed into hasWeekly before the item is rebound, so the next bind sees
        // the new state.
        Boolean val = (Boolean) result;
        checked = true;
        DeviceHelper.logObject("周报 checkWeeklyReport",val,false);
        hasWeekly =val;
        adapter.notifyItemChanged(index);
      }
    });
  }

  @Subscribe
  public void onWeeklyDataUpdateEvent(EnabledFlag event) {
    AppLogger.logInfo("刷新周报的数据" + event.enabled, false);
    this.hasWeekly = event.enabled;
    adapter.notifyItemChanged(position);
  }

  public class WeeklyCardHolder extends RecyclerView.ViewHolder {
    public LinearLayout layout;
    public TextView doneText;
    public ImageView imageView;
    public TextView textView;

    public WeeklyCardHolder(View view) {
      super(view);
      this.layout = view.findViewById(R.id.card_weekly_layout);
      this.doneText = view.findViewById(R.id.weekly_home_done_tv);
      this.imageView = view.findViewById(R.id.weekly_home_iv);
      this.textView = view.findViewById(R.id.weekly_home_tv);
    }
  }
}
