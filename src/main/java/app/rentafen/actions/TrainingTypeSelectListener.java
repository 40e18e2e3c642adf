/*
 * Filter selection callback that records the chosen filter on the picker screen and closes it. The
 * filter's type is returned to the caller in a bundle under "training_type" with result code 100.
 */
package app.rentafen.actions;

import android.content.Intent;
import android.os.Bundle;

import com.brirenia.letsfit.rentafen.activity.TrainingTypeSelectActivity;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter.OnFilterSelectedListener;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter.TrainingFilter;

/**
 * TrainingFilterAdapter.OnFilterSelectedListener 的实现类
 * 训练类型选择回调
 */
public class TrainingTypeSelectListener implements OnFilterSelectedListener {
    public final TrainingTypeSelectActivity activity;

    public TrainingTypeSelectListener(TrainingTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TrainingFilter trainingFilter) {
        activity.selectedFilter = trainingFilter;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("training_type", activity.selectedFilter.type);
        intent.putExtras(bundle);
        // The caller has to check for code 100, since this differs from RESULT_OK (-1), to read
        // the type.
        activity.setResult(100, intent);
        activity.finish();
    }
}
