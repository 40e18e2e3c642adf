/*
 * Supplies a ViewPager's fragments and tab titles from two lists read by the same index. titles
 * needs an entry for every fragment position, and a null fragments list shows no pages.
 */
package app.ui.widget;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 用于Tab中的页面Pager的填充
 *
 */

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles.get(position) : null;
    }

    /**
     * Because the superclass call is skipped, fragments scrolled out of range are not detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
