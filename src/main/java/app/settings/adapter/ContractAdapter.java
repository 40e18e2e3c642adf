/*
 * Lists contacts, one row per ContractBean showing its name and number, reusing the quick-reply
 * row layout. Binding shows the delete text and hides the switch and the edit icon, so a row
 * offers only removal. The delete tap goes to a ContractClickListener that holds this adapter and
 * the row's bean and reads the adapter's listener once the device answers.
 */
package app.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.ContractBean;
import com.brirenia.control.customview.SlideButton;
import com.brirenia.letsfit.settings.R;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ContractBean> contracts;
    /**
     * Read by ContractClickListener after a device reply, which casts it to
     * DeviceContractItemCallback, so it must be of that type.
     */
    public ContractListener listener;

    public interface ContractListener {
    }

    public ContractAdapter(Context context, List<ContractBean> list,
                           ContractListener contractListener) {
        this.context = context;
        this.contracts = list;
        this.listener = contractListener;
    }

    @Override
    public int getItemCount() {
        // The caller's list is stored as is rather than copied, so it must not be null, and
        // changes made to it elsewhere show here.
        return this.contracts.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return (long)position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContractViewHolder contractViewHolder = (ContractViewHolder)viewHolder;
        ContractBean contractBean = this.contracts.get(i);
        // The INVISIBLE switch still takes its space, while the GONE edit icon takes none.
        contractViewHolder.switchView.setVisibility(View.INVISIBLE);
        contractViewHolder.deleteText.setVisibility(View.VISIBLE);
        contractViewHolder.nameText.setText(contractBean.name);
        contractViewHolder.numberText.setText(contractBean.number);
        contractViewHolder.editIcon.setVisibility(View.GONE);
        // A new listener is made on every bind, so a recycled row always acts on the bean
        // currently bound to it.
        contractViewHolder.deleteText.setOnClickListener(
            new ContractClickListener(this, contractBean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ContractViewHolder(
            LayoutInflater.from(this.context).inflate(R.layout.item_quick_reply, null));
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binds skip repeated lookups.
     */
    public static final class ContractViewHolder extends RecyclerView.ViewHolder {
        public TextView deleteText;
        public ImageView editIcon;
        public TextView nameText;
        public TextView numberText;
        public SlideButton switchView;

        public ContractViewHolder(View view) {
            super(view);
            this.nameText = (TextView)view.findViewById(R.id.item_content);
            this.numberText = (TextView)view.findViewById(R.id.item_desc);
            this.switchView = (SlideButton)view.findViewById(R.id.item_activity_devices_alarm_swtich);
            this.deleteText = (TextView)view.findViewById(R.id.item_activity_devices_alarm_delete);
            RelativeLayout contentLayout = (RelativeLayout)view.findViewById(R.id.layout_content);
            this.editIcon = (ImageView)view.findViewById(R.id.img_edit);
        }
    }
}
