/*
 * Abstract base for one card section. It keeps the hosting activity and a LayoutInflater built
 * from it, while subclasses supply the count, holder creation and binding.
 */
package app.trend.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class  BaseCardAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public RecyclerView.Adapter adapter;
    public int index = 0;

    public BaseCardAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 设置数量
     */
    public abstract void setCount(int count);

    /**
     * 绑定Holder到View
     */
    public abstract void bindViewHolder(RecyclerView.ViewHolder holder);

    /**
     * 创建Holder
     */
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
}
