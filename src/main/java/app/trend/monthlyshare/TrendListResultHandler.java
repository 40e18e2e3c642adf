/*
 * Sorts a list of trend records into four groups for the trend list adapter: demo data, rising
 * trends, other trends and trends not yet unlocked. Each group that receives any record starts
 * with one header item. The adapter gets the groups in the order demo, rising, other, locked, and
 * records keep their input order inside each group.
 */
package app.trend.monthlyshare;

import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendListActivity;
import app.common.CommonUtil;
import app.trend.model.UnlockType;
import device.callback.ResultCallback;
import trend.model.TrendItemBean;

import java.util.ArrayList;
import java.util.List;

public class TrendListResultHandler implements ResultCallback {
    public final TrendListActivity activity;
    public TrendListResultHandler(TrendListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(Object o) {
        // The result is cast to a raw List, and each element is later cast to TrendMainBean, so
        // any other element type throws ClassCastException. When isNotEmptyList fails, every group
        // stays empty and the adapter is given an empty list.
        List list = (List) o;
        trend.adapter.TrendAdapter adapter = activity.adapter;
        List dtoList = new ArrayList();
        List demoList = new ArrayList();
        List upList = new ArrayList();
        List downList = new ArrayList();
        List emptyList = new ArrayList();
        // each group starts with a header item, followed by one item per trend
        if (CommonUtil.isNotEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                // A header bean is built on every pass but is added only while its group is still
                // empty, so each group gets at most one header.
                TrendItemBean headerBean = new TrendItemBean();
                TrendMainBean mainBean = (TrendMainBean) list.get(i);
                // The checks run in this order, so a demo record lands in the demo group even when
                // it is locked or rising. A locked record is never tested with isUp.
                if (mainBean.isDemoData) {
                    if (CommonUtil.isEmptyList(demoList)) {
                        headerBean.header = true;
                        // Only the demo header carries a record, the first demo record itself, as
                        // its data; the other headers carry string resource text.
                        headerBean.data = mainBean;
                        demoList.add(headerBean);
                    }
                    TrendItemBean itemBean = new TrendItemBean();
                    itemBean.data = mainBean;
                    demoList.add(itemBean);
                } else if (mainBean.unLockStatus == UnlockType.NOT_UNLOCK) {
                    if (CommonUtil.isEmptyList(emptyList)) {
                        headerBean.header = true;
                        headerBean.data = activity.getString(R.string.need_more_data);
                        emptyList.add(headerBean);
                    }
                    TrendItemBean itemBean = new TrendItemBean();
                    itemBean.data = mainBean;
                    emptyList.add(itemBean);
                } else if (mainBean.isUp()) {
                    if (CommonUtil.isEmptyList(upList)) {
                        headerBean.header = true;
                        headerBean.data = activity.getString(R.string.keep_on);
                        upList.add(headerBean);
                    }
                    TrendItemBean itemBean = new TrendItemBean();
                    itemBean.data = mainBean;
                    upList.add(itemBean);
                } else {
                    if (CommonUtil.isEmptyList(downList)) {
                        headerBean.header = true;
                        headerBean.data = activity.getString(R.string.watch_out);
                        downList.add(headerBean);
                    }
                    TrendItemBean itemBean = new TrendItemBean();
                    itemBean.data = mainBean;
                    downList.add(itemBean);
                }
            }
        }
        // Groups are joined only after the loop, so each one stays contiguous even when the input
        // mixes them. For example, input up, down, up yields header, up, up, header, down.
        dtoList.addAll(demoList);
        dtoList.addAll(upList);
        dtoList.addAll(downList);
        dtoList.addAll(emptyList);
        adapter.setList(dtoList);
    }
}
