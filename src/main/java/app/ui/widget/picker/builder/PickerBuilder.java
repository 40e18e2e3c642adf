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

    public <T> WheelPickerView<T> build() {
        return new WheelPickerView<>(config);
    }
}
