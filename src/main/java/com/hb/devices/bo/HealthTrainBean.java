/*
 * Is one row of the workout list. dataType tells a header row (HEALTHTRAIN_TYPE_HEAD) from a data
 * row (HEALTHTRAIN_TYPE_DATA). It formats the date title and the distance for display, and passes
 * the core fields through a Parcel in a fixed order. dateTitle, totalInfo and stepCount are not
 * parcelled, so they are lost on a round trip, and dateTitle is rebuilt from date on first access.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.hb.devices.bo.query.TrainTotalInfo;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.LanguageManager;
import app.device6.StringUtils;
import app.device6.TimeFormatter;

/**
 * 我的运动列表item
 */
public class HealthTrainBean implements Parcelable {
    /**
     * 类型头部
     */
    public static final int HEALTHTRAIN_TYPE_HEAD = 0;
    /**
     * 类型内容
     */
    public static final int HEALTHTRAIN_TYPE_DATA = 1;

    public int dataType;//数据类型
    public String tId;
    public int sportType = -1;
    public int distance;
    public int calories;
    public String date; //时间
    public String deviceType = "";
    public int configType;
    public int durations;  //运动持续时间
    public int avgSpeed; // 平均速度
    public int avg_hr_value; // 平均心率
    /**
     * Cache filled by getDateTitle. Leaving it null makes the title be computed again from date.
     */
    public String dateTitle;
    public TrainTotalInfo totalInfo;// 总数字信息

    public int stepCount;


    /**
     * Reads date as a number through parseLongSafe and formats it as a timestamp.
     */
    public String getDateTitleOrToday(){
        return TimeFormatter.formatTimestamp(CommonUtil.parseLongSafe(date));
    }
    /**
     * Computes the title once and caches it. A later change to date does not update it unless
     * dateTitle is reset to null, and an empty date caches "".
     */
    public String getDateTitle() {
        if (dateTitle == null) {
            if (StringUtils.isNotEmpty(this.date)) {
                dateTitle = DateUtils2.formatDateTitle(DateUtils2.parseDate(this.date), true);
            } else {
                dateTitle = "";
            }
        }
        return dateTitle;
    }

    public SpannableString getDistanceStr() {
        // distance is in metres, e.g. 1234 gives "1.23km" in the user's locale. The span then
        // shrinks the "km" suffix to 0.4 of the text size, starting at the first 'k'.
        String txt = String.format(LanguageManager.getLocale(), "%.2f", (distance / 1000f)) + "km";
        SpannableString ss = new SpannableString(txt);
        ss.setSpan(new RelativeSizeSpan(0.4f), txt.indexOf("k"), txt.length(), 0);
        return ss;
    }

    @Override
    public String toString() {
        return "{" +
                "\"dataType\":" + dataType +
                ",\"tId\":\"" + tId + '\"' +
                ",\"sportType\":" + sportType +
                ",\"distance\":" + distance +
                ",\"calories\":" + calories +
                ",\"date\":\"" + date + '\"' +
                ",\"deviceType\":\"" + deviceType + '\"' +
                ",\"configType\":" + configType +
                ",\"totalInfo\":" + totalInfo +
                ",\"durations\":" + durations +
                ",\"avg_hr_value\":" + avg_hr_value +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here has to match the Parcel constructor. avgSpeed is written even though
     * toString leaves it out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dataType);
        dest.writeString(this.tId);
        dest.writeInt(this.sportType);
        dest.writeInt(this.distance);
        dest.writeInt(this.calories);
        dest.writeString(this.date);
        dest.writeString(this.deviceType);
        dest.writeInt(this.configType);
        dest.writeInt(this.durations);
        dest.writeInt(this.avgSpeed);
        dest.writeInt(this.avg_hr_value);
    }

    public HealthTrainBean() {
    }

    /**
     * Reads the eleven fields in the order writeToParcel wrote them. Fields that are not parcelled
     * keep their defaults.
     */
    public HealthTrainBean(Parcel in) {
        this.dataType = in.readInt();
        this.tId = in.readString();
        this.sportType = in.readInt();
        this.distance = in.readInt();
        this.calories = in.readInt();
        this.date = in.readString();
        this.deviceType = in.readString();
        this.configType = in.readInt();
        this.durations = in.readInt();
        this.avgSpeed = in.readInt();
        this.avg_hr_value = in.readInt();
    }

    public static final Creator<HealthTrainBean> CREATOR = new Creator<HealthTrainBean>() {
        @Override
        public HealthTrainBean createFromParcel(Parcel source) {
            return new HealthTrainBean(source);
        }

        @Override
        public HealthTrainBean[] newArray(int size) {
            return new HealthTrainBean[size];
        }
    };
}
