/*
 * A dropdown popup that lists training filter types, remembers the selected one and can dismiss
 * itself when an item is picked. The list and adapter exist only after onCreate. Before then,
 * setSelectedType just stores the value, and onCreate passes it to the adapter as the starting
 * position. Filter types are requested through AppHelper with a FilterResultCallback in onCreate
 * and again in show.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.PartShadowPopupView;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;

import app.common.CommonUtil;
import training.ui.FilterResultCallback;
import app.device.dial.AppHelper;

public class CustomPartShadowPopupView extends PartShadowPopupView {
    public ListView filterList;
    public TrainingFilterAdapter.TrainingFilter selectedType;
    public TrainingFilterAdapter filterAdapter;
    public CustomPartShadowPopupView(Context context,boolean hasShadow,boolean dismissOnSelect,boolean isShowOutSidc) {
        super(context);
        this.hasShadow = hasShadow;
        this.dismissOnSelect = dismissOnSelect;
        // Field initializers run before the constructor body, so this argument overrides the true
        // default declared below.
        this.showOnTouchOutside = isShowOutSidc;
    }

    public boolean showOnTouchOutside = true;
    @Override
    public int getFullDialogStyle() {
        return com.brirenia.letsfit.rentafen.R.style._XPopup_TransparentDialog3;
    }

    @Override
    public int getImplLayoutId() {
        // Large screens use custom_part_shadow_popup; other screens use custom_part_shadow_popup1.
        return CommonUtil.isLargeScreen(getContext().getApplicationContext()) ? com.brirenia.common.ui.R.layout.custom_part_shadow_popup:com.brirenia.common.ui.R.layout.custom_part_shadow_popup1;
    }

    public TrainingFilterAdapter.TrainingFilter getSelectedType() {
        return selectedType;
    }

    public boolean dismissOnSelect;

    /**
     * A filter's value serves as its list position; null resets both the list scroll and the
     * adapter highlight to position 0, and notifyDataSetChanged redraws the highlight.
     */
    public void setSelectedType(TrainingFilterAdapter.TrainingFilter selectedType) {
        this.selectedType = selectedType;
        if (filterList!=null){
            if (filterAdapter!=null){
                if (selectedType!= null){
                    filterList.setSelection(selectedType.value);
                    filterAdapter.selectedPosition = selectedType.value;
                }else {
                    filterList.setSelection(0);
                    filterAdapter.selectedPosition = 0;
                }
                filterAdapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public void onCreate() {
        TextView text = findViewById(com.brirenia.letsfit.rentafen.R.id.text);
        filterList = findViewById(com.brirenia.common.ui.R.id.lv_phi_filter);
        // A tapped item is only recorded in selectedType; setSelectedType is not called, so the
        // list scroll is left as it is.
        filterAdapter = new TrainingFilterAdapter(getContext(), null, new TrainingFilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onItemSelected(TrainingFilterAdapter.TrainingFilter filter) {
                selectedType = filter;
                if (dismissOnSelect){
                    dismiss();
                }
            }
        }, selectedType != null ? selectedType.value : 0 );
        filterList.setAdapter(filterAdapter);

        FilterResultCallback callBack = new FilterResultCallback(this);
        AppHelper.loadBindSeriesListType(callBack);
    }

    @Override
    public BasePopupView show() {
        FilterResultCallback callBack = new FilterResultCallback(this);
        AppHelper.loadBindSeriesListType(callBack);
        super.show();
        return this;
    }
}
