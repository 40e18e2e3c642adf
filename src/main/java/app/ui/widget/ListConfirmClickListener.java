/*
 * Confirms a weekday multi-select popup. It turns the rows collected in DeviceDialogUtils.items
 * into a seven-slot repeat array on the alarm screen, refreshes that item's summary text and
 * closes the popup.
 */
package app.ui.widget;

import android.view.View;

import com.brirenia.common.bean.SetListItem;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.letsfit.settings.devices.DeviceAlarmAddActivity;

import java.util.List;

import app.util.AppUtils;
import app.common.CommonUtil;
import app.log.AppLogger;

/**
 * Title:弹出列表对话框点击确认
 */
public class ListConfirmClickListener implements View.OnClickListener {
    public final DeviceDialogUtils.PopupCallback selectionListener;

    public ListConfirmClickListener(DeviceDialogUtils.PopupCallback listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onClick(View v) {

        // A fast second click returns before anything else happens, leaving the popup open.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }

        AppLogger.logInfo("列表对话框选中: --- "+ DeviceDialogUtils.items, false);
        if (selectionListener != null) {
            DeviceDialogUtils.PopupCallback popupCallback = selectionListener;
            BottomListPopupView basePopup = DeviceDialogUtils.currentPopup;
            List<SetListItem> list = DeviceDialogUtils.items;
            //确定按钮回调
            DeviceAlarmAddActivity.WeekRepeatCallback weekCallback = (DeviceAlarmAddActivity.WeekRepeatCallback) popupCallback;
            DeviceAlarmAddActivity deviceAlarmAddActivity = weekCallback.outer;


            boolean[] weekRepeat= new boolean[7];
            if (!CommonUtil.isEmptyList(list)){
                for (SetListItem setListItem:list) {
                    // realValue is taken as a day number from 1 to 7, so realValue 3 sets slot 2.
                    // An empty list leaves all seven days off.
                    weekRepeat[setListItem.realValue-1]=true;
                }
            }
            deviceAlarmAddActivity.alarm.weekRepeat= weekRepeat;
            String  weekTitle= AppUtils.getRepeatWeekText(deviceAlarmAddActivity,deviceAlarmAddActivity.alarm.weekRepeat, deviceAlarmAddActivity.weekStartIndex);
            deviceAlarmAddActivity.itemsBinding.secondItem.setItemDesc(weekTitle);
        }
        // This runs even without a callback, so currentPopup must be non-null here.
        DeviceDialogUtils.currentPopup.dismiss();
        DeviceDialogUtils.currentPopup = null;
    }
}
