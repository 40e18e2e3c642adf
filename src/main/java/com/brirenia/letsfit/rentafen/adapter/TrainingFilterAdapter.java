/*
 * Shows training filters as rows in which only the selected row shows a tick, and reports taps to
 * a listener. getView reuses each row through a holder kept in the view's tag, binds the filter at
 * that position, and on a tap records the position, redraws every row so the tick moves, then
 * passes the tapped filter to the listener. The filters list and selectedPosition are shared by
 * all rows; setFilters replaces the list contents and refreshes. TrainingFilter can be written to
 * and read from a Parcel.
 */
package com.brirenia.letsfit.rentafen.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.rentafen.R;

import androidx.databinding.DataBindingUtil;

import training.databinding.FilterItemBindingBase;

import java.util.ArrayList;
import java.util.List;

public class TrainingFilterAdapter extends ArrayAdapter<TrainingFilterAdapter.TrainingFilter> {

    public Context context;
    public List<TrainingFilter> filters = new ArrayList<>();
    /**
     * Index into filters of the row that shows the tick, set from currentPosition and changed on
     * each row tap; it is not checked against the list size, so an index past the end means no row
     * shows the tick.
     */
    public int selectedPosition = 0;
    public OnFilterSelectedListener listener;

    /**
     * Rows come only from setFilters; the list passed here is not read.
     */
    public TrainingFilterAdapter(Context context, List<TrainingFilter> filters, OnFilterSelectedListener listener, int currentPosition) {
        super(context, R.layout.item_training_filter);
        this.context = context;
        this.listener = listener;
        selectedPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list
     * appear only after another setFilters call; a null datas throws at addAll.
     */
    public void setFilters(List<TrainingFilter> datas) {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        filters.clear();
        filters.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count comes from filters, not from ArrayAdapter's own item list, which stays empty
        // here.
        return filters.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TrainingFilterViewHolder holder;
        // The first use of a view slot inflates the row through data binding and stores the holder
        // in the tag; later calls reuse that holder and skip inflation.
        if (view == null) {
            FilterItemBindingBase rootBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_training_filter, parent, false);
            view = rootBinding.getRoot();
            holder = new TrainingFilterViewHolder(rootBinding);
            view.setTag(holder);
        } else {
            holder = (TrainingFilterViewHolder) view.getTag();
        }
        // Visibility is set on every bind because a reused view may still show the tick from
        // another position.
        holder.binding.imgTick.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.binding.setFilter(filters.get(position));
        // A new click listener is set on each bind so the captured position matches the row now
        // shown in a reused view.
        holder.binding.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Redrawing all rows clears the tick on the old row; for example, tapping row 2
                // while row 0 is selected leaves only row 2 ticked, and then the listener gets
                // filters.get(2).
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(filters.get(position));
                }
            }
        });
        return view;
    }

    /**
     * Keeps the row binding so getView can reach imgTick and layoutRoot without searching the view
     * tree.
     */
    public class TrainingFilterViewHolder extends RecyclerView.ViewHolder {
        public FilterItemBindingBase binding;

        public TrainingFilterViewHolder(FilterItemBindingBase itemView) {
            super(itemView.getRoot());
            binding = itemView;
            ConstraintLayout contentLayout = (ConstraintLayout) itemView.getRoot().findViewById(R.id.layout_content);
        }

    }

    public interface OnFilterSelectedListener {
        void onItemSelected(TrainingFilter trainingFilter);
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same field order: type, name, value.
     */
    public static class TrainingFilter implements Parcelable {
        public int type;
        public String name = "";
        public int value;

        public static final Creator<TrainingFilter> CREATOR = new Creator<TrainingFilter>() {
            @Override
            public TrainingFilter createFromParcel(Parcel in) {
                return new TrainingFilter(in);
            }

            @Override
            public TrainingFilter[] newArray(int size) {
                return new TrainingFilter[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.name);
            dest.writeInt(this.value);
        }

        public TrainingFilter() {

        }

        public TrainingFilter(final Parcel in) {
            this.type = in.readInt();
            // readString returns null when a null name was written, so name can be null after
            // unparceling despite its "" default.
            name = in.readString();
            this.value = in.readInt();
        }
    }
}
