/*
 * Shows each ContractBean's name in an item_contract_edit row; implementing DraggableModule lets
 * the quick-adapter library's drag support be turned on for reordering. The tick image is looked
 * up but left as the layout sets it.
 */
package app.settings.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.ContractBean;
import com.brirenia.letsfit.settings.R;

import java.util.List;

public class ContractEditAdapter extends com.chad.library.adapter.base.BaseQuickAdapter
    implements com.chad.library.adapter.base.module.DraggableModule {

    public ContractEditAdapter(Activity activity, List<ContractBean> list) {
        super(R.layout.item_contract_edit, list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        ContractBean contractBean = (ContractBean) item;
        ImageView imageView = (ImageView)holder.getView(R.id.img_tick);
        ((TextView)holder.getView(R.id.txt_title)).setText(contractBean.name);
    }
}
