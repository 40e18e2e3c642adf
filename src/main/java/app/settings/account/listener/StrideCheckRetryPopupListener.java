/*
 * Handles a click by showing a centered bottom-list popup for setting the walk stride on its
 * CheckStrideActivity, registering the activity's shared connection listener first. The branch
 * depends on walkStepLength: zero fills walkOptions and shows walkStridePopup, any other value
 * fills runOptions and shows runStridePopup. DeviceFacade.getConnectState() decides which entries
 * are offered, and the selection callback maps the chosen label to startCalveNex with 1, the walk
 * picker, the walk system default or applyAutoCheck with 0. Both branches run the same actions and
 * differ only in the list and popup field they use.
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
public class StrideCheckRetryPopupListener extends ThrottledClickListener {
    /**
     * Activity whose walk and run option lists, stride popup fields, walkPicker and connection
     * listener this click reads and writes.
     */
    public final CheckStrideActivity activity;
    public StrideCheckRetryPopupListener(CheckStrideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // Reuses the listener already stored on the activity, which the other stride popup
        // listener may have created, so only one instance exists per activity.
        if(null == activity.connectListener) {
            activity.connectListener = new StrideConnectStateListener(activity);
        }
        // Registration happens on every click, whichever branch follows.
        BleConnectHelper.addConnectListener(activity.connectListener);

        // Zero means no walk step length is stored; only then are walkOptions and walkStridePopup
        // used.
        if(activity.walkStepLength == 0){
            //步长未设置  校准步行步长
            activity.walkOptions.clear();
            // Connect state is read on every click, so the offered entries follow the device's
            // current mode, e.g. TEST_MEASURE yields test_check, manual_input, system_default.
            MeasureMode measureMode =  DeviceFacade.getConnectState();
            if(measureMode == MeasureMode.TEST_MEASURE){
                AppUtils.addStringValueBean(activity,R.string.test_check,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.manual_input,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.system_default,new XpopViewDataBean(),activity.walkOptions);

            }else if(measureMode == MeasureMode.AUTO_MEASURE){
                // In AUTO_MEASURE auto_check replaces test_check as the first entry.
                AppUtils.addStringValueBean(activity,R.string.auto_check,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.manual_input,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.system_default,new XpopViewDataBean(),activity.walkOptions);
            }else {
                // Any other connect state offers only manual input and the system default, two
                // entries instead of three.
                AppUtils.addStringValueBean(activity,R.string.manual_input,new XpopViewDataBean(),activity.walkOptions);
                AppUtils.addStringValueBean(activity,R.string.system_default,new XpopViewDataBean(),activity.walkOptions);
            }

            // Only dismissOnTouchOutside is changed on this config.
            PopupConfig popupConfig = new PopupConfig();
            // Dismisses via walkStridePopup, which is assigned before show(), so the field holds
            // this popup whenever cancel fires.
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.walkStridePopup.dismiss();
                }
            };
            // Compares the chosen value with resource strings rather than using position, because
            // positions shift between the two-entry and three-entry lists.
            OnSelectListener selectCallback = new OnSelectListener() {
                @Override
                public void onSelect(int position, Object item) {
                    // Every item added to walkOptions is expected to be an XpopViewDataBean; any
                    // other type throws ClassCastException.
                    XpopViewDataBean bean = (XpopViewDataBean) item;
                    // Closed before acting so the measurement screen or picker opens without the
                    // list over it.
                    activity.walkStridePopup.dismiss();
                    // Measurement starts with 1 here, where the run-length listener passes 2.
                    if(activity.getString(R.string.test_check).equals(bean.getValue())){
                        //测量
                        CheckStrideActivity.startCalveNex(activity,1);
                    }else if(activity.getString(R.string.manual_input).equals(bean.getValue())){
                        //手动输入
                        CheckStrideActivity.refreshPicker(activity,activity.walkPicker);
                    }else if(activity.getString(R.string.system_default).equals(bean.getValue())){
                        // Chosen for the system_default entry, present in every mode.
                        activity.applySystemDefaultWalk();
                    }else {
                        // Reached by any value matching none of the three strings, such as the
                        // auto_check entry in AUTO_MEASURE.
                        CheckStrideActivity.applyAutoCheck(activity,0);
                    }
                }

                // Empty body: multi-select has no effect here.
                @Override
                public void onMultiSelect(List options1, List options2) {

                }
            };
            // A fresh popup is built on each click and replaces the previous walkStridePopup.
            BottomListPopupView popupView = new BottomListPopupView<>(activity);
            popupView.gravity = Gravity.CENTER;
            popupView.title = "";
            // Shows walkOptions as refilled above.
            popupView.data = activity.walkOptions;
            popupView.iconIds = null;
            popupView.showTitle = false;
            // Called with -1, as in every popup built in these listeners.
            popupView.setCheckedPosition(-1);
            popupView.showCancel = false;
            popupView.dismissOnSelect = true;
            popupView.showCheckMark = false;
            popupConfig.dismissOnTouchOutside = true;
            popupView.selectListener = selectCallback;
            popupView.popupConfig = popupConfig;
            // Cancel goes through the listener above, which dismisses via the activity field.
            popupView.setOnCancelListener(cancelListener);
            // Stored before show() so both callbacks, which read activity.walkStridePopup, act on
            // this popup.
            activity.walkStridePopup = popupView;
            activity.walkStridePopup.show();
        }else {
            // Runs when a walk step length is set; refills runOptions with the same mode rule as
            // above.
            activity.runOptions.clear();
            // The mode is read again here, since each branch builds its own list.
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
            // Configured identically to the first branch's config.
            PopupConfig popupConfig = new PopupConfig();
            // Dismisses runStridePopup, assigned below before show().
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.runStridePopup.dismiss();
                }
            };
            // Same label matching as above; the actions and arguments match the first branch, with
            // only the dismissed popup field differing.
            OnSelectListener selectCallback = new OnSelectListener() {
                @Override
                public void onSelect(int position, Object item) {
                    // Items in runOptions must be XpopViewDataBean for this cast to succeed.
                    XpopViewDataBean bean = (XpopViewDataBean) item;
                    // Closed before any follow-up screen or picker opens.
                    activity.runStridePopup.dismiss();
                    // Measurement starts with 1, the same value as in the first branch.
                    if(activity.getString(R.string.test_check).equals(bean.getValue())){
                        //测量
                        CheckStrideActivity.startCalveNex(activity,1);
                    }else if(activity.getString(R.string.manual_input).equals(bean.getValue())){
                        //手动输入
                        CheckStrideActivity.refreshPicker(activity,activity.walkPicker);
                    }else if(activity.getString(R.string.system_default).equals(bean.getValue())){
                        // Reached for the system_default entry present in every mode.
                        activity.applySystemDefaultWalk();
                    }else {
                        // Auto check is applied with 0, the walk record, while the run row's
                        // popup listener passes 1 for the run record.
                        CheckStrideActivity.applyAutoCheck(activity,0);
                    }
                }

                // Empty body, as in the first branch.
                @Override
                public void onMultiSelect(List options1, List options2) {

                }
            };
            // Built fresh on each click, replacing any earlier runStridePopup.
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
            popupView.selectListener = selectCallback;
            popupView.popupConfig = popupConfig;
            popupView.setOnCancelListener(cancelListener);
            // Assigned before show() so the cancel and select callbacks dismiss this instance.
            activity.runStridePopup = popupView;
            activity.runStridePopup.show();
        }
    }
}
