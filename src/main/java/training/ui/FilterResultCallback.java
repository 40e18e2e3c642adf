/*
 * Turns a list of sport type ids into the entries of the training list's drop-down filter and
 * hands them to the popup's adapter. Kept types get consecutive values starting at 1 in input
 * order, and every negative or "other" type is merged into one trailing entry.
 */
package training.ui;

import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;
import com.brirenia.letsfit.rentafen.ui.CustomPartShadowPopupView;
import com.brirenia.letsfit.theme.R;

import app.device.dial.AppHelper;
import app.sport.SportTypeUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页,下拉筛选
 */
public class FilterResultCallback implements ResultCallback {

    public final CustomPartShadowPopupView owner;

    public FilterResultCallback(CustomPartShadowPopupView owner) {
        this.owner = owner;
    }


    @Override
    public void onResult(Object res) {
        List<Integer> list = (List<Integer>) res;
        // A null or empty list leaves the filter unchanged.
        if (list != null && list.size() > 0) {
            ArrayList<TrainingFilterAdapter.TrainingFilter> filters = new ArrayList<>();

            int startValue = 1;
            boolean hasOtherSportType = false;
            // 全部
            if (owner.showOnTouchOutside) {
                TrainingFilterAdapter.TrainingFilter filter = new TrainingFilterAdapter.TrainingFilter();
                filter.name = owner.getContext().getString(R.string.all);
                filter.type = 0;
                filter.value = startValue;
                filters.add(filter);
            }

            for (Integer type : list) {

                // For [5, -2, 9] without the "all" entry this yields 5 (value 1), 9 (value 2) and
                // one "other" entry of type -1 (value 3).
                if (type < 0 || SportTypeUtils.isOtherSportType(type)) {
                    hasOtherSportType = true;
                    continue;
                }

                TrainingFilterAdapter.TrainingFilter filter = new TrainingFilterAdapter.TrainingFilter();
                filter.name = AppHelper.getSportName(type);
                filter.type = type;
                filter.value = startValue;
                filters.add(filter);
                ++startValue;

            }

            // 其他
            if (hasOtherSportType) {
                TrainingFilterAdapter.TrainingFilter filter = new TrainingFilterAdapter.TrainingFilter();
                filter.name = AppHelper.getSportName(-1);
                filter.type = -1;
                filter.value = startValue;
                filters.add(filter);
            }


            if (owner.filterAdapter != null) {
                owner.filterAdapter.setFilters(filters);

                // A previous selection is restored using its value as the list position.
                if (owner.selectedType != null) {
                    owner.filterList.setSelection(owner.selectedType.value);
                }

            }


        }
    }
}
