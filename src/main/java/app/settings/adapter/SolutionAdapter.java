package app.settings.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dial.market.model.DialDisplayState;

import java.util.List;

/**
 * The rows of the notification solution page. A visible row is a paragraph: width is its string,
 * height its colour, offsetX its text size in sp; any other row is an image (width). offsetY is
 * the space above a row and gap the space below it, in pixels.
 */
public class SolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<DialDisplayState> items;

    public SolutionAdapter(Context context, List<DialDisplayState> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).visible ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 1 ? new TextView(context) : new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DialDisplayState item = items.get(position);
        if (item.visible) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(item.width);
            textView.setTextColor(context.getColor(item.height));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.offsetX);
        } else {
            ((ImageView) holder.itemView).setImageResource(item.width);
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.topMargin = item.offsetY;
        params.bottomMargin = item.gap;
        holder.itemView.setLayoutParams(params);
    }
}
