/*
 * Base binding exposing the controls of a sedentary reminder and do-not-disturb settings screen:
 * one switch per feature, a row layout for each start and end time, and text views for labels and
 * values. A subclass locates the views and passes all 21 to the constructor. The constructor
 * stores 15 of them in final fields. The frame layout, the four image views and the start-time
 * text are taken as arguments but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.CustomFrameLayout;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class AbstractSedentaryBinding extends ViewDataBinding  {

    /**
     * LinearLayout taken from layoutDoNotDisturbTime, holding the do-not-disturb time rows.
     */
    public final LinearLayout doNotDisturbLayout;

    public final RelativeLayout notDisturbEndLayout;

    public final RelativeLayout notDisturbStartLayout;

    public final RelativeLayout sedentaryBeginLayout;

    public final RelativeLayout sedentaryEndLayout;

    /**
     * The two switches are the only SwitchButton fields: sbNotDisturbTime fills notDisturbSwitch
     * and sbSedentarySettings fills sedentarySwitch.
     */
    public final SwitchButton notDisturbSwitch;

    public final SwitchButton sedentarySwitch;

    public final TextView notDisturbEndText;

    public final TextView notDisturbEndValueText;

    public final TextView notDisturbStartText;

    public final TextView notDisturbStartValueText;

    /**
     * Noon texts exist only for the sedentary begin and end times; the not-disturb rows have a
     * label text and a value text instead.
     */
    public final TextView sedentaryBeginNoonText;

    public final TextView sedentaryBeginValueText;

    public final TextView sedentaryEndNoonText;

    public final TextView sedentaryEndValueText;

    /**
     * Parameters arrive grouped by view type, not by screen section. Each kept one goes to a field
     * with a plainer name; for example, tv_NotDisturbTimeEnd becomes notDisturbEndText and
     * rlSedentaryReminderBegin becomes sedentaryBeginLayout.
     */
    public AbstractSedentaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFrameLayout flSedentarySettingsDecorview, ImageView ivNotDisturbTimeEnd
        , ImageView ivNotDisturbTimeStart, ImageView ivSedentaryReminderBegin
        , ImageView ivSedentaryReminderEnd, LinearLayout layoutDoNotDisturbTime
        , RelativeLayout rlNotDisturbTimeEnd, RelativeLayout rlNotDisturbTimeStart
        , RelativeLayout rlSedentaryReminderBegin, RelativeLayout rlSedentaryReminderEnd
        , SwitchButton sbNotDisturbTime, SwitchButton sbSedentarySettings
        , TextView tv_NotDisturbTimeEnd, TextView tvNotDisturbTimeEndValue
        , TextView tvNotDisturbTimeStart, TextView tvNotDisturbTimeStartValue
        , TextView tvSedentarySettingsBeginNoon, TextView tvSedentarySettingsBeginValue
        , TextView tvSedentarySettingsEndNoon, TextView tvSedentarySettingsEndValue
        , TextView tvSedentarySettingsStartTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doNotDisturbLayout = layoutDoNotDisturbTime;
        this.notDisturbEndLayout = rlNotDisturbTimeEnd;
        this.notDisturbStartLayout = rlNotDisturbTimeStart;
        this.sedentaryBeginLayout = rlSedentaryReminderBegin;
        this.sedentaryEndLayout = rlSedentaryReminderEnd;
        this.notDisturbSwitch = sbNotDisturbTime;
        this.sedentarySwitch = sbSedentarySettings;
        this.notDisturbEndText = tv_NotDisturbTimeEnd;
        this.notDisturbEndValueText = tvNotDisturbTimeEndValue;
        this.notDisturbStartText = tvNotDisturbTimeStart;
        this.notDisturbStartValueText = tvNotDisturbTimeStartValue;
        this.sedentaryBeginNoonText = tvSedentarySettingsBeginNoon;
        this.sedentaryBeginValueText = tvSedentarySettingsBeginValue;
        this.sedentaryEndNoonText = tvSedentarySettingsEndNoon;
        this.sedentaryEndValueText = tvSedentarySettingsEndValue;
    }

}
