package app.ui.widget.picker.config;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

import app.ui.widget.picker.listener.OnDateChangeListener;
import app.ui.widget.picker.listener.OnDateSelectListener;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OptionsSelectListener;

/**
 * How a wheel picker looks and whom it tells: its columns' labels and selection, the title bar's texts
 * and colours, and the listeners of confirm, cancel and a turned wheel.
 */
public class PickerConfig {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    /** TYPE_PICKER_OPTIONS or TYPE_PICKER_TIME. */
    public int pickerType;
    public Context context;

    /** Confirm: the index chosen in each column. */
    public OnTimeSelectListener optionsSelectListener;
    /** A column turned. */
    public OptionsSelectListener optionsSelectChangeListener;
    public View.OnClickListener cancelListener;

    /** The unit shown beside each column. */
    public String label1;
    public String label2;
    public String label3;
    /** The index selected in each column when the picker opens. */
    public int option1;
    public int option2;
    public int option3;
    /** Which of the three columns show; null shows every column that has items. */
    public boolean[] visibleColumns;
    /** Whether the columns wrap around. */
    public boolean cyclic;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    /** Colours; 0 keeps the layout's own. */
    public int textColorConfirm;
    public int textColorCancel;
    public int textColorTitle;
    /** Text size of the title in sp; 0 keeps the layout's own. */
    public int textSizeTitle;
    /** How many rows each column shows. */
    public int itemsVisibleCount = 5;
    /** Whether a touch outside the picker closes it. */
    public boolean cancelable = true;
    /** Text size of the columns in sp; 0 keeps the layout's own. */
    public int textSizeContent;
    /** The picker's layout; 0 is pickerview_options. It holds the ids that layout holds. */
    public int layoutRes;
    /** The column dividers: shown or not, their colour (0 keeps the default) and height in pixels (0 keeps it). */
    public boolean showDivider = true;
    /** Kept for callers; the wheels draw the theme's divider colour. */
    public int dividerColor;
    public float dividerHeight;
    /** Whether the column labels show. */
    public boolean showLabels = true;
    /** Whether the title shows. */
    public boolean showSubTitle = true;
    /** Whether the dialog is only as wide as the picker, not the screen. */
    public boolean wrapContent;
    /** How far above the bottom of the screen the dialog sits, in pixels. */
    public int offsetY;

    /** Date picker (TimePickerView): which of year, month, day, hour, minute, second show (the wheels are year, month, day). */
    public boolean[] type = {true, true, true, false, false, false};
    /** Date picker: the first and last day it offers (1900-01-01 and today when unset), and the day it opens on. */
    public Calendar startDate;
    public Calendar endDate;
    public Calendar selectedDate;
    /** Date picker: confirm, the date chosen. */
    public OnDateSelectListener timeSelectListener;
    /** Date picker: a wheel turned. */
    public OnDateChangeListener timeChangeListener;

    /** Kept for callers, like dividerColor: the NumberPicker wheels draw with the theme's own spacing and colours. */
    public int wheelCount;
    public int yearOffset;
    public float lineSpacing;
    public int centerColor;
    public boolean highlightSelected;
    public boolean showCurrentItem;
    public int textGravity;
    public boolean centerLabel;
    public boolean restoreItem;

    public PickerConfig(int type) {
        this.pickerType = type;
    }
}
