package app.ui.widget.picker.builder;

import android.content.Context;

import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.view.WheelPickerView;

/**
 * Collects the settings of a wheel picker (config) and builds it; one builder may build it again after
 * a setting changes.
 */
public class PickerBuilder {
    public final PickerConfig config = new PickerConfig(PickerConfig.TYPE_PICKER_OPTIONS);

    public PickerBuilder(Context context, OnTimeSelectListener listener) {
        config.context = context;
        config.optionsSelectListener = listener;
    }

    /** The picker's layout, which holds the ids pickerview_options holds; the second argument is unused. */
    public PickerBuilder setLayoutRes(int layoutRes, Object customListener) {
        config.layoutRes = layoutRes;
        return this;
    }

    /** The indices the picker opens at (the built picker reads them from the config). */
    public PickerBuilder setSelectOptions(int option1, int option2) {
        config.option1 = option1;
        config.option2 = option2;
        return this;
    }

    public PickerBuilder setSelectOptions(int option1, int option2, int option3) {
        config.option3 = option3;
        return setSelectOptions(option1, option2);
    }

    public <T> WheelPickerView<T> build() {
        return new WheelPickerView<>(config);
    }
}
