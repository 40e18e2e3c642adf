package shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Test host: on a phone, the back key (and a screen's own onBackPressed) closes the activity through its finish(),
 * so a screen that saves in finish() saves on leaving; Robolectric marks it finished without calling it.
 * Registered for every test in robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowBackFinish extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected void onBackPressed() {
        activity.finish();
    }
}
