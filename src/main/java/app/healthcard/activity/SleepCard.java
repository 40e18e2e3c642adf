/*
 * Shows the home-screen card for one day's sleep. setCount asks ScaleCache for today's sleep
 * overview for the cached user. The result is stored in sleepInfo, and the outer adapter is told
 * to rebind the item so bindViewHolder can render it. With data, the card shows hours and minutes,
 * the start–end range, and a duration bar inside a 120dp track that stands for the device's preset
 * monitoring window. With no data, only the no-data text stays visible. Tapping the card opens
 * RegularSleepActivity.
 */
package app.healthcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.honfit.healthcard.R;
import com.brirenia.letsfit.activitydata.activity.RegularSleepActivity;
import com.tencent.mmkv.MMKV;

import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device.dial.SleepOverviewCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import device.callback.ResultCallback;
import app.device6.DateUtils2;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import scale.cache.ScaleCache;
import app.trend.base.BaseCardAdapter;

import java.util.Date;

public class SleepCard extends BaseCardAdapter {

  public SleepCard(Activity activity) {
    super(activity);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    return new SleepCardHolder(this.inflater.inflate(R.layout.layout_card_sleep, parent, false));
  }

  /**
   * Written by the setCount callback and read by bindViewHolder. It stays null until the first
   * result arrives, so binding before then falls into the no-data branch.
   */
  public SleepInfoDayBean sleepInfo;
  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
    if (viewHolder instanceof SleepCardHolder) {
      DeviceHelper.logObject("SleepCardonBindViewHolder",sleepInfo,false);

      SleepCardHolder holder = (SleepCardHolder) viewHolder;
      holder.titleView.setText(activity.getResources().getString(R.string.sleep_state));
      holder.sleepRoot.setOnClickListener(new ThrottledClickListener() {
        @Override
        public void onThrottledClick() {
          AppHelper.logAnalyticsEventString("APP首页规律睡眠","类型", DeviceCache.getBindDevice().getDeviceType());

          //保存点击时间，用来表示选中的哪一个日期
          MMKV.defaultMMKV().putLong("first_page_selected_date",System.currentTimeMillis());

          activity.startActivity(new Intent(activity, RegularSleepActivity.class));
        }
      });




      // A null bean and a zero total are treated the same: both reach the else branch, which hides
      // the time, range and both bars.
      if (sleepInfo != null && sleepInfo.totalTime > 0) {
        // totalTime is in minutes and is split with integer arithmetic. For example, 450 gives "7"
        // hours and a remainder of 30, so the minute text and unit are shown; 420 gives "7" and
        // hides them.
        holder.hourValue.setText(String.valueOf(sleepInfo.totalTime/60));
        //睡眠时长的分钟
        int minute = sleepInfo.totalTime % 60;

        int timeInt = sleepInfo.totalTime;
        if (minute > 0) {
          holder.minuteValue.setText(String.valueOf(minute));
          holder.minuteValue.setVisibility(View.VISIBLE);
          holder.minuteUnit.setVisibility(View.VISIBLE);
        } else {
          holder.minuteValue.setVisibility(View.GONE);
          holder.minuteUnit.setVisibility(View.GONE);
        }
        Date startTime =  DateUtils2.toDate(sleepInfo.startTime);
        Date endTime =  DateUtils2.toDate(sleepInfo.endTime);

        holder.startEndTime.setText(TimeFormatter.formatTimeRangeAmPm(startTime,endTime,activity));
        holder.noDataInfo.setVisibility(View.GONE);
        holder.timeLayout.setVisibility(View.VISIBLE);
        holder.startEndTime.setVisibility(View.VISIBLE);

        // The two bars are made visible only for 180 to 1080 minutes (3 to 18 hours) inclusive.
        if (timeInt >= 180 && timeInt <= 1080){
          holder.durationProgress.setVisibility(View.VISIBLE);
          holder.sleepProgress.setVisibility(View.VISIBLE);

        }
        //预设的监测时间范围
        SleepMonitorSection sleepMonitor = DeviceFacade.getSleepMonitor();
        int startHour  =  sleepMonitor.startHour;
        int startMinute  =  sleepMonitor.startMin;
        int endHour  =  sleepMonitor.endHour;
        int endMinute  =  sleepMonitor.endMin;

        // The preset window is turned into minutes since midnight. For example, 22:00 to 07:00
        // gives 1320 and 420, so the difference is -900, and adding a day makes it 540.
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        // 获取总分钟数
        int totalMinutes = end - start;
        // 如果结束时间早于开始时间，则跨越了一天
        if (totalMinutes < 0) {
          totalMinutes += 24 * 60;
        }


        // Width in pixels of the 120dp track that represents the whole preset window. At a density
        // of 3 this is 360 px.
        int maxWidthPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            120, CommonUtil.getAppContext().getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.durationProgress.getLayoutParams();
        //timeInt先确定所占的百分比，再换算实际距离
        if (sleepInfo.totalTime >= totalMinutes){
          layoutParams.width = maxWidthPixel;
          layoutParams.leftMargin = 0;
          return;
        }else {
          // Bar width is the sleep's share of the window. For example, 450 of 540 minutes on a 360
          // px track gives 300 px.
          int progressWidth = (int) (sleepInfo.totalTime * maxWidthPixel * 1.0f / totalMinutes);
          layoutParams.width = progressWidth;

          //睡眠的开始
          Date monitorStartTime = DateUtils2.toDate(sleepInfo.startTime);
          //睡眠的结束
          Date monitorEndTime = DateUtils2.toDate(sleepInfo.endTime);

          // Both preset bounds are built on the calendar day the sleep ended, with seconds
          // cleared. For a 22:00–07:00 window, the start lands after the end, so the check below
          // moves it back one day.
          Date presetStartDate= new Date(monitorEndTime.getTime());
          presetStartDate.setHours(startHour);
          presetStartDate.setMinutes(startMinute);
          presetStartDate.setSeconds(0);
          Date presetEndDate = new Date(monitorEndTime.getTime());
          presetEndDate.setHours(endHour);
          presetEndDate.setMinutes(endMinute);
          presetEndDate.setSeconds(0);

          //预设开始晚于预设结束时，开始时间移到前一天
          if (presetStartDate.getTime() > presetEndDate.getTime()) {
            presetStartDate.setTime(presetStartDate.getTime() - 24*60*60*1000);
          }

          // A sleep that began at or before the window start is pinned to the left edge.
          if (monitorStartTime.getTime() <= presetStartDate.getTime()) {
            layoutParams.leftMargin = 0;
          } else if (monitorEndTime.getTime() >= presetEndDate.getTime()) {
            // A sleep that ended at or after the window end is pinned to the right edge, so its
            // bar ends exactly at the track width.
            layoutParams.leftMargin = maxWidthPixel - layoutParams.width;
          } else {
            // Otherwise, the offset is the time from window start to sleep start, scaled to the
            // track. For example, a sleep starting 60 minutes after 22:00 in a 540-minute window
            // on 360 px gives 3,600,000 × 360 / 32,400,000 = 40 px.
            int exactStart = (int) ((monitorStartTime.getTime() - presetStartDate.getTime()) * maxWidthPixel * 1.0f / (totalMinutes * 60 * 1000));
            layoutParams.leftMargin = exactStart ;
          }





        }
        holder.durationProgress.setLayoutParams(layoutParams);


      } else {
        holder.noDataInfo.setVisibility(View.VISIBLE);
        holder.timeLayout.setVisibility(View.GONE);
        holder.startEndTime.setVisibility(View.GONE);
        holder.durationProgress.setVisibility(View.GONE);
        holder.sleepProgress.setVisibility(View.GONE);

      }
    }
  }

  @Override
  public void setCount(int index) {
    Date date = new Date(System.currentTimeMillis());
    String today = DateUtils2.formatDate(date);

    // The result may be null; the cast passes null through, and the next bind then shows the
    // no-data state.
    ResultCallback resultCallback = new ResultCallback() {
      @Override
      public void onResult(Object result) {
        sleepInfo = (SleepInfoDayBean)result;
        DeviceHelper.logObject("SleepCardonResult",sleepInfo,false);

        adapter.notifyItemChanged(index);
      }
    };

    String userid = DeviceCache.getUserId();
    AppLogger.logInfo("3.0新增---根据日期获取睡眠概览---> " + today,false);
    // Today's date string, formatted by DateUtils2, selects the day, and the SleepOverviewCallback
    // wrapper delivers the bean to resultCallback.
    ScaleCache.fetchSleepRange(userid, today, new SleepOverviewCallback(resultCallback));

  }

  /**
   * Looks up every view of layout_card_sleep once per holder, so bindViewHolder only updates text,
   * visibility and layout params.
   */
  public class SleepCardHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout sleepRoot;

    public TextView hourValue;
    public TextView minuteUnit;
    public TextView minuteValue;
    public TextView noDataInfo;
    public TextView startEndTime;
    public LinearLayout timeLayout;

    public    ProgressBar  sleepProgress;

    public ProgressBar  durationProgress;
    public SleepCardHolder(View view) {
      super(view);
      sleepRoot = view.findViewById(R.id.sleep_root);
      this.titleView = view.findViewById(R.id.txt_title);

      hourValue = view.findViewById(R.id.card_sleep_time_hour_value);
      minuteValue = view.findViewById(R.id.card_sleep_time_minute_value);
      noDataInfo = view.findViewById(R.id.card_sleep_nodata_info);
      startEndTime = view.findViewById(R.id.card_sleep_start_end_time);
      timeLayout = view.findViewById(R.id.card_sleep_time_layout);
      sleepProgress = view.findViewById(R.id.pb_sleep);
      durationProgress = view.findViewById(R.id.pb_sleep_duration);

      minuteUnit = view.findViewById(R.id.tv_fg_sleep_day_time_minute_unit);
    }
  }
}
