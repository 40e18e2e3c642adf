/*
 * Shows the user's health training records as a paged list, with a step-check hint above it.
 * refreshData and loadMore both call AppHelper.queryHealthTrainOverview with this fragment as the
 * IndexedCallback. onIndexed receives the total count plus one page, and either replaces the list
 * after a refresh or appends to it after a load-more. The flags loading and refreshing are shared
 * by these three methods, and currentDate carries the paging position from one answer into the
 * next query. LoadingFlag events choose between a refresh and a load-more, onResume runs a pending
 * refresh, and the swipe layout only triggers load-more.
 */
package train.stat.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.StepTools;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;

import device.callback.IndexedCallback;
import device.callback.StatusCallback;
import scale.cache.ScaleCache;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.feedback.model.LoadingFlag;
import app.feedback.model.ReplyState;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.device6.BluetoothGpsHelper;
import app.device6.LanguageManager;
import app.ui.util.screen.DensityUtils;
import app.ui.base.BaseFragment;
import app.ui.widget.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.training.adapter.TrainingAdapter;
import app.settings.base.SettingsBasePage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthTrainingFragment extends BaseFragment implements IndexedCallback {

    public SmartRefreshLayout refreshLayout;
    public TextView statusText;
    public RecyclerView recyclerView;
    public TrainingFilterAdapter.TrainingFilter trainingFilter;
    /**
     * Set before the queries sent by loadMore and by the first device refresh, and cleared in
     * onIndexed; loadMore, refreshData and the load-more listener all return early while it is
     * true.
     */
    public boolean loading = false;
    /**
     * Tells onIndexed what to do with the answer: true (set by refreshData) replaces the list,
     * false (set by loadMore) appends to it.
     */
    public boolean refreshing = false;
    /**
     * Stays true until the first refresh answer arrives; after that a device-driven refresh sends
     * no query and leaves loading unset.
     */
    public boolean initialLoad = true;
    public TrainingAdapter adapter;
    /**
     * Passed unchanged to every query; nothing here changes it from 0.
     */
    public int queryType = 0;

    /**
     * Created and registered at most once per fragment instance in onCreateView, and unregistered
     * in onDestroy; it only records the latest status into connectStatus.
     */
    public StatusCallback connectListener;
    /**
     * Paging position sent with each query: 0 asks for the first page. After a non-empty answer it
     * holds the last item's date parsed as a long, so the next loadMore continues from there.
     */
    public long currentDate = 0;
    /**
     * Total record count reported by the latest answer; loadMore stops sending queries once
     * adapter.itemCount reaches it.
     */
    public int totalCount = 0;
    public int pageSize = 20;
    /**
     * Set when a LoadingFlag asks for a refresh; the next onResume clears it and refreshes again
     * from the first page.
     */
    public boolean needRefresh = false;
    /**
     * Latest status delivered to connectListener, starting at 7002; onIndexed compares it with
     * 7001 after a refresh.
     */
    public int connectStatus = 7002;

    public HealthTrainingFragment() {
        // Required empty public constructor
    }

    @Override
    public String getPageName() {
        return "体能训练列表";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check lets
        // onActivityCreated run again without an exception; registering also delivers any sticky
        // LoadingFlag to onHealthRefresh at once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        final SettingsBasePage model = new ViewModelProvider(this).get(SettingsBasePage.class);
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logInfo("【TAB 训练记录】 加载了...", false);
        View view = inflater.inflate(R.layout.fragment_rentafen, container, false);

        statusText = (TextView) view.findViewById(R.id.txt_step_setting);
        recyclerView = view.findViewById(R.id.rcy_training);
        refreshLayout = view.findViewById(R.id.swprl_training);
        // Only the load-more gesture is enabled; refreshes come from refreshData calls, not from
        // pulling the list.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        if (isAdded()) {
            int connectStatus = ConnectCache.getConnectStatus();
            if (connectStatus == 7000) {
                String syncStatusText = String.format(getString(R.string.synced), "0%");
            } else if (connectStatus == 7001) {
                String syncStatusText = getString(R.string.device_connecting);
            } else {
                if (ConnectCache.isBinded()) {
                    String syncStatusText = getString(R.string.device_disconnect);
                }
            }
            // Starts from the first page; while initialLoad is still true, refreshData(true) sends
            // the query and sets loading.
            currentDate = 0;
            refreshData(true);
            if (ConnectCache.isBinded()) {
                BluetoothGpsHelper.isBluetoothEnabled();
            }
        }
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // A drag while a query is outstanding is ignored, not queued.
                if (!loading) {
                    loadMore();
                }
            }
        });
        adapter = new TrainingAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtils.dpToPx(8.0f));
        recyclerView.addItemDecoration(decoration);
        // The field survives on the fragment instance, so the null check keeps a recreated view
        // from adding a second listener to BleConnectHelper.
        if (connectListener == null) {
            connectListener = new StatusCallback() {
                @Override
                public void onStatus(int status) {
                    connectStatus = status;
                }
            };
            BleConnectHelper.addConnectListener(connectListener);
        }
        return view;
    }

    /**
     * Asks for the page after currentDate and marks the answer as an append. Nothing is sent when
     * the list is empty (the status text is hidden instead), when itemCount has reached
     * totalCount, or while loading. Example with pageSize 20 and totalCount 45: queries go out at
     * 20 and 40 items, and at 45 the count check stops further requests.
     */
    public final void loadMore() {
        if (adapter.trainings == null || adapter.trainings.size() <= 0) {
            statusText.setVisibility(View.GONE);
            return;
        }
        if (adapter.itemCount >= totalCount) return;
        if (!loading) {
            refreshing = false;
            AppLogger.logInfo("currentDate:" + currentDate, false);
            loading = true;
            AppHelper.queryHealthTrainOverview(queryType, currentDate, pageSize, this);
        }
    }

    /**
     * Restarts paging from the first page and marks the answer to replace the list; the call is
     * dropped entirely while loading. With device false a query always goes out. With device true
     * a query goes out only before the first refresh answer (initialLoad). Each sent query
     * disables load-more until onIndexed turns it back on.
     */
    public final void refreshData(boolean device) {
        if (loading) return;
        currentDate = 0;
        refreshing = true;
        AppLogger.logInfo("HealthData refresh training data syncData:" + device, false);
        if (device) {
            // Set only when a query is sent; after the first answer no query goes out and
            // loading stays false, so later refreshes and load-more still run.
            loading = initialLoad;
            if (initialLoad) {
                AppHelper.queryHealthTrainOverview(queryType, currentDate, pageSize, this);
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            AppHelper.queryHealthTrainOverview(queryType, currentDate, pageSize, this);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated; the connect listener is also removed
        // here rather than in onDestroyView, so it lives as long as the fragment.
        EventBus.getDefault().unregister(this);
        if (connectListener != null) {
            BleConnectHelper.removeConnectListener(connectListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sticky, so a LoadingFlag posted before this fragment registered still arrives on
     * registration. A flag with loading true refreshes now, and again on the next onResume through
     * needRefresh; a flag with loading false asks for the next page; null is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHealthRefresh(@Nullable LoadingFlag msg) {
        if (msg == null) return;
        if (msg.loading) {
            AppLogger.logTagInfo("HealthData", "onHealthRefresh refresh list", false);
            needRefresh = true;
            refreshData(false);
        } else {
            loadMore();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(@Nullable TimeHoursChangeEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds all rows only when the event's submitting flag is set; other ReplyState events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChanged(ReplyState event) {
        if (event != null && event.submitting) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when all four checks pass: a device is bound, the device service reports no GPS
     * support, StepTools has no step check recorded for the current user id, and the bound type
     * matches SelroVikType.isBind205S or isBind205L.
     */
    public final boolean shouldShowStepHint() {
        String product = DeviceCache.getBindDeviceType();
        return ConnectCache.isBinded() &&
                !DeviceFacade.getDeviceService().supportsGps() &&
                !StepTools.hasCheckedStep(DeviceCache.getUserId()) &&
                (SelroVikType.isBind205S(product) || SelroVikType.isBind205L(product));
    }

    /**
     * Fills statusText with two parts: first the grey training_no_data_no_gps text, then the
     * goto_check text in tab_enable colour. Tapping the second part opens
     * /settings/CheckStrideActivity through ARouter with slide animations. setText replaces any
     * earlier content before append adds the second part, so calling this again does not repeat
     * the text.
     */
    public static void showNoDataHint(Context context, TextView statusText) {
        String left = context.getString(com.brirenia.letsfit.theme.R.string.training_no_data_no_gps);
        String right = context.getString(R.string.goto_check);
        String language = LanguageManager.getSavedLanguage().name();
        if (language.equals(LanguageType.en.name())) {

        } else if (language.equals(LanguageType.de.name())) {

        }
        SpannableString ssGiven = new SpannableString(left);
        // Both ClickableSpans switch the paint to transparent with no underline; the colour each
        // part shows is given by the ForegroundColorSpan set on the same range right after.
        ssGiven.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.TRANSPARENT);
                ds.setUnderlineText(false);
            }
        }, 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssGiven.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_8A8A8A)), 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusText.setText(ssGiven);

        ssGiven = new SpannableString(right);
        // Only this span's tap does anything; the left part's onClick is empty.
        ssGiven.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/settings/CheckStrideActivity")
                        .withTransition(com.brirenia.common.R.anim.move_right_in_activity, com.brirenia.common.R.anim.move_left_out_activity)
                        .navigation(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.TRANSPARENT);
                ds.setUnderlineText(false);
            }
        }, 0, right.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssGiven.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tab_enable)), 0, right.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusText.append(ssGiven);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; the transparent
        // highlight keeps a pressed span from showing a coloured background.
        statusText.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        statusText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A pending refresh from onHealthRefresh takes priority. Otherwise the hint is re-evaluated,
     * because shouldShowStepHint reads device and step-check state fresh on each call; the hint
     * never shows over an empty list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            refreshData(false);
        } else if (adapter != null) {
            if (adapter.itemCount == 0) {
                statusText.setVisibility(View.GONE);
            } else {
                if (shouldShowStepHint()) {
                    statusText.setVisibility(View.VISIBLE);
                    showNoDataHint(getActivity(), statusText);
                } else {
                    statusText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives size as the total record count and arr as the page, cast unchecked to a list of
     * HealthTrainBean. totalCount is stored before the activity check, so it updates even when the
     * rest is skipped.
     */
    @Override
    public void onIndexed(int size, @Nullable Object arr) {
        List<HealthTrainBean> data = (List<HealthTrainBean>) arr;
        AppLogger.logTagInfo("HealthData", "refresh onResult totalCount:" + size, false);
        totalCount = size;
        if (getActivity() == null || getActivity().isFinishing()) return;
        AppLogger.logTagInfo("HealthData", "onHealthRefresh update list,list size:" + (data == null ? 0 : data.size()), false);
        loading = false;
        // A null or empty page leaves currentDate as it was; an unparseable date resets it to 0,
        // which makes the next query start from the first page.
        if (data != null && data.size() > 0) {
            try {
                currentDate = Long.parseLong(data.get(data.size() - 1).date);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                currentDate = 0;
            }
        }
        // After a refresh, the page replaces the list and initialLoad is cleared, so later device
        // refreshes send no query; ScaleCache.isSyncingWithHint(false) runs unless the last
        // connect status is 7001. After a load-more, the page is appended and the load-more
        // animation ends.
        if (refreshing) {
            adapter.update(data);
            AppLogger.logTagInfo("HealthData", "connectStatus:" + connectStatus, false);
            if (connectStatus != 7001) {
                ScaleCache.isSyncingWithHint(false);
            }
            initialLoad = false;
        } else {
            adapter.appendData(data);
            refreshLayout.finishLoadMore();
        }
        //数据为空显示无数据
        if (adapter.itemCount == 0) {
            refreshLayout.setEnableLoadMore(false);
            statusText.setVisibility(View.GONE);
        } else {
            // Load-more is turned back on and the no-more flag cleared for every non-empty list;
            // the check below can then set the flag again.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
            if (shouldShowStepHint()) {
                statusText.setVisibility(View.VISIBLE);
                showNoDataHint(getActivity(), statusText);
            } else {
                statusText.setVisibility(View.GONE);
            }
        }
        //数据加载完
        if (adapter.itemCount >= size) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
