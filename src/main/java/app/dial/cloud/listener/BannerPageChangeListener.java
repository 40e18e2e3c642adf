/*
 * Keeps the banner title text in step with the page the user lands on, reading each title from the
 * banner's own data list.
 */
package app.dial.cloud.listener;

import androidx.viewpager.widget.ViewPager;

import com.brirenia.common.net.response.DialBannerBean;

import java.util.List;

import app.common.CommonUtil;

public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final DialMarketFragment fragment;

    public BannerPageChangeListener(DialMarketFragment fragment) {
        this.fragment = fragment;
    }

    //页面滑动状态改变
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        List data = fragment.binding.banner.getData();
        // Empty or missing data leaves the title unchanged; otherwise the title of the bean at the
        // selected position is shown.
        if (CommonUtil.isNotEmptyList(data)) {
            fragment.binding.dialMarketTitleText.setText(((DialBannerBean) data.get(position)).title);
        }

    }
}
