/*
 * Opens a cyclic wheel picker for the daily calorie target on the consumption day view,
 * preselecting the option nearest the account's current target. The picker is kept in the
 * fragment's chartHelper. TargetOptionsListener handles a confirmed choice and OptionsSelectLogger
 * receives scroll changes. Nothing opens while a sync is in progress.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.device6.ThrottledClickListener;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.view.WheelPickerView;
import app.util.AppUtils;


import scale.cache.ScaleCache;

import java.util.List;

/**
 * @description：弹出目标设置选择框
 */
public class TargetDialogAction extends ThrottledClickListener {
    public final DynamicConsumptionDayFragment owner;

    public TargetDialogAction(DynamicConsumptionDayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onThrottledClick() {
        // isSyncingWithHint is given true, and a true result ends the click before any picker is
        // built.
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }
        //弹出目标设置
        int value = DynamicConsumptionDayFragment.DEFAULT_VALUE;
        FragmentActivity context = owner.getActivity();

        TargetOptionsListener timeWheelPickDialogSelectListener = new TargetOptionsListener(owner);
        //初始化控件
        PickerConfig config = new PickerConfig(1);
        config.context = context;
        config.optionsSelectListener = timeWheelPickDialogSelectListener;
        config.pickerType = 1;
        config.cyclic = true;
        config.cancelable = true;
        config.optionsSelectChangeListener = new OptionsSelectLogger(owner);
        config.showSubTitle = true;
        config.itemsVisibleCount = 3;
        config.textContentTitle = owner.getString(R.string.reset_target);
        config.textColorTitle = owner.getContext().getColor(R.color.tab_enable);
        config.label1 = AppUtils.newBuilderFromString(" ").append(owner.getString(R.string.thousand_cal_unit)).toString();
        config.label2 = "";
        config.label3 = "";
        // Every config field must be set before the view is built from it. The item list, cyclic
        // mode and default selection are applied afterwards.
        owner.chartHelper = new WheelPickerView<>(config);
        List<Integer> list = CommonUtil.getTenMultiples();
        owner.chartHelper.setPicker(list, null, null);
        owner.chartHelper.setCyclic(true);
        //设置默认值
        int target = AccountManager.getInstance().getActivityTarget();
        int index = 0;
        // Scans from the end for the last option not above the target. With options 10, 20, 30 and
        // a target of 25, the index is 1. If every option exceeds the target, the index stays 0.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) <= target) {
                index = i;
                break;
            }
        }
        owner.chartHelper.setSelectOptions(index);
        // 获取弹窗对话框
        if (owner.chartHelper.dialog != null) {
            // The title is adjusted only when a dialog exists and the view is found. Right
            // alignment is added only when its layout params are RelativeLayout ones. Its click
            // handler gets the same option list the picker uses.
            View titleView = owner.chartHelper.dialog.findViewById(R.id.tvTitle);
            if (titleView != null && titleView instanceof TextView) {
                if (titleView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    titleView.setLayoutParams(params);
                }
                titleView.setOnClickListener(new AlarmIndexClickListener(owner, list));
            }
        }
        owner.chartHelper.show();
    }
}
