package app.activitydata.fragment;

import android.view.View;

import app.account.AccountManager;
import app.common.CommonUtil;

import java.util.List;

/**
 * Tapping the calorie target picker's title selects the default target (the one worked out from
 * the user's weight and gender) among the options.
 */
public class AlarmIndexClickListener implements View.OnClickListener {
    public final DynamicConsumptionDayFragment owner;
    public final List<Integer> options;

    public AlarmIndexClickListener(DynamicConsumptionDayFragment owner, List<Integer> options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        int target = (int) CommonUtil.calculateStride(AccountManager.getInstance().getAccountInfo().weight,
                AccountManager.getInstance().getAccountInfo().gender == 2);
        int index = 0;
        for (int i = options.size() - 1; i >= 0; i--) {
            if (options.get(i) <= target) {
                index = i;
                break;
            }
        }
        owner.chartHelper.setSelectOptions(index);
    }
}
