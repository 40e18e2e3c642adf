/*
 * Shows the sleep diary for one day: a horizontal row of feeling choices and two chip lists of
 * sleep states, the second of which a fold toggle reveals. setCurrentDate starts an asynchronous
 * load of the day's Overview and creates the three adapters on first use; the result callback
 * fills them and reapplies the fold state through showStatus. calcColumnCount and measureTextWidth
 * turn chip text widths into the row count of each horizontal staggered grid. saveSleepFeel turns
 * the current selections into one SleepRecord, syncs it, and posts a SleepFeelEvent when the sync
 * answers.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;

import app.model2.Item;
import app.model2.Overview;
import app.account.AccountManager;
import app.log.AppLogger;
import app.account2.UserProfile;
import app.account.sleep.SleepRecordHelper;
import app.account.sleep.SleepDiaryAction;
import app.repository.ListRepository;
import app.repository.BooleanCallback;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.device6.StringUtils;
import app.util.AppUtils;
import app.common.CommonUtil;
import app.data.holder.SleepFeelEvent;
import app.health.module.entity.SleepRecord;
import app.sleep.ui.SleepMarker;
import activity.sleep.adapter.SleepFeelAdapter;
import activity.sleep.adapter.SleepFeelStateAdapter;
import device.callback.ResultCallback;
import device.log.DeviceLog;
import device.task.DataTask;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SleepFeelView extends FrameLayout implements View.OnClickListener, SleepMarker {

    /**
     * feelRecycler lists currentDayData.active, statusRecycler lists pending and badStatusRecycler
     * lists done.
     */
    public RecyclerView feelRecycler;
    public RecyclerView statusRecycler;
    public RecyclerView badStatusRecycler;
    public SleepFeelAdapter feelAdapter;
    public SleepFeelStateAdapter statusAdapter;
    public SleepFeelStateAdapter badStatusAdapter;
    public ImageView foldIcon;
    public ImageView diaryIcon;

    /**
     * Defaults to the current time, but nothing is loaded until setCurrentDate is called.
     */
    public long dateMillis = System.currentTimeMillis();
    /**
     * Last non-null Overview from the diary load; null until the first load answers, and a null
     * answer leaves the previous day's data in place.
     */
    public Overview currentDayData;

    /**
     * Passed to showStatus as its show flag: true expands to the second list and the full first
     * list, false collapses the first list to one row.
     */
    public boolean statusFolded = false;

    public SleepFeelView(Context context) {
        super(context);

        initView();
    }

    public SleepFeelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Expanded mode shows the done list and every pending chip, in as many rows as calcColumnCount
     * gives. Collapsed mode hides the done list and keeps only the leading pending chips whose
     * running width stays under the view's measured width minus 56dp. While no day is loaded only
     * the done list's visibility changes.
     */
    public void showStatus(boolean show) {
        if (show) {
            badStatusRecycler.setVisibility(View.VISIBLE);
        } else {
            badStatusRecycler.setVisibility(View.GONE);
        }

        if (currentDayData != null) {
            List<Item> firstGroup = currentDayData.pending;
            if (firstGroup != null && firstGroup.size() > 0) {
                if (show) {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(calcColumnCount(currentDayData.pending), StaggeredGridLayoutManager.HORIZONTAL);
                    statusRecycler.setLayoutManager(layoutManager);
                    statusAdapter.updateItems(currentDayData.pending);
                } else {
                    List<Item> tempList = new ArrayList<>();
                    int sizeCount = 0;
                    int listSizeMax = getMeasuredWidth() - TimeFormatter.dpToPx(56.0f);
                    for (int i = 0; i < currentDayData.pending.size(); i++) {
                        Item item = currentDayData.pending.get(i);
                        String text = "" + item.path;

                        sizeCount += measureTextWidth(text);
                        // Each width includes 24dp, so sizeCount only grows and the kept items are
                        // a prefix of the list. Example: a 300px limit and chips of 120, 100 and
                        // 90px give running totals 120, 220 and 310, so the first two are kept.
                        // Before the view is measured its width is 0, the limit is negative and
                        // nothing is kept.
                        if (sizeCount < listSizeMax) {
                            tempList.add(item);
                        }
                        AppLogger.logInfo("睡眠日记 过滤显示第一行数据1111:" + measureTextWidth(item.path) + ":::" + getMeasuredWidth(), false);
                    }

                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(calcColumnCount(tempList), StaggeredGridLayoutManager.HORIZONTAL);
                    statusRecycler.setLayoutManager(layoutManager);
                    // The collapsed list replaces the adapter's items directly, then the whole
                    // data set is reported as changed.
                    statusAdapter.items.clear();
                    statusAdapter.items.addAll(tempList);
                    statusAdapter.notifyDataSetChanged();
                    AppLogger.logInfo("睡眠日记 过滤显示第一行数据:" + sizeCount + "::" + listSizeMax, false);
                }
            }
        }
    }

    /**
     * Greedy row count for a horizontal staggered grid, whose span count is its number of rows.
     * Widths are added until the running total passes the row width, which starts a new row
     * holding that item; the result is 1 for a null or empty list and at most 3. Example: a 300px
     * limit and widths 200, 150, 120, 100 give 200, then 350 (row 2, reset to 150), 270, then 370
     * (row 3, reset to 100), so 3.
     */
    public final int calcColumnCount(List<Item> items) {
        int colums = 1;

        // Holds the usable row width: the measured width minus 56dp.
        int height = getMeasuredWidth() - TimeFormatter.dpToPx(56.0f);
        if (items != null && items.size() > 0) {
            float tempWidth = 0;
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                String text = item.path + "";

                float t = tempWidth + measureTextWidth(text);
                tempWidth = t;

                if (tempWidth > height) {
                    colums++;
                    tempWidth = measureTextWidth(text);
                }
            }
        }
        return colums > 3 ? 3 : colums;
    }


    /**
     * Width of one chip: the text's measured advance plus a fixed 24dp, so every item counts at
     * least 24dp. A new Paint is made on each call.
     */
    public final float measureTextWidth(String text) {
        Paint paint = new Paint();
        Rect rect = AppUtils.createRectForText(paint, TimeFormatter.spToPx(14f));
        paint.getTextBounds(text, 0, text.length(), rect);
        float textWidth = paint.measureText(text);
        textWidth += TimeFormatter.dpToPx(24.0f);
        return textWidth;
    }

    /**
     * Only looks up views and sets click listeners; the adapters are created in setCurrentDate, so
     * the lists stay empty until it is called.
     */
    public final void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_sleep_feel, null);

        feelRecycler = layout.findViewById(R.id.rcy_sleep_feel);
        statusRecycler = layout.findViewById(R.id.rcy_sleep_status);
        badStatusRecycler = layout.findViewById(R.id.rcy_sleep_status_bad);
        foldIcon = layout.findViewById(R.id.iv_sleep_status_fold);
        diaryIcon = layout.findViewById(R.id.iv_sleep_diary);

        foldIcon.setOnClickListener(this);
        diaryIcon.setOnClickListener(this);

        addView(layout);
    }

    /**
     * Does nothing until a day is loaded, and only logs when that day is not editable. Otherwise
     * it builds one SleepRecord with the date parsed from the day's message and the feeling from
     * the selected active item, the last one if several are selected. The element list joins the
     * labels of selected pending and done items, each label once, in first-seen order.
     */
    public void saveSleepFeel(int status) {
        if (currentDayData != null) {
            ListRepository repository = ListRepository.getInstance();
            Overview dayData = currentDayData;
            ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // Posted whatever the result value is.
                    EventBus.getDefault().post(new SleepFeelEvent());
                }
            };
            Objects.requireNonNull(repository);
            DeviceLog.logObject("updateSleepFeelData", dayData, false);
            if (dayData != null) {
                if (!dayData.enabled) {
                    AppLogger.logInfo("不能编辑", false);
                } else {
                    SleepRecord record = new SleepRecord();
                    record.date = DateUtils2.parseIntValue(dayData.message);
                    List<Item> feelItems = dayData.active;
                    if (feelItems != null && feelItems.size() > 0) {
                        for (int i = 0; i < dayData.active.size(); i++) {
                            Item item = dayData.active.get(i);
                            if (item != null && item.selected) {
                                record.feeling = item.label;
                            }
                        }
                    }
                    // 收集已选中的睡眠状态，去重
                    List<String> statusIds = new ArrayList<>();
                    if (dayData.pending != null) {
                        for (int i = 0; i < dayData.pending.size(); i++) {
                            Item item = dayData.pending.get(i);
                            if (item.selected && !statusIds.contains(item.label)) {
                                statusIds.add("" + item.label);
                            }
                        }
                    }
                    if (dayData.done != null) {
                        for (int i = 0; i < dayData.done.size(); i++) {
                            Item item = dayData.done.get(i);
                            if (item.selected && !statusIds.contains(item.label)) {
                                statusIds.add("" + item.label);
                            }
                        }
                    }
                    record.elements = StringUtils.join(statusIds);
                    Objects.requireNonNull(AccountManager.getInstance());
                    record.userId = UserProfile.accountInfo.uid;
                    SleepRecordHelper helper = SleepRecordHelper.getInstance();
                    BooleanCallback saveCallback = new BooleanCallback(repository, callback);
                    Objects.requireNonNull(helper);
                    // The sync always receives a list holding just this one record.
                    ArrayList<SleepRecord> records = new ArrayList<>();
                    records.add(record);
                    helper.syncSleepRecords(saveCallback, true, true, records);
                }
            }
        }
    }

    /**
     * Returns the last loaded Overview rather than a timestamp; null before the first load
     * answers.
     */
    public Overview getCurrentDate() {
        return currentDayData;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_sleep_status_fold) {
            // The new value both picks the icon, up when expanded, and goes straight to showStatus
            // as its show flag.
            statusFolded = !statusFolded;
            foldIcon.setImageResource(statusFolded ? R.mipmap.btn_up : R.mipmap.btn_down);
            showStatus(statusFolded);
        } else if (v.getId() == R.id.iv_sleep_diary) {
            Intent intent = new Intent(getContext(), FunctionDescriptionActivity.class);
            intent.putExtra("FUNCTION_DESCRIPTION_KEY", "SLEEP_DIARY");
            getContext().startActivity(intent);
        }
    }

    /**
     * Loads the diary for the given millis on a DataTask through runAsyncFlow. The callback
     * replaces the feel items, refreshes both state lists, sets each adapter's clickable from
     * enabled, gives the done list its own row count and reapplies the fold state. Missing
     * adapters are created right after the load is started.
     */
    public void setCurrentDate(long date) {
        dateMillis = date;

        ListRepository repository = ListRepository.getInstance();
        String dateText = dateMillis + "";
        ResultCallback<Overview> callback = new ResultCallback<Overview>() {
            @Override
            public void onResult(Overview ret) {
                if (ret != null) {
                    currentDayData = ret;
                    feelAdapter.clickable = ret.enabled;
                    List<Item> firstGroup = currentDayData.active;
                    feelAdapter.items.clear();
                    // A null active list leaves the feel row empty instead of keeping the previous
                    // day's items.
                    if (firstGroup != null) {
                        feelAdapter.items.addAll(firstGroup);
                    }
                    feelAdapter.notifyDataSetChanged();
                    statusAdapter.clickable = ret.enabled;
                    badStatusAdapter.clickable = ret.enabled;
                    statusAdapter.updateItems(currentDayData.pending);
                    badStatusAdapter.updateItems(currentDayData.done);
                    // The done list's row count is set once per load here; the pending list's
                    // layout manager is set in showStatus.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(calcColumnCount(currentDayData.done), StaggeredGridLayoutManager.HORIZONTAL);
                    badStatusRecycler.setLayoutManager(layoutManager);
                    showStatus(statusFolded);
                }
            }
        };
        Objects.requireNonNull(repository);
        SleepRecordHelper helper = SleepRecordHelper.getInstance();
        int dateValue = DateUtils2.parseIntValue(dateText);
        Objects.requireNonNull(helper);
        CommonUtil.runAsyncFlow(DataTask.class, new SleepDiaryAction(helper, dateValue, callback));

        // Each adapter is created once and reused on later calls, with this view set as its
        // listener.
        if (feelAdapter == null) {
            ArrayList<Item> arrayList = new ArrayList<>();
            feelAdapter = new SleepFeelAdapter(getContext(), arrayList);
            feelAdapter.listener = this;
            feelRecycler.setAdapter(feelAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            feelRecycler.setLayoutManager(layoutManager);
        }
        if (statusAdapter == null) {
            ArrayList<Item> arrayList = new ArrayList<>();
            statusAdapter = new SleepFeelStateAdapter(getContext(), arrayList);
            statusAdapter.listener = this;
            statusRecycler.setAdapter(statusAdapter);
        }
        if (badStatusAdapter == null) {
            ArrayList<Item> arrayList = new ArrayList<>();
            badStatusAdapter = new SleepFeelStateAdapter(getContext(), arrayList);
            badStatusAdapter.listener = this;
            badStatusRecycler.setAdapter(badStatusAdapter);
        }
    }
}
