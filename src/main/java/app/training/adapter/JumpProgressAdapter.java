/*
 * Shows one row per jump segment with its number, skip count, formatted duration and a progress
 * bar. setNewData computes one percentage per item into the shared percentages list before handing
 * the data to the base adapter. convert later reads that list by adapter position, so percentages
 * must be filled before rows bind. When the list is null or empty, the bar keeps its earlier
 * progress and only its alpha is reset to full.
 */
package app.training.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.jump.JumpItemBean;
import com.brirenia.control.customview.CustomProgressTextView;
import com.brirenia.letsfit.rentafen.R;

import adapter.section.SectionListAdapter;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.list.item.JumpItem;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JumpProgressAdapter extends SectionListAdapter<JumpItem> {

    /**
     * Filled only by setNewData from a non-empty list; an empty or null list leaves the previous
     * contents in place.
     */
    public ArrayList<Float> percentages;

    public JumpProgressAdapter(int header, int res, @Nullable List<JumpItem> data) {
        super(res, data);
        addItemType(-100, header);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, JumpItem item) {
        JumpItemBean jumpItem = item.jumpItem;
        int durations = jumpItem.durations;
        int index = helper.getAdapterPosition();

        TextView tvIndex = helper.getView(R.id.tv_jump_progress_value);
        TextView tvPercent = helper.getView(R.id.tv_jump_progress_percent_value);
        TextView tvDuration = helper.getView(R.id.tv_jump_progress_duration);
        CustomProgressTextView pbProgress = helper.getView(R.id.pb_jump_progress_percent);

        // A list with a single item labels it 0 rather than 1.
        if (getData().size() == 1){
            tvIndex.setText("0");
        }else{
            tvIndex.setText(String.valueOf(index + 1));
        }
        tvPercent.setText(String.valueOf(jumpItem.skipCount));
        tvDuration.setText(StringUtils.formatSeconds(durations, false));
        if(CommonUtil.isNotEmptyList(percentages)){
            float progress = percentages.get(index);
            // Clamped to 100/1.1, the value setNewData produces when skipCount equals item.index.
            // For example, skipCount 120 with index 60 gives 12000/66 ≈ 181.8, which is shown as
            // 90.90909 at full alpha; values between 0 and the cap are drawn at half alpha.
            if (progress >= 90.9){
                progress = 90.90909f;
                pbProgress.setAlpha(1.0f);
            }else if (progress > 0){
                pbProgress.setAlpha(0.5f);
            }
            else {
                progress = 0;
                pbProgress.setAlpha(1.0f);
            }
            pbProgress.setProgress(progress);
        }else{
            pbProgress.setAlpha(1.0f);
        }
    }

    @Override
    public void setNewData(List<JumpItem> data) {
        if(CommonUtil.isNotEmptyList(data)){
            ArrayList<Float> jumpValues = new ArrayList<>();
            // The loop index advances by the value addFloatAndSum returns, not by a fixed step.
            for (int i = 0; i < data.size(); ) {
                JumpItem item = data.get(i);
                JumpItemBean jumpItem = item.jumpItem;
                int durations = item.index;
                float percent = 0.0f;
                // A zero or negative index leaves the percentage at 0, so there is no division by
                // zero.
                if(durations > 0){
                    percent = (float) jumpItem.skipCount * 100 / (durations * 1.1f);
                }
                i = AppUtils.addFloatAndSum(percent, jumpValues, i, 1);
            }

            percentages = new ArrayList<>();
            for (int i = 0; i < jumpValues.size(); ) {
                i = AppUtils.addFloatAndSum(jumpValues.get(i), percentages, i, 1);
            }
        }
        super.setNewData(data);
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, JumpItem item) {
        // headers need no binding
    }
}
