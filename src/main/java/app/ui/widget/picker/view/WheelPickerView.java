/*
 * Builds a bottom-anchored dialog holding three NumberPicker wheels, their unit labels and a bar
 * with cancel, title and confirm, all styled from one shared PickerConfig. setPicker fills each
 * wheel with the string form of its list, hides empty or switched-off columns, then applies the
 * config's stored indices through setSelectOptions, which clamps them to each wheel's range.
 * Turning any wheel passes all three current indices to the config's change listener; confirm and
 * cancel call their listeners and then dismiss. Every listener reads the config again when it
 * fires, so listeners placed on it after construction, as TimePickerView does, still take effect.
 */
package app.ui.widget.picker.view;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brirenia.common.ui.R;

import java.util.List;

import app.ui.widget.picker.config.PickerConfig;

/**
 * A picker of up to three independent columns of items, shown in a dialog at the bottom of the screen
 * with cancel, title and confirm in its top bar. Confirm tells the config's optionsSelectListener the index
 * chosen in each column.
 */
public class WheelPickerView<T> {
    /**
     * Shared with the caller: setSelectOptions writes the indices back into it, so a later
     * setPicker reopens at the last selection.
     */
    public final PickerConfig config;
    public final Dialog dialog;
    public final View rootView;
    /**
     * Index i of wheels and labels is column i.
     */
    public final NumberPicker[] wheels = new NumberPicker[3];
    public final TextView[] labels = new TextView[3];

    public WheelPickerView(PickerConfig config) {
        this.config = config;
        // A custom layout must hold every id looked up below, since these views are used without
        // null checks.
        rootView = LayoutInflater.from(config.context).inflate(config.layoutRes != 0 ? config.layoutRes : R.layout.pickerview_options, null);
        wheels[0] = rootView.findViewById(R.id.options1);
        wheels[1] = rootView.findViewById(R.id.options2);
        wheels[2] = rootView.findViewById(R.id.options3);
        labels[0] = rootView.findViewById(R.id.label1);
        labels[1] = rootView.findViewById(R.id.label2);
        labels[2] = rootView.findViewById(R.id.label3);
        TextView title = rootView.findViewById(R.id.tvTitle);
        TextView submit = rootView.findViewById(R.id.btnSubmit);
        TextView cancel = rootView.findViewById(R.id.btnCancel);
        setText(title, config.textContentTitle, config.textColorTitle);
        // an empty button text keeps the layout's own word, as the picker library does
        setText(submit, TextUtils.isEmpty(config.textContentConfirm) ? null : config.textContentConfirm, config.textColorConfirm);
        setText(cancel, TextUtils.isEmpty(config.textContentCancel) ? null : config.textContentCancel, config.textColorCancel);
        // TextView.setTextSize(float) takes scaled pixels, so textSizeTitle is applied as sp.
        if (config.textSizeTitle > 0) {
            title.setTextSize(config.textSizeTitle);
        }
        // a title without words (a screen that gives none) is not shown, as the labels below
        title.setVisibility(config.showSubTitle && !TextUtils.isEmpty(title.getText()) ? View.VISIBLE : View.GONE);
        // A null label becomes empty text, which setPicker reads as no label and hides.
        String[] texts = {config.label1, config.label2, config.label3};
        for (int i = 0; i < 3; i++) {
            labels[i].setText(texts[i] == null ? "" : texts[i]);
            if (config.textSizeContent > 0) {
                labels[i].setTextSize(config.textSizeContent);
            }
            // NumberPicker's setTextSize and setSelectionDividerHeight exist only from API 29; on
            // older devices the wheels keep the theme's text size and dividers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (config.textSizeContent > 0) {
                    // This setTextSize takes pixels, so sp is scaled: 16 sp at scaledDensity 2.0
                    // gives 32 px.
                    wheels[i].setTextSize(config.textSizeContent * config.context.getResources().getDisplayMetrics().scaledDensity);
                }
                // showDivider false wins over any dividerHeight; a height of 0 or less keeps the
                // theme's divider.
                if (!config.showDivider) {
                    wheels[i].setSelectionDividerHeight(0);
                } else if (config.dividerHeight > 0) {
                    // A fractional height is truncated, so 1.5 gives 1 px.
                    wheels[i].setSelectionDividerHeight((int) config.dividerHeight);
                }
            }
            // Applied again in setPicker after each range change, and by setCyclic.
            wheels[i].setWrapSelectorWheel(config.cyclic);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Each wheel reports all three values, not only its own, so a listener such as
                    // TimePickerView's can rebuild the columns from the full selection.
                    if (WheelPickerView.this.config.optionsSelectChangeListener != null) {
                        WheelPickerView.this.config.optionsSelectChangeListener.onOptionsSelectChanged(
                                wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                    }
                }
            });
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each wheel's rows start at 0, so these values are indices into the lists given
                // to setPicker.
                if (WheelPickerView.this.config.optionsSelectListener != null) {
                    WheelPickerView.this.config.optionsSelectListener.onTimeSelect(
                            wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
                }
                // The dialog closes after confirm whatever the listener did.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the cancel button view.
                if (WheelPickerView.this.config.cancelListener != null) {
                    WheelPickerView.this.config.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        dialog = new Dialog(config.context);
        // requestWindowFeature must come before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Only touches outside are governed here; the back key still cancels the dialog.
        dialog.setCanceledOnTouchOutside(config.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width unless wrapContent; the height always wraps the picker.
            window.setLayout(config.wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // With bottom gravity, y lifts the window offsetY pixels up from the bottom edge.
            window.getAttributes().y = config.offsetY;
        }
    }

    /**
     * A null text or a 0 colour leaves the view's current value, which is how unset config fields
     * keep the layout's own look.
     */
    public static void setText(TextView view, String text, int color) {
        if (text != null) {
            view.setText(text);
        }
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    /** One column only. */
    public void setPicker(List<T> options1) {
        // The null lists hide columns two and three.
        setPicker(options1, null, null);
    }

    /** Fills the columns; a null list hides its column, and a label without words hides (the label is the unit drawn beside its wheel). */
    public void setPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            List<?> items = lists[i];
            // A column shows only when it has items and, if visibleColumns is set, its flag is
            // true; an index past a shorter array counts as hidden, so {true, false} with three
            // lists shows only column one.
            boolean shown = items != null && !items.isEmpty()
                    && (config.visibleColumns == null || (i < config.visibleColumns.length && config.visibleColumns[i]));
            int visibility = shown ? View.VISIBLE : View.GONE;
            wheels[i].setVisibility(visibility);
            // A label shows only with its wheel, and only when labels are on and it has text.
            labels[i].setVisibility(config.showLabels && !TextUtils.isEmpty(labels[i].getText()) ? visibility : View.GONE);
            // A null or empty column keeps its earlier rows and value, and its wheel still reports
            // that value to listeners.
            if (items == null || items.isEmpty()) {
                continue;
            }
            String[] names = new String[items.size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = String.valueOf(items.get(j));
            }
            // Clearing the old names before the range changes keeps the wheel from reading a row
            // past a shorter old array, for example when a day column grows from 28 to 31 rows.
            wheels[i].setDisplayedValues(null);
            wheels[i].setMinValue(0);
            // Rows run 0 to n-1, so a wheel's value is its list index.
            wheels[i].setMaxValue(names.length - 1);
            wheels[i].setDisplayedValues(names);
            wheels[i].setWrapSelectorWheel(config.cyclic);
        }
        // Restores the stored selection, now clamped to the new ranges.
        setSelectOptions(config.option1, config.option2, config.option3);
    }

    public void setSelectOptions(int option1) {
        // The columns not passed keep their stored indices.
        setSelectOptions(option1, config.option2, config.option3);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, config.option3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // Stored before clamping, so the config can hold an index past the list: option 40 on 31
        // rows stores 40 while the wheel shows row 30.
        config.option1 = option1;
        config.option2 = option2;
        config.option3 = option3;
        int[] options = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            // Clamping below lifts a -1 from a failed indexOf to row 0.
            wheels[i].setValue(Math.max(wheels[i].getMinValue(), Math.min(options[i], wheels[i].getMaxValue())));
        }
    }

    public void setCyclic(boolean cyclic) {
        config.cyclic = cyclic;
        // Reaches hidden wheels as well.
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Also run by the confirm and cancel buttons.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
