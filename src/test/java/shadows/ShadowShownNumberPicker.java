package shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.NumberPicker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test host: a phone's number wheel shows its displayed value in the centre field; Robolectric keeps the displayed
 * values aside, so the field showed the index. They reach the wheel as on a phone, and the shadow keeps them too.
 * Registered for every test in robolectric.properties.
 */
@Implements(NumberPicker.class)
public class ShadowShownNumberPicker extends ShadowNumberPicker {
    @RealObject
    private NumberPicker picker;

    @Implementation
    @Override
    protected void setDisplayedValues(String[] displayedValues) {
        super.setDisplayedValues(displayedValues);
        reflector(NumberPickerReflector.class, picker).setDisplayedValues(displayedValues);
    }

    @ForType(NumberPicker.class)
    interface NumberPickerReflector {
        @Direct
        void setDisplayedValues(String[] displayedValues);
    }
}
