/*
 * Fills the market fragment's banner when the banner list request returns. If the result is empty,
 * the banner and its title are hidden. Otherwise the banner is sized from the screen width and
 * given the beans. It then shows the first page's title, becomes visible, loops only when it has
 * more than one page, and starts.
 */
package app.dial.cloud.listener;

import android.view.View;
import android.view.ViewGroup;

import com.brirenia.common.net.response.DialBannerBean;
import com.brirenia.common.net.response.DialBannerListResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.CommonUtil;
import app.device6.TimeFormatter;
import device.callback.ResultCallback;

public class BannerListResultCallback implements ResultCallback {
    public final DialMarketFragment fragment;

    public BannerListResultCallback(DialMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object objectResult) {
        DialBannerListResult result = (DialBannerListResult) objectResult;
        // A null result, null data or a zero-length array all count as empty and hide both views.
        if (result == null || result.data == null || result.data.length <= 0) {
            fragment.binding.dialMarketTitleText.setVisibility(View.GONE);
            fragment.binding.banner.setVisibility(View.GONE);
        } else {
            //设置Banner数据
            List<DialBannerBean> beans = new ArrayList<>(Arrays.asList(result.data));
            ViewGroup.LayoutParams layoutParams = fragment.binding.banner.getLayoutParams();
            // The height keeps a 16:9 ratio of the usable width. With three or more pages, 60 dp
            // (15 × 4) is subtracted and the width is left as laid out. With fewer pages, 32 dp is
            // subtracted and the width is set to match: a 1080 px screen at 3 px per dp gives
            // width 984 and height 553.
            if (beans.size() >= 3) {
                layoutParams.height = (int) (9f / 16f * (fragment.screenWidth - TimeFormatter.dpToPx(15f * 4)));
            } else {
                layoutParams.height = (int) (9f / 16f * (fragment.screenWidth - TimeFormatter.dpToPx(16f * 2)));
                layoutParams.width = fragment.screenWidth - TimeFormatter.dpToPx(16f * 2); //  页面的边距
            }
            fragment.binding.banner.setPages(beans, new BannerHolderCreator(fragment));
            List<DialBannerBean> dataList = fragment.binding.banner.getData();
            // The title comes from the banner's own data list after setPages, not from the beans
            // list built above.
            if (CommonUtil.isNotEmptyList(dataList)) {
                fragment.binding.dialMarketTitleText.setText(dataList.get(0).title);
            }
            fragment.binding.dialMarketTitleText.setVisibility(View.VISIBLE);
            fragment.binding.banner.setVisibility(View.VISIBLE);

            // With a single page, looping is turned off so the banner does not cycle one page.
            if (dataList.size() <= 1) {
                fragment.binding.banner.setCanLoop(false);
            } else {
                fragment.binding.banner.setCanLoop(true);
            }

            fragment.binding.banner.start();
        }
    }

}
