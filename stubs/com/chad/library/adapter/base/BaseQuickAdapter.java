/*
 * Stand-in for com.chad.library.adapter.base.BaseQuickAdapter (quick-adapter library,
 * BaseRecyclerViewAdapterHelper 3.x, not served): a RecyclerView adapter over a list that inflates
 * the item layout, hands each row to convert(), and dispatches item and child-view clicks; in a
 * GridLayoutManager a row of a fixed type (isFixedViewType: a section heading) spans the whole row.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private BaseDraggableModule mDraggableModule;
    private DiffUtil.ItemCallback<T> diffCallback;
    private Context context;
    private RecyclerView recyclerView;
    private boolean animationEnable;
    private boolean animationFirstOnly = true;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
        // made with the adapter, so that it joins the list when the adapter does (never while a row is bound)
        if (this instanceof DraggableModule) {
            mDraggableModule = new BaseDraggableModule(this);
        }
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one row from its item. */
    protected abstract void convert(VH holder, T item);

    /** A partial rebind (notifyItemChanged with a payload); by default the whole item is bound again. */
    protected void convert(VH holder, T item, List<Object> payloads) {
        convert(holder, item);
    }

    public List<T> getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null before the adapter is attached or after it is detached in this stub; the library's
     * getter throws IllegalStateException in that case instead of returning null.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T getItemOrNull(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getItemPosition(T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    @Override
    public int getItemCount() {
        // Only the data items are counted here, whereas the library's adapter also counts its
        // header, footer, empty-view and load-more rows and offsets data positions past the
        // headers; this stub has none of those rows, so adapter positions equal data indexes.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder, viewType);
        if (mDraggableModule != null) {
            mDraggableModule.initView(holder);
        }
        onItemViewHolderCreated(holder, viewType);
        return holder;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected void onItemViewHolderCreated(VH viewHolder, int viewType) {
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Creates the holder class named by the adapter's type argument (BaseViewHolder by default). */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                // Only a constructor taking just a View is tried, so a non-static inner holder
                // class falls back to a plain BaseViewHolder here, whereas the library also builds
                // such a class through its constructor that takes the enclosing adapter.
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // falls back to the plain holder
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        Class<?> type = getClass();
        while (type != null && type != Object.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            convert(holder, getItem(position), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        if (mDraggableModule != null) {
            mDraggableModule.attachToRecyclerView(recyclerView);
        }
        // as the library does: in a grid, a row of a fixed type (a section heading) takes the whole row
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup cells = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : cells.getSpanSize(position);
                }
            });
        }
    }

    /** Whether rows of this type take a grid's whole row (a section adapter's headings do). */
    protected boolean isFixedViewType(int type) {
        // Always false in this stub, which has no header, footer, empty or load-more rows; the
        // library's version answers true for those special types, so they span the whole grid row
        // there.
        return false;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Only clicks are wired in this stub, whereas the library also attaches item and child-view
     * long-click listeners here.
     */
    protected void bindViewClickListener(final VH viewHolder, int viewType) {
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        setOnItemClick(v, position);
                    }
                }
            });
        }
        if (mOnItemChildClickListener != null) {
            for (Integer id : childClickViewIds) {
                View childView = viewHolder.itemView.findViewById(id);
                if (childView == null) {
                    continue;
                }
                if (!childView.isClickable()) {
                    childView.setClickable(true);
                }
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = viewHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            setOnItemChildClick(v, position);
                        }
                    }
                });
            }
        }
    }

    protected void setOnItemClick(View v, int position) {
        mOnItemClickListener.onItemClick(this, v, position);
    }

    protected void setOnItemChildClick(View v, int position) {
        mOnItemChildClickListener.onItemChildClick(this, v, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** The child views (by id) whose clicks go to the OnItemChildClickListener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
        }
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    /** Rows appear without an item animation here; the flags are kept for the callers. */
    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    public void setAnimationFirstOnly(boolean animationFirstOnly) {
        this.animationFirstOnly = animationFirstOnly;
    }

    /** The drag support of an adapter that implements DraggableModule. */
    public BaseDraggableModule getDraggableModule() {
        if (mDraggableModule == null) {
            throw new IllegalStateException("Please first implements DraggableModule");
        }
        return mDraggableModule;
    }

    public void setDiffCallback(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /** Replaces the data with a copy of list (a new empty list for null). */
    public void setList(Collection<? extends T> list) {
        // Unlike the library, whose setList clears and refills the existing list object and always
        // calls notifyDataSetChanged (diffing is left to setDiffNewData), this stub swaps in a new
        // ArrayList and, when a diff callback is set, dispatches a computed diff instead; a list
        // fetched earlier through getData therefore stops tracking the adapter.
        if (list != data) {
            List<T> newData = new ArrayList<>();
            if (list != null) {
                newData.addAll(list);
            }
            if (diffCallback != null) {
                final List<T> oldData = data;
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return oldData.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return newData.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        return diffCallback.areItemsTheSame(oldData.get(oldItemPosition), newData.get(newItemPosition));
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        return diffCallback.areContentsTheSame(oldData.get(oldItemPosition), newData.get(newItemPosition));
                    }
                });
                data = newData;
                result.dispatchUpdatesTo(this);
                return;
            }
            data = newData;
        }
        notifyDataSetChanged();
    }

    /** Uses list itself as the data (a new empty list for null). */
    public void setNewInstance(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /** Old name of setNewInstance. */
    public void setNewData(List<T> list) {
        setNewInstance(list);
    }

    public void setData(int index, T item) {
        if (index >= data.size()) {
            return;
        }
        data.set(index, item);
        notifyItemChanged(index);
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
        // as the library does: a list that was empty (or emptied without a notice) is shown anew
        if (data.size() == newData.size()) {
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        int index = data.indexOf(item);
        if (index != -1) {
            removeAt(index);
        }
    }

    public void removeAt(int position) {
        if (position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }
}
