/*
 * Shows one family member's activity, sleep and heart-rate cards for a day picked in a week
 * calendar. onCreate reads the member and role data from the intent extras, decides which cards
 * are visible, switches the device database to the member's uid and sets up the calendar range and
 * callbacks. It then loads the goal target and, on success or failure, calls loadHealthData, which
 * queries the server and the local cache. updateSummary fills the activity card and calendar rings
 * through the three percent helpers, and onDestroy switches the database back.
 */
package com.brirenia.letsfit.settings.family.activity;

public class FamilyMemberHealthDataActivity extends com.brirenia.letsfit.settings.family.activity.BaseFamilyActivity {
    /**
     * One more than the configType of the selected day's data, and reset to 0 when that day has no
     * entry.
     */
    public int supportLevel = 2;
    /**
     * Follows the selected day's heart-rate flag, and returns to true when the day has no entry.
     */
    public boolean heartRateOpen = true;
    /**
     * When false, every percent helper returns 0 and the activity card is hidden.
     */
    public boolean showActivityData = true;
    /**
     * When false, the heart and sleep cards are hidden and loadRangeData skips the heart-rate and
     * sleep reads.
     */
    public boolean showHealthData = true;
    public static final int ZERO_VALUE = 0;
    public com.brirenia.common.bean.FamilyMemberBean member;
    public com.brirenia.common.bean.FamilyMemberAccountBean memberAccount;
    public app.ui.binding.ActivityCardsBinding healthBinding;
    /**
     * Replaced by the account extra when present; its uid selects whose target is loaded.
     */
    public com.brirenia.common.net.request.AccountBean account;
    /**
     * Holds the goals for the percent helpers and summary text, and stays the empty default if the
     * target load fails.
     */
    public com.brirenia.common.net.request.AccountTargetBean target;
    public io.reactivex.disposables.Disposable actionMode;
    public boolean pendingRefresh = false;
    /**
     * These callbacks are built in onCreate with this activity and receive the cached data that
     * loadRangeData requests.
     */
    public device.callback.ResultCallback<com.hb.devices.bo.HbActivityBean> activityData;
    public device.callback.ObjectCallback rangeCallback;
    public device.callback.ResultCallback<java.util.List<com.hb.devices.bo.SleepInfoDayBean>> sleepData;
    public device.callback.ResultCallback heartRateData;
    /**
     * True when the viewed member is the logged-in user, which lifts every visibility restriction.
     */
    public boolean isSelf = false;
    
    public FamilyMemberHealthDataActivity() {
        super();
        new java.util.Date();
        this.account = new com.brirenia.common.net.request.AccountBean();
        this.target = new com.brirenia.common.net.request.AccountTargetBean();
    }
    
    @Override
    public int getLayoutId() {
        return com.brirenia.letsfit.settings.R.layout.activity_family_health_data;
    }
    
    @Override
    public java.lang.String getPageName() {
        return null;
    }
    
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.healthBinding = ((app.ui.binding.ActivityCardsBinding)this.dataBinding);
        android.os.Bundle bundle = this.getIntent().getExtras();
        java.lang.String nickName = "";
        if (bundle != null) {
            if (bundle.containsKey("member")) {
                this.member = (com.brirenia.common.bean.FamilyMemberBean)bundle.get("member");
            }
            if (bundle.containsKey("nickName")) {
                nickName = bundle.getString("nickName");
            }
            if (bundle.containsKey("roleMember")) {
                this.memberAccount = (com.brirenia.common.bean.FamilyMemberAccountBean)bundle.get("roleMember");
            }
            if (bundle.containsKey("account")) {
                this.account = (com.brirenia.common.net.request.AccountBean)bundle.get("account");
            }
        }
        // Both beans are required; without them the screen closes before any database, calendar or
        // network work.
        if ((this.member == null) || (this.memberAccount == null)) {
            this.finish();
            return;
        }
        // If memberAccount's role is 1 or its chaperone flag is 1, a member with role 2 gets both
        // cards. In every other case health data is hidden when memberAccount's role is 2 and the
        // age from its birthday is under 18, and otherwise follows health_status == 1, while
        // activity follows active_status == 1.
        if (this.memberAccount.family_member.role == 1 || this.memberAccount.family_member.chaperone == 1) {
            if (this.member.role == 2) {
                this.showActivityData = true;
                this.showHealthData = true;
            }
            else {
                int age = app.device6.DateUtils2.getAge(this.memberAccount.user_info.birthday);
                if (this.memberAccount.family_member.role == 2 && age < 18) {
                    this.showHealthData = false;
                }
                else {
                    this.showHealthData = this.member.health_status == 1;
                }
                this.showActivityData = this.member.active_status == 1;
            }
        }
        else {
            int age = app.device6.DateUtils2.getAge(this.memberAccount.user_info.birthday);
            if (this.memberAccount.family_member.role == 2 && age < 18) {
                this.showHealthData = false;
            }
            else {
                this.showHealthData = this.member.health_status == 1;
            }
            this.showActivityData = this.member.active_status == 1;
        }
        // The member uid is compared as a string with the logged-in account's uid.
        this.isSelf = (this.member.uid + "").equals(app.account2.UserProfile.accountInfo.uid);
        if (this.isSelf) {
            this.showHealthData = true;
            this.showActivityData = true;
        }
        this.setRightText(nickName);
        // Long nicknames are cut in the middle and kept to one line at most 100 dp wide.
        this.getRightTextView().setEllipsize(android.text.TextUtils.TruncateAt.valueOf("MIDDLE"));
        this.getRightTextView().setMaxWidth(app.device6.TimeFormatter.dpToPx((float)100));
        this.getRightTextView().setMaxLines(1);
        this.setRightTextColorRes(com.brirenia.letsfit.settings.R.color.color_666666);
        // Points the device database at the member's uid so the cache reads in loadRangeData
        // return that member's data; onDestroy switches it back.
        com.hb.devices.db.DeviceDbHelp.resetForUser(this.member.uid + "");
        if (this.showActivityData) {
            this.healthBinding.tvNormalActivityTitle.setVisibility(android.view.View.VISIBLE);
            this.healthBinding.rlCardActivity.setVisibility(android.view.View.VISIBLE);
        }
        else {
            this.healthBinding.tvNormalActivityTitle.setVisibility(android.view.View.GONE);
            this.healthBinding.rlCardActivity.setVisibility(android.view.View.GONE);
        }
        if (this.showHealthData) {
            this.healthBinding.tvNormalHeartTitle.setVisibility(android.view.View.VISIBLE);
            this.healthBinding.rlCardSleep.setVisibility(android.view.View.VISIBLE);
            this.healthBinding.tvNormalSleepTitle.setVisibility(android.view.View.VISIBLE);
            this.healthBinding.rlCardHeart.setVisibility(android.view.View.VISIBLE);
        }
        else {
            this.healthBinding.tvNormalHeartTitle.setVisibility(android.view.View.GONE);
            this.healthBinding.rlCardSleep.setVisibility(android.view.View.GONE);
            this.healthBinding.tvNormalSleepTitle.setVisibility(android.view.View.GONE);
            this.healthBinding.rlCardHeart.setVisibility(android.view.View.GONE);
        }
        this.setTitle(app.device6.DateUtils2.formatDateTitle(new java.util.Date(), false));
        // 1, 2 and 7 are Calendar.SUNDAY, Calendar.MONDAY and Calendar.SATURDAY
        int firstDayOfWeek = app.device6.DateUtils2.getFirstDayOfWeek();
        // Any other first-day value leaves the week view's own default.
        if (firstDayOfWeek == 1) {
            this.healthBinding.wcAcvt.setWeekStarWithSun();
        }
        else if (firstDayOfWeek == 2) {
            this.healthBinding.wcAcvt.setWeekStarWithMon();
        }
        else if (firstDayOfWeek == 7) {
            this.healthBinding.wcAcvt.setWeekStarWithSat();
        }
        // A stored 0 means no minimum date was saved, so the calendar reaches back one year; in
        // both cases the range ends today.
        long minimumCheckDate = com.tencent.mmkv.MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        int[] startDate;
        if (minimumCheckDate == 0L) {
            startDate = app.device6.DateUtils2.toYmdArray(app.device6.DateUtils2.getOneYearAgo());
        }
        else {
            startDate = app.device6.DateUtils2.toYmdArray(new java.util.Date(minimumCheckDate));
        }
        int[] endDate = app.device6.DateUtils2.toYmdArray(new java.util.Date());
        this.healthBinding.wcAcvt.setRange(startDate[0], startDate[1], startDate[2], endDate[0], endDate[1], endDate[2]);
        this.healthBinding.wcAcvt.scrollToCurrent();
        this.healthBinding.wcAcvt.setOnCalendarSelectListener(new app.family.health.FamilyCalendarSelectListener(this));
        this.healthBinding.wcAcvt.setOnWeekChangeListener(new app.family.health.FamilyCalendarPageListener(this));
        if (this.activityData == null) {
            this.activityData = new app.family.health.FamilyActivityStatsCallback(this);
        }
        this.rangeCallback = new app.family.health.FamilyActivityMapCallback(this);
        this.sleepData = new app.family.health.FamilySleepCallback(this);
        this.heartRateData = new app.family.health.FamilyHeartRateCallback(this);
        // Health data is loaded once whether or not the target arrives; on failure the helpers use
        // the default target.
        app.account.sleep.UserTargetManager.getInstance().loadTarget(this.account.uid, new app.sync.callback.RequestCallback() {
            @Override
            public void onSuccess(java.lang.Object data) {
                com.brirenia.common.net.request.AccountTargetBean target = (com.brirenia.common.net.request.AccountTargetBean)data;
                FamilyMemberHealthDataActivity.this.target = target;
                FamilyMemberHealthDataActivity.loadHealthData(FamilyMemberHealthDataActivity.this);
            }
            
            @Override
            public void onFail(int errorCode, java.lang.String errorMsg) {
                FamilyMemberHealthDataActivity.loadHealthData(FamilyMemberHealthDataActivity.this);
            }
        });
        // This check runs after the target request is issued, so a screen with nothing to show
        // toasts the nickname and closes while that request is still under way.
        if (!this.showActivityData && !this.showHealthData) {
            app.device6.ToastUtils.show(this.getString(com.brirenia.letsfit.settings.R.string.family_3, nickName));
            this.finish();
        }
    }
    
    /**
     * Falls back to now when the week view has no selection. The day's bounds from startOfDay and
     * endOfDay are passed as millisecond strings to toDateInt for the server request, and both
     * Date bounds also go to its callback.
     */
    public static void loadHealthData(FamilyMemberHealthDataActivity familyMemberHealthDataActivity) {
        java.util.Date date;
        if (familyMemberHealthDataActivity.healthBinding.wcAcvt.getSelectedCalendar() != null) {
            date = new java.util.Date(familyMemberHealthDataActivity.healthBinding.wcAcvt.getSelectedCalendar().getTimeInMillis());
        }
        else {
            date = new java.util.Date();
        }
        java.util.Date startDate = app.device6.DateUtils2.startOfDay(date);
        java.util.Date endDate = app.device6.DateUtils2.endOfDay(date);
        int startInt = app.device6.DateUtils2.toDateInt(startDate.getTime() + "");
        int endInt = app.device6.DateUtils2.toDateInt(endDate.getTime() + "");
        app.log.AppLogger.logInfo("\u53bb\u8bf7\u6c42\u7528\u6237\u6570\u636e\uff1a" + familyMemberHealthDataActivity.member.uid, false);
        com.brirenia.common.net.request.FamilyHttp.getInstance().getAccountHealthData(familyMemberHealthDataActivity.member.uid + "", startInt, endInt, new app.family.health.HealthActivityCallback(familyMemberHealthDataActivity, endDate, startDate));
        // The cache reads start right after the server request is issued, without waiting for its
        // result.
        familyMemberHealthDataActivity.loadRangeData(date);
    }
    
    /**
     * data maps formatted date keys to day beans. isEmpty lets a caller skip the update when the
     * selected day is missing. A selected calendar is expected in the week view, and placeholder
     * days are put into data, so the caller's map is changed.
     */
    public final void updateSummary(java.util.Map<java.lang.String, com.hb.devices.bo.HbActivityBean> data, boolean isEmpty) {
        java.util.Date date = new java.util.Date(this.healthBinding.wcAcvt.getSelectedCalendar().getTimeInMillis());
        java.lang.String eventNameTime = app.device6.DateUtils2.formatDateKey(date);
        com.hb.devices.bo.HbActivityBean todayData = null;
        int activityTime = 0;
        int standCount = 0;
        int stepCount = 0;
        int cal = 0;
        int distance = 0;
        // The lookup key is built from the selected calendar day with the same formatter that
        // builds the map keys.
        if (data.containsKey(eventNameTime)) {
            todayData = data.get(eventNameTime);
            if (todayData != null) {
                activityTime = todayData.total_activity_time;
                standCount = todayData.stand_up_count;
                stepCount = todayData.total_step_count;
                cal = todayData.total_calory;
                distance = todayData.total_distance;
                // configType 1 gives supportLevel 2, the field's starting value.
                if (this.supportLevel != todayData.configType + 1) {
                    this.supportLevel = todayData.configType + 1;
                }
                if (this.heartRateOpen != todayData.isHeartRateOpen() ) {
                    this.heartRateOpen =  todayData.isHeartRateOpen();
                
                }
            }
        }
        else {
            // With no entry and isEmpty false, the card shows zeros against the goals and both
            // flags return to their defaults.
            if (isEmpty) {
                return;
            }
            this.supportLevel = 0;
            this.heartRateOpen = true;
        }
        int activtyTimeGoal = this.target.exercise;
        this.getExercisePercent(todayData);
        this.healthBinding.tvAcdataExerciseValue.setText(activityTime + "/" + activtyTimeGoal);
        int standGoal = this.target.standing;
        this.getStandPercent(todayData);
        this.healthBinding.tvAcdataSportsValue.setText(standCount + "/" + standGoal);
        int stepGoal = this.target.stepCount;
        // A step goal of 0 in the loaded target falls back to the logged-in profile's step target,
        // as in getStepPercent.
        if (stepGoal == 0) {
            stepGoal = app.account2.UserProfile.accountTarget.getStepCount();
        }
        this.getStepPercent(todayData);
        this.healthBinding.tvAcdataStepsValue.setText(app.device6.TimeFormatter.formatCount(stepCount, false, (android.content.Context)this) + "/" + app.device6.TimeFormatter.formatCount(stepGoal, false, (android.content.Context)this));
        int calorieGoal = this.target.activity;
        this.healthBinding.tvAcdataCaloriesValue.setText(new StringBuilder().append(cal).append("/").append(app.device6.TimeFormatter.formatCount(calorieGoal, false, (android.content.Context)this)).toString());
        // Unit setting 1 selects miles, and any other value divides by 1000. A nonzero distance
        // never shows as 0: 5 gives 0.005, which is raised to 0.01.
        if (app.device.dial.DeviceFacade.getUnit().distance != 1) {
            float dis = (float)distance / 1000.0F;
            if (distance > 0 && (double)dis < 0.01) {
                dis = 0.01F;
            }
            this.healthBinding.tvAcdataDistanceValue.setText(app.device6.StringUtils.formatFloat(dis));
            this.healthBinding.tvAcdataDistanceUnit.setText(this.getString(com.brirenia.letsfit.activitydata.R.string.thousand_meter_unit));
        }
        else {
            // The converted value is divided by 5280 with the same 0.01 floor, so 100 gives about
            // 0.019 and any positive value below 52.8 shows as 0.01.
            int feet = app.device.util.CalendarSchemeFactory.convertDistanceUnit(distance);
            float dis = (float)feet / 5280.0F;
            if (feet > 0 && (double)dis < 0.01) {
                dis = 0.01F;
            }
            this.healthBinding.tvAcdataDistanceValue.setText(app.device6.StringUtils.formatFloat(dis));
            this.healthBinding.tvAcdataDistanceUnit.setText(this.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_distance_mi));
        }
        // Only when today is selected, day labels later than now get zero-valued beans with
        // configType 1, so future days of the week still get a calendar entry.
        if (app.device6.DateUtils2.isSameDay(new java.util.Date(), date)) {
            java.util.List<app.device6.DateUtils2.DayLabel> dayLabels = app.device6.DateUtils2.getDayLabels();
            for (int i = 0; i < dayLabels.size(); ++i) {
                app.device6.DateUtils2.DayLabel dayLabel = dayLabels.get(i);
                if (dayLabel.timeMillis > app.util.AppUtils.currentTimeMillis()) {
                    com.hb.devices.bo.HbActivityBean hbActivityBean = new com.hb.devices.bo.HbActivityBean();
                    hbActivityBean.stand_up_count = 0;
                    hbActivityBean.total_activity_time = 0;
                    hbActivityBean.total_step_count = 0;
                    hbActivityBean.configType = 1;
                    data.put(app.device6.DateUtils2.formatDateKey(new java.util.Date(dayLabel.timeMillis)), hbActivityBean);
                }
            }
        }
        try {
            // Each map entry becomes a scheme with stand, step and exercise ring percents, storing
            // configType + 1 as supportHeartRate in the same way as supportLevel.
            java.util.HashMap<java.lang.String, com.haibin.calendarview.Calendar> scheme = new java.util.HashMap<>();
            for (java.util.Map.Entry<java.lang.String, com.hb.devices.bo.HbActivityBean> entry : data.entrySet()) {
                com.hb.devices.bo.HbActivityBean value = entry.getValue();
                app.log.AppLogger.logInfo("week key:" + entry.getKey(), false);
                com.brirenia.common.bean.CalendarHealthCircleBean healthCircleBean = new com.brirenia.common.bean.CalendarHealthCircleBean();
                healthCircleBean.currentFirst = this.getStandPercent(value);
                healthCircleBean.currentSecond = this.getStepPercent(value);
                healthCircleBean.currentThird = this.getExercisePercent(value);
                healthCircleBean.supportHeartRate = value.configType + 1;
                java.util.Calendar cal2 = java.util.Calendar.getInstance();
                java.lang.String str = app.device6.DateUtils2.normalizeDateKey(entry.getKey() + "");
                // The normalized key is parsed into a long and used as epoch milliseconds.
                cal2.setTimeInMillis(app.ble.scan.DeviceHelper.parseLongSafe(str));
                // Calendar fields 1, 2 and 5 are year, zero-based month and day of month, so March
                // is passed as month 3; the scheme is stored under its own toString.
                scheme.put(app.device.util.CalendarSchemeFactory.buildCalendarDay(cal2.get(1), cal2.get(2) + 1, cal2.get(5), healthCircleBean).toString(), app.device.util.CalendarSchemeFactory.buildCalendarDay(cal2.get(1), cal2.get(2) + 1, cal2.get(5), healthCircleBean));
            }
            this.healthBinding.wcAcvt.setSchemeDate(scheme);
            this.healthBinding.wcAcvt.update();
        }
        catch (java.lang.IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns 0 when activity is hidden. In builds other than the Letsfit flavor the stand ring
     * reuses the exercise percent. Reaching the goal gives 100, so a goal of 0 yields 100 even
     * with no data; below it, the result of computeWeightedRatio is truncated to an int.
     */
    public final int getStandPercent(com.hb.devices.bo.HbActivityBean todayData) {
        if (!this.showActivityData) {
            return 0;
        }
        if (!app.bootstrap.AppFlavor.isLetsfit()) {
            return this.getExercisePercent(todayData);
        }
        int standGoal = this.target.standing;
        int standTime = 0;
        if (todayData != null) {
            standTime = todayData.stand_up_count;
        }
        if (standTime < standGoal) {
            return (int)app.util.AppUtils.computeWeightedRatio(standGoal, 0.0F, standTime, 100.0F);
        }
        return 100;
    }
    
    /**
     * Works like the stand percent, but a zero step goal falls back to the profile target. A
     * nonzero step count whose ratio truncates to 0 is shown as 1, so a day with any steps never
     * shows an empty ring.
     */
    public final int getStepPercent(com.hb.devices.bo.HbActivityBean todayData) {
        if (!this.showActivityData) {
            return 0;
        }
        int stepGoal = this.target.stepCount;
        if (stepGoal == 0) {
            stepGoal = app.account2.UserProfile.accountTarget.getStepCount();
        }
        int stepCount = 0;
        if (todayData != null) {
            stepCount = todayData.total_step_count;
        }
        if (stepCount < stepGoal) {
            int percent = (int)app.util.AppUtils.computeWeightedRatio(stepGoal, 0.0F, stepCount, 100.0F);
            if (percent < 1 && stepCount > 0) {
                percent = 1;
            }
            return percent;
        }
        return 100;
    }
    
    /**
     * Compares total_activity_time with target.exercise. Null data counts as 0, and a goal of 0
     * again gives 100.
     */
    public final int getExercisePercent(com.hb.devices.bo.HbActivityBean todayData) {
        if (!this.showActivityData) {
            return 0;
        }
        int activtyTimeGoal = this.target.exercise;
        int activtyTime = 0;
        if (todayData != null) {
            activtyTime = todayData.total_activity_time;
        }
        if (activtyTime < activtyTimeGoal) {
            return (int)app.util.AppUtils.computeWeightedRatio(activtyTimeGoal, 0.0F, activtyTime, 100.0F);
        }
        return 100;
    }
    
    /**
     * Reads the member's cached data: the day's activity into activityData, and the range from the
     * day before through the end of the day into rangeCallback. Only when health data is shown
     * does it also read the day's activity into heartRateData and the sleep range into sleepData.
     */
    public final void loadRangeData(java.util.Date day) {
        java.util.Date startDate = app.device6.DateUtils2.startOfDay(day);
        java.util.Date endDate = app.device6.DateUtils2.endOfDay(day);
        scale.cache.ScaleCache.getActivityByDate(this.member.uid + "", app.device6.DateUtils2.formatDateKey(day), false, false, this.activityData);
        java.lang.String eventNameFirstDate = app.device6.DateUtils2.formatDateKey(app.device6.DateUtils2.previousDay(startDate));
        java.lang.String eventNameLastDate = app.device6.DateUtils2.formatDateKey(endDate);
        scale.cache.ScaleCache.fetchActivityRange(this.member.uid + "", eventNameFirstDate, eventNameLastDate, false, false, this.rangeCallback);
        if (this.showHealthData) {
            scale.cache.ScaleCache.getActivityByDate(this.member.uid + "", app.device6.DateUtils2.formatDateKey(day), false, false, this.heartRateData);
            scale.cache.ScaleCache.fetchSleepRange(this.member.uid + "", app.device6.DateUtils2.formatDateKey(day), this.sleepData);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the switch to the member's database made in onCreate, and also runs when onCreate
        // closed the screen early.
        com.hb.devices.db.DeviceDbHelp.resetForCurrentUser();
    }
    
    @Override
    public boolean usesDataBinding() {
        return true;
    }
}
