/*
 * Supplies view holders to the intro banner by handing back the holder the activity already owns.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.DeviceOperatingIntroActivity;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class IntroPagerProvider implements MZHolderCreator {
    public final DeviceOperatingIntroActivity activity;

    public IntroPagerProvider(DeviceOperatingIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public MZViewHolder createViewHolder() {
        // Returns the same activity.introHolder instance on every call rather than a new holder.
        return activity.introHolder;
    }
}
