/*
 * Handles taps in the account list of the weight-assignment screen. Rows of item type 1 form a
 * single-choice list whose pick is stored on the activity, and any other row opens the
 * add-sub-account route.
 */
package app.activitydata.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.activitydata.activity.AssignWeightActivity;

import java.util.List;

import app.bean.TypedItem;

public class AssignAccountItemClickListener implements OnItemClickListener {
    public final AssignWeightActivity activity;

    public AssignAccountItemClickListener(AssignWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

        List<TypedItem> data = this.activity.accountAdapter.getData();
        // Type 1 rows carry an AccountBean payload, and the cast below relies on that.
        if (data.get(position).itemType == 1) {
            boolean wasSelected = data.get(position).selected;
            // Walks every row so that exactly one type 1 row ends up selected. For example,
            // tapping position 2 selects row 2, clears the other type 1 rows and sets
            // selectedAccount to row 2's payload; rows of other types keep their flag.
            for (int index = 0; index < data.size(); index++) {
                TypedItem item = data.get(index);
                if (item.itemType == 1 && position != data.size()) {
                    if (index == position) {
                        item.selected = true;
                        this.activity.selectedAccount = (AccountBean) (item.payload);
                    } else {
                        item.selected = false;
                    }
                }
            }
            // Uses a full refresh because several rows can change state at once.
            this.activity.accountAdapter.notifyDataSetChanged();
        } else {
            ARouter.getInstance().build("/subAccount/add").withCharSequence("comeSoure", "AssignWeightActivity").navigation();
        }
    }
}
