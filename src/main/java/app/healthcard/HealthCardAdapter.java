/*
 * Feeds a RecyclerView from a list of BaseCardAdapter cards, each card creating and binding its
 * own single row. Because the view type equals the position, onCreateViewHolder uses the type to
 * find the card that owns that row. refreshData hands each card its index through setCount.
 */
package app.healthcard;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import app.trend.base.BaseCardAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 类描述：健康卡片
 */
public class HealthCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Copy of the constructor's list; each card's adapter field points back to this adapter.
     */
    public List<BaseCardAdapter> cards = new ArrayList<>();

    public HealthCardAdapter(List<BaseCardAdapter> cards) {
        // A null list leaves the adapter empty, so getItemCount returns 0.
        if (cards!=null){
            this.cards.addAll(cards);
            for (BaseCardAdapter adapter : this.cards) {
                adapter.adapter = this;
            }
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        cards.get(position).bindViewHolder(holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return cards.get(viewType).createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own type, e.g. row 2 gives type 2 and cards.get(2).createViewHolder,
        // so holders are never shared between cards.
        return position;
    }

    public void refreshData(){
        AppLogger.logInfo("HealthCard refreshData", false);
        if (cards!=null){
            int position = 0;
            for (BaseCardAdapter adapter : cards) {
                // Indices follow list order: the first card gets 0, the next 1, and so on.
                adapter.setCount(position++);
            }
        }
    }
}
