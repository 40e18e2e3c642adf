package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.DateUtils2;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads weekCount weekly activity records, one per step of 7 days. A zero or negative count gives
 * an empty list.
 */
public class WeeklyRecordLoadAction implements ActionTask {
    public final int dataType;
    public final ResultCallback callback;
    public final DailyActivityRepository recordProvider;
    public final int weekCount;

    public WeeklyRecordLoadAction(DailyActivityRepository recordProvider, int weekCount, int dataType, ResultCallback callback) {
        this.recordProvider = recordProvider;
        this.weekCount = weekCount;
        this.dataType = dataType;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        final List items = new ArrayList();
        // The current time is taken once, so every week is clamped against the same instant.
        Date date = DateUtils2.toDate(DateUtils2.currentTimeMillis());
        for (int i = 0; i < this.weekCount; i++) {
            Date startOfDay = AppUtils.currentDateValue();
            // Week i starts 7*i days before the current date value. For example, i = 2 starts 14
            // days earlier.
            Date weekStartDate = DateUtils2.addDays(startOfDay, -i * 7);
            // The end uses the start of today minus the same offset, so for i = 0 the week runs
            // from its first day to today.
            Date endDate = DateUtils2.addDays(DateUtils2.startOfDay(new Date()), -i * 7);
            String weekStart = DateUtils2.formatDate(weekStartDate);
            // the week's end never goes past the current time
            String weekEnd = DateUtils2.formatDate(date.getTime() < endDate.getTime() ? date : endDate);
            items.add(this.recordProvider.buildActivityInfo(false, this.dataType, weekStart, weekEnd));
        }
        // With no callback the records are still built, but nothing is posted.
        if (this.callback != null) {
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    callback.onResult(items);
                }
            });
        }
    }
}
