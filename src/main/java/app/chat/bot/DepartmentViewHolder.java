/*
 * Binds the views of one department row in a RecyclerView: it looks up the parent, name,
 * article-count and icon views, gives the parent a ripple background and the texts the regular
 * font, and keeps the CategoryOpenListener it is given.
 */
package app.chat.bot;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import app.listener2.CategoryOpenListener;
import app.chat.transcript.AppConfig;

public class DepartmentViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView iconView;
    public TextView articlesCountView;
    public CategoryOpenListener listener;
    public RelativeLayout deptParent;
    
    public DepartmentViewHolder(View v, CategoryOpenListener listener) {
        super(v);
        this.listener = listener;
        deptParent = v.findViewById(R.id.siq_dept_parent);
        // Loading or applying the ripple drawable is guarded, so any exception there is swallowed
        // and the remaining views are still looked up.
        try {
            Drawable myDrawable = deptParent.getResources().getDrawable(R.drawable.salesiq_ripple);
        deptParent.setBackground(myDrawable);
        } catch (Exception ignored) {
            boolean errorFlag = app.chat.transcript.AppConfig.errorFlag;
        }
        nameView = v.findViewById(R.id.siq_dept_name);
        nameView.setTypeface(AppConfig.regularFont);
        articlesCountView = v.findViewById(R.id.siq_articles_count);
        articlesCountView.setTypeface(AppConfig.regularFont);
        iconView = v.findViewById(R.id.siq_dept_icon);
    }
}
