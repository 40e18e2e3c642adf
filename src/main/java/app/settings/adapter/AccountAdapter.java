/*
 * Lists sub-accounts by nickname in a RecyclerView, or shows a single placeholder row when there
 * are none. getItemCount and getItemViewType agree on this: an empty list gives one item of type
 * 2, and otherwise there is one type-1 item per account. onCreateViewHolder maps type 1 to the
 * data-bound account row and every other type to the no-data view, and onBindViewHolder picks its
 * branch by holder class. Tapping an account opens SubAccountAddActivity with that account, while
 * tapping the placeholder image opens it with no extras.
 */
package app.settings.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtil;
import app.ui.binding.SingleItemBinding;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.SubAccountAddActivity;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list: the constructor copies element references into it, so later edits to
     * the caller's list do not change what is shown.
     */
    public List<AccountBean> accounts = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public AccountAdapter(Context context, List<AccountBean> accounts) {
        this.context = context;
        // A null list leaves this list empty, so the adapter shows the placeholder row.
        if (accounts != null) {
            this.accounts.clear();
            this.accounts.addAll(accounts);
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder: 0 accounts gives 1, and 3 accounts
        // gives 3.
        return accounts.size() == 0 ? 1 : accounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (accounts.size() == 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountViewHolder) {
            ((AccountViewHolder) holder).binding.setValue(accounts.get(position).nickName);
            // Every row but the last gets a divider. With 3 accounts, positions 0 and 1 show the
            // line and position 2 does not.
            if (position < accounts.size() - 1) {
                ((AccountViewHolder) holder).binding.item.setItemShowLine(true);
            } else {
                ((AccountViewHolder) holder).binding.item.setItemShowLine(false);
            }
            ((AccountViewHolder) holder).binding.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The account is passed as a Parcelable under "account", looked up by the
                    // position captured when the row was bound.
                    bundle.putParcelable("account", accounts.get(position));
                    CommonUtil.startActivityWithBundle(context, SubAccountAddActivity.class, false, bundle);
                }
            });

        } else if (holder instanceof NoDataViewHolder) {
            ((NoDataViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.startActivity(context, SubAccountAddActivity.class);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes only from a non-empty list. Any other value, in practice 2, gets the
        // no-data layout.
        if (viewType == 1) {
            SingleItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_account2, parent, false);
            return new AccountViewHolder(binding);
        } else {
            View view = inflater.inflate(R.layout.item_no_data, parent, false);
            return new NoDataViewHolder(view);
        }
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public SingleItemBinding binding;

        public AccountViewHolder(SingleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class NoDataViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            TextView txtTitle = itemView.findViewById(R.id.txt_title);
            image = itemView.findViewById(R.id.img_no_data);
        }
    }
}
