/*
 * Lists medal levels, each with a name, a calorie-range description, an icon and an opacity based
 * on the user's current level. The list is copied in at construction and never changed afterwards.
 * The context is captured when the first view holder is created, and binding relies on that having
 * happened.
 */
package medal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.medal.MedalLevel;
import com.brirenia.letsfit.medal.R;

import androidx.databinding.DataBindingUtil;

import app.device.dial.AppHelper;
import app.device6.StringUtils;
import app.medal.binding.AbstractMedalItemBinding;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MedalLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter.
     */
    public List<MedalLevel> levels = new ArrayList<MedalLevel>();
    public Context context;
    /**
     * Levels whose type is at or below this value are drawn fully opaque.
     */
    public int currentLevel = 1;


    public MedalLevelAdapter(int currentLevel,List<MedalLevel> g3Levels) {
        this.currentLevel = currentLevel;
        // A null list leaves the copy empty.
        if (g3Levels != null) {
            levels.clear();
            levels.addAll(g3Levels);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row.
        if (levels.size() == 0) {
            return 1;
        }
        return levels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MedalViewHolder medalViewHolder = (MedalViewHolder) holder;
        MedalLevel model = levels.get(position);
        medalViewHolder.binding.itemName.setText(AppHelper.getAchievementLevelName(context, model.type,false));
        // Type 7 shows the max-value string with "150000" replaced by its formatted form; other
        // types show min, " - ", max, a space, then the medal_value string.
        if (model.type != 7) {
            TextView tvDesc = medalViewHolder.binding.itemDesc;
            StringBuilder stringBuilder = new StringBuilder();
            AppUtils.appendIntFormatted(model.range.minCalorie,stringBuilder," - ");
            AppUtils.appendIntFormatted(model.range.maxCalorie,stringBuilder," ");
            stringBuilder.append(context.getString(R.string.medal_value));
            tvDesc.setText(stringBuilder.toString());
        }else {
            medalViewHolder.binding.itemDesc.setText(context.getString(R.string.medal_value_max).replace("150000", StringUtils.formatNumber(150000)));
        }
        medalViewHolder.binding.itemImg.setImageDrawable(context.getResources().getDrawable(AppHelper.getLevelIconRes(model.type)));
        // With currentLevel 3, type 2 gets alpha 1 and type 5 gets alpha 0.5.
        if (model.type <= currentLevel) {
            medalViewHolder.binding.rootLayout.setAlpha(1f);
        }else {
            medalViewHolder.binding.rootLayout.setAlpha(0.5f);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is stored here because onBindViewHolder reads it; RecyclerView creates a
        // holder before binding it.
        context = parent.getContext();
        AbstractMedalItemBinding itemBinding = (AbstractMedalItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_medal,parent,false);
        return new MedalViewHolder(itemBinding);
    }

    public class MedalViewHolder extends RecyclerView.ViewHolder {

        public AbstractMedalItemBinding binding;

        public MedalViewHolder(AbstractMedalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ConstraintLayout layoutContent = binding.getRoot().findViewById(R.id.layout_content);
        }
    }
}
