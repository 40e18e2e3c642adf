/*
 * Forwards a click on a category row to the department holder's listener as onCategoryOpen, with
 * the category captured at construction. When that listener is null, the click does nothing.
 */
package app.chat.bot;

import android.view.View;

import app.chat.model.ArticleCategoryData;

public class CategoryClickListener implements View.OnClickListener {

    public final DepartmentViewHolder holder;
    public final ArticleCategoryData category;

    public CategoryClickListener(DepartmentViewHolder holder, ArticleCategoryData category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        if(holder.listener != null) {
            holder.listener.onCategoryOpen(category);
        }
    }
}
