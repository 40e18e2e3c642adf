/*
 * Inflates activity_weight_measuring inside a Robolectric activity and wraps it in
 * WeightMeasuringBinding with no binding component. The test checks that the value field is the
 * same view as the one with that id and that the root is kept. It also checks that text set
 * through the field reads back and that DataBindingUtil finds the binding from its root view.
 */
package app.activitydata.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brirenia.letsfit.activitydata.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The weighing screen's layout binds its value and unit views by id. */
@RunWith(RobolectricTestRunner.class)
public class WeightMeasuringBindingTest {

    @Test
    public void bindingMapsTheMeasuringViewsOfItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_weight_measuring, null);

        WeightMeasuringBinding binding = new WeightMeasuringBinding(null, root);

        assertSame(root.findViewById(R.id.tv_weight_measuring_value), binding.measuringValue);
        assertSame(root, binding.getRoot());
        binding.measuringValue.setText("62.5");
        assertEquals("62.5", binding.measuringValue.getText().toString());
        assertSame(binding, DataBindingUtil.getBinding(root));
    }
}
