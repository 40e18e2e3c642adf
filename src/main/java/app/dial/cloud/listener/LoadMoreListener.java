/*
 * Passes the refresh layout's load-more gesture to the fragment, which loads the next page after
 * its last shown dial. The layout argument is not used here, because loadDials ends the load-more
 * state itself.
 */
package app.dial.cloud.listener;

import androidx.annotation.NonNull;

import app.log.AppLogger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class LoadMoreListener implements OnLoadMoreListener {
    public final DownloadedDialFragment fragment;

    public LoadMoreListener(DownloadedDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        AppLogger.logTagInfo("DownloadedFragment", "onLoadMore", false);
        fragment.loadDials(false);
    }
}
