package app.activitydata.fragment;

import app.device6.StringUtils;

/**
 * Runnable that sets a text value on a fragment's primary value TextView.
 */
public class ValueTextRunnable implements Runnable {
    public final StepsDetailWeekFragment holder;
    /**
     * Despite the name, this is a number passed to StringUtils.formatNumber, not a resource id.
     */
    public final int resId;

    public ValueTextRunnable(StepsDetailWeekFragment holder, int resId) {
        this.holder = holder;
        this.resId = resId;
    }

    @Override
    public void run() {
        holder.binding.stepsValueText.setText(StringUtils.formatNumber(resId));
    }
}
