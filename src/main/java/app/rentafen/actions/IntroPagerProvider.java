package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.DeviceOperatingIntroActivity;

/**
 * Supplies the activity's intro holder to the pager each time it is asked.
 */
public class IntroPagerProvider implements i.x.a.b.a {
    public final DeviceOperatingIntroActivity activity;

    public IntroPagerProvider(DeviceOperatingIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public i.x.a.b.b a() {
        return activity.introHolder;
    }
}
