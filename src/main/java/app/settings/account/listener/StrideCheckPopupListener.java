/*
 * Handles a click by showing a centered bottom-list popup of ways to set a stride on its
 * CheckStrideActivity. It first makes sure the activity's shared connection listener exists and
 * registers it with BleConnectHelper. It then branches on runStepLength: zero fills walkOptions
 * and shows walkActionPopup, any other value fills runOptions and shows runActionPopup. The
 * entries depend on DeviceFacade.getConnectState(), and the chosen entry is matched back by its
 * string value to start a measurement, open a picker, apply a default or apply an auto check.
 */
package app.settings.account.listener;

import android.view.Gravity;
import android.view.View;

import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device6.ThrottledClickListener;
import app.ui.widget.popup.callback.OnSelectListener;
import app.ui.widget.popup.config.PopupConfig;
import app.util.AppUtils;
import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;
import device.config.MeasureMode;

import java.util.List;

/**
 * 弹出提示框
 *
 */
public class StrideCheckPopupListener extends ThrottledClickListener {
    /**
     * Activity whose option lists, popup fields, picker and connection listener are read and
     * replaced on each click.
     */
    public final CheckStrideActivity activity;
    public StrideCheckPopupListener(CheckStrideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // Created only once per activity and kept in its field, so later clicks, and the retry
        // listener's same check, reuse this instance.
        if(null == activity.connectListener) {
            activity.connectListener = new StrideConnectStateListener(activity);
        }
        // Registered on every click, before either branch builds its popup.
        BleConnectHelper.addConnectListener(activity.connectListener);
        // Zero means no run step length is stored; this branch works on walkOptions and
        // walkActionPopup, the else branch on runOptions and runActionPopup.
        if(activity.runStepLength == 0){
            //步长未设置  校准跑步步长
            activity.walkOptions.clear();
            // The list was just cleared, so it is rebuilt from the current connect state on each
            // click; for example AUTO_MEASURE gives auto_check, manual_input, system_default in
            // that order, and any mode other than the two tested gives only the last two.
            MeasureMode measureMode =  DeviceFacade.getConnectState();
            if(measureMode == MeasureMode.TEST_MEASURE){
                AppUtils.addStringValueBean(activity,R.string.test_check,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.manual_input,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.system_default,new XpopViewDataBean(),activity.walkOptions);
            }else if(measureMode == MeasureMode.AUTO_MEASURE){
                AppUtils.addStringValueBean(activity,R.string.auto_check,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.manual_input,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.system_default,new XpopViewDataBean(),activity.walkOptions);
            }else {
                AppUtils.addStringValueBean(activity,R.string.manual_input,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.system_default,new XpopViewDataBean(),activity.walkOptions);
            }

            // Only dismissOnTouchOutside is set on this config before it is attached to the popup
            // below.
            PopupConfig popupConfig = new PopupConfig();
            // Dismisses through the activity field, which is assigned just before show(), so that
            // field always points at this popup by the time it can be cancelled.
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.walkActionPopup.dismiss();
                }
            };
            // Matches the chosen entry by comparing its value to the localized resource strings
            // rather than by position, since the same label sits at a different index in the
            // two-entry and three-entry lists.
            OnSelectListener selectCallback = new OnSelectListener() {
                @Override
                public void onSelect(int position, Object item) {
                    // The cast assumes every item in walkOptions is an XpopViewDataBean; any other
                    // type would throw ClassCastException.
                    XpopViewDataBean bean = (XpopViewDataBean) item;
                    // The list is dismissed before acting, so the next screen or picker does not
                    // open on top of it.
                    activity.walkActionPopup.dismiss();
                    if(activity.getString(R.string.test_check).equals(bean.getValue())){
                        //测量
                        CheckStrideActivity.startCalveNex(activity,2);
                    }else if(activity.getString(R.string.manual_input).equals(bean.getValue())){
                        //手动输入
                        CheckStrideActivity.refreshPicker(activity,activity.runPicker);
                    }else if(activity.getString(R.string.system_default).equals(bean.getValue())){
                        // Chosen for the system_default entry, which every connect state adds.
                        activity.applySystemDefaultRun();
                    }else {
                        // Reached by any value matching none of the three strings, such as the
                        // auto_check entry added in AUTO_MEASURE.
                        CheckStrideActivity.applyAutoCheck(activity,1);
                    }
                }

                // Empty body: multi-select callbacks have no effect on this list.
                @Override
                public void onMultiSelect(List options1, List options2) {

                }
            };
            // A new popup is built on each click and replaces the one held in the activity field,
            // so the settings below apply only to this instance.
            BottomListPopupView popupView = new BottomListPopupView<>(activity);
            popupView.gravity = Gravity.CENTER;
            // The title is both empty and hidden through showTitle below.
            popupView.title = "";
            // Shows walkOptions exactly as filled in this branch.
            popupView.data = activity.walkOptions;
            popupView.iconIds = null;
            popupView.showTitle = false;
            popupView.setCheckedPosition(-1);
            popupView.showCancel = false;
            // Dismissal on select is requested here as well as by the explicit dismiss in
            // onSelect.
            popupView.dismissOnSelect = true;
            popupView.showCheckMark = false;
            popupConfig.dismissOnTouchOutside = true;
            popupView.selectListener = selectCallback;
            popupView.popupConfig = popupConfig;
            // Routes cancel to the listener above, which closes the popup through the activity
            // field.
            popupView.setOnCancelListener(cancelListener);
            // Stored before show() so both callbacks, which read activity.walkActionPopup, dismiss
            // this instance and not an older or null one.
            activity.walkActionPopup = popupView;
            activity.walkActionPopup.show();
        }else {
            // Runs when a run step length is set: the same steps as the branch above, but filling
            // runOptions and showing runActionPopup.
            activity.runOptions.clear();
            // Same mode rule as above: test_check or auto_check comes first only in TEST_MEASURE
            // or AUTO_MEASURE.
            MeasureMode measureMode =  DeviceFacade.getConnectState();
            if(measureMode == MeasureMode.TEST_MEASURE){
                AppUtils.addStringValueBean(activity,R.string.test_check,new XpopViewDataBean(),activity.runOptions);
                AppUtils.addStringValueBean(activity,R.string.manual_input,new XpopViewDataBean(),activity.runOptions);
                AppUtils.addStringValueBean(activity,R.string.system_default,new XpopViewDataBean(),activity.runOptions);
            }else if(measureMode == MeasureMode.AUTO_MEASURE){
                AppUtils.addStringValueBean(activity,R.string.auto_check,new XpopViewDataBean(),activity.runOptions);
                AppUtils.addStringValueBean(activity,R.string.manual_input,new XpopViewDataBean(),activity.runOptions);
                AppUtils.addStringValueBean(activity,R.string.system_default,new XpopViewDataBean(),activity.runOptions);
            }else {
                AppUtils.addStringValueBean(activity,R.string.manual_input,new XpopViewDataBean(),activity.runOptions);
                AppUtils.addStringValueBean(activity,R.string.system_default,new XpopViewDataBean(),activity.runOptions);
            }


            // Again only dismissOnTouchOutside is configured.
            PopupConfig popupConfig = new PopupConfig();
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.runActionPopup.dismiss();
                }
            };
            // Same string matching as the first branch; apart from dismissing runActionPopup, its
            // actions and arguments are identical to that branch's callback.
            OnSelectListener selectCallback = new OnSelectListener() {
                @Override
                public void onSelect(int position, Object item) {
                    // Items in runOptions must be XpopViewDataBean for this cast to succeed.
                    XpopViewDataBean bean = (XpopViewDataBean) item;
                    // Dismisses the popup this branch assigns to runActionPopup before showing it.
                    activity.runActionPopup.dismiss();
                    if(activity.getString(R.string.test_check).equals(bean.getValue())){
                        //测量
                        CheckStrideActivity.startCalveNex(activity,2);
                    }else if(activity.getString(R.string.manual_input).equals(bean.getValue())){
                        //手动输入
                        CheckStrideActivity.refreshPicker(activity,activity.runPicker);
                    }else if(activity.getString(R.string.system_default).equals(bean.getValue())){
                        // Reached for the system_default entry present in every mode.
                        activity.applySystemDefaultRun();
                    }else {
                        // The argument 1 here differs from the 2 passed to startCalveNex in the
                        // same callback.
                        CheckStrideActivity.applyAutoCheck(activity,1);
                    }
                }

                // Empty body, as in the first branch.
                @Override
                public void onMultiSelect(List options1, List options2) {

                }
            };
            // Built fresh on each click, replacing any earlier runActionPopup.
            BottomListPopupView popupView = new BottomListPopupView<>(activity);
            popupView.gravity = Gravity.CENTER;
            popupView.title = "";
            // Backed by runOptions as refilled in this branch.
            popupView.data = activity.runOptions;
            popupView.iconIds = null;
            popupView.showTitle = false;
            popupView.setCheckedPosition(-1);
            popupView.showCancel = false;
            popupView.dismissOnSelect = true;
            popupView.showCheckMark = false;
            popupConfig.dismissOnTouchOutside = true;
            // Attached before show() so a selection always reaches the callback above.
            popupView.selectListener = selectCallback;
            popupView.popupConfig = popupConfig;
            popupView.setOnCancelListener(cancelListener);
            // Assigned before show() so the cancel and select callbacks find this instance in the
            // field.
            activity.runActionPopup = popupView;
            activity.runActionPopup.show();
        }
    }
}
