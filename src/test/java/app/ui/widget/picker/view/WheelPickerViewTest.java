/*
 * Shows a wheel picker built from lists of options, then checks which columns show, how selections
 * are clamped and which indices the confirm button passes on. newConfig wires each picker to an
 * activity context and to a listener that copies the three indices into the caller's array.
 */
package app.ui.widget.picker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brirenia.common.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnTimeSelectListener;

/** The goal and weight pickers: columns from lists, the chosen indices handed to the confirm listener. */
@RunWith(RobolectricTestRunner.class)
public class WheelPickerViewTest {

    /**
     * The indices come back through an array because the anonymous listener can only capture an
     * effectively final variable, not assign to one.
     */
    private PickerConfig newConfig(final int[] chosen) {
        PickerConfig config = new PickerConfig(PickerConfig.TYPE_PICKER_OPTIONS);
        config.context = Robolectric.buildActivity(Activity.class).setup().get();
        config.label2 = "kg";
        config.optionsSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int o1, int o2, int o3, View v) {
                chosen[0] = o1;
                chosen[1] = o2;
                chosen[2] = o3;
            }
        };
        return config;
    }

    @Test
    public void confirmReportsTheSelectedIndexOfEachColumn() {
        // The value -1 marks that the listener has not run.
        int[] chosen = {-1, -1, -1};
        WheelPickerView<Object> picker = new WheelPickerView<>(newConfig(chosen));
        picker.setPicker(Arrays.<Object>asList(60, 61, 62, 63), Arrays.<Object>asList("0", "1", "2"), null);
        picker.setSelectOptions(2, 1);
        picker.show();
        assertTrue(picker.isShowing());

        picker.rootView.findViewById(R.id.btnSubmit).performClick();

        assertEquals(2, chosen[0]);
        assertEquals(1, chosen[1]);
        assertFalse(picker.isShowing());
    }

    @Test
    public void aMissingListHidesItsColumnAndSelectionStaysInRange() {
        int[] chosen = {-1, -1, -1};
        WheelPickerView<Object> picker = new WheelPickerView<>(newConfig(chosen));
        picker.setPicker(Arrays.<Object>asList(10, 15, 20), null, null);
        // Index 9 is past the last of three items, so the first wheel settles on index 2, as
        // asserted below. The null lists leave wheels 1 and 2 gone.
        picker.setSelectOptions(9);

        assertEquals(View.VISIBLE, picker.wheels[0].getVisibility());
        assertEquals(View.GONE, picker.wheels[1].getVisibility());
        assertEquals(View.GONE, picker.wheels[2].getVisibility());
        assertEquals(2, picker.wheels[0].getValue());
        // The first label stays empty because the config sets only label2.
        assertEquals("", ((TextView) picker.labels[0]).getText().toString());
    }
}
