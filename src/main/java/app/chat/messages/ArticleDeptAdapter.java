/*
 * Lists article categories: each row inflates siq_item_article_dept into a DepartmentViewHolder
 * that carries the shared CategoryOpenListener. Binding sets a theme-based icon, the formatted
 * category name and an article count, then attaches a CategoryClickListener for that category.
 */
package app.chat.messages;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import app.chat.bot.CategoryClickListener;
import app.chat.bot.DepartmentViewHolder;
import app.chat.model.ArticleCategoryData;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.listener2.CategoryOpenListener;

import java.util.ArrayList;

public class ArticleDeptAdapter
        extends RecyclerView.Adapter {


    public CategoryOpenListener clickListener;


    public ArrayList<ArticleCategoryData> articles = null;

    public ArticleDeptAdapter(ArrayList<ArticleCategoryData> data, CategoryOpenListener clickListener) {
        this.clickListener = clickListener;
        this.articles = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DepartmentViewHolder holder = new DepartmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.siq_item_article_dept, parent, false), clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderObj, int position) {
        DepartmentViewHolder holder = (DepartmentViewHolder) holderObj;
        ArticleCategoryData msg = articles.get(position);
        // A theme name equal to DARK, ignoring case, selects the dark article icon.
        if ("DARK".equalsIgnoreCase(AppUtils.getThemeName(holder.iconView.getContext()))) {
            holder.iconView.setImageDrawable(holder.iconView.getContext().getResources().getDrawable(R.drawable.salesiq_vector_article_dark));
        } else {
            holder.iconView.setImageDrawable(holder.iconView.getContext().getResources().getDrawable(R.drawable.salesiq_vector_article));
        }
        holder.nameView.setText(ChatUtils.formatText(msg.categoryName));
        // The plural string is used only for counts above 1, so counts of 0 or 1 take
        // articles_counts_one and a count of 3 takes articles_counts_many.
        String articlesText = msg.count > 1 ? String.format(holder.articlesCountView.getContext().getString(R.string.articles_counts_many), msg.count) : String.format(holder.articlesCountView.getContext().getString(R.string.articles_counts_one), msg.count);
        holder.articlesCountView.setText(articlesText);
        // A new listener is made on each bind so the tap always refers to the category now shown
        // in this recycled holder.
        holder.itemView.setOnClickListener(new CategoryClickListener(holder, msg));
    }


    @Override
    public int getItemCount() {

        // A null list yields zero rows.
        return articles == null ? 0 : articles.size();
    }


}
