/*
 * Handles a tap in the dial icon list. It makes the tapped entry the only selected one and finds
 * the device function type whose value matches it. That type is returned to the caller as extra
 * "clock_function_type" with RESULT_OK, and the screen closes.
 */
package app.devices.dial.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hb.devices.bo.clockdial.ClockFunctionTypeBean;
import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.letsfit.settings.devices.DialIconShowListActivity;

import java.util.LinkedList;
import java.util.List;

import app.device.dial.DeviceFacade;

/**
 * 表盘图标列表的item的点击回调
 */
public class DialIconItemClickListener implements AdapterView.OnItemClickListener {
    public final DialIconShowListActivity activity;
    public final List list;

    public DialIconItemClickListener(DialIconShowListActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomChooseBean bean = (CustomChooseBean) list.get(position);//选中对象
        // Tapping the entry that is already selected does nothing, so the screen stays open.
        if (bean.selected) {
            return;
        }
        bean.selected = !bean.selected;
        // Clears every other entry so at most one stays selected.
        for (int i = 0; i < list.size(); i++) {
            if (i != position) {
                ((CustomChooseBean) list.get(i)).selected = false;
            }
        }
        activity.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        int value = bean.value;
        // The candidate types depend on activity.isTop, so top and non-top slots can match
        // different types for the same value.
        LinkedList functionTypes = (LinkedList) DeviceFacade.getDeviceService().getFunctionTypes(activity.isTop);
        ClockFunctionTypeBean functionType = null;
        // The first type whose value equals the entry's value wins; if none matches, the extra
        // carries null.
        for (int i = 0; i < functionTypes.size(); i++) {
            ClockFunctionTypeBean candidate = (ClockFunctionTypeBean) functionTypes.get(i);
            if (candidate.type.getValue() == value) {
                functionType = candidate;
                break;
            }
        }
        intent.putExtra("clock_function_type", functionType);
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
